/*
 * Model p0*ln(x) + p1 for the curve fitter, with gradient (ln x, 1). Math.log yields negative
 * infinity at x = 0 and NaN for negative x.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimpleLogFunction implements ParametricRealFunction{
	
	public double value(double x, double[] parameters){
        double y = parameters[0]*Math.log(x) + parameters[1];
        return y;
	}
	
	public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = Math.log(x);
        gradientVector[1] = 1;
        return gradientVector;
	}
}
