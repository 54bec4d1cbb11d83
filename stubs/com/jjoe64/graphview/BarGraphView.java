/* Stand-in for GraphView 3.x (com.jjoe64.graphview), written for this app: only what GraphViewActivity calls. */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws each point in the view port as a bar from zero up to its y. */
public class BarGraphView extends GraphView {
	public BarGraphView(Context context, String title) {
		super(context, title);
	}

	/** Each x in the view port gets a slot of its own, with the bar in its middle. */
	@Override
	float xPosition(double x, float left, float width) {
		float slot = width / (float) (viewportSize + 1);
		return left + (float) (x - viewportStart) * slot + slot / 2;
	}

	@Override
	void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double maxY, Paint paint) {
		float halfBar = 0.4f * width / (float) (viewportSize + 1);
		for (GraphViewData point : values) {
			if (!inViewport(point.valueX))
				continue;
			float x = xPosition(point.valueX, left, width);
			canvas.drawRect(x - halfBar, yPosition(point.valueY, top, height, maxY), x + halfBar, top + height, paint);
		}
	}
}
