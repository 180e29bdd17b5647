/*
 * Shows the about screen. Four text views in the layout each get one or two anchors parsed from
 * HTML and made tappable. Two public methods, Facebook and Twitter, take a View so a layout can
 * bind them as click handlers, and each fires an ACTION_VIEW intent for a fixed address.
 */
package com.jalnolor.math.curvefitterfree;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

public class AboutActivity extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));
		TextView J=(TextView)findViewById(R.id.textViewJurl);
		CharSequence jUrl="<a href='http://facebook.member-one.example'>Facebook</a>"+
		"<br/>"+"<a href='http://twitter.member-one.example'>Twitter</a>";
		// Html.fromHtml turns the anchor tags into URL spans; without the LinkMovementMethod set
		// on the next line, the links would show styled but taps would open nothing.
		J.setText(Html.fromHtml(jUrl.toString()));
		J.setMovementMethod(LinkMovementMethod.getInstance());
		TextView Rtext=(TextView)findViewById(R.id.textViewRurl);
		CharSequence rUrl="<a href='http://facebook.member-two.example'>Facebook</a>";
		Rtext.setText(Html.fromHtml(rUrl.toString()));
		Rtext.setMovementMethod(LinkMovementMethod.getInstance());
		TextView S=(TextView)findViewById(R.id.textViewSurl);
		CharSequence sUrl="<a href='http://facebook.member-three.example'>Facebook</a>";
		S.setText(Html.fromHtml(sUrl.toString()));
		S.setMovementMethod(LinkMovementMethod.getInstance());
		TextView Dev=(TextView)findViewById(R.id.textViewDev);
		CharSequence devUrl="<a href='http://www.developer.example'>Visit Developer Site</a>";
		Dev.setText(Html.fromHtml(devUrl.toString()));
		Dev.setMovementMethod(LinkMovementMethod.getInstance());
	}
	public void Facebook(View view)
	{
		// An ACTION_VIEW intent with an http URI lets the system pick a browser or app that
		// handles the address.
		Intent sendIntent= new Intent(Intent.ACTION_VIEW);
		sendIntent.setData(Uri.parse("http://facebook.developer.example"));
		startActivity(sendIntent);
	}
	public void Twitter(View view)
	{
		Intent sendIntent= new Intent(Intent.ACTION_VIEW);
		sendIntent.setData(Uri.parse("http://twitter.developer.example"));
		startActivity(sendIntent);
	}
}
