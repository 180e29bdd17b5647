package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

/**
 * y = p0*x^p1; x must be positive, as ln(x) is in the gradient.
 */
public class SimplePowerFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*Math.pow(x, parameters[1]);
        return y;
	}
	
	/**
	 * d/dp0 = x^p1, d/dp1 = p0*x^p1*ln(x).
	 */
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = Math.pow(x, parameters[1]);
        // Math.log gives -Infinity at x = 0 and NaN below it, so only positive x give a usable
        // gradient.
        gradientVector[1] = parameters[0]*Math.pow(x, parameters[1])*Math.log(x);
        return gradientVector;
	}
}
