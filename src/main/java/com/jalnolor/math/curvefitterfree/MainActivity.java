/*
 * Builds a curve-fitting input screen entirely in code: an ad banner sits above a scroll view that
 * holds a fit-type spinner, a field for the point count and a button. Clicking that button checks
 * the count, accepting 1 to 10, and generates X/Y input rows plus Curve Fit and Reset buttons.
 * Views are later found again by fixed ids, and the count is kept in a hidden TextView. Go reads
 * the values into 1-based arrays and hands them, with the spinner position, to ProcessHandler
 * while a progress dialog shows. Its Handler then dismisses the dialog and opens ResultActivity,
 * or shows a toast when the result is null.
 */
package com.jalnolor.math.curvefitterfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.jalnolor.math.curvefitterfree.code.Helper;
import com.jalnolor.math.curvefitterfree.code.MenuUtil;
import com.jalnolor.math.curvefitterfree.code.ProcessHandler;
import com.jalnolor.math.curvefitterfree.code.Result;
import com.jalnolor.math.curvefitterfree.code.SignedDecimalKeyListener;
import com.jalnolor.math.curvefitterfree.code.Variables;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends SherlockActivity {
	/**
	 * Point count copied from the hidden holder by Go and Reset. It sets the array lengths (n + 1)
	 * and is passed to ProcessHandler and to ResultActivity as "value".
	 */
	int n;
	/**
	 * Replaced on every Go call. The handler dismisses whichever dialog is stored here, so it is
	 * assigned before the work is started.
	 */
	private ProgressDialog _progressDialog = null;
	/**
	 * Used 1-based: index 0 stays 0.0 and points fill 1..n, so for n = 3 the arrays have length 4.
	 */
	double[] _x;
	double[] _y;
	/**
	 * Each instance of this activity has its own. While false, the button builds the input rows.
	 * Once true, later clicks first remove the old rows and then rebuild them.
	 */
	boolean _status=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getSupportActionBar().setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.titlebarbg));
		// Converts dp to pixels, rounding to nearest via +0.5f; at density 2.0, 35 dp gives
		// (int)70.5 = 70 px.
		final float scale = getResources().getDisplayMetrics().density;
		final int fieldHeight = (int) (35 * scale + 0.5f);
		final int fieldWidth = (int) (120 * scale + 0.5f);
		ViewGroup.LayoutParams _scrollParam = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);

		LinearLayout _parent = new LinearLayout(this);
		_parent.setOrientation(LinearLayout.VERTICAL);
		// Added before the scroll view, so the vertical parent shows the banner on top.
		AdView av = new AdView(this, AdSize.SMART_BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		_parent.addView(av);
		AdRequest request = new AdRequest();
		av.loadAd(request);

		ScrollView _scrollView = new ScrollView(this);
		_scrollView.setLayoutParams(_scrollParam);
		_parent.addView(_scrollView);
		// These fixed ids, named in Variables, are how later code finds views through findViewById.
		// Per point i, the X field is i, the Y field is i+300, the X row is i+1000 and the Y row
		// is i+2000. These ranges must not overlap.
		_scrollView.setId(Variables.ScrollView);
		_scrollView.setBackgroundResource(R.drawable.activitybg);

		int padding = (int) (10 * scale + 0.5f);
		LinearLayout _layout = new LinearLayout(this);
		_layout.setPadding(padding, padding, padding, padding);
		_layout.setId(Variables.MainLayout);
		_layout.setOrientation(LinearLayout.VERTICAL);

		// A fit's list position is the index passed to ProcessHandler and ResultActivity (0 is
		// Linear, 7 is Logarithm, 9 is Power), so reordering entries changes what each index means
		// downstream.
		final ArrayList<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add("Linear Fit");
		spinnerArray.add("Quadratic Fit");
		spinnerArray.add("Cubic Fit");
		spinnerArray.add("Fourth Order Polynomial Fit");
		spinnerArray.add("Fifth Order Polynomial Fit");
		spinnerArray.add("Sixth Order Polynomial Fit");
		spinnerArray.add("Seventh Order Polynomial Fit");
		spinnerArray.add("Logarithm Fit");
		spinnerArray.add("Exponential Fit");
		spinnerArray.add("Power Fit");
		final Spinner spinner = new Spinner(this);
		// Go and its handler look the spinner up by this id. It lies far from the per-point ids,
		// which reach at most 2010 for ten points.
		spinner.setId(300000);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item,
				spinnerArray);
		spinner.setAdapter(spinnerArrayAdapter);
		_layout.addView(spinner);

		TextView t = new TextView(this);
		t.setText("Enter number of data points");
		t.setTextColor(Color.WHITE);
		_layout.addView(t);

		EditText _text = new EditText(this);
		_text.setId(Variables.EditText);
		// Numeric keyboard only; the click handler still checks the text with Helper.tryParseInt
		// before parsing.
		_text.setInputType(InputType.TYPE_CLASS_NUMBER);
		_layout.addView(_text);

		Button _btn = new Button(this);
		_btn.setText("Enter data points");
		_btn.setBackgroundResource(R.drawable.styledbutton);
		_btn.setTextColor(Color.WHITE);
		_layout.addView(_btn);

		// Holds the current number of data points; never shown
		TextView _count = new TextView(this);
		_count.setId(Variables.ValueHolder);
		_count.setVisibility(View.INVISIBLE);
		_layout.addView(_count);

		_scrollView.addView(_layout);

		_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Reset gets weight 1 and Curve Fit weight 3, so the row's spare width is split
				// 1:3 between them.
				LinearLayout.LayoutParams _btnResetParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 1);
				LinearLayout.LayoutParams _btnSolveParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.MATCH_PARENT, 3);
				// (int)(0 + 0.5f) is 0. Only the right margin of Curve Fit is set, which leaves a
				// 7 dp gap before Reset.
				int noMargin = (int) (0 * scale + 0.5f);
				int margin = (int) (7 * scale + 0.5f);
				_btnSolveParams.setMargins(noMargin, noMargin, margin, noMargin);
				LinearLayout _layout = (LinearLayout) findViewById(Variables.MainLayout);
				// The first successful click builds the rows; later clicks take the branch that
				// tears down the old rows first.
				if (!_status) {
					EditText _text = (EditText) findViewById(Variables.EditText);
					// Empty or non-numeric text takes the toast branch below instead of reaching
					// parseInt.
					if (Helper.tryParseInt(_text.getText().toString())) {
						int _editTextValue = Integer.parseInt(_text.getText()
								.toString());

						// Accepted counts are 1 to 10. Zero gets a toast, and 11 or more opens the
						// limit dialog (for 12, showDialog(1)).
						if (_editTextValue == 0) {
							Toast.makeText(v.getContext(),
									"Numbers of data points should not be zero",
									Toast.LENGTH_SHORT).show();
							_text.requestFocus();
						} else if (_editTextValue < 11) {
							TextView _count = (TextView) findViewById(Variables.ValueHolder);
							// The count is stored before the rows are built, because Go, Reset and
							// the rebuild loop all read it back from here.
							_count.setText(String.valueOf(_editTextValue));
							for (int i = 1; i <= _editTextValue; i++) {
								LinearLayout _lay = new LinearLayout(v
										.getContext());
								// Ids follow the fixed scheme: for point 3 the X row is 1003, the
								// X field 3, the Y row 2003 and the Y field 303.
								_lay.setId(i + 1000);
								TextView t = new TextView(v.getContext());
								t.setTextColor(Color.WHITE);
								t.setLayoutParams(new ViewGroup.LayoutParams(
										fieldWidth, fieldHeight));
								t.setText(
										Html.fromHtml("Enter X" + i));
								_lay.addView(t);

								EditText _edit = new EditText(v.getContext());
								_edit.setId(i);
								_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
								_edit.setKeyListener(SignedDecimalKeyListener
										.getInstance());
								_edit.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
								_lay.addView(_edit);
								_layout.addView(_lay);

								LinearLayout _lay1 = new LinearLayout(v
										.getContext());
								_lay1.setId(i + 2000);
								TextView t1 = new TextView(v.getContext());
								t1.setTextColor(Color.WHITE);
								t1.setLayoutParams(new ViewGroup.LayoutParams(
										fieldWidth, fieldHeight));
								t1.setText(
										Html.fromHtml("Enter Y" + i));
								_lay1.addView(t1);

								EditText _edit1 = new EditText(v.getContext());
								_edit1.setId(i + 300);
								// Every field uses NEXT except the last Y, which uses DONE, so the
								// keyboard walks X1, Y1, X2 … and closes on Yn.
								if (i != _editTextValue) {
									_edit1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
								} else {
									_edit1.setImeOptions(EditorInfo.IME_ACTION_DONE);
								}
								_edit1.setKeyListener(SignedDecimalKeyListener
										.getInstance());
								_edit1.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT,
										ViewGroup.LayoutParams.WRAP_CONTENT));
								_lay1.addView(_edit1);
								_layout.addView(_lay1);
							}

							Button _btn = new Button(v.getContext());
							_btn.setId(Variables.ButtonSolve);
							_btn.setBackgroundResource(R.drawable.styledbutton);
							_btn.setText("Curve Fit");
							_btn.setTextColor(Color.WHITE);
							_btn.setLayoutParams(_btnSolveParams);

							Button _btn2 = new Button(v.getContext());
							_btn2.setId(Variables.ButtonReset);
							_btn2.setBackgroundResource(R.drawable.styledbutton);
							_btn2.setText("Reset");
							_btn2.setTextColor(Color.WHITE);
							_btn2.setLayoutParams(_btnResetParams);

							LinearLayout _layoutBtn = new LinearLayout(
									v.getContext());
							_layoutBtn.setId(Variables.LayoutButtons);
							_layoutBtn.addView(_btn);
							_layoutBtn.addView(_btn2);

							_layout.addView(_layoutBtn);

							_btn.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Input is read only when Curve Fit is pressed, not as it is
									// typed.
									Go(v);
								}
							});

							_btn2.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									Reset(v);
								}
							});
							// Set only after a successful build. A rejected count leaves it false,
							// so the next click still takes the first-build branch.
							_status = true;
						} else {
							// The id is ignored by onCreateDialog, which always returns the
							// 10-point limit dialog.
							showDialog(1);
							_text.requestFocus();
						}
					} else {
						Toast.makeText(v.getContext(),
								"Please Enter a Number of Data Points",
								Toast.LENGTH_SHORT).show();
						_text.requestFocus();
					}
				}else{
					// Same validation as the first branch. Here the old rows are removed before
					// new ones are added, so no two views carry the same point id.
					TextView _count = (TextView) findViewById(Variables.ValueHolder);
					EditText _text = (EditText) findViewById(Variables.EditText);
					if (Helper.tryParseInt(_text.getText().toString())) {
						int _editTextValue = Integer.parseInt(_text.getText()
								.toString());
						if (_editTextValue == 0) {
							Toast.makeText(v.getContext(),
									"Numbers of data points should not be zero",
									Toast.LENGTH_SHORT).show();
							_text.requestFocus();
						}else if (_editTextValue < 11) {
						// Remove the previously built input rows and buttons
						for (int i = 0; i <= Integer.parseInt(_count.getText().toString()); i++) {
							LinearLayout _lay = (LinearLayout) findViewById(i + 1000);
							_layout.removeView(_lay);
							LinearLayout _lay1 = (LinearLayout) findViewById(i + 2000);
							_layout.removeView(_lay1);
						}
						// The old Curve Fit/Reset row is removed too, so only one view with the
						// LayoutButtons id remains after the rebuild.
						LinearLayout _lay = (LinearLayout) findViewById(Variables.LayoutButtons);
						_layout.removeView(_lay);
						// The removal loop above read the old count before this loop overwrites
						// it. Going from 5 points to 3, rows for the old 5 are removed and then 3
						// are built.
						for (int i = 1; i <= _editTextValue; i++) {
							_count.setText(String.valueOf(_editTextValue));
							LinearLayout _lay1 = new LinearLayout(v
									.getContext());
							_lay1.setId(i + 1000);
							TextView t = new TextView(v.getContext());
							t.setTextColor(Color.WHITE);
							t.setLayoutParams(new ViewGroup.LayoutParams(
									fieldWidth, fieldHeight));
							t.setText(Html.fromHtml("Enter X" + i));
							_lay1.addView(t);

							EditText _edit = new EditText(v.getContext());
							_edit.setId(i);
							_edit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
							_edit.setKeyListener(SignedDecimalKeyListener
									.getInstance());
							_edit.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
							_lay1.addView(_edit);
							_layout.addView(_lay1);

							LinearLayout _lay11 = new LinearLayout(v
									.getContext());
							_lay11.setId(i + 2000);
							TextView t1 = new TextView(v.getContext());
							t1.setTextColor(Color.WHITE);
							t1.setLayoutParams(new ViewGroup.LayoutParams(
									fieldWidth, fieldHeight));
							t1.setText(Html.fromHtml("Enter Y" + i));
							_lay11.addView(t1);

							EditText _edit1 = new EditText(v.getContext());
							_edit1.setId(i + 300);
							if (i != _editTextValue) {
								_edit1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
							} else {
								_edit1.setImeOptions(EditorInfo.IME_ACTION_DONE);
							}
							_edit1.setKeyListener(SignedDecimalKeyListener
									.getInstance());
							_edit1.setLayoutParams(new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
							_lay11.addView(_edit1);
							_layout.addView(_lay11);
						}

						Button _btn1 = new Button(v.getContext());
						_btn1.setId(Variables.ButtonSolve);
						_btn1.setBackgroundResource(R.drawable.styledbutton);
						_btn1.setText("Curve Fit");
						_btn1.setTextColor(Color.WHITE);
						_btn1.setLayoutParams(_btnSolveParams);
						_btn1.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Go(v);
							}
						});

						Button _btn2 = new Button(v.getContext());
						_btn2.setId(Variables.ButtonReset);
						_btn2.setBackgroundResource(R.drawable.styledbutton);
						_btn2.setText("Reset");
						_btn2.setTextColor(Color.WHITE);
						_btn2.setLayoutParams(_btnResetParams);
						_btn2.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								Reset(v);
							}
						});

						LinearLayout _layoutBtn = new LinearLayout(v
								.getContext());
						_layoutBtn.setId(Variables.LayoutButtons);
						_layoutBtn.addView(_btn1);
						_layoutBtn.addView(_btn2);
						// Equals the children's weights (3 + 1), so Curve Fit takes three quarters
						// of the spare width and Reset one quarter.
						_layoutBtn.setWeightSum(4);

						_layout.addView(_layoutBtn);
						} else {
							// A count of 11 or more keeps the current rows and count unchanged.
							showDialog(1);
							_text.requestFocus();
						}
						}else {
							Toast.makeText(v.getContext(),
									"Please Enter a Number of Data Points",
									Toast.LENGTH_SHORT).show();
							_text.requestFocus();
						}
					}
				
			}
		});
		setContentView(_parent);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Menu choices go to MenuUtil, and its boolean is returned as whether the item was
		// handled.
		return MenuUtil.handleMenuOption(this, item);
	}

	public void Go(final View v) {
		TextView _count = (TextView) findViewById(Variables.ValueHolder);
		// n comes from the hidden holder, not from the count field. If the user types 8 but
		// doesn't press the button, the last built count is still used.
		n = Integer.parseInt(_count.getText().toString());
		_x = new double[n + 1];
		_y = new double[n + 1];
		// Each point reads X then Y. The first empty or non-numeric field stops Go with a toast
		// and focus on that field; partly filled arrays are simply recreated on the next call.
		for (int i = 1; i <= n; i++) {
			EditText value = (EditText) findViewById(i);
			if (Helper.tryParseDouble(value.getText().toString())) {
				_x[i] = Double.parseDouble(value.getText().toString());
				// A zero is rejected only in the last X field (i == n): with n = 4, X4 = 0 stops
				// here while X2 = 0 is accepted.
				if (_x[i] == 0 && n == i) {
					Toast.makeText(
							v.getContext(),
							Html.fromHtml("For nth degree polynomial, the coefficient of x<sup><small>n</small></sup> cannot be zero"),
							Toast.LENGTH_SHORT).show();
					value.requestFocus();
					return;
				}
			} else {
				Toast.makeText(v.getContext(), "Enter all the X values",
						Toast.LENGTH_SHORT).show();
				value.requestFocus();
				return;
			}

			EditText value1 = (EditText) findViewById(i + 300);
			if (Helper.tryParseDouble(value1.getText().toString())) {
				_y[i] = Double.parseDouble(value1.getText().toString());
				// The same rule applies to the last Y field: a zero in Yn stops the fit, while
				// zeros in earlier Y fields pass.
				if (_y[i] == 0 && n == i) {
					Toast.makeText(
							v.getContext(),
							Html.fromHtml("For nth degree polynomial, the coefficient of x<sup><small>n</small></sup> cannot be zero"),
							Toast.LENGTH_SHORT).show();
					value1.requestFocus();
					return;
				}
			} else {
				Toast.makeText(v.getContext(), "Enter all the Y values",
						Toast.LENGTH_SHORT).show();
				value1.requestFocus();
				return;
			}
		}
		// Created inside a click handler, so it is bound to the UI thread's looper. msg.obj is
		// expected to be a Result, or null when no fit was found.
		Handler _handler = new Handler() {
			public void handleMessage(Message msg) {
				_progressDialog.dismiss();
				if (msg.obj != null) {
					Result _r = (Result) msg.obj;
					Intent i = new Intent(MainActivity.this,
							ResultActivity.class);
					i.putExtra("result", _r);
					// The extras carry the Result under "result", the spinner position under
					// "value2" and the point count under "value", which ResultActivity reads by
					// these keys.
					Spinner mySpn = (Spinner) findViewById(300000);
					int snItem = mySpn.getSelectedItemPosition();
					i.putExtra("value2", snItem);
					i.putExtra("value", n);
					startActivity(i);
				} else {
					Toast.makeText(
							MainActivity.this,
							"Curve fit cannot be done within tolerance. Please try with other fit or add more points",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		String _title = "Please Wait";
		String _message = "Processing ...";
		_progressDialog = new ProgressDialog(MainActivity.this);
		_progressDialog.setTitle(_title);
		_progressDialog.setMessage(_message);
		_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Not cancelable, so Back can't close it while the work runs; only the handler's dismiss
		// removes it.
		_progressDialog.setCancelable(false);

		Spinner mySpn = (Spinner) findViewById(300000);
		int snItem = mySpn.getSelectedItemPosition();
		ProcessHandler _handle = new ProcessHandler(_handler, snItem, n,
				_x, _y);
		// Messages sent through _handler are handled on the UI thread only after Go returns, so
		// show() below runs before the handler's dismiss().
		_handle.start();
		_progressDialog.show();
	}

	/**
	 * Clears only the text of fields 1..n. The rows, the count and the fit choice stay as they
	 * are.
	 */
	public void Reset(View v) {
		TextView _count = (TextView) findViewById(Variables.ValueHolder);
		n = Integer.parseInt(_count.getText().toString());
		for (int i = 1; i <= n; i++) {
			((EditText) findViewById(i)).setText("");
			((EditText) findViewById(i + 300)).setText("");
		}
	}
    @Override
    protected Dialog onCreateDialog(int id) {
        return getAlertDialog();
    }

    private Dialog getAlertDialog() {
        String _message = "Free Version can only curve fit upto 10 points. If you want to curve fit larger data. Checkout the Curve Fit Full Version at Playstore.";
        final String _positiveText = "OK";
        AlertDialog.Builder _builder = new AlertDialog.Builder(this);
        // The OK listener does nothing; a positive AlertDialog button closes the dialog by itself.
        _builder.setMessage(Html.fromHtml(_message))
                .setPositiveButton(_positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }
                );

        return _builder.create();
    }
}
