/*
 * Maps an action-bar item to a screen: the about and help items each start their activity from the
 * given Activity.
 */
package com.jalnolor.math.curvefitterfree.code;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;
import com.jalnolor.math.curvefitterfree.AboutActivity;
import com.jalnolor.math.curvefitterfree.HelpActivity;
import com.jalnolor.math.curvefitterfree.R;

public class MenuUtil {

  public static boolean handleMenuOption(final Activity act, final MenuItem item)
  {
    switch (item.getItemId()) {
    case R.id.action_about:
      //Show about
      Intent intent_About = new Intent(act, AboutActivity.class);
      act.startActivity(intent_About);
      break;
    case R.id.action_help:
      //Show help
      Intent intent_Help = new Intent(act, HelpActivity.class);
      act.startActivity(intent_Help);
      break;
    }
    // True is returned for every item, including ids not matched above, so the caller treats any
    // item as handled.
    return true;
  }

}
