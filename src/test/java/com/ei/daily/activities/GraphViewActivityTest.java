/*
 * Checks the graph screen, opened from an entry's graph button: one value per day for the last
 * thirty days, summing only entries with the same name, labelled by Persian date, drawn as bars by
 * default or as a line once that setting is chosen.
 */
package com.ei.daily.activities;

import static com.ei.daily.activities.DailyActivitiesTest.open;
import static com.ei.daily.activities.MainActivityTest.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.LineGraphView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphViewActivityTest {

	@Test
	public void graphShowsTheNamesDailyHoursOverThirtyDaysAsBarsOrLine() {
		// Today gives 1:30 + 0:45 of the same name, so 2.25 h; the 5 h entry has a different name
		// and is left out; 29 days ago gives 2.0 h; 30 days ago lies outside the thirty-day
		// window.
		entry(1, 1, "ریاضی", 1, 30, 0);
		entry(1, 2, "ریاضی", 0, 45, 0);
		entry(1, 3, "فیزیک", 5, 0, 0);
		entry(1, 4, "ریاضی", 2, 0, 29);
		entry(1, 5, "ریاضی", 4, 0, 30);
		DailyActivities daily = open(0);
		((LinearLayout) daily.layout.getChildAt(1)).getChildAt(2).performClick();
		// Child 2 of the first entry row is its graph button; the intent it started is reused
		// below for both graph screens.
		Intent graph = shadowOf(daily).getNextStartedActivity();
		GraphViewActivity activity = Robolectric.buildActivity(GraphViewActivity.class, graph).setup().get();

		assertEquals("نمودار میله ای", activity.getTitle());
		assertTrue(activity.graphView instanceof BarGraphView);
		assertEquals(30, activity.data.length);
		assertEquals(2.25, activity.data[29].valueY, 1e-9);
		assertEquals(2.0, activity.data[0].valueY, 1e-9);
		// A day with no matching entry becomes 0 rather than being skipped, so there are always
		// thirty points.
		assertEquals(0.0, activity.data[28].valueY, 1e-9);
		SolarCalendar today = new SolarCalendar();
		assertEquals(today.strWeekDay + " - " + today.month + "/" + today.date, activity.xLabel[29]);
		Calendar first = Calendar.getInstance();
		first.add(Calendar.DATE, -29);
		SolarCalendar firstDay = new SolarCalendar(first.getTime());
		assertEquals(firstDay.strWeekDay + " - " + firstDay.month + "/" + firstDay.date, activity.xLabel[0]);

		// Drawn: the entry's name as title and, starting at the end, the last days' labels.
		final List<String> drawn = new ArrayList<String>();
		// onDraw sizes everything from getWidth and getHeight, so the view needs a layout before
		// it can be drawn off screen.
		activity.graphView.layout(0, 0, 800, 600);
		// The Canvas subclass records every drawText call instead of drawing it, so the test can
		// see which labels the view port shows.
		activity.graphView.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		assertTrue(drawn.contains("ریاضی"));
		// Only labels 25 to 29 are drawn, so the view port opens scrolled to the end and shows the
		// last five days.
		assertTrue(drawn.containsAll(Arrays.asList(activity.xLabel).subList(25, 30)));
		assertFalse(drawn.contains(activity.xLabel[24]));

		AppSettings settings = Robolectric.setupActivity(AppSettings.class);
		settings.findViewById(R.id.RadioGraphLine).performClick();
		// The graph setting is saved on the click, so a new screen built from the same intent
		// picks it up with the data unchanged.
		activity = Robolectric.buildActivity(GraphViewActivity.class, graph).setup().get();
		assertEquals("نمودار خطی", activity.getTitle());
		assertTrue(activity.graphView instanceof LineGraphView);
		assertEquals(2.25, activity.data[29].valueY, 1e-9);
	}
}
