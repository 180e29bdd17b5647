/*
 * Shows the result of one curve fit and lets the user move on to the error, interpolation and plot
 * screens or send the result by email. onCreate reads the fit type index, the point count and a
 * serialized Result from the intent. It shows the fit name and formula, the lettered coefficients
 * and R², and stores the arrays and strings that Error, Inter, Plot and the email dialog pass on.
 * The button with id button2 is disabled when R² is at least 0.999.
 */
package com.jalnolor.math.curvefitterfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jalnolor.math.curvefitterfree.code.Result;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class ResultActivity extends SherlockActivity {

	int _type;
	int _data;
	double[] _x;
	double[] _y;
	
	/**
	 * type and type2 are parallel arrays indexed by _type, from 0 to 9: the fit name and its
	 * formula in HTML.
	 */
	String[] type = {"Linear Fit", "Quadratic Fit",
			"Cubic Fit", "Fourth Order Polynomial Fit",
			"Fifth Order Polynomial Fit", "Sixth Order Polynomial Fit",
			"Seventh Order Polynomial Fit", "Logarithm Fit",
			"Exponential Fit", "Power Fit"};
	
	
	String _error = "";
	
	Result _dat;

	String[] type2 = { "y=ax+b", "y=ax<sup>2</sup>+bx+c",
			"y=ax<sup>3</sup>+bx<sup>2</sup>+cx+d",
			"y=ax<sup>4</sup>+bx<sup>3</sup>+cx<sup>2</sup>+dx+e",
			"y=ax<sup>5</sup>+bx<sup>4</sup>+cx<sup>3</sup>+dx<sup>2</sup>+ex+f",
			"y=ax<sup>6</sup>+bx<sup>5</sup>+cx<sup>4</sup>+dx<sup>3</sup>+ex<sup>2</sup>+fx+g",
			"y=ax<sup>7</sup>+bx<sup>6</sup>+cx<sup>5</sup>+dx<sup>4</sup>+ex<sup>3</sup>+fx<sup>2</sup>+gx+h",
			"a*log(x)+b", "a*e<sup>bx</sup>", "ax<sup>b</sup>" };

	String _a = "";
	String _b = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);


		 getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));

			
		 AdView adview =  (AdView)findViewById(R.id.adView);
			AdRequest re = new AdRequest();
			adview.loadAd(re);
			
		
		// When an extra is missing, these default to 0, which selects Linear Fit.
		_type = getIntent().getIntExtra("value2", 0);
		_data = getIntent().getIntExtra("value", 0);
		TextView _t = (TextView) findViewById(R.id.textView1);
		
		TextView _t2 = (TextView) findViewById(R.id.textView2);
		TextView _t3 = (TextView) findViewById(R.id.textView3);
		// Eight letters, so the lettering below handles at most eight coefficients, which is the
		// count for a seventh-order polynomial.
		String[] _abc = { "a", "b", "c", "d", "e", "f", "g", "h" };
		_t3.setText(Html.fromHtml(type[_type] + " <br/>" + type2[_type]));

		// _x2, _y2 and _typ are set before the try, so they are filled even if a later step
		// throws.
		_dat = (Result) getIntent().getSerializableExtra("result");
		_x2 = _dat.getOrX();
		_y2 = _dat.getOrY();
		_typ = type[_type]; 
		
		// Any exception here is printed and stops the rest of the block, which leaves fields
		// assigned later (_result, x, y, _r2) at their defaults.
		try {

			int a = 0;
			// Index of the last coefficient. It gets no trailing break, so for [2.0, 1.0] _b
			// becomes "a : 2.0<br/>b : 1.0".
			int _size = _dat.getresultArray().length - 1;

			for (double d : _dat.getresultArray()) {

				if (a == _size)
					_b += _abc[a] + " : " + d;
				else
					_b += _abc[a] + " : " + d + "<br/>";

				a++;

			}

			_t.setText(Html.fromHtml(_b));

			_t2.setText(Html.fromHtml("R<sup>2</sup> = " + _dat.getR2()));
			// Kept for the email body built in SendEmail.
			C = "R<sup>2</sup> = " + _dat.getR2();

			

			
			// When R² is 0.999 or higher, button2 is greyed out and disabled.
			if (_dat.getR2() >= 0.99900) {
				Button _btn = (Button) findViewById(R.id.button2);
				_btn.setBackgroundResource(R.drawable.disabledbutton);
				_btn.setEnabled(false);
			}

			// Joins the getPer values with commas and keeps a trailing comma. For [0.1, 0.2], the
			// result is "0.1,0.2,". It is sent to BarActivity as "bar".
			for (double d : _dat.getPer()) {
				_error += d + ",";
			}
			
		

			_result = _dat.getresultArray();
			x = _dat.getX1();
			y = _dat.getY1();
			_r2 = _dat.getR2();
			


		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	double[] _result;
	/**
	 * Error, Inter and Plot are the layout's onClick handlers, found by name, so renaming them
	 * breaks the wiring.
	 */
	public void Error(View v) {

		Intent _int = new Intent(this, BarActivity.class);
		_int.putExtra("bar", _error);
		_int.putExtra("r2", _r2);
		_int.putExtra("fit", _typ);
		_int.putExtra("x2", _x2);
		_int.putExtra("y2", _y2);
		_int.putExtra("A", type2[_type]);
		_int.putExtra("B", _b);
		_int.putExtra("C", "R<sup>2</sup> = " + _dat.getR2());
		
		startActivity(_int);

	}

	public void Inter(View v) {
		Intent _int = new Intent(this, InterActivity.class);
		// Passes the coefficient array and the type index under "inter" and "type".
		_int.putExtra("inter", _result);
		_int.putExtra("type", _type);
		_int.putExtra("fit", _typ);
		_int.putExtra("x2", _x2);
		_int.putExtra("y2", _y2);
		_int.putExtra("A", type2[_type]);
		_int.putExtra("B", _b);
		_int.putExtra("C", "R<sup>2</sup> = " + _dat.getR2());
		
		startActivity(_int);

	}

	
	String _typ;
	public void Plot(View v) {
		Intent _int = new Intent(this, PlotActivity.class);
		// These keys match the ones PlotActivity reads. x1 and y1 must hold at least 100 samples,
		// and "value" is the number of input points it plots.
		_int.putExtra("x1", x);
		_int.putExtra("y1", y);
		_int.putExtra("value", _data);
		_int.putExtra("r2", _r2);
		_int.putExtra("fit", _typ);
		_int.putExtra("x2", _x2);
		_int.putExtra("y2", _y2);
		_int.putExtra("A", type2[_type]);
		_int.putExtra("B", _b);
		_int.putExtra("C", "R<sup>2</sup> = " + _dat.getR2());
		
		startActivity(_int);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.result, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		// Every menu item opens the same dialog, which is created once and then reused by
		// showDialog.
		showDialog(1);
		return super.onMenuItemSelected(featureId, item);
	}

	

	double[] x;
	double[] y;

	double _r2;
	double[] _x2;
	double[] _y2;
	
	String C;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return SendEmail();
	}

	private Dialog SendEmail() {
		final String _message = "Enter Email Address";

		final String _positiveText = "Send";
		final String _negativeText = "Cancel";
		final String _title = "Send Email";

		boolean cancelable = true;

		AlertDialog.Builder _builder = new AlertDialog.Builder(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		final float scale = getResources().getDisplayMetrics().density;
		int dpAsPixels = (int) (15 * scale + 0.5f);
		params.setMargins(dpAsPixels, 0, dpAsPixels, 0);

		final EditText textBox = new EditText(this);
		layout.addView(textBox, params);
		_builder.setView(layout);

		_builder.setMessage(_message)
				.setPositiveButton(_positiveText,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								String _body = "";

								String Eq = "";
								// The trailing comma is cut with substring, so _x2 must hold at
								// least one point.
								for (int i = 0; i < _x2.length; i++) {
									Eq += "(" + _x2[i] + "," + _y2[i] + "),";

								}

								_body = "<b>Given Data Points are</b> : "
										+ Eq.substring(0, Eq.length() - 1)
										+ "<br/>Selected Fit : " + _typ
										+ "<br/> " + type2[_type]
										+ "<br/>Coefficient Values : <br/> " + _b
										+ "<br/> "
										+ C
										+ "<br/><br/><br/><br/>Thanks For Using Curve Fitter<br/>Example Apps Team<br/><a href=http://www.sampleapps.example >Visit Our Website</a>";

								
								
								// Unlike the plot screen, this email has text only and no
								// attachment.
								Intent intent = new Intent(
										android.content.Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(android.content.Intent.EXTRA_EMAIL,
										new String[] { textBox.getText()
												.toString() });
								intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
										"Curve Fitter");
								intent.putExtra(android.content.Intent.EXTRA_TEXT,
										Html.fromHtml(_body));
								
								startActivity(Intent.createChooser(intent,
										"Send email..."));

							}
						}

				)
				.setNegativeButton(_negativeText,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int id) {

							}
						}

				).setCancelable(cancelable).setTitle(_title);

		AlertDialog myDialog = _builder.create();
		return myDialog;
	}

}
