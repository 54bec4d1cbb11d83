/* Stand-in for GraphView 3.x (com.jjoe64.graphview), written for this app: only what GraphViewActivity calls. */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A graph of one or more series with its title, y labels and x labels. The view port is the x
 * range shown; dragging moves it and pinching resizes it, always inside the data's x range.
 */
public abstract class GraphView extends View {

	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	static final int Y_LABELS = 5;
	final String title;
	final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	double viewportStart, viewportSize;
	boolean scrollable, scalable;
	private float lastTouchX;
	private final ScaleGestureDetector scaleDetector;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				double center = viewportStart + viewportSize / 2;
				viewportSize /= detector.getScaleFactor();
				viewportStart = center - viewportSize / 2;
				keepInside();
				invalidate();
				return true;
			}
		});
	}

	public void addSeries(GraphViewSeries newSeries) {
		series.add(newSeries);
		invalidate();
	}

	public void setViewPort(double start, double size) {
		viewportStart = start;
		viewportSize = size;
		keepInside();
	}

	public void scrollToEnd() {
		viewportStart = maxX() - viewportSize;
		keepInside();
		invalidate();
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setScalable(boolean scalable) {
		this.scalable = scalable;
	}

	protected String formatLabel(double value, boolean isValueX) {
		return String.format("%.2f", value);
	}

	abstract void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double maxY, Paint paint);

	boolean inViewport(double x) {
		return x >= viewportStart && x <= viewportStart + viewportSize;
	}

	float xPosition(double x, float left, float width) {
		return left + (float) ((x - viewportStart) / viewportSize) * width;
	}

	float yPosition(double y, float top, float height, double maxY) {
		return top + height - (float) (y / maxY) * height;
	}

	private double minX() {
		double min = Double.MAX_VALUE;
		for (GraphViewSeries s : series)
			for (GraphViewData d : s.values)
				min = Math.min(min, d.valueX);
		return min == Double.MAX_VALUE ? 0 : min;
	}

	private double maxX() {
		double max = -Double.MAX_VALUE;
		for (GraphViewSeries s : series)
			for (GraphViewData d : s.values)
				max = Math.max(max, d.valueX);
		return max == -Double.MAX_VALUE ? 0 : max;
	}

	/** Keeps the view port inside the data's x range, and no smaller than one step. */
	private void keepInside() {
		if (series.isEmpty())
			return;
		double minX = minX(), maxX = maxX(), range = maxX - minX;
		viewportSize = Math.max(Math.min(viewportSize, range), Math.min(1, range));
		viewportStart = Math.max(minX, Math.min(viewportStart, maxX - viewportSize));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scalable)
			scaleDetector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastTouchX = event.getX();
		} else if (scrollable && event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
			viewportStart -= (event.getX() - lastTouchX) / getWidth() * viewportSize;
			lastTouchX = event.getX();
			keepInside();
			invalidate();
		}
		return scrollable || scalable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float textSize = getResources().getDisplayMetrics().density * 12;
		float left = textSize * 4, top = textSize * 3;
		float width = getWidth() - left - textSize, height = getHeight() - top - textSize * 3;
		paint.setTextSize(textSize);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, getWidth() / 2f, textSize * 1.5f, paint);

		double maxY = 0;
		for (GraphViewSeries s : series)
			for (GraphViewData d : s.values)
				if (inViewport(d.valueX))
					maxY = Math.max(maxY, d.valueY);
		if (maxY == 0)
			maxY = 1;

		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < Y_LABELS; i++) {
			double value = maxY * i / (Y_LABELS - 1);
			float y = yPosition(value, top, height, maxY);
			paint.setColor(Color.LTGRAY);
			canvas.drawLine(left, y, left + width, y, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(formatLabel(value, false), left - textSize / 2, y + textSize / 3, paint);
		}

		// Every x label stands under a data point's x, so formatLabel is only asked for those.
		paint.setTextAlign(Paint.Align.CENTER);
		// The x labels are drawn only at the first series' points that lie in the view port;
		// GraphView itself spaces its x labels evenly across the view port and passes those
		// computed values, which need not be whole numbers, to formatLabel.
		if (!series.isEmpty()) {
			for (GraphViewData d : series.get(0).values) {
				if (inViewport(d.valueX))
					canvas.drawText(formatLabel(d.valueX, true), xPosition(d.valueX, left, width),
							top + height + textSize * 1.5f, paint);
			}
		}

		paint.setColor(Color.rgb(0x15, 0x65, 0xC0));
		for (GraphViewSeries s : series)
			drawSeries(canvas, s.values, left, top, width, height, maxY, paint);
	}
}
