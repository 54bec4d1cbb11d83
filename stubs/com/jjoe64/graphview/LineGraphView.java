/* Stand-in for GraphView 3.x (com.jjoe64.graphview), written for this app: only what GraphViewActivity calls. */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a line through the points, clipped to the view port. */
public class LineGraphView extends GraphView {
	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	void drawSeries(Canvas canvas, GraphViewData[] values, float left, float top, float width, float height,
			double maxY, Paint paint) {
		canvas.save();
		canvas.clipRect(left, top, left + width, top + height);
		paint.setStrokeWidth(4);
		for (int i = 1; i < values.length; i++) {
			canvas.drawLine(xPosition(values[i - 1].valueX, left, width),
					yPosition(values[i - 1].valueY, top, height, maxY), xPosition(values[i].valueX, left, width),
					yPosition(values[i].valueY, top, height, maxY), paint);
		}
		canvas.restore();
	}
}
