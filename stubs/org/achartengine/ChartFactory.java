/*
 * Stand-in for the chart library's factory (no registry here serves the library): the two charts
 * the app shows, as views that draw them.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getLineChartView(Context context,
			XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, dataset, renderer, false);
	}

	public static GraphicalView getBarChartView(Context context,
			XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			BarChart.Type type) {
		// Type is ignored; the library honours it.
		return new GraphicalView(context, dataset, renderer, true);
	}
}
