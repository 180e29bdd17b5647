/*
 * Shows the help screen: it loads a banner ad, then fills three text views with a fixed
 * description of the app and a worked example of input data.
 */
package com.jalnolor.math.curvefitterfree;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class HelpActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));
		
		//Create an AdView and put it into your activity's UI 
		AdView adview=(AdView)findViewById(R.id.adView);
		
		//Initiate a generic request to load it with an ad
		AdRequest re=new AdRequest(); 
		// A bare AdRequest with nothing set on it is enough to ask the AdView for an ad.
		adview.loadAd(re);
		TextView textView=(TextView)findViewById(R.id.textView1);
		String about = "The Curve fitting tool fits the given data to a selected non-linear equation. The app " +
				"computes the coefficients of the equations along with R2 .The app plots the original data and" +
				" curve-fit equation in form of X-Y curves. Also, the percentage error of curve-fit at all " +
				"points can be visualized in form of bar chart. The app can be used to interpolate and extrapolate" +
				" data using the curve-fit. The app is very useful for engineers, scientists, economists to analyze " +
				"the non-linear system encountered in practical problems.";
		// The description has no markup, so it is set directly rather than through Html.fromHtml.
		textView.setText(about);
		TextView textView2=(TextView)findViewById(R.id.textView2);
		String ex1="Fit the following data (1,0.406006),(2,0.0549469),(4,0.0010039),(6,0.0000184326)" +
				" to both exponential and third order polynomial. With best fit find value at x=7, " +
				"<br/> Enter the number of data points as 4.";
		// Html.fromHtml turns the <br/> into a line break; plain setText would show the tag
		// literally.
		textView2.setText(Html.fromHtml(ex1));
		TextView textView3=(TextView)findViewById(R.id.textView3);
		String ex2="Enter the values (1,0.406006),(2,0.0549469),(4,0.0010039),(6,0.0000184326) in X and Y text boxes";
		// This string has no tags, so fromHtml matters only if markup is added; it would also
		// collapse any repeated spaces.
		textView3.setText(Html.fromHtml(ex2));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.help, menu);
		return true;
	}

}
