/*
 * Checks the options menu on every screen, the settings screen's two radio groups for text size
 * and graph type, and the About screen. fromMenu clicks a menu item and returns the intent it
 * started, which the tests then use to build the target activity.
 */
package com.ei.daily.activities;

import static com.ei.daily.activities.MainActivityTest.rows;
import static com.ei.daily.activities.MainActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {

	static Intent fromMenu(Activity activity, int item) {
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void everyScreensMenuOpensSettingsAndAbout() {
		Class<?>[] screens = { MainActivity.class, DailyActivities.class, GraphViewActivity.class, AppSettings.class,
				About.class };
		for (Class<?> screen : screens) {
			// Each screen is set up with no extras, so all five must start without an intent from
			// another screen.
			Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			assertEquals(AppSettings.class.getName(), fromMenu(activity, R.id.menu_settings).getComponent().getClassName());
			assertEquals(About.class.getName(), fromMenu(activity, R.id.menu_about).getComponent().getClassName());
		}
	}

	@Test
	public void settingsAreSavedAtOnceRestoredAndAppliedOnReturn() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		Intent settingsIntent = fromMenu(main.get(), R.id.menu_settings);
		AppSettings settings = Robolectric.buildActivity(AppSettings.class, settingsIntent).setup().get();
		// With nothing saved, normal text size and the bar graph are the checked defaults.
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioNormal)).isChecked());
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioGraphBar)).isChecked());

		settings.findViewById(R.id.RadioLarge).performClick();
		// Each click is written to storage at once: large stores 26 and small 18, with no save
		// step.
		assertEquals(26, save().getInt("SIZE", 0));
		settings.findViewById(R.id.RadioSmall).performClick();
		assertEquals(18, save().getInt("SIZE", 0));
		settings.findViewById(R.id.RadioGraphLine).performClick();
		assertEquals("Line", save().getString("GRAPH_TYPE", ""));

		// A fresh settings screen checks its radio buttons from the stored values.
		settings = Robolectric.buildActivity(AppSettings.class, settingsIntent).setup().get();
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioSmall)).isChecked());
		assertTrue(((RadioButton) settings.findViewById(R.id.RadioGraphLine)).isChecked());

		main.pause().resume();
		float density = main.get().getResources().getDisplayMetrics().density;
		// getTextSize returns pixels, hence the density factor; with small text, a type's name
		// uses 18 and its time 14.
		assertEquals(18 * density, rows(main.get()).get(0)[1].getTextSize(), 0.01);
		assertEquals(14 * density, rows(main.get()).get(0)[0].getTextSize(), 0.01);

		ActivityController<DailyActivities> daily = Robolectric.buildActivity(DailyActivities.class).setup();
		daily.get().addDailyActivityText.setText("ریاضی");
		// An entry is added first so the daily screen has rows whose sizes can be checked.
		daily.get().addDailyActivityButton.performClick();
		// The earlier settings screen is still usable; its click stores 26 and the daily screen
		// applies it on resume, with 24 for times.
		settings.findViewById(R.id.RadioLarge).performClick();
		daily.pause().resume();
		assertEquals(26 * density, daily.get().buttonDailyActivity[0].getTextSize(), 0.01);
		assertEquals(24 * density, daily.get().buttonTime[0].getTextSize(), 0.01);
		assertEquals(26 * density, daily.get().buttonDate[0].getTextSize(), 0.01);
	}

	@Test
	public void aboutShowsItsTextsInTheAppsFontAndOpensTheHomepage() {
		Intent aboutIntent = fromMenu(Robolectric.setupActivity(MainActivity.class), R.id.menu_about);
		About about = Robolectric.buildActivity(About.class, aboutIntent).setup().get();
		Typeface font = ((TextView) about.findViewById(R.id.MainTitle1)).getTypeface();
		// The About screen uses its own font, and each of the seven texts must be non-empty and
		// use that same font.
		assertNotEquals(Typeface.DEFAULT, font);
		int[] texts = { R.id.DescribeText1, R.id.DescribeText2, R.id.DescribeText3, R.id.DescribeText4,
				R.id.DescribeText5, R.id.DescribeText6, R.id.DescribeText7 };
		for (int id : texts) {
			TextView text = about.findViewById(id);
			assertTrue(text.getText().length() > 0);
			assertEquals(font, text.getTypeface());
		}

		about.findViewById(R.id.buttonReadme).performClick();
		Intent browser = shadowOf(about).getNextStartedActivity();
		// The readme button opens a browser with an http address.
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http", browser.getData().getScheme());
	}
}
