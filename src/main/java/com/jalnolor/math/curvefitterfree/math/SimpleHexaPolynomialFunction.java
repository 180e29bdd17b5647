/*
 * Sixth-degree polynomial model for the Commons Math curve fitter: parameters[0] scales x^6 and
 * parameters[6] is the constant term. Because the model is linear in its parameters, each gradient
 * entry is just the matching power of x.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimpleHexaPolynomialFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*x*x*x*x*x*x + parameters[1]*x*x*x*x*x +
        parameters[2]*x*x*x*x + parameters[3]*x*x*x + parameters[4]*x*x+parameters[5]*x +parameters[6];
        return y;
	}
	
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x*x*x*x*x;
        gradientVector[1] = x*x*x*x*x;
        gradientVector[2] = x*x*x*x;
        gradientVector[3] = x*x*x;
        gradientVector[4] = x*x;
        gradientVector[5] = x;
        gradientVector[6] = 1;
        return gradientVector;
	}
}
