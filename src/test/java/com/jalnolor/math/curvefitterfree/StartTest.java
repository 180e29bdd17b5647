/*
 * Starts the app the way the launcher does: it asks the package manager for the package's launch
 * intent, builds whatever activity that intent names, and checks that activity. Its fit spinner
 * has to list ten fits from Linear Fit to Power Fit, and its About and Help menu items have to
 * start their screens.
 */
package com.jalnolor.math.curvefitterfree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android's launcher does: `mvn test -Dtest=StartTest`. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartsMainWithTenFitsAndItsMenuOpensAboutAndHelp() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent, so the test covers the manifest's launcher entry
		// and does not assume MainActivity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();

		Spinner fits = main.findViewById(300000);
		// Positions 0 to 9 are the fit types that Simple_Test.Calculate takes, with 9 as the power
		// fit.
		assertEquals(10, fits.getCount());
		assertEquals("Linear Fit", fits.getItemAtPosition(0));
		assertEquals("Power Fit", fits.getItemAtPosition(9));

		shadowOf(main).clickMenuItem(R.id.action_about);
		assertEquals(AboutActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.action_help);
		assertEquals(HelpActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
