/*
 * Stand-in for the chart library's series of values, one per category (no registry here serves the
 * library). As points, the categories stand at x = 1, 2, 3...
 */
package org.achartengine.model;

public class CategorySeries {

	private final XYSeries mSeries;

	public CategorySeries(String title) {
		mSeries = new XYSeries(title);
	}

	public void add(double value) {
		mSeries.add(mSeries.getItemCount() + 1, value);
	}

	public XYSeries toXYSeries() {
		return mSeries;
	}
}
