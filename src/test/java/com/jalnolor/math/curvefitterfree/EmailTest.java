/*
 * Tests the email menu of each screen under Robolectric. The result, plot, error and interpolation
 * screens each open a dialog whose send button starts a chooser around an ACTION_SEND mail with
 * the fit's summary as its body. Plot and error also attach a PNG of the whole chart screen when
 * external storage is mounted, and show a message instead when it is not. send drives the dialog
 * and checks what every mail shares, emailDialog opens it from the menu, and assertChartAttached
 * reads the attachment back. Each test sets the storage state before it builds any screen.
 */
package com.jalnolor.math.curvefitterfree;

import static com.jalnolor.math.curvefitterfree.AppDriver.open;
import static com.jalnolor.math.curvefitterfree.AppDriver.powerResult;
import static com.jalnolor.math.curvefitterfree.AppDriver.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmailTest {

	/** Opens the screen's email dialog, types an address, sends, and returns the mail's intent. */
	private static Intent send(Activity screen) {
		// emailDialog clicks the menu item and then takes Robolectric's latest dialog, so the menu
		// has to show the dialog before the click returns.
		AlertDialog dialog = emailDialog(screen);
		assertEquals("Send Email", shadowOf(dialog).getTitle());
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText("me@example.com");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the send button posted to the main looper before the started activity is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the mail itself in EXTRA_INTENT, so the checks below apply to that
		// inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "me@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Curve Fitter", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// Every fit used here starts its points at x = 1, so each body opens with the first point
		// (1.0, …).
		assertTrue(body, body.startsWith("Given Data Points are : (1.0,"));
		assertTrue(body, body.contains("Coefficient Values : \na : "));
		return mail;
	}

	private static AlertDialog emailDialog(Activity screen) {
		shadowOf(screen).clickMenuItem(R.id.action_email);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** The mail attaches Chart.png, a picture of the whole chart screen. */
	private static void assertChartAttached(Activity screen) throws IOException {
		// The file is found from the URI's path, so the PNG has to exist on the local file system,
		// which is why the tests mount storage first.
		File chart = new File(((Uri) send(screen).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals("Chart.png", chart.getName());
		byte[] png = Files.readAllBytes(chart.toPath());
		Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
		View whole = screen.findViewById(R.id.LinearLayoutM);
		// Matching LinearLayoutM's size shows that the picture is of the whole layout and not of
		// the chart view alone.
		assertEquals(whole.getWidth(), image.getWidth());
		assertEquals(whole.getHeight(), image.getHeight());
	}

	@Test
	public void everyScreenEmailsItsSummaryAndPlotAndErrorAttachTheChart() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ResultActivity result = powerResult();
		String body = send(result).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// The result mail names the fit and its formula on separate lines.
		assertTrue(body, body.contains("Selected Fit : Power Fit\naxb\n"));

		press(result, 0);
		assertChartAttached(open(result, PlotActivity.class));

		// ScreensTest shows the Error button disabled for the exact power fit, so the error screen
		// is opened from the rough linear fit instead.
		ResultActivity rough = AppDriver.roughLinearResult();
		press(rough, 1);
		assertChartAttached(open(rough, BarActivity.class));

		press(result, 2);
		InterActivity inter = open(result, InterActivity.class);
		// Before an estimate exists, the interpolation screen's email item only shows a toast and
		// opens no dialog.
		shadowOf(inter).clickMenuItem(R.id.action_email);
		assertEquals("Enter value of X and Click on Estimate", ShadowToast.getTextOfLatestToast());
		((EditText) inter.findViewById(R.id.editText1)).setText("9");
		inter.findViewById(R.id.button1).performClick();
		body = send(inter).getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		// 2·9^1.5 = 2·27 = 54, the estimate the mail has to report.
		assertTrue(body, body.contains("interpolate/extrapolate: : 9\nEstimated value of y: 54"));
	}

	@Test
	public void withoutStoragePlotAndErrorSayTheChartCannotBeEmailed() throws Exception {
		// With storage removed, both chart screens answer the email item with a message dialog
		// instead of the send dialog.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		ResultActivity rough = AppDriver.roughLinearResult();
		press(rough, 0);
		Activity plot = open(rough, PlotActivity.class);
		press(rough, 1);
		Activity error = open(rough, BarActivity.class);
		for (Activity screen : new Activity[] { plot, error }) {
			assertEquals("SD Card Not Available So Chart Can't be Emailed.",
					shadowOf(emailDialog(screen)).getMessage().toString());
		}
	}
}
