/*
 * Seventh-degree polynomial model for the Commons Math curve fitter, with parameters[0] on x^7
 * down to parameters[7] as the constant, so eight parameters are needed. Since each parameter
 * enters linearly, its gradient entry is the bare power of x, from x^7 to 1.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimpleSeptaPolynomialFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*x*x*x*x*x*x*x + parameters[1]*x*x*x*x*x*x +
        parameters[2]*x*x*x*x*x + parameters[3]*x*x*x*x + parameters[4]*x*x*x+parameters[5]*x*x+parameters[6]*x+parameters[7];
        return y;
	}
	
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x*x*x*x*x*x;
        gradientVector[1] = x*x*x*x*x*x;
        gradientVector[2] = x*x*x*x*x;
        gradientVector[3] = x*x*x*x;
        gradientVector[4] = x*x*x;
        gradientVector[5] = x*x;
        gradientVector[6] = x;
        gradientVector[7] = 1;
        return gradientVector;
	}
}
