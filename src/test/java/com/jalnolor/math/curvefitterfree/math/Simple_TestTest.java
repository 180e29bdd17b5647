/*
 * Tests Simple_Test.Calculate directly. assertFits builds exact y values from a known curve, fits
 * them, and checks the coefficients, an R2 of 1, the values from getIntrp, getPer of zero, and the
 * 100-point sampled curve over the sorted x range. Separate tests cover the log, exponential and
 * power fits, entries past the given size, and a fitter failure that returns null.
 */
package com.jalnolor.math.curvefitterfree.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalnolor.math.curvefitterfree.code.Result;

import java.util.Arrays;
import java.util.function.DoubleUnaryOperator;

import org.junit.Test;

public class Simple_TestTest {

	/** Fits points of a known curve and checks the coefficients, R2, errors and sampled curve. */
	private static void assertFits(int type, double[] coefficients, double[] x,
			DoubleUnaryOperator curve) throws Exception {
		double[] y = new double[x.length];
		for (int i = 0; i < x.length; i++) {
			y[i] = curve.applyAsDouble(x[i]);
		}
		// x is passed as a copy, so the later checks see it as given whatever Calculate does to
		// its array.
		Result r = Simple_Test.Calculate(type, x.length, x.clone(), y);
		double[] fitted = r.getresultArray();
		assertEquals(coefficients.length, fitted.length);
		for (int i = 0; i < fitted.length; i++) {
			// The tolerance is relative, one millionth of each expected coefficient.
			assertEquals("type " + type, coefficients[i], fitted[i], 1e-6 * Math.abs(coefficients[i]));
		}
		assertEquals(1, r.getR2(), 1e-9);
		for (int i = 0; i < x.length; i++) {
			assertEquals(y[i], r.getIntrp()[i], 1e-6 * Math.abs(y[i]));
			assertEquals(0, r.getPer()[i], 1e-6);
		}
		double[] sx = r.getX1(), sy = r.getY1();
		double[] sorted = x.clone();
		Arrays.sort(sorted);
		assertEquals(100, sx.length);
		assertEquals(sorted[0], sx[0], 0);
		// The samples have to span from the smallest to the largest x, not from the first x to the
		// last.
		assertEquals(sorted[x.length - 1], sx[99], 0);
		for (int j = 0; j < 100; j++) {
			// The added 1e-9 lets samples near zero pass, where a purely relative tolerance would
			// be zero.
			assertEquals(curve.applyAsDouble(sx[j]), sy[j], 1e-6 * Math.abs(sy[j]) + 1e-9);
		}
	}

	// Unsorted, so the sampled range has to be found.
	private static final double[] X = { 6, 2, 0.5, 5, 3, 4, 1.5, 2.5, 1, 3.5 };

	@Test
	public void polynomialsOfEachDegreeGiveBackTheirCoefficients() throws Exception {
		for (int type = 0; type <= 6; type++) {
			// Type t has t + 2 coefficients, 0.5, 1.0, 1.5 and so on; for type 0 this gives y =
			// 0.5x + 1.
			final double[] c = new double[type + 2];
			for (int k = 0; k < c.length; k++) {
				c[k] = (k + 1) * 0.5;
			}
			// Each type gets two more points than coefficients, capped at ten, so the degree-6
			// case uses all of X.
			assertFits(type, c, Arrays.copyOf(X, Math.min(10, c.length + 2)), v -> {
				double y = 0;
				for (double a : c) {
					// Horner's rule with c[0] as the highest power: for type 0 at v = 2, (0.5)·2 +
					// 1 = 2.
					y = y * v + a;
				}
				return y;
			});
		}
	}

	@Test
	public void logarithmFit() throws Exception {
		// All x are positive, since ln(x) is needed.
		assertFits(7, new double[] { 2, 3 }, new double[] { 5, 2, 3, 0.5, 1 },
				v -> 2 * Math.log(v) + 3);
	}

	@Test
	public void exponentialFit() throws Exception {
		// A negative x is allowed here because e^(0.3x) is defined for every x.
		assertFits(8, new double[] { 1.5, 0.3 }, new double[] { 5, 2, 3, -1, 1 },
				v -> 1.5 * Math.exp(0.3 * v));
	}

	@Test
	public void powerFit() throws Exception {
		assertFits(9, new double[] { 2, 1.5 }, new double[] { 5, 2, 3, 0.5, 1 },
				v -> 2 * Math.pow(v, 1.5));
	}

	@Test
	public void entriesPastSizeDoNotSetTheSampledRange() throws Exception {
		// A size of 3 uses only {3, 1, 2}, so the range is 1 to 3 and the trailing 0 is ignored.
		Result r = Simple_Test.Calculate(0, 3, new double[] { 3, 1, 2, 0 }, new double[] { 3, 1, 2, 0 });
		assertEquals(1, r.getX1()[0], 0);
		assertEquals(3, r.getX1()[99], 0);
	}

	@Test
	public void aFitterFailureGivesNoResult() throws Exception {
		// ln of a negative x is undefined, so the fit fails and Calculate returns null.
		assertNull(Simple_Test.Calculate(7, 3, new double[] { -1, -2, -3 }, new double[] { 1, 2, 3 }));
	}
}
