/*
 * Tests the per-type daily screen by seeding entries with MainActivityTest.entry, opening the
 * screen through a click on the main screen, and reading the list back as strings with shown. They
 * cover how entries are grouped under date headers, how new entries carry minutes and are stored,
 * how clicking an entry copies it into the input row, and how a confirmed long press removes it.
 */
package com.ei.daily.activities;

import static com.ei.daily.activities.MainActivityTest.answer;
import static com.ei.daily.activities.MainActivityTest.day;
import static com.ei.daily.activities.MainActivityTest.entry;
import static com.ei.daily.activities.MainActivityTest.rows;
import static com.ei.daily.activities.MainActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyActivitiesTest {

	/** Opens a type from the main screen as a user does. */
	static DailyActivities open(int row) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Element 1 of a row is the type's name button; clicking it stores the type and starts
		// DailyActivities, so row 0 opens type 1, row 1 type 2, and so on.
		rows(main).get(row)[1].performClick();
		// The intent the click started is handed to buildActivity, so the screen gets the same
		// extras as on a real start.
		Intent started = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(DailyActivities.class, started).setup().get();
	}

	/** What the list shows above the input row: a date header's text, or an entry's "time name". */
	static List<String> shown(DailyActivities activity) {
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < activity.layout.getChildCount(); i++) {
			// A plain Button child is a date header; the input row layoutDailyActivity is skipped;
			// any other child is an entry row whose child 0 is its time and child 1 its name.
			if (activity.layout.getChildAt(i) instanceof Button) {
				shown.add(((Button) activity.layout.getChildAt(i)).getText().toString());
			} else if (activity.layout.getChildAt(i) != activity.layoutDailyActivity) {
				LinearLayout row = (LinearLayout) activity.layout.getChildAt(i);
				shown.add(((Button) row.getChildAt(0)).getText() + " " + ((Button) row.getChildAt(1)).getText());
			}
		}
		return shown;
	}

	@Test
	public void openTypeShowsItsNameAndEntriesUnderOneHeaderADay() {
		// Arguments are type, index, name, hour, minute and days ago, so these three belong to
		// type 2 (row 1) and the last one to type 1, which must not appear.
		entry(2, 1, "الف", 1, 0, 1);
		entry(2, 2, "ب", 2, 5, 0);
		entry(2, 3, "ج", 0, 45, 0);
		entry(1, 1, "د", 3, 0, 0);
		DailyActivities activity = open(1);
		assertEquals("درس", activity.getTitle());
		// The list follows index order and a header is inserted only when the date changes: the
		// two entries from today share one header. Times show as two-digit hours and minutes
		// around " : ".
		List<String> expected = List.of(day(1), "01 : 00 الف", day(0), "02 : 05 ب", "00 : 45 ج");
		assertEquals(expected, shown(activity));
	}

	@Test
	public void addEntryCarriesMinutesCountsEmptyAsZeroAndHeadsTheDayOnce() {
		DailyActivities activity = open(0);
		activity.addDailyActivityText.setText("ریاضی");
		activity.addDailyActivityHour.setText("1");
		// 1 h 75 min is stored as 2 h 15 min: 75 / 60 = 1 carried hour and 75 % 60 = 15 minutes.
		activity.addDailyActivityMinute.setText("75");
		activity.addDailyActivityButton.performClick();
		activity.addDailyActivityText.setText("فیزیک");
		activity.addDailyActivityHour.setText("");
		activity.addDailyActivityMinute.setText("");
		activity.addDailyActivityButton.performClick();

		assertEquals(List.of(day(0), "02 : 15 ریاضی", "00 : 00 فیزیک"), shown(activity));
		// TYPE_LENGTH_1 counts type 1's entries, and each entry has its own preferences file named
		// by type and index, so the first one is T1_I1.
		assertEquals(2, save().getInt("TYPE_LENGTH_1", 0));
		SharedPreferences stored = RuntimeEnvironment.getApplication()
				.getSharedPreferences("EI_DAILY_ACTIVITY_T1_I1", Context.MODE_PRIVATE);
		assertEquals("ریاضی", stored.getString("NAME", ""));
		assertEquals(2, stored.getInt("HOUR", 0));
		assertEquals(15, stored.getInt("MINUTE", 0));
		assertEquals(day(0), stored.getString("DATE", ""));
	}

	@Test
	public void reuseEntryCopiesItsNameAndItsTime() {
		entry(1, 1, "ریاضی", 3, 20, 0);
		DailyActivities activity = open(0);
		// Child 0 is today's date header, so child 1 is the first entry row.
		LinearLayout row = (LinearLayout) activity.layout.getChildAt(1);
		row.getChildAt(1).performClick();
		assertEquals("ریاضی", activity.addDailyActivityText.getText().toString());
		row.getChildAt(0).performClick();
		// Hour and minute are copied without the list's leading zero: "3", not "03".
		assertEquals("3", activity.addDailyActivityHour.getText().toString());
		assertEquals("20", activity.addDailyActivityMinute.getText().toString());
	}

	@Test
	public void removeEntryAsksAndYesClearsItFromListAndTotals() {
		entry(1, 1, "ریاضی", 3, 20, 0);
		entry(1, 2, "فیزیک", 1, 0, 0);
		DailyActivities activity = open(0);
		((LinearLayout) activity.layout.getChildAt(1)).getChildAt(1).performLongClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		// After "no", the header and both entries are still listed.
		assertEquals(3, shown(activity).size());

		((LinearLayout) activity.layout.getChildAt(1)).getChildAt(1).performLongClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of(day(0), "01 : 00 فیزیک"), shown(activity));
		// Reading entry 1 back from storage shows it flagged as no longer active.
		assertFalse(new DailyActivity(activity, 1, 1).ActivityCheck);
		// The main screen's total for type 1 now counts only the remaining 1 h entry instead of 4
		// h 20 min.
		assertEquals("01 : 00", rows(Robolectric.setupActivity(MainActivity.class)).get(0)[0].getText().toString());
	}
}
