/*
 * Tests the main screen, which lists activity types with today's total time for each, and holds
 * helpers that the other test classes import. The helpers read and write the same preferences
 * files the app uses: save() is the shared settings file, entry writes an entry and backdates it,
 * day gives the date text an entry stores for a given day, rows reads the type list, and answer
 * presses a dialog button.
 */
package com.ei.daily.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static SharedPreferences save() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("EI_DAILY_ACTIVITY_SAVE", Context.MODE_PRIVATE);
	}

	/** Writes an entry as DailyActivities does, then moves it daysAgo days back. */
	static void entry(int type, int index, String name, int hour, int minute, int daysAgo) {
		Context context = RuntimeEnvironment.getApplication();
		// The DATE written next overwrites the one stored here, so an entry can be placed on any
		// day.
		new DailyActivity(context, name, hour, minute, type, index);
		context.getSharedPreferences("EI_DAILY_ACTIVITY_T" + type + "_I" + index, Context.MODE_PRIVATE).edit()
				.putString("DATE", day(daysAgo)).commit();
		// The length only ever grows, so entries written with indices out of order are all still
		// counted.
		if (save().getInt("TYPE_LENGTH_" + type, 0) < index)
			save().edit().putInt("TYPE_LENGTH_" + type, index).commit();
	}

	static String day(int daysAgo) {
		Calendar day = Calendar.getInstance();
		// Calendar.add rolls over month and year ends, so a day 30 days back crosses a month
		// correctly.
		day.add(Calendar.DATE, -daysAgo);
		return new SolarCalendar(day.getTime()).getThisDate();
	}

	/** Each type row as {time, name}, top to bottom. */
	static List<Button[]> rows(MainActivity activity) {
		List<Button[]> rows = new ArrayList<Button[]>();
		for (int i = 0; i < activity.layout.getChildCount(); i++) {
			// layoutType is the add-type input row and is skipped; a type row's child 0 is not
			// read, child 1 is its time and child 2 its name.
			if (activity.layout.getChildAt(i) != activity.layoutType) {
				LinearLayout row = (LinearLayout) activity.layout.getChildAt(i);
				rows.add(new Button[] { (Button) row.getChildAt(1), (Button) row.getChildAt(2) });
			}
		}
		return rows;
	}

	static void answer(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(which).performClick();
		// The dialog's click handler may post its work, so the main looper is run until idle
		// before the caller checks the outcome.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	@Test
	public void startSeedsSevenTypesOnceAndLaterStartsRebuildThem() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("فعالیت ها", activity.getTitle());
		String[] seeded = { "کار", "درس", "ورزش", "سینما", "تلویزیون", "کامپیوتر", "خواب" };
		List<Button[]> rows = rows(activity);
		assertEquals(7, rows.size());
		for (int i = 0; i < 7; i++) {
			assertEquals("00 : 00", rows.get(i)[0].getText().toString());
			assertEquals(seeded[i], rows.get(i)[1].getText().toString());
		}
		assertEquals(7, save().getInt("TYPE_LENGTH", 0));

		// Slots are numbered from 1: slot 2 is renamed and slot 3 hidden, so six rows remain while
		// TYPE_LENGTH stays 7, showing that hidden slots are kept but not listed.
		save().edit().putString("TYPE_TEXT_2", "مطالعه").putBoolean("TYPE_CHECK_3", false).commit();
		rows = rows(Robolectric.setupActivity(MainActivity.class));
		assertEquals(6, rows.size());
		assertEquals("مطالعه", rows.get(1)[1].getText().toString());
		assertEquals(7, save().getInt("TYPE_LENGTH", 0));
	}

	@Test
	public void addTypeSavesARowAndRefusesAnActiveDuplicate() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.addTypeText.setText("مطالعه");
		activity.addTypeButton.performClick();
		// A new type takes the next slot, 8, and is shown last.
		assertEquals("مطالعه", rows(activity).get(7)[1].getText().toString());
		assertEquals("مطالعه", save().getString("TYPE_TEXT_8", ""));
		assertTrue(save().getBoolean("TYPE_CHECK_8", false));
		assertEquals(8, save().getInt("TYPE_LENGTH", 0));

		activity.addTypeText.setText("کار");
		// "کار" already exists and is active, so a toast is shown and no slot is used.
		activity.addTypeButton.performClick();
		assertEquals("فعالیت مورد نظر شما تکراری است", ShadowToast.getTextOfLatestToast());
		assertEquals(8, rows(activity).size());
		assertEquals(8, save().getInt("TYPE_LENGTH", 0));
	}

	@Test
	public void removeTypeAsksAndOnlyYesRemoves() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		rows(activity).get(0)[1].performLongClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(7, rows(activity).size());
		assertTrue(save().getBoolean("TYPE_CHECK_1", false));

		rows(activity).get(0)[1].performLongClick();
		// "Yes" marks the type inactive in TYPE_CHECK_1 rather than shifting slots, which is why
		// re-adding its name below takes slot 8.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(6, rows(activity).size());
		assertEquals("درس", rows(activity).get(0)[1].getText().toString());
		assertFalse(save().getBoolean("TYPE_CHECK_1", true));

		// A removed name is no duplicate: it comes back under a new slot.
		activity.addTypeText.setText("کار");
		activity.addTypeButton.performClick();
		assertEquals(7, rows(activity).size());
		assertEquals("کار", save().getString("TYPE_TEXT_8", ""));
	}

	@Test
	public void todayAgainstYesterdaySetsIconAndColourWhenShownAgain() {
		// The screen is built before the entries exist; pause and resume must reread storage for
		// the new totals to appear.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		entry(1, 1, "الف", 2, 0, 0);
		entry(1, 2, "الف", 1, 0, 1);
		entry(2, 1, "ب", 0, 30, 0);
		entry(2, 2, "ب", 1, 0, 1);
		entry(3, 1, "ج", 1, 0, 0);
		// Type 1 is 2 h against 1 h yesterday, so increase and green; type 2 is 0:30 against 1:00,
		// so decrease and red; type 3's 0 h 60 min yesterday equals today's 1 h 0 min, so no icon
		// and black.
		entry(3, 2, "ج", 0, 60, 1);
		controller.pause().resume();
		MainActivity activity = controller.get();

		assertEquals("02 : 00", activity.buttonTime[0].getText().toString());
		assertEquals(R.drawable.increase, resId(activity.image[0].getDrawable()));
		assertEquals(R.drawable.green_button, resId(activity.buttonTime[0].getBackground()));
		assertEquals("00 : 30", activity.buttonTime[1].getText().toString());
		assertEquals(R.drawable.decrease, resId(activity.image[1].getDrawable()));
		assertEquals(R.drawable.red_button, resId(activity.buttonTime[1].getBackground()));
		assertNull(activity.image[2].getDrawable());
		assertEquals(R.drawable.black_button, resId(activity.buttonTime[2].getBackground()));
	}

	@Test
	public void todaysTotalCarriesMinutesAndCountsOnlyTodaysCheckedEntries() {
		// Only today's active entries count: 1:50 + 0:40 = 2 h 90 min, which carries to 2:30. The
		// 5 h entry from yesterday and the removed 7 h entry are left out.
		entry(1, 1, "الف", 1, 50, 0);
		entry(1, 2, "ب", 0, 40, 0);
		entry(1, 3, "ج", 5, 0, 1);
		entry(1, 4, "د", 7, 0, 0);
		new DailyActivity(RuntimeEnvironment.getApplication(), 1, 4).remove();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("02 : 30", rows(activity).get(0)[0].getText().toString());
	}

	@Test
	public void openTypeStoresItsIndexAndStartsItsDailyScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		rows(activity).get(2)[1].performClick();
		// Row 2 stores 3, because slots count from 1 and all seven seeded rows are shown.
		assertEquals(3, save().getInt("CURRENT_TYPE_INDEX", 0));
		assertEquals(DailyActivities.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backAsksBeforeLeavingAndOnlyYesEndsTheProcess() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// A full press of back, down then up, only opens the exit dialog; the activity does not
		// finish.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		assertEquals("آیا می خواهید از برنامه خارج شوید؟",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(activity.isFinishing());

		// Calling onKeyDown directly opens the same dialog, and "yes" ends the whole process,
		// which ShadowProcess records.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
