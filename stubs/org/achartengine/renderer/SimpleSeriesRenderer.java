/*
 * Stand-in for the chart library's style of one series (no registry here serves the library).
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {

	private int mColor = Color.BLUE;

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}
}
