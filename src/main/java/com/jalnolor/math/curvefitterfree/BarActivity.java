/*
 * Draws a bar chart of per-point percentage errors passed in the launching intent, titled with the
 * chosen fit and its R² value, and lets the user email the results with a screenshot of the chart
 * attached. onCreate copies the extras into fields, builds and adjusts a renderer, and hands it
 * with a dataset to the chart library. The dataset, renderer and chart settings each split the
 * same comma-separated "bar" string, so bar count, labels and axis range stay in step. Any menu
 * item opens dialog 1, which saves the chart image and prepares an email from the stored fields.
 */
package com.jalnolor.math.curvefitterfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarActivity extends SherlockActivity {
	
	private GraphicalView mChart;
	/**
	 * These values are copied from the extras once, and the email body inserts them verbatim; x2
	 * and y2 supply the listed data points, so y2 must hold at least as many values as x2.
	 */
	String fit="",A="",B="",C="";
	double[] x2;
	double[] y2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bar); 
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebarbg));		
		//Create an AdView and put it into your activity's UI 
		AdView adview=(AdView)findViewById(R.id.adView);
		
		//Initiate a generic request to load it with an ad
		AdRequest re=new AdRequest(); 
		adview.loadAd(re);
		Bundle extras = getIntent().getExtras();
		fit=extras.getString("fit");
        x2 = extras.getDoubleArray("x2");
		y2 = extras.getDoubleArray("y2");
		
		A=extras.getString("A");
		B=extras.getString("B");
		C=extras.getString("C");
		String bar = getIntent().getExtras().getString("bar");
		XYMultipleSeriesRenderer renderer = getTruitonBarRenderer(bar);
		myChartSettings(renderer,bar);
		TextView title = (TextView) findViewById(R.id.textView1);
		String t="   "+getIntent().getExtras().getString("fit");
		title.setText(t);
		TextView title2 = (TextView) findViewById(R.id.textView2);
		// The r2 double is appended with Java's default formatting, so 0.9876 gives "   R² =
		// 0.9876"; the &nbsp; entities keep leading spaces that HTML parsing would collapse.
		String r2="&nbsp;&nbsp;&nbsp;R<sup>2</sup> = "+getIntent().getExtras().getDouble("r2");
		title2.setText(Html.fromHtml(r2));
		LinearLayout layout = (LinearLayout) findViewById(R.id.chart);
		// With a single series, STACKED draws plain bars, and the renderer's one series renderer
		// matches the dataset's one series.
		mChart = ChartFactory.getBarChartView(this, getTruitonBarDataset(bar),renderer, BarChart.Type.STACKED);
		layout.addView(mChart);
	}
	private XYMultipleSeriesDataset getTruitonBarDataset(String bar) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Each comma-separated value becomes one bar rounded to a whole number: "12.6,-3.2,0.4"
		// gives bars of 13, -3 and 0 at x = 1, 2, 3. A value Double.parseDouble rejects throws
		// NumberFormatException.
		String[] bar_data = bar.split(",");
		final int nr = bar_data.length;
		
		CategorySeries series = new CategorySeries("Percentage Error");
		for (int k = 0; k < nr; k++) {
			series.add(Math.round(Double.parseDouble(bar_data[k])));
		}
		dataset.addSeries(series.toXYSeries());
		return dataset;
	}
	public XYMultipleSeriesRenderer getTruitonBarRenderer(String bar) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		renderer.setMargins(new int[] { 0, 50, 0, 0 });
		SimpleSeriesRenderer r = new SimpleSeriesRenderer();
		r.setColor(Color.BLUE);
		renderer.addSeriesRenderer(r);
		String[] bar_data = bar.split(",");
		// Labels sit at x = 1..n to line up with the bars; under 8 values each reads like "Point
		// 3", and from 8 values on only the number shows.
		for (int i = 1; i <= bar_data.length; i++) {
			if(bar_data.length<8){
				renderer.addXTextLabel(i, "Point  " + i);
			}
			else
			{
				renderer.addXTextLabel(i, ""+ i);
			}
		}
		return renderer;
	}
	private void myChartSettings(XYMultipleSeriesRenderer renderer, String bar) {
		// The maximum of 10.5 is replaced a few lines down by n + 1, so with 4 values the axis
		// runs from 0.5 to 5.
		renderer.setXAxisMin(0.5);
		renderer.setXAxisMax(10.5);
		renderer.setYAxisMin(0);
		String[] bar_data = bar.split(",");
		renderer.setXAxisMax(bar_data.length + 1);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		
		renderer.setBarSpacing(0.2);
		renderer.setShowGrid(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setGridColor(Color.WHITE);
		renderer.setShowLegend(false);
		// Zero automatic X labels leaves only the text labels added in getTruitonBarRenderer.
		renderer.setXLabels(0);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.bar, menu);
		return true;
	}
	//--------------------------For OptionsMenu-------------------------------
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Whatever item is picked, this opens dialog 1. The Activity calls onCreateDialog only the
		// first time an id is shown and reuses that dialog afterwards, so the screenshot below is
		// taken once and later menu picks send that same image.
		showDialog(1);
		return super.onMenuItemSelected(featureId, item);
	}
	//------------------------Pop-up Dialog Box------------------------------
	
	@Override
	protected Dialog onCreateDialog(int id)
	{
		return SendEmail();
	}
	//------------------------Send Email ------------------------------
	private Dialog SendEmail(){
		// Both branches return a dialog: with external storage mounted, the chart is saved and an
		// email form is built; otherwise the dialog only explains why it can't be emailed.
		Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		AlertDialog alert = null;
			if(isSDPresent)
         {
			//Take A Screenshot Of Chart---------------------------------
			LinearLayout v1 = (LinearLayout)findViewById(R.id.LinearLayoutM);
			// Bitmap.createBitmap throws on a zero width or height, so this relies on the view
			// having been laid out before the menu is used; draw() then renders the whole view
			// tree into the bitmap.
			int width = v1.getWidth();
	         int height = v1.getHeight();
	         Bitmap bmp = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888); // Create the bitmap
	         Canvas canvas=new Canvas(bmp);
	         v1.draw(canvas);	        
	         
	         String root = Environment.getExternalStorageDirectory()+"/com/jalnolor/curvefitterfree";
	         File myDir = new File(root);
	         myDir.mkdirs();
	         String fname ="Chart";
	         // The name is fixed, so a new screenshot overwrites the old Chart.png. The attachment
	         // path further down is rebuilt by hand and must stay in step with this one.
	         File myFile = new File (myDir+"/"+fname+".png");
	         try {
	                 FileOutputStream out = new FileOutputStream(myFile);
	                 if(out != null) {
	                         bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
	                         out.close();
	                 }
	         }
	         catch(Exception e) {
	        	 // On a write error only a toast appears; the dialog is still built, and the email
	        	 // still points at the file path.
	        	 Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
	       
	         }
	         String yesBt="Send",noBt="Cancel",title="Send Email";
			String message="Enter Email Address";
			boolean cancelable=true;
			
			Context ctx = this;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

			LinearLayout linLay   = new LinearLayout(ctx);
			linLay.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lays = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			float scaleV = ctx.getResources().getDisplayMetrics().density;
			// Converts 15 dp to pixels, rounded: at density 2.0, 15 × 2.0 + 0.5 = 30.5, which is
			// cast to 30.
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
							for(int i=0;i<x2.length;i++)
					        {
								// With x2 = {1, 2} and y2 = {0.4, 0.05}, this yields
								// "(1.0,0.4),(2.0,0.05),", and the substring below drops the
								// trailing comma; an empty x2 makes substring(0, -1) throw.
								Eq+="("+x2[i]+","+y2[i]+"),";
					        }	
							
							String body="<b>Given Data Points are</b> : "+Eq.substring(0,Eq.length()-1)+"<br/>Selected Fit : "+
									fit+"<br/> "+A+"<br/>Coefficient Values : <br/> "+B+"<br/> "+C+
									"<br/><br/><br/><br/>Thanks For Using Curve Fitter"+
									"<br/>Example Apps Studio"+
									"<br/><a href=http://www.developer.example >Visit Our Website</a>"; 

			                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			                emailIntent.setType("text/plain");
			                
			                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{txt.getText().toString()});
			                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Curve Fitter");
			                // Html.fromHtml turns the body into a styled Spanned, so mail apps
			                // that keep spans show the bold text and link even though the type is
			                // text/plain.
			                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(body));
			                // Attaches, as a file URI, the screenshot saved when the dialog was
			                // built.
			                emailIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/com/jalnolor/curvefitterfree"+
	                                "/"+"Chart"+".png")));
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
		alert= alertDialogBuilder.create();	
        }
		
		else
		{
			// This dialog can't be dismissed by back or an outside tap; OK only closes it.
			String message="SD Card Not Available So Chart Can't be Emailed."; 
			AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
			alertDialogBuilder.setMessage(message)
					.setCancelable(false)
					//Details of OK Button Text Name and it's Functionality
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
		
			alert= alertDialogBuilder.create();
		}
		return alert; 
		
	}	
}
