/* Stand-in for GraphView 3.x (com.jjoe64.graphview), written for this app: only what GraphViewActivity calls. */
package com.jjoe64.graphview;

/** One series of points, sorted by x. */
public class GraphViewSeries {
	final GraphView.GraphViewData[] values;

	public GraphViewSeries(GraphView.GraphViewData[] values) {
		this.values = values;
	}
}
