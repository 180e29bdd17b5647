/*
 * Stand-in for the chart library's series of (x, y) points (no registry here serves the library).
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private final List<double[]> mPoints = new ArrayList<double[]>();

	/**
	 * The title is dropped here; the library keeps it as the series title.
	 */
	public XYSeries(String title) {
	}

	public void add(double x, double y) {
		mPoints.add(new double[] { x, y });
	}

	public int getItemCount() {
		return mPoints.size();
	}

	public double getX(int index) {
		return mPoints.get(index)[0];
	}

	public double getY(int index) {
		return mPoints.get(index)[1];
	}
}
