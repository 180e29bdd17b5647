/*
 * Fits one of ten model families to paired x-y samples with Apache Commons Math and packages the
 * fit into a Result. Calculate feeds the first size points to a CurveFitter, picks a model and
 * starting parameters by functype, and runs the fit. It then evaluates the fitted curve at every
 * input point to get per-point predictions, percent errors and R-squared, sorts x, and samples the
 * curve at 100 even steps across the x range through estimate. Both methods must agree on functype
 * numbering and coefficient order, with the highest power first for polynomials.
 */
package com.jalnolor.math.curvefitterfree.math;

import com.jalnolor.math.curvefitterfree.code.Result;

import java.util.Arrays;

import org.apache.commons.math.FunctionEvaluationException;
import org.apache.commons.math.optimization.OptimizationException;
import org.apache.commons.math.optimization.fitting.CurveFitter;
import org.apache.commons.math.optimization.fitting.ParametricRealFunction;
import org.apache.commons.math.optimization.general.LevenbergMarquardtOptimizer;

public class Simple_Test {

	/**
	 * functype 0-6 are polynomials of degree 1 to 7, 7 is log, 8 is exp, 9 is power. Returns null
	 * if the fitter throws. Sorts the first size entries of x in place.
	 */
	public static Result Calculate(int functype, int size,
			double[] x, double[] y)
			throws OptimizationException, FunctionEvaluationException,
			IllegalArgumentException {
		
		// CurveFitter stores the observed points and, on fit, asks the Levenberg-Marquardt
		// optimizer to move the parameters from the initial guess toward the least-squares
		// minimum, using each model's value and gradient.
		LevenbergMarquardtOptimizer optimizer = new LevenbergMarquardtOptimizer();
		CurveFitter fitter = new CurveFitter(optimizer);
		ParametricRealFunction sif;

		double[] yinterp, percenerror, initialguess;

		yinterp = new double[size];
		percenerror = new double[size];

		double sumy = 0, SSR = 0, SST = 0, R2 = 0;

		// Only the first size entries are read, so x and y may be longer but not shorter.
		for (int i = 0; i < size; i++) {
			fitter.addObservedPoint(x[i], y[i]);
		}
		// sumy / size is the mean of y, used below for the total sum of squares.
		for (int i = 0; i < size; i++) {
			sumy = sumy + y[i];
		}

		// Each branch pairs a model with an initial guess whose length fixes the number of fitted
		// coefficients, and so the length of resultArray read below.
		if (functype == 0) {
			sif = new SimpleLinearFunction();
			initialguess = new double[] { 0, 0 };
		} else if (functype == 1) {
			sif = new SimplePolynomialFunction();
			initialguess = new double[] { 0.0, 0.0, 0 };
		} else if (functype == 2) {
			sif = new SimpleCubicalPolynomialFunction();
			initialguess = new double[] { 0, 0, 0, 0 };
		} else if (functype == 3) {
			sif = new SimpleQuadPolynomialFunction();
			initialguess = new double[] { 0, 0, 0, 0, 0 };
		} else if (functype == 4) {
			sif = new SimplePentaPolynomialFunction();
			initialguess = new double[] { 0, 0, 0, 0, 0, 0 };
		} else if (functype == 5) {
			sif = new SimpleHexaPolynomialFunction();
			initialguess = new double[] { 0, 0, 0, 0, 0, 0, 0 };
		} else if (functype == 6) {
			sif = new SimpleSeptaPolynomialFunction();
			initialguess = new double[] { 0, 0, 0, 0, 0, 0, 0, 0 };
		} else if (functype == 7) {
			// The log model needs positive x values for finite results.
			sif = new SimpleLogFunction();
			initialguess = new double[] { 1, 1 };
		} else if (functype == 8) {
			sif = new SimpleExpFunction();
			initialguess = new double[] { 1, 1 };
		} else if (functype == 9) {
			sif = new SimplePowerFunction();
			initialguess = new double[] { 1, 1 };
		} else {
			sif = new SimpleLinearFunction();
			initialguess = new double[] { 0, 0, 0, 0 };
		}
		
		Result result = null;
		
		double resultArray[];
		
		// Catching Exception rather than the declared types means runtime failures inside the fit
		// are also turned into the null return.
		try {
			resultArray = fitter.fit(sif, initialguess);
		} catch (Exception e) {
			return result;
		}
		 
		// Each branch evaluates the same formula as estimate at every input x, in the original
		// order. Percent error is |(y - fit) / y| * 100, so y = 4 with fit 3.8 gives 5, and y = 0
		// gives Infinity or NaN. SSR sums squared residuals and SST squared deviations from the
		// mean.
		if (functype == 0) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] + resultArray[1];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			// With y = 2 and 4 the mean is 3 and SST is 2; an SSR of 0.5 gives R2 = 0.75. If every
			// y is equal, SST is 0 and R2 becomes negative infinity or NaN.
			R2 = 1 - (SSR / SST);
		} else if (functype == 1) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] + resultArray[1]
						* x[i] + resultArray[2];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 2) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] * x[i] + resultArray[1]
						* x[i] * x[i] + resultArray[2] * x[i] + resultArray[3];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 3) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] * x[i] * x[i]
						+ resultArray[1] * x[i] * x[i] * x[i]
						+ resultArray[2] * x[i] * x[i] + resultArray[3] * x[i]
						+ resultArray[4];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 4) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] * x[i] * x[i] * x[i]
						+ resultArray[1] * x[i] * x[i] * x[i] * x[i]
						+ resultArray[2] * x[i] * x[i] * x[i] + resultArray[3]
						* x[i] * x[i] + resultArray[4] * x[i] + resultArray[5];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 5) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] * x[i] * x[i] * x[i]
						* x[i] + resultArray[1] * x[i] * x[i] * x[i] * x[i]
						* x[i] + resultArray[2] * x[i] * x[i] * x[i] * x[i]
						+ resultArray[3] * x[i] * x[i] * x[i] + resultArray[4]
						* x[i] * x[i] + resultArray[5] * x[i] + resultArray[6];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 6) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * x[i] * x[i] * x[i] * x[i] * x[i]
						* x[i] * x[i] + resultArray[1] * x[i] * x[i] * x[i]
						* x[i] * x[i] * x[i] + resultArray[2] * x[i] * x[i]
						* x[i] * x[i] * x[i] + resultArray[3] * x[i] * x[i]
						* x[i] * x[i] + resultArray[4] * x[i] * x[i] * x[i]
						+ resultArray[5] * x[i] * x[i] + resultArray[6] * x[i]
						+ resultArray[7];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 7) {
			for (int i = 0; i < size; i++) {
				yinterp[i] = resultArray[0] * Math.log(x[i]) + resultArray[1];
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 8) {
			for (int i = 0; i < size; i++) {
				// Exponential model p0 * e^(p1 x).
				yinterp[i] = resultArray[0]
						* Math.exp(x[i] * resultArray[1]);
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		} else if (functype == 9) {
			for (int i = 0; i < size; i++) {
				// Power model p0 * x^p1; Math.pow gives NaN for negative x with a non-integer
				// exponent.
				yinterp[i] = resultArray[0]
						* Math.pow(x[i], resultArray[1]);
				percenerror[i] = Math.abs(((y[i] - yinterp[i]) / y[i]) * 100);
				SSR = SSR + (yinterp[i] - y[i]) * (yinterp[i] - y[i]);
				SST = SST + (y[i] - (sumy / size)) * (y[i] - (sumy / size));
			}
			R2 = 1 - (SSR / SST);
		}

		// Caps R2 at 1; NaN compares false and is left as is.
		if (R2 > 1) {
			R2 = 1;
		}

		// Fixed 100-point sampling of the fitted curve, independent of size.
		double[] x1 = new double[100];
		double[] y1 = new double[100];

		// Sorting happens after the per-point loops so yinterp and percenerror still line up with
		// the original y order, but the caller's first size x values are left sorted.
		Arrays.sort(x, 0, size);

		// After sorting, the ends of the range are the smallest and largest x; size must be at
		// least 1 or x[size - 1] is out of bounds.
		double xmax = x[size - 1];
		double xmin = x[0];

		// Sample the fitted curve at 100 evenly spaced points over the x range
		for (int j = 0; j < 100; j++) {
			// Dividing by 99 makes j = 0 land on xmin and j = 99 on xmax; with xmin 1 and xmax 100
			// each step is 1, giving 1, 2, ..., 100.
			x1[j] = xmin + ((xmax - xmin) * j) / 99.0;
			y1[j] = estimate(functype, resultArray, x1[j]);
		}

		// OrX and OrY are not set here; the caller fills them with the unsorted input.
		result = new Result();

		result.setresultArray(resultArray);
		result.setR2(R2);
		result.setIntrp(yinterp);
		result.setPer(percenerror);
		result.setX1(x1);
		result.setY1(y1);

		return result;
	}

	/**
	 * Evaluates the fitted model at one x using the same coefficient order as Calculate;
	 * resultArray must be at least as long as that model's coefficient count, and any functype
	 * outside 0 to 9 yields 0.
	 */
	public static double estimate(int functype, double[] resultArray,
			double input) {
		double output = 0;

		if (functype == 0) {

			output = resultArray[0] * input + resultArray[1];
		} else if (functype == 1) {

			output = resultArray[0] * input * input + resultArray[1] * input
					+ resultArray[2];
		} else if (functype == 2) {

			output = resultArray[0] * input * input * input + resultArray[1]
					* input * input + resultArray[2] * input + resultArray[3];

		} else if (functype == 3) {

			output = resultArray[0] * input * input * input * input
					+ resultArray[1] * input * input * input + resultArray[2]
					* input * input + resultArray[3] * input + resultArray[4];

		} else if (functype == 4) {

			output = resultArray[0] * input * input * input * input * input
					+ resultArray[1] * input * input * input * input
					+ resultArray[2] * input * input * input + resultArray[3]
					* input * input + resultArray[4] * input + resultArray[5];

		} else if (functype == 5) {

			output = resultArray[0] * input * input * input * input * input
					* input + resultArray[1] * input * input * input * input
					* input + resultArray[2] * input * input * input * input
					+ resultArray[3] * input * input * input + resultArray[4]
					* input * input + resultArray[5] * input + resultArray[6];

		} else if (functype == 6) {

			output = resultArray[0] * input * input * input * input * input
					* input * input + resultArray[1] * input * input * input
					* input * input * input + resultArray[2] * input * input
					* input * input * input + resultArray[3] * input * input
					* input * input + resultArray[4] * input * input * input
					+ resultArray[5] * input * input + resultArray[6] * input
					+ resultArray[7];

		} else if (functype == 7) {

			output = resultArray[0] * Math.log(input) + resultArray[1];
		} else if (functype == 8) {

			// Here the exponent is p1 * input, the same product as in Calculate.
			output = resultArray[0] * Math.exp(resultArray[1] * input);
		} else if (functype == 9) {

			output = resultArray[0] * Math.pow(input, resultArray[1]);
		}
		return output;
	}
}
