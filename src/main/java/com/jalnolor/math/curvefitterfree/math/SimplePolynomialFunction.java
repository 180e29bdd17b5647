/*
 * Quadratic model p0*x^2 + p1*x + p2 for the curve fitter; gradient entries are x^2, x and 1, so
 * at x = 3 the gradient is (9, 3, 1).
 */
package com.jalnolor.math.curvefitterfree.math;

import org.apache.commons.math.optimization.fitting.ParametricRealFunction;

public class SimplePolynomialFunction implements ParametricRealFunction {

    public double value(double x, double[] parameters){
        double y = parameters[0]*x*x + parameters[1]*x + parameters[2];
        return y;
    }

    public double[] gradient(double x, double[] parameters){
        double[] gradientVector = new double[parameters.length];
        gradientVector[0] = x*x;
        gradientVector[1] = x;
        gradientVector[2] = 1;
        return gradientVector;
    }
}
