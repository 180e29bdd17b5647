/*
 * Gives a Commons Math curve fitter the exponential model's value and its gradient with respect to
 * both parameters at a single x.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

/**
 * y = p0*e^(p1*x); two parameters required.
 */
public class SimpleExpFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*Math.exp(parameters[1]*x);
        return y;
	}
	
	/**
	 * d/dp0 = e^(p1*x), d/dp1 = p0*x*e^(p1*x).
	 */
	public double[] gradient(double x, double[] parameters){
        // The array is sized from the parameters passed in, so fewer than two parameters throws
        // ArrayIndexOutOfBoundsException and any beyond two get a zero derivative.
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = Math.exp(parameters[1]*x);
        gradientVector[1] = parameters[0]*x*Math.exp(parameters[1]*x);
        return gradientVector;
	}
}
