/*
 * Lets the user enter an x value and get the y estimated from a fitted curve, then email the fit
 * details with that estimate. onCreate copies intent extras into fields: the array and type that
 * Simple_Test.estimate needs, the data points, and the text lines used in the email. Calculate and
 * Reset toggle the input and the Calculate button. onMenuItemSelected checks that enabled state
 * before opening the email dialog, so emailing is offered only while an estimate is on screen.
 */
package com.jalnolor.math.curvefitterfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jalnolor.math.curvefitterfree.code.Helper;
import com.jalnolor.math.curvefitterfree.math.Simple_Test;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class InterActivity extends SherlockActivity {

	/**
	 * Both buttons are looked up once in onCreate; Calculate and Reset then change their enabled
	 * state and background.
	 */
	Button Cal,Res;
	EditText inputText; 
	String fit="",A="",B="",C="";
	/**
	 * Passed unchanged, together with type, to Simple_Test.estimate on every calculation.
	 */
	double[] interData; 
	int type;

	double[] x;
	double[] y;
	double[] x2;
	double[] y2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inter); 
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));
		
		//Create an AdView and put it into your activity's UI 
		AdView adview=(AdView)findViewById(R.id.adView);
		
		//Initiate a generic request to load it with an ad
		AdRequest re=new AdRequest(); 
		adview.loadAd(re);
		interData = getIntent().getExtras().getDoubleArray("inter");
		type = getIntent().getExtras().getInt("type");
		
		TextView result = (TextView) findViewById(R.id.textView2);
		Bundle extras = getIntent().getExtras();
		x2 = extras.getDoubleArray("x2");
		y2 = extras.getDoubleArray("y2");
		x = extras.getDoubleArray("x1");
		y = extras.getDoubleArray("y1");
		
		A=extras.getString("A");
		B=extras.getString("B");
		C=extras.getString("C");
		fit=extras.getString("fit");
		result.setText("");
		Cal = (Button)findViewById(R.id.button1);
		Res = (Button)findViewById(R.id.button2);		
	}
	
	public void Calculate(View v) {
		inputText=(EditText)findViewById(R.id.editText1);
		if(Helper.tryParseDouble(inputText.getText().toString()))
		{
			// Empty or non-numeric text, such as a lone sign or point, gets the toast below.
			double estimate=Simple_Test.estimate(type, interData, Double.parseDouble(inputText.getText().toString()));
			TextView result = (TextView) findViewById(R.id.textView2);
			result.setText("Estimated value of  y: "+estimate);
			// Locking the button and field ties the shown estimate to the entered x until Reset;
			// the disabled field is also the signal onMenuItemSelected uses to allow emailing.
			Cal.setEnabled(false);
			Cal.setBackgroundResource(R.drawable.disabledbutton);
			inputText.setEnabled(false);
		}
		else
		{
			Toast.makeText(this, "Enter value of X", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void Reset(View v) {
		// Undoes every change Calculate made, clears the input and returns focus to it for the
		// next x.
		Cal.setEnabled(true);
		Cal.setBackgroundResource(R.drawable.styledbutton);
		TextView result = (TextView) findViewById(R.id.textView2);
		result.setText("");
		inputText=(EditText)findViewById(R.id.editText1);
		inputText.setText("");
		inputText.setEnabled(true);
		inputText.requestFocus();
	}
@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.inter, menu);
		return true;
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		inputText=(EditText)findViewById(R.id.editText1);
		// A disabled input means Calculate succeeded and its result is showing; otherwise the user
		// is told to estimate first.
		if(!inputText.isEnabled())
		{
			showDialog(1);
		}
		else
		{
			Toast.makeText(this,"Enter value of X and Click on Estimate", Toast.LENGTH_SHORT).show();		
		}
		return super.onMenuItemSelected(featureId, item);
	}
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The Activity builds this dialog once per id and then reuses it; that still works here
		// because the body is read from the screen when Send is pressed.
		return SendEmail();
	}
	//------------------------Send Email ------------------------------
	private Dialog SendEmail(){
			String yesBt="Send",noBt="Cancel",title="Send Email";
			String message="Enter Email Address";
			boolean cancelable=true;
			
			Context ctx = this;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

			LinearLayout linLay   = new LinearLayout(ctx);
			linLay.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lays = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			float scaleV = ctx.getResources().getDisplayMetrics().density;
			// Converts 15 dp to pixels, rounded: at density 1.5, 15 × 1.5 + 0.5 = 23.0, which is
			// cast to 23.
			int pix =(int)(15 * scaleV + 0.5f);
			lays.setMargins(pix,0,pix,0);
			
			final EditText txt = new EditText(ctx);
			linLay.addView(txt,lays);
			alertDialogBuilder.setView(linLay);
			
			alertDialogBuilder
					//Message On The Dialog Box
					.setMessage(message)
					//Details >Yes Button Text Name and its Functionality.
					.setPositiveButton(yesBt,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
		
							//---------->EMAIL FUNCTIONALITY
							String Eq = "";
							// Lists each point as "(x,y),", and the substring below drops the last
							// comma, for example "(1.0,0.4),(2.0,0.05)"; x2 needs at least one
							// entry or substring(0, -1) throws, and y2 needs at least as many.
							for(int i=0;i<x2.length;i++)
					        {
								Eq+="("+x2[i]+","+y2[i]+"),";
					        }	
							// Reading the entered x and the estimate at click time keeps the email
							// in step with the latest calculation, even though the dialog itself
							// is reused.
							TextView result = (TextView) findViewById(R.id.textView2);
							inputText=(EditText)findViewById(R.id.editText1);
							String body="<b>Given Data Points are</b> : "+Eq.substring(0,Eq.length()-1)+"<br/>Selected Fit : "+
									fit+"<br/> "+A+"<br/>Coefficient Values : <br/> "+B+"<br/> "+C+"<br/>Entered value of x to interpolate/extrapolate: : "+inputText.getText().toString()+"<br/>"+
									result.getText().toString()+"<br/><br/><br/><br/>Thanks For Using Curve Fitter"+
									"<br/>Example Apps Studio"+
									"<br/><a href=http://www.developer.example >Visit Our Website</a>"; 

			                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			                emailIntent.setType("text/plain");
			                
			                // The typed address goes in as a one-element recipient array; unlike
			                // the chart email, no attachment is added.
			                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{txt.getText().toString()});
			                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Curve Fitter");
			                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			            	startActivity(Intent.createChooser(emailIntent, "Send email..."));
							//----------->END OF EMAIL FUNCTIONALITY					

						}
					})
					//Details Of No Button Text Name And Function
					.setNegativeButton(noBt,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
					}
		
							
					})
					.setCancelable(cancelable)
					.setTitle(title);
		return  alertDialogBuilder.create();	
		
	}
}
