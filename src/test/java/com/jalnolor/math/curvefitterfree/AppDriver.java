package com.jalnolor.math.curvefitterfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnolor.math.curvefitterfree.code.ProcessHandler;
import com.jalnolor.math.curvefitterfree.code.Variables;

import org.robolectric.Robolectric;

/** Drives MainActivity as a user does: the count, the points, the fit and its result screen. */
final class AppDriver {

	/**
	 * setup() takes the screen through create, start and resume, so its views exist before any
	 * lookup.
	 */
	static MainActivity main() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Types the count and presses "Enter data points". */
	static void enterPoints(MainActivity main, String count) {
		((EditText) main.findViewById(Variables.EditText)).setText(count);
		((ViewGroup) main.findViewById(Variables.MainLayout)).getChildAt(3).performClick();
	}

	/** Types the points into the built rows; null leaves a field empty. */
	static void typePoints(MainActivity main, String[] x, String[] y) {
		// X fields have ids 1..n and Y fields 301..n+300, so the loop counts from 1.
		for (int i = 1; i <= x.length; i++) {
			((EditText) main.findViewById(i)).setText(x[i - 1]);
			((EditText) main.findViewById(i + 300)).setText(y[i - 1]);
		}
	}

	/** Presses "Curve Fit", waits for the fit's thread and delivers its message. */
	static void curveFit(MainActivity main) throws InterruptedException {
		main.findViewById(Variables.ButtonSolve).performClick();
		// The fit runs on a ProcessHandler thread. Joining every one first means its message is
		// already posted when the looper is idled below.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof ProcessHandler) {
				t.join();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fits the points with the chosen fit and returns the intent that opens the result screen. */
	static Intent fit(int fit, double[] x, double[] y) throws InterruptedException {
		MainActivity main = main();
		((Spinner) main.findViewById(300000)).setSelection(fit);
		enterPoints(main, String.valueOf(x.length));
		String[] xs = new String[x.length], ys = new String[y.length];
		for (int i = 0; i < x.length; i++) {
			xs[i] = String.valueOf(x[i]);
			ys[i] = String.valueOf(y[i]);
		}
		typePoints(main, xs, ys);
		curveFit(main);
		// Null when the fit started no screen, for example when the fitter failed.
		return shadowOf(main).getNextStartedActivity();
	}

	static ResultActivity result(int fit, double[] x, double[] y) throws InterruptedException {
		return Robolectric.buildActivity(ResultActivity.class, fit(fit, x, y)).setup().get();
	}

	/** Sets up the screen that the last action of from started, with the intent it sent. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Throws here if from started nothing. The assertion fails before a wrong screen is built.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** A power fit of exact points, y = 2x^1.5. */
	static ResultActivity powerResult() throws InterruptedException {
		// y is 2, 5.657, 10.392 and 16. At x = 9 the curve gives 2*27 = 54, the estimate the
		// interpolation tests expect.
		double[] x = { 1, 2, 3, 4 }, y = new double[4];
		for (int i = 0; i < 4; i++) {
			y[i] = 2 * Math.pow(x[i], 1.5);
		}
		// 9 is the spinner position of Power Fit.
		return result(9, x, y);
	}

	/** A linear fit of points off the line, R2 about 0.69. */
	static ResultActivity roughLinearResult() throws InterruptedException {
		// 0 is Linear Fit. The least-squares line is y = 1.1x, and R2 = 5.5^2/(5*8.75) = 0.6914.
		return result(0, new double[] { 1, 2, 3, 4 }, new double[] { 1, 3, 2, 5 });
	}

	/** The result screen's Plot, Error or Interpolate button, by its place in the row. */
	static void press(ResultActivity result, int button) {
		((ViewGroup) result.findViewById(R.id.button2).getParent()).getChildAt(button).performClick();
	}
}
