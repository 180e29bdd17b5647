/*
 * Line model p0*x + p1 for the Commons Math curve fitter; the gradient with respect to the two
 * parameters is (x, 1), independent of their values.
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimpleLinearFunction implements ParametricRealFunction {

    public double value(double x, double[] parameters){
        double y = parameters[0]*x + parameters[1];
        return y;
    }

    public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x;
        gradientVector[1] = 1;
        return gradientVector;
    }
}
