/*
 * Tests the screens that follow a fit and the menu screens. ResultActivity shows the fit, its
 * coefficients and R2, and its Plot, Error and Interpolate buttons send intents carrying the
 * sampled curve, the errors or the coefficients. PlotActivity and BarActivity draw a laid-out
 * GraphicalView under the fit's name and R2. InterActivity estimates y at an entered x and resets.
 * About shows links and two external buttons, and Help shows its text. Most tests use AppDriver's
 * exact power fit y = 2x^1.5 or its rough linear fit.
 */
package com.jalnolor.math.curvefitterfree;

import static com.jalnolor.math.curvefitterfree.AppDriver.open;
import static com.jalnolor.math.curvefitterfree.AppDriver.powerResult;
import static com.jalnolor.math.curvefitterfree.AppDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The fit's name, its R2 and a chart laid out in the chart's place. */
	private static void assertChartScreen(android.app.Activity screen, String fit, int chart) {
		// Chart screens put three spaces before the fit's name.
		assertEquals("   " + fit, text(screen, R.id.textView1));
		// The R2 shown has to equal the r2 double the screen received in its intent.
		assertTrue(text(screen, R.id.textView2).endsWith("R2 = " + screen.getIntent().getDoubleExtra("r2", 0)));
		View view = ((ViewGroup) screen.findViewById(chart)).getChildAt(0);
		assertTrue(view instanceof GraphicalView);
		// A positive height shows that the chart was laid out and given space, not only added.
		assertTrue(view.getHeight() > 0);
	}

	@Test
	public void resultShowsTheFitAndOpensPlotErrorAndInterpolation() throws Exception {
		ResultActivity result = powerResult();
		// textView3 holds the fit's name and formula on two lines.
		assertEquals("Power Fit \naxb", text(result, R.id.textView3));
		// One coefficient per line, each written as "a : value" or "b : value".
		String[] coefficients = text(result, R.id.textView1).split("\n");
		assertEquals(2, coefficients.length);
		// Exact points of 2x^1.5 give back a = 2 and b = 1.5.
		assertEquals(2, Double.parseDouble(coefficients[0].substring("a : ".length())), 1e-6);
		assertEquals(1.5, Double.parseDouble(coefficients[1].substring("b : ".length())), 1e-6);
		assertTrue(text(result, R.id.textView2).startsWith("R2 = "));
		// The rough linear fit below asserts the same button enabled.
		assertFalse(result.findViewById(R.id.button2).isEnabled());

		press(result, 0);
		Intent plot = shadowOf(result).getNextStartedActivity();
		assertEquals(PlotActivity.class.getName(), plot.getComponent().getClassName());
		// The plot gets a 100-value sampled x array, and value is the number of points, 4.
		assertEquals(100, plot.getDoubleArrayExtra("x1").length);
		assertEquals(4, plot.getIntExtra("value", 0));
		assertEquals("Power Fit", plot.getStringExtra("fit"));
		press(result, 2);
		Intent inter = shadowOf(result).getNextStartedActivity();
		assertEquals(InterActivity.class.getName(), inter.getComponent().getClassName());
		// type is the spinner position, 9, and inter holds the power fit's two coefficients.
		assertEquals(9, inter.getIntExtra("type", 0));
		assertEquals(2, inter.getDoubleArrayExtra("inter").length);

		ResultActivity rough = AppDriver.roughLinearResult();
		assertEquals("Linear Fit \ny=ax+b", text(rough, R.id.textView3));
		assertTrue(rough.findViewById(R.id.button2).isEnabled());
		press(rough, 1);
		Intent error = shadowOf(rough).getNextStartedActivity();
		assertEquals(BarActivity.class.getName(), error.getComponent().getClassName());
		// bar has one comma-separated entry per point, and y2 holds the y values entered, of which
		// the third is 2.
		assertEquals(4, error.getStringExtra("bar").split(",").length);
		assertEquals(2, error.getDoubleArrayExtra("y2")[2], 0);
	}

	@Test
	public void plotDrawsTheCurveAndPointsWithTheFitAndR2() throws Exception {
		ResultActivity result = powerResult();
		press(result, 0);
		PlotActivity plot = open(result, PlotActivity.class);
		assertChartScreen(plot, "Power Fit", R.id.LinearLayout1);
	}

	@Test
	public void errorDrawsABarChartWithTheFitAndR2() throws Exception {
		ResultActivity result = AppDriver.roughLinearResult();
		press(result, 1);
		BarActivity error = open(result, BarActivity.class);
		assertChartScreen(error, "Linear Fit", R.id.chart);
	}

	@Test
	public void interpolationEstimatesYAtTheEnteredX() throws Exception {
		ResultActivity result = powerResult();
		press(result, 2);
		InterActivity inter = open(result, InterActivity.class);
		EditText x = (EditText) inter.findViewById(R.id.editText1);
		inter.findViewById(R.id.button1).performClick();
		assertEquals("Enter value of X", ShadowToast.getTextOfLatestToast());
		// Clearing the toast means that the next assertion can only pass if the lone minus gives a
		// new toast.
		ShadowToast.reset();
		x.setText("-");
		inter.findViewById(R.id.button1).performClick();
		assertEquals("Enter value of X", ShadowToast.getTextOfLatestToast());

		x.setText("9");
		inter.findViewById(R.id.button1).performClick();
		String estimate = text(inter, R.id.textView2);
		assertTrue(estimate.startsWith("Estimated value of  y: "));
		// 2·9^1.5 = 54; 23 is the length of "Estimated value of  y: ", which has two spaces before
		// y.
		assertEquals(54, Double.parseDouble(estimate.substring(23)), 1e-4);
		// After an estimate the input and Estimate stay disabled until button2 clears and
		// re-enables them.
		assertFalse(inter.findViewById(R.id.button1).isEnabled());
		assertFalse(x.isEnabled());

		inter.findViewById(R.id.button2).performClick();
		assertEquals("", text(inter, R.id.textView2));
		assertEquals("", x.getText().toString());
		assertTrue(x.isEnabled());
		assertTrue(inter.findViewById(R.id.button1).isEnabled());
	}

	@Test
	public void aboutHasClickableLinksAndOpensFacebookAndTwitter() {
		MainActivity main = AppDriver.main();
		shadowOf(main).clickMenuItem(R.id.action_about);
		AboutActivity about = open(main, AboutActivity.class);
		// Each of the four texts has LinkMovementMethod and at least one URLSpan, so its links
		// respond to taps.
		for (int id : new int[] { R.id.textViewJurl, R.id.textViewRurl, R.id.textViewSurl,
				R.id.textViewDev }) {
			TextView link = (TextView) about.findViewById(id);
			assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
			Spanned text = (Spanned) link.getText();
			assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);
		}
		ViewGroup buttons = (ViewGroup) about.findViewById(R.id.textViewDev).getParent();
		// The external buttons sit in the last child of the layout that holds the developer link;
		// the first opens one ACTION_VIEW address and the second another.
		ViewGroup row = (ViewGroup) buttons.getChildAt(buttons.getChildCount() - 1);
		row.getChildAt(0).performClick();
		Intent facebook = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://facebook.developer.example", facebook.getDataString());
		row.getChildAt(1).performClick();
		assertEquals("http://twitter.developer.example",
				shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpShowsTheDescriptionAndWorkedExample() {
		MainActivity main = AppDriver.main();
		shadowOf(main).clickMenuItem(R.id.action_help);
		HelpActivity help = open(main, HelpActivity.class);
		// Only the start of the description, a line of the worked example and the start of its
		// values are checked.
		assertTrue(text(help, R.id.textView1).startsWith("The Curve fitting tool fits"));
		assertTrue(text(help, R.id.textView2).contains("\nEnter the number of data points as 4."));
		assertTrue(text(help, R.id.textView3).startsWith("Enter the values (1,0.406006)"));
	}
}
