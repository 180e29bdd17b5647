/*
 * Stand-in for the chart library's style of one line series (no registry here serves the library):
 * its line width and the marker drawn at each point.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

	private float mLineWidth = 1;
	/**
	 * Null until set, while the library starts at PointStyle.POINT.
	 */
	private PointStyle mPointStyle;
	private boolean mFillPoints;

	public void setLineWidth(float lineWidth) {
		mLineWidth = lineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	public void setPointStyle(PointStyle style) {
		mPointStyle = style;
	}

	public PointStyle getPointStyle() {
		return mPointStyle;
	}

	public void setFillPoints(boolean fill) {
		mFillPoints = fill;
	}

	public boolean isFillPoints() {
		return mFillPoints;
	}
}
