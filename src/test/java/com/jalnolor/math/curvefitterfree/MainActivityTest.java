/*
 * Tests MainActivity's input screen through AppDriver. The count field builds a row of X and Y
 * fields for each point, rebuilds them when pressed again, and rejects empty, non-numeric, zero
 * and over-limit counts on both the first-build and rebuild paths. Curve Fit checks the fields
 * before it starts a fit and passes the result to ResultActivity, and a failed fit ends in a
 * toast. The point fields filter keys, and Reset clears them. X fields have ids i, Y fields i +
 * 300, and their label rows 1000 + i and 2000 + i.
 */
package com.jalnolor.math.curvefitterfree;

import static com.jalnolor.math.curvefitterfree.AppDriver.curveFit;
import static com.jalnolor.math.curvefitterfree.AppDriver.enterPoints;
import static com.jalnolor.math.curvefitterfree.AppDriver.main;
import static com.jalnolor.math.curvefitterfree.AppDriver.typePoints;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnolor.math.curvefitterfree.code.Result;
import com.jalnolor.math.curvefitterfree.code.Variables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Shown both when the last X is zero and when the last Y is zero.
	 */
	private static final String ZERO_LAST =
			"For nth degree polynomial, the coefficient of xn cannot be zero";

	@Test
	public void enterDataPointsBuildsRebuildsAndRejectsCounts() {
		MainActivity main = main();
		enterPoints(main, "");
		assertEquals("Please Enter a Number of Data Points", ShadowToast.getTextOfLatestToast());
		enterPoints(main, "0");
		assertEquals("Numbers of data points should not be zero", ShadowToast.getTextOfLatestToast());
		// Eleven points is above the free limit, so a dialog appears and no rows are built, as the
		// null lookup of field 1 confirms.
		enterPoints(main, "11");
		AlertDialog freeLimit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(freeLimit.isShowing());
		assertTrue(shadowOf(freeLimit).getMessage().toString().startsWith("Free Version can only"));
		assertNull(main.findViewById(1));

		enterPoints(main, "3");
		ViewGroup rows = (ViewGroup) main.findViewById(Variables.MainLayout);
		// The label row of X1 has id 1001 and the label row of Y3 has id 2003; the text is the
		// row's first child.
		assertEquals("Enter X1", ((TextView) ((ViewGroup) main.findViewById(1001)).getChildAt(0))
				.getText().toString());
		assertEquals("Enter Y3", ((TextView) ((ViewGroup) main.findViewById(2003)).getChildAt(0))
				.getText().toString());
		assertTrue(main.findViewById(3) instanceof EditText);
		assertTrue(main.findViewById(303) instanceof EditText);
		assertEquals("Curve Fit", ((TextView) main.findViewById(Variables.ButtonSolve)).getText().toString());
		assertEquals("Reset", ((TextView) main.findViewById(Variables.ButtonReset)).getText().toString());
		// The layout has five fixed children, two rows per point (six for three points) and one
		// button row.
		assertEquals(5 + 6 + 1, rows.getChildCount());

		// Rebuilding with fewer points removes the third pair of fields and keeps the second.
		enterPoints(main, "2");
		assertNull(main.findViewById(3));
		assertNull(main.findViewById(303));
		assertNotNull(main.findViewById(302));
		assertEquals(5 + 4 + 1, rows.getChildCount());
		// The button row is still the last child after a rebuild.
		assertSame(rows.getChildAt(rows.getChildCount() - 1), main.findViewById(Variables.LayoutButtons));

		// The rebuild path has its own checks, and leaves the rows as they were.
		enterPoints(main, "x");
		// setText bypasses any key filter on the count field, so "x" reaches the parser and gets
		// the same toast as an empty count.
		assertEquals("Please Enter a Number of Data Points", ShadowToast.getTextOfLatestToast());
		enterPoints(main, "0");
		assertEquals("Numbers of data points should not be zero", ShadowToast.getTextOfLatestToast());
		// Dismissed first, so the isShowing check below can only pass if entering 12 shows the
		// limit dialog again.
		freeLimit.dismiss();
		enterPoints(main, "12");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// None of the rejected counts changed the two-point rows.
		assertEquals(5 + 4 + 1, rows.getChildCount());

		// A new instance starts with the first-build path of its own.
		MainActivity again = main();
		// A fresh activity builds its rows on the first-build path.
		enterPoints(again, "1");
		assertNotNull(again.findViewById(301));
	}

	@Test
	public void curveFitSendsTheFitToTheResultScreen() throws Exception {
		MainActivity main = main();
		((Spinner) main.findViewById(300000)).setSelection(1);
		enterPoints(main, "3");
		typePoints(main, new String[] { "1", "2", null }, new String[] { "3", "9", "19" });
		// A plain click is enough here because the validation fails before any fit thread starts.
		main.findViewById(Variables.ButtonSolve).performClick();
		assertEquals("Enter all the X values", ShadowToast.getTextOfLatestToast());
		// Focus moves to the empty X field.
		assertTrue(main.findViewById(3).isFocused());
		typePoints(main, new String[] { "1", "2", "3" }, new String[] { "3", null, "19" });
		main.findViewById(Variables.ButtonSolve).performClick();
		assertEquals("Enter all the Y values", ShadowToast.getTextOfLatestToast());
		// Focus moves to the empty Y field, id 302.
		assertTrue(main.findViewById(302).isFocused());
		typePoints(main, new String[] { "1", "2", "0" }, new String[] { "3", "9", "19" });
		main.findViewById(Variables.ButtonSolve).performClick();
		assertEquals(ZERO_LAST, ShadowToast.getTextOfLatestToast());
		typePoints(main, new String[] { "1", "2", "3" }, new String[] { "3", "9", "0" });
		main.findViewById(Variables.ButtonSolve).performClick();
		assertEquals(ZERO_LAST, ShadowToast.getTextOfLatestToast());
		// None of the rejected clicks started ResultActivity.
		assertNull(shadowOf(main).getNextStartedActivity());

		typePoints(main, new String[] { "-1", "2", "3" }, new String[] { "3", "9", "19" });
		// curveFit joins the ProcessHandler threads and then idles the looper, so the result
		// message has been handled before the checks.
		curveFit(main);
		// The progress dialog is closed once the fit is done.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
		// value2 carries the spinner position and value carries the number of points.
		assertEquals(1, intent.getIntExtra("value2", -1));
		assertEquals(3, intent.getIntExtra("value", -1));
		Result result = (Result) intent.getSerializableExtra("result");
		assertArrayEquals(new double[] { -1, 2, 3 }, result.getOrX(), 0);
		assertArrayEquals(new double[] { 3, 9, 19 }, result.getOrY(), 0);
		// Three points with three coefficients are matched exactly, so R2 is 1.
		assertEquals(1, result.getR2(), 1e-9);
	}

	@Test
	public void aFitThatFailsShowsTheToleranceToast() throws Exception {
		MainActivity main = main();
		((Spinner) main.findViewById(300000)).setSelection(7);
		enterPoints(main, "3");
		typePoints(main, new String[] { "-1", "-2", "-3" }, new String[] { "1", "2", "3" });
		curveFit(main);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Curve fit cannot be done within tolerance. Please try with other fit or add more points",
				ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void pointFieldsTakeSignedDecimalsOnly() {
		MainActivity main = main();
		enterPoints(main, "1");
		// Ids 1 and 301 are the X1 and Y1 fields.
		for (int id : new int[] { 1, 301 }) {
			EditText field = (EditText) main.findViewById(id);
			field.requestFocus();
			// Of minus, 1, A, period, 5 and period, the letter and the second period are refused,
			// which leaves "-1.5".
			for (int key : new int[] { KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A,
					KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_PERIOD }) {
				// Each key is sent as a down event followed by an up event, as a keyboard sends
				// it.
				field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			}
			assertEquals("-1.5", field.getText().toString());
		}
	}

	@Test
	public void resetClearsEveryFieldAndKeepsTheRows() {
		MainActivity main = main();
		enterPoints(main, "2");
		typePoints(main, new String[] { "1", "2" }, new String[] { "3", "4" });
		main.findViewById(Variables.ButtonReset).performClick();
		// The casts would fail if Reset had removed the rows; each field reads as empty.
		for (int id : new int[] { 1, 2, 301, 302 }) {
			assertEquals("", ((EditText) main.findViewById(id)).getText().toString());
		}
	}
}
