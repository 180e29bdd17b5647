/*
 * Displays a fitted curve and the user's input points together on one chart, using arrays and
 * labels passed in the launching intent's extras. onCreate copies those extras into fields, builds
 * two series (the sampled curve and the raw points), and adds the chart view to the layout. Any
 * menu selection opens dialog 1, built by SendEmail. When external storage is mounted, that dialog
 * first saves a PNG snapshot of the screen layout to storage, then asks for an address. The Send
 * button builds an email with the data points, fit name, formula, coefficients and R², and
 * attaches that PNG.
 */
package com.jalnolor.math.curvefitterfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class PlotActivity extends SherlockActivity {

	private String[] mMonth = new String[] { "Jan", "Feb", "Mar", "Apr", "May",
			"Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	private GraphicalView mChart;

	
	/**
	 * Filled in onCreate from the extras "fit", "A", "B" and "C", and read again later by the Send
	 * listener to build the email body.
	 */
	String _fit = "";
	String A = "";
	String B = "";
	String C = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plot);

		AdView adview =  (AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		adview.loadAd(re);

		
		 getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));

			// Every value below is read from this bundle, so the keys must match the ones the
			// launching screen writes.
			Bundle extras = getIntent().getExtras();
			
			_fit = extras.getString("fit");

			TextView _t = (TextView) findViewById(R.id.textView1);
			_t.setText("   " + _fit);
			
			TextView _t1 = (TextView) findViewById(R.id.textView2);
			// Html.fromHtml renders the sup tag, so R² shows as a superscript.
			_t1.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;R<sup>2</sup> = "+extras.getDouble("r2")));
			
		
		
		
		// Count of input points to plot; x2 and y2 must hold at least this many entries.
		int _value = extras.getInt("value");
		x2 = extras.getDoubleArray("x2");
		y2 = extras.getDoubleArray("y2");
		x = extras.getDoubleArray("x1");
		y = extras.getDoubleArray("y1");
		
		A = extras.getString("A");
		B = extras.getString("B");
		C = extras.getString("C");
		XYSeries curveSeries = new XYSeries("Curve - Fit");
		XYSeries dataSeries = new XYSeries("Input Data");

		// The curve is drawn from exactly 100 samples (indexes 0 to 99), so x and y must each hold
		// at least 100 values.
		for (int i = 0; i <=99; i++) {
			curveSeries.add(x[i], y[i]);
		}

		for (int i = 0; i < _value; i++) {
			dataSeries.add(x2[i], y2[i]);
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(curveSeries);
		dataset.addSeries(dataSeries);

		XYSeriesRenderer curveRenderer = new XYSeriesRenderer();
		curveRenderer.setColor(Color.GREEN);
		curveRenderer.setFillPoints(true);
		curveRenderer.setLineWidth(2);

		XYSeriesRenderer dataRenderer = new XYSeriesRenderer();
		dataRenderer.setColor(Color.WHITE);
		dataRenderer.setPointStyle(PointStyle.CIRCLE);
		dataRenderer.setFillPoints(true);
		dataRenderer.setLineWidth(2);

		// Renderers are matched to series by position. curveRenderer styles the fitted curve
		// (series 0) and dataRenderer styles the input points (series 1), so the add order here
		// must follow the dataset order.
		XYMultipleSeriesRenderer multiRenderer = new XYMultipleSeriesRenderer(2);
		multiRenderer.setXTitle("X");
		multiRenderer.setYTitle("Y");
		multiRenderer.setLabelsTextSize(15);
		multiRenderer.setLegendTextSize(15);
		multiRenderer.addSeriesRenderer(curveRenderer);
		multiRenderer.addSeriesRenderer(dataRenderer);
		multiRenderer.setLabelsColor(Color.WHITE);
		multiRenderer.setShowLegend(true);
		multiRenderer.setApplyBackgroundColor(true);
		multiRenderer.setBackgroundColor(Color.BLACK);
		// The initial X range is fixed at 0.5 to 10.5 whatever the data, so points outside it
		// start off-screen.
		multiRenderer.setXAxisMin(0.5);
		multiRenderer.setXAxisMax(10.5);
		

		LinearLayout layout = (LinearLayout) findViewById(R.id.LinearLayout1);
		mChart = ChartFactory.getLineChartView(this, dataset, multiRenderer);

		layout.addView(mChart);
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.plot, menu);
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {

		
		// Every menu item ends up here. Activity.showDialog calls onCreateDialog only the first
		// time an id is used and then reuses that dialog, so the chart PNG is written only on the
		// first selection.
		showDialog(1);
		
		return super.onMenuItemSelected(featureId, item);
	}

	double[] x2;
	double[] y2;

	double[] x;
	double[] y;

	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		// The id is ignored; this activity has only one dialog.
		return SendEmail();
	}
	
	private Dialog SendEmail()
	{
		Dialog dialog = null;
		
		// Without mounted external storage, there is nowhere to save the image, so the else branch
		// shows only an OK message.
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		if(isSDPresent)
		{
			
		
		// The snapshot covers this whole layout, not only the chart view.
		LinearLayout imagevw=(LinearLayout)findViewById(R.id.LinearLayoutM); 
		// If the layout has not been measured yet, a width or height of zero makes createBitmap
		// throw.
		int width = imagevw.getWidth();                            
		int height = imagevw.getHeight();
		
		Bitmap cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(cs);
		imagevw.draw(c);
		
		// This folder and the Chart.png name must match the path rebuilt for EXTRA_STREAM in the
		// Send listener.
		String root = Environment.getExternalStorageDirectory()+"/com/samplevendor/curvefitterfree";
		
		File file = new File(root);
		file.mkdirs();

		File fileWithinMyDir = new File(root + "/" + "Chart" + ".png");
		try {
		FileOutputStream fos = new FileOutputStream(fileWithinMyDir);
		if (fos != null) {

		// PNG is lossless, so Bitmap.compress ignores the quality value of 90.
		cs.compress(Bitmap.CompressFormat.PNG, 90, fos);
		fos.close();

		}

		} catch (Exception e) {
		// A write failure shows only a toast, and the email dialog is still built.
		Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();

		}
		
		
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
		// Turns 15 dp into pixels, rounded. At density 1.5, 15 * 1.5 + 0.5 = 23.0, which gives 23
		// px of side margin.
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
								// Builds "(x,y)," for each point, and substring then drops the
								// last comma. For x2 = {1,2} and y2 = {3,4}, the result is
								// "(1.0,3.0),(2.0,4.0)". x2 must hold at least one point for that
								// substring.
								for (int i = 0; i < x2.length; i++) {
									Eq += "(" + x2[i] + "," + y2[i] + "),";

								}

								_body = "<b>Given Data Points are</b> : "
										+ Eq.substring(0, Eq.length() - 1)
										+ "<br/>Selected Fit : " + _fit
										+ "<br/> " + A
										+ "<br/>Coefficient Values : <br/> " + B
										+ "<br/> "
										+ C
										+ "<br/><br/><br/><br/>Thanks For Using Curve Fitter<br/>Example Apps Team<br/><a href=http://www.sampleapps.example >Visit Our Website</a>";

								
							

								Intent intent = new Intent(
										android.content.Intent.ACTION_SEND);
								intent.setType("text/plain");
								// The typed address is the only recipient, and it is not checked.
								intent.putExtra(android.content.Intent.EXTRA_EMAIL,
										new String[] { textBox.getText()
												.toString() });
								intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
										"Curve Fitter");
								intent.putExtra(android.content.Intent.EXTRA_TEXT,
										Html.fromHtml(_body));
								
								// Attaches the PNG written when the dialog was created.
								intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory() +
										"/com/samplevendor/curvefitterfree/Chart.png")));
								
								startActivity(Intent.createChooser(intent,
										"Send email..."));

								
								
								
								
								
							}
						}

				)
				.setNegativeButton(_negativeText, new DialogInterface.OnClickListener()
		{

					public void onClick(DialogInterface dialog, int id) {

					}
		}
				)
				
				.setCancelable(cancelable).setTitle(_title);
		
		dialog = _builder.create();
		}
		else
		{
			final String _message = "SD Card Not Available So Chart Can't be Emailed.";

			
			AlertDialog.Builder _builder = new AlertDialog.Builder(this);
			_builder.setMessage(_message).setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
						public void onClick(DialogInterface dialog, int id) {
							
						}
			});
			
					
			dialog =  _builder.create();
			
		}
			return dialog;
			
	}
	
}
