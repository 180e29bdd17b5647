package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

/**
 * Cubic y = p0*x^3 + p1*x^2 + p2*x + p3; four parameters required.
 */
public class SimpleCubicalPolynomialFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*x*x*x + parameters[1]*x*x + parameters[2]*x + parameters[3];
        return y;
	}
	
	/**
	 * d/dp0 = x^3, d/dp1 = x^2, d/dp2 = x, d/dp3 = 1.
	 */
	public double[] gradient(double x, double[] parameters){
        // Sized by parameters, so fewer than four parameters throw on the writes below, and any
        // extra entries stay zero.
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x*x;
        gradientVector[1] = x*x;
        gradientVector[2] = x;
        gradientVector[3] = 1;
        return gradientVector;
	}
}
