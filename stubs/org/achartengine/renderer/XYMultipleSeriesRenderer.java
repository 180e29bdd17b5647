/*
 * Stand-in for the chart library's style of a whole chart (no registry here serves the library).
 * The series styles, the axis ranges, the bar spacing and the background are drawn; titles, labels,
 * legend, grid and margins are taken and not drawn.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the style of a whole chart: one renderer per series in insertion order, axis bounds (unset
 * ones read as NaN), bar spacing and background settings.
 */
public class XYMultipleSeriesRenderer {

	private final List<SimpleSeriesRenderer> mRenderers = new ArrayList<SimpleSeriesRenderer>();
	private double mXMin = Double.NaN;
	private double mXMax = Double.NaN;
	private double mYMin = Double.NaN;
	private double mBarSpacing;
	private boolean mApplyBackgroundColor;
	private int mBackgroundColor = Color.BLACK;

	public XYMultipleSeriesRenderer() {
	}

	/**
	 * The scale count is ignored in this stub, unlike the library, which keeps separate axis
	 * settings for each scale.
	 */
	public XYMultipleSeriesRenderer(int scaleNumber) {
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		mRenderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return mRenderers.get(index);
	}

	public void setXAxisMin(double min) {
		mXMin = min;
	}

	public double getXAxisMin() {
		return mXMin;
	}

	public void setXAxisMax(double max) {
		mXMax = max;
	}

	public double getXAxisMax() {
		return mXMax;
	}

	public void setYAxisMin(double min) {
		mYMin = min;
	}

	public double getYAxisMin() {
		return mYMin;
	}

	public void setBarSpacing(double spacing) {
		mBarSpacing = spacing;
	}

	public double getBarSpacing() {
		return mBarSpacing;
	}

	public void setApplyBackgroundColor(boolean apply) {
		mApplyBackgroundColor = apply;
	}

	public boolean isApplyBackgroundColor() {
		return mApplyBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		mBackgroundColor = color;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setLabelsColor(int color) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setMargins(int[] margins) {
	}

	public void addXTextLabel(double x, String text) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setGridColor(int color) {
	}

	public void setXLabels(int labels) {
	}
}
