/*
 * Lets the user pick a text size and a graph style, and stores each choice at once in the
 * preferences file that the main list screen also reads. Each radio group is first set from its
 * stored value. It is then given a listener that writes the new value on every change, so there is
 * no separate save step. Each size option is drawn at the size it stands for, which gives a
 * preview of the choice.
 */
package com.ei.daily.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class AppSettings extends Activity {
	/**
	 * Opened in onCreate and used by both listeners. DailyActivities opens a file with the same
	 * name and reads SIZE from it.
	 */
	SharedPreferences save;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		save = getSharedPreferences("EI_DAILY_ACTIVITY_SAVE", MODE_PRIVATE);

		Typeface yekan = Typeface.createFromAsset(getAssets(), "Yekan.ttf");
		final TextView title1 = (TextView) findViewById(R.id.SettingsTitle);
		final RadioButton r1 = (RadioButton) findViewById(R.id.RadioLarge);
		final RadioButton r2 = (RadioButton) findViewById(R.id.RadioNormal);
		final RadioButton r3 = (RadioButton) findViewById(R.id.RadioSmall);
		RadioGroup rg1 = (RadioGroup) findViewById(R.id.RadioSize);

		title1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		title1.setTypeface(yekan);
		// Three sizes are recognised: 26, 22 and 18 dp, with 22 as the default. Any other stored
		// value leaves the group with no button checked.
		int firstValue = save.getInt("SIZE", 22);
		if (firstValue == 26)
			rg1.check(r1.getId());
		else if (firstValue == 22)
			rg1.check(r2.getId());
		else if (firstValue == 18)
			rg1.check(r3.getId());
		r1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
		r1.setTypeface(yekan);
		r2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		r2.setTypeface(yekan);
		r3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		r3.setTypeface(yekan);
		// The listener is attached after the initial check above, so restoring the saved choice
		// does not trigger a write.
		rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(checkedId);
				boolean isChecked = checkedRadioButton.isChecked();
				// A write happens only when the button found by id is now checked. commit saves
				// synchronously, and DailyActivities applies the new SIZE in its onResume when the
				// user returns to it.
				if (isChecked) {
					SharedPreferences.Editor editor = save.edit();
					if (checkedRadioButton == r1)
						editor.putInt("SIZE", 26);
					else if (checkedRadioButton == r2)
						editor.putInt("SIZE", 22);
					else if (checkedRadioButton == r3)
						editor.putInt("SIZE", 18);

					editor.commit();
				}
			}
		});

		final TextView title2 = (TextView) findViewById(R.id.SettingsTitleGraph);
		final RadioButton r4 = (RadioButton) findViewById(R.id.RadioGraphLine);
		final RadioButton r5 = (RadioButton) findViewById(R.id.RadioGraphBar);
		RadioGroup rg2 = (RadioGroup) findViewById(R.id.RadioGraph);
		title2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
		title2.setTypeface(yekan);
		// The default is "Bar", so with nothing stored the bar button starts checked. Only "Line"
		// and "Bar" are matched, and any other value leaves both buttons unchecked.
		String firstValueGraph = save.getString("GRAPH_TYPE", "Bar");
		if (firstValueGraph.equals("Line"))
			rg2.check(r4.getId());
		else if (firstValueGraph.equals("Bar"))
			rg2.check(r5.getId());
		r4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		r4.setTypeface(yekan);
		r5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
		r5.setTypeface(yekan);
		// Attached after the restore above, like the size listener, so only user changes are
		// written.
		rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
				RadioButton checkedRadioButton = (RadioButton) rGroup.findViewById(checkedId);
				boolean isChecked = checkedRadioButton.isChecked();
				if (isChecked) {
					SharedPreferences.Editor editor = save.edit();
					if (checkedRadioButton == r4)
						editor.putString("GRAPH_TYPE", "Line");
					else if (checkedRadioButton == r5)
						editor.putString("GRAPH_TYPE", "Bar");

					editor.commit();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the same menu dispatch as the other screens, so choosing settings here starts
		// another instance of this screen on top.
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, AppSettings.class));
		} else if (item.getItemId() == R.id.menu_about) {
			startActivity(new Intent(this, About.class));
		}

		return super.onOptionsItemSelected(item);
	}
}
