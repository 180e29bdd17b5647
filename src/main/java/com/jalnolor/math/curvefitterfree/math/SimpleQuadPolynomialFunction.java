/*
 * Fourth-degree polynomial model for the curve fitter, with parameters[0] on x^4 through
 * parameters[4] as the constant. The gradient is the powers of x in that order, so x = 2 gives
 * (16, 8, 4, 2, 1).
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimpleQuadPolynomialFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*x*x*x*x + parameters[1]*x*x*x + parameters[2]*x*x + parameters[3]*x +
                parameters[4];
        return y;
	}
	
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x*x*x;
        gradientVector[1] = x*x*x;
        gradientVector[2] = x*x;
        gradientVector[3] = x;
        gradientVector[4] = 1;
        return gradientVector;
	}
}
