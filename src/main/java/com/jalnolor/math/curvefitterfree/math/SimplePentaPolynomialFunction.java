/*
 * Fifth-degree polynomial model for the Commons Math curve fitter, with the x^5 coefficient in
 * parameters[0] down to the constant in parameters[5]. Each gradient entry equals the power of x
 * its parameter multiplies, so x = 2 gives 32 first.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimplePentaPolynomialFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*x*x*x*x*x + parameters[1]*x*x*x*x + parameters[2]*x*x*x + parameters[3]*x*x +
                parameters[4]*x+parameters[5];
        return y;
	}
	
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x*x*x*x;
        gradientVector[1] = x*x*x*x;
        gradientVector[2] = x*x*x;
        gradientVector[3] = x*x;
        gradientVector[4] = x;
        gradientVector[5] = 1;
        return gradientVector;
	}
}
