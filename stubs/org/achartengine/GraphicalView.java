/*
 * Stand-in for the chart library's chart view (no registry here serves the library). It draws its
 * dataset on the renderer's background: each series as a line through its points, with a marker
 * at each point where its style sets one, or as one bar per value, in the series' colour. The axes
 * run over the range the renderer sets, else over the data's.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {

	private final XYMultipleSeriesDataset mDataset;
	private final XYMultipleSeriesRenderer mRenderer;
	private final boolean mBars;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private double mMinX, mMaxX, mMinY, mMaxY;

	GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, boolean bars) {
		super(context);
		mDataset = dataset;
		mRenderer = renderer;
		mBars = bars;
	}

	/**
	 * Draws only the background and the series; unlike AChartEngine's chart view, this stub draws
	 * no axes, labels, grid, legend or titles.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (mRenderer.isApplyBackgroundColor()) {
			canvas.drawColor(mRenderer.getBackgroundColor());
		}
		findRange();
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			SimpleSeriesRenderer style = mRenderer.getSeriesRendererAt(s);
			mPaint.setColor(style.getColor());
			if (mBars) {
				drawBars(canvas, series);
			} else {
				drawLine(canvas, series, (XYSeriesRenderer) style);
			}
		}
	}

	private void drawBars(Canvas canvas, XYSeries series) {
		mPaint.setStyle(Paint.Style.FILL);
		double halfWidth = 0.5 / (1 + mRenderer.getBarSpacing());
		float base = toY(Math.max(mMinY, Math.min(0, mMaxY)));
		for (int i = 0; i < series.getItemCount(); i++) {
			double x = series.getX(i);
			float top = toY(series.getY(i));
			canvas.drawRect(toX(x - halfWidth), Math.min(top, base), toX(x + halfWidth),
					Math.max(top, base), mPaint);
		}
	}

	private void drawLine(Canvas canvas, XYSeries series, XYSeriesRenderer style) {
		Path path = new Path();
		for (int i = 0; i < series.getItemCount(); i++) {
			if (i == 0) {
				path.moveTo(toX(series.getX(i)), toY(series.getY(i)));
			} else {
				path.lineTo(toX(series.getX(i)), toY(series.getY(i)));
			}
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(style.getLineWidth());
		canvas.drawPath(path, mPaint);
		if (style.getPointStyle() == PointStyle.CIRCLE) {
			mPaint.setStyle(style.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
			float radius = 2 * style.getLineWidth() + 2;
			for (int i = 0; i < series.getItemCount(); i++) {
				canvas.drawCircle(toX(series.getX(i)), toY(series.getY(i)), radius, mPaint);
			}
		}
	}

	/** The renderer's axis range where it sets one, else the finite values of the data. */
	private void findRange() {
		double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
		double minY = mBars ? 0 : Double.POSITIVE_INFINITY;
		double maxY = mBars ? 0 : Double.NEGATIVE_INFINITY;
		for (int s = 0; s < mDataset.getSeriesCount(); s++) {
			XYSeries series = mDataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				double x = series.getX(i), y = series.getY(i);
				if (Double.isFinite(x)) {
					minX = Math.min(minX, x);
					maxX = Math.max(maxX, x);
				}
				if (Double.isFinite(y)) {
					minY = Math.min(minY, y);
					maxY = Math.max(maxY, y);
				}
			}
		}
		mMinX = Double.isNaN(mRenderer.getXAxisMin()) ? minX : mRenderer.getXAxisMin();
		mMaxX = Double.isNaN(mRenderer.getXAxisMax()) ? maxX : mRenderer.getXAxisMax();
		mMinY = Double.isNaN(mRenderer.getYAxisMin()) ? minY : mRenderer.getYAxisMin();
		// This stub ignores the renderer's Y-axis maximum and always uses the data's, unlike
		// AChartEngine, which uses a maximum when one is set.
		mMaxY = maxY;
		if (!(mMaxX > mMinX)) {
			mMinX -= 1;
			mMaxX = mMinX + 2;
		}
		if (!(mMaxY > mMinY)) {
			mMaxY = mMinY + 1;
		}
	}

	private float toX(double x) {
		return (float) ((x - mMinX) / (mMaxX - mMinX) * getWidth());
	}

	private float toY(double y) {
		return (float) (getHeight() - (y - mMinY) / (mMaxY - mMinY) * getHeight());
	}
}
