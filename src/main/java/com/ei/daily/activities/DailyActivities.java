/*
 * Shows a scrolling list of entries for one type, grouped under date header buttons. Each entry is
 * a row with a time button, a name button and a graph image, and an input area below the list adds
 * new entries. onCreate reads the current type from shared preferences, rebuilds the stored rows
 * through createDailyActivities and wires the add button. That button builds an entry, adds its
 * row (plus a header when the date changes) and raises the stored count. Rows and headers are
 * inserted just above the input block, and onResume reapplies the stored text size.
 */
package com.ei.daily.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DailyActivities extends Activity {
	// ################### Defines ###################
	static final int MAX_BUTTONS_IN_SCREEN = 10000;
	/**
	 * The row arrays are indexed by ActivityIndex - 1. buttonDate is indexed separately, in
	 * creation order, by lastButtonIndex.
	 */
	Button[] buttonDailyActivity, buttonTime, buttonDate;
	LinearLayout[] hLayout;
	LinearLayout layout, layoutDailyActivity;
	Button addDailyActivityButton;
	EditText addDailyActivityText, addDailyActivityHour, addDailyActivityMinute;
	/**
	 * Indexed directly by ActivityIndex, which starts at 1, so slot 0 is never filled.
	 */
	DailyActivity[] daTotal;

	SharedPreferences Save;
	String lastDate;
	/**
	 * CurrentTypeIndex selects which stored list is shown. lastButtonIndex counts the date headers
	 * made so far. TextSizeDP is the name text size in dp.
	 */
	int CurrentTypeIndex, lastButtonIndex, TextSizeDP;
	ScrollView sv;
	Typeface titr, nazanin, yekan;

	protected void onResume() {
		super.onResume();
		TextSizeDP = Save.getInt("SIZE", 22);
		int i;
		// Each entry is rebuilt from storage only to read ActivityCheck, because rows exist only
		// for entries where it is true. Time text stays 2 dp smaller, so a size of 22 gives 20.
		for (i = 1; i <= Save.getInt("TYPE_LENGTH_" + Integer.toString(CurrentTypeIndex), 0); i++) {
			DailyActivity newDailyActivity = new DailyActivity(DailyActivities.this, CurrentTypeIndex, i);
			if (newDailyActivity.ActivityCheck) {
				buttonDailyActivity[i - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
				buttonTime[i - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP - 2);
			}
		}

		// lastButtonIndex equals the number of headers created, so this loop covers exactly those
		// headers.
		for (i = 0; i < lastButtonIndex; i++)
			buttonDate[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daily_activity);
		titr = Typeface.createFromAsset(getAssets(), "Titr_Bold.ttf");
		nazanin = Typeface.createFromAsset(getAssets(), "Nazanin_Bold.ttf");
		yekan = Typeface.createFromAsset(getAssets(), "Yekan.ttf");

		Save = getSharedPreferences("EI_DAILY_ACTIVITY_SAVE", MODE_PRIVATE);

		TextSizeDP = Save.getInt("SIZE", 22);

		lastButtonIndex = 0;
		layout = (LinearLayout) findViewById(R.id.LayoutDailyActivityScrollView);
		layoutDailyActivity = (LinearLayout) findViewById(R.id.LayoutDailyActivity);

		sv = (ScrollView) findViewById(R.id.ScrollViewDaily);
		addDailyActivityButton = (Button) findViewById(R.id.ButtonDailyActivity);
		addDailyActivityText = (EditText) findViewById(R.id.EditTextDailyActivity);
		addDailyActivityHour = (EditText) findViewById(R.id.EditTextHour);
		addDailyActivityMinute = (EditText) findViewById(R.id.EditTextMinute);
		TextView tvHour = (TextView) findViewById(R.id.TextViewHour);
		TextView tvMinute = (TextView) findViewById(R.id.TextViewMinute);

		addDailyActivityButton.setTypeface(yekan);
		addDailyActivityButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		addDailyActivityText.setTypeface(yekan);
		addDailyActivityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
		addDailyActivityHour.setTypeface(yekan);
		addDailyActivityHour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		addDailyActivityMinute.setTypeface(yekan);
		addDailyActivityMinute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tvHour.setTypeface(yekan);
		tvHour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tvHour.setVisibility(View.GONE);
		tvMinute.setTypeface(yekan);
		tvMinute.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tvMinute.setVisibility(View.GONE);

		// The type defaults to 1. The keys below are built from it, so type 1 reads
		// "TYPE_LENGTH_1" and "TYPE_TEXT_1".
		CurrentTypeIndex = Save.getInt("CURRENT_TYPE_INDEX", 1);

		addDailyActivityText.setFocusable(true);
		addDailyActivityText.requestFocus();
		// When the field gains focus, the list scrolls to the bottom and the field's text is
		// selected, so typing replaces the previous entry.
		addDailyActivityText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean arg1) {
				if (v.hasFocus()) {
					sv.smoothScrollTo(0, layout.getBottom());
					addDailyActivityText.selectAll();
				}
			}
		});

		setTitle(Save.getString("TYPE_TEXT_" + Integer.toString(CurrentTypeIndex), ""));

		addDailyActivityButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String text = addDailyActivityText.getText().toString();

				int hour, minute;

				// An empty hour or minute field counts as 0. For example, an empty hour with 30
				// minutes gives 0 and 30.
				if (addDailyActivityHour.getText().toString().equals(""))
					hour = 0;
				else
					hour = Integer.valueOf(addDailyActivityHour.getText().toString());

				if (addDailyActivityMinute.getText().toString().equals(""))
					minute = 0;
				else
					minute = Integer.valueOf(addDailyActivityMinute.getText().toString());

				// The new entry takes the index after the stored count. With 3 entries stored it
				// becomes 4, goes into daTotal[4], and its buttons take slot 3.
				int index = Save.getInt("TYPE_LENGTH_" + Integer.toString(CurrentTypeIndex), 0) + 1;

				daTotal[index] = new DailyActivity(DailyActivities.this, text, hour, minute, CurrentTypeIndex, index);

				// lastDate carries over from loading, so a header is added only when the new
				// entry's date differs from the last one shown.
				if (!(daTotal[index].ActivityDate.equals(lastDate))) {
					createDate(daTotal[index].ActivityDate);
					lastDate = daTotal[index].ActivityDate;
				}

				createDailyActivity(daTotal[index]);

				// The count is saved only after the row exists. The next load reads entries 1
				// through this count.
				SharedPreferences.Editor editor = Save.edit();
				editor.putInt("TYPE_LENGTH_" + Integer.toString(CurrentTypeIndex), index);
				editor.commit();

				addDailyActivityText.selectAll();
				addDailyActivityText.requestFocus();
				sv.smoothScrollTo(0, layout.getBottom());
			}
		});

		// Create daily activities from Shared Preferences
		createDailyActivities();

		sv.smoothScrollTo(0, layout.getBottom());
	}

	private void createDailyActivities() {
		// Every array is reallocated here, so this must run before any row or header is created.
		daTotal = new DailyActivity[MAX_BUTTONS_IN_SCREEN];
		buttonDailyActivity = new Button[MAX_BUTTONS_IN_SCREEN];
		buttonTime = new Button[MAX_BUTTONS_IN_SCREEN];
		buttonDate = new Button[MAX_BUTTONS_IN_SCREEN];
		hLayout = new LinearLayout[MAX_BUTTONS_IN_SCREEN];
		lastButtonIndex = 0;

		// Reset before loading so that headers start fresh. A header is made each time an entry's
		// date differs from the one shown before it, so consecutive entries with the same date
		// share one header.
		lastDate = "NONE";
		for (int i = 1; i <= Save.getInt("TYPE_LENGTH_" + Integer.toString(CurrentTypeIndex), 0); i++) {
			DailyActivity newDailyActivity = new DailyActivity(DailyActivities.this, CurrentTypeIndex, i);
			daTotal[i] = newDailyActivity;
			// Entries with ActivityCheck false stay in daTotal but get no row and no header.
			if (newDailyActivity.ActivityCheck) {
				if (!(newDailyActivity.ActivityDate.equals(lastDate))) {
					createDate(newDailyActivity.ActivityDate);
					lastDate = newDailyActivity.ActivityDate;
				}

				createDailyActivity(newDailyActivity);
			}
		}
	}

	private void createDailyActivity(final DailyActivity da) {
		// Every row array uses slot i - 1, so entry 1 uses slot 0.
		int i = da.ActivityIndex;
		hLayout[i - 1] = new LinearLayout(this);
		hLayout[i - 1].setOrientation(LinearLayout.HORIZONTAL);

		// The three row children fill the parent width with layout weights 1, 1.5 and 1.7.
		// Changing a weight changes how the row's width is shared among them.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.5f); 
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, 1.7f); 

		buttonDailyActivity[i - 1] = new Button(this);
		buttonDailyActivity[i - 1].setLayoutParams(params2);
		buttonDailyActivity[i - 1].setTag(da); // Save DailyActivity in object TAG
		buttonDailyActivity[i - 1].setTextAppearance(getApplicationContext(), R.style.button_normal);
		buttonDailyActivity[i - 1].setTypeface(yekan);
		buttonDailyActivity[i - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
		buttonDailyActivity[i - 1].setBackgroundResource(R.drawable.blue_button);
		buttonDailyActivity[i - 1].setText(da.ActivityName);
		buttonDailyActivity[i - 1].setOnClickListener(new View.OnClickListener() {
			// Tapping a name copies its text into the input field.
			public void onClick(View view) {
				Button b = (Button) view;
				addDailyActivityText.setText(b.getText().toString());
			}
		});

		// A long press asks for confirmation. On yes, the row at slot ActivityIndex - 1 is removed
		// from the layout and the entry's remove() is called. The date header above the row is
		// left in place.
		buttonDailyActivity[i - 1].setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(final View view) {

				Button b = (Button) view;
				// The entry comes from the button's tag, not from the enclosing parameter, so each
				// button acts on the entry it was built for.
				final DailyActivity daRemove = (DailyActivity) b.getTag();

				AlertDialog.Builder removeBuilder = new AlertDialog.Builder(DailyActivities.this);
				removeBuilder.setMessage("آیا می خواهید فعالیت را حذف کنید؟");
				removeBuilder.setTitle("روزانه");
				removeBuilder.setIcon(R.drawable.ic_launcher);
				removeBuilder.setPositiveButton("بله", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						layout.removeView(hLayout[daRemove.ActivityIndex - 1]);
						daRemove.remove();
					}
				});
				removeBuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.cancel();
					}
				});

				AlertDialog removeAlert = removeBuilder.create();
				removeAlert.show();

				return true;
			}
		});

		buttonTime[i - 1] = new Button(this);
		buttonTime[i - 1].setLayoutParams(params3);
		buttonTime[i - 1].setTag(da); // Save daily Activity in object TAG
		buttonTime[i - 1].setTextAppearance(getApplicationContext(), R.style.button_normal);
		buttonTime[i - 1].setTypeface(yekan);
		buttonTime[i - 1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP - 2);
		buttonTime[i - 1].setBackgroundResource(R.drawable.purple_button);
		buttonTime[i - 1].setText(da.ActivityTime);
		buttonTime[i - 1].setOnClickListener(new View.OnClickListener() {
			// Copies the entry's hour and minute into the two time fields, ready for a new entry.
			public void onClick(View view) {
				Button b = (Button) view;
				DailyActivity da = (DailyActivity) b.getTag();
				addDailyActivityHour.setText(Integer.toString(da.ActivityHour));
				addDailyActivityMinute.setText(Integer.toString(da.ActivityMinute));
			}
		});

		ImageView image = new ImageView(this);
		image.setLayoutParams(params4);
		image.setTag(da);
		image.setImageDrawable(getResources().getDrawable(R.drawable.graph_button_red));
		image.setOnClickListener(new View.OnClickListener() {
			// Stores this entry's index under CURRENT_DAILY_ACTIVITY_INDEX and commits it before
			// GraphViewActivity starts, so the value is written before the next screen opens.
			public void onClick(View view) {
				ImageView im = (ImageView) view;
				DailyActivity da = (DailyActivity) im.getTag();
				SharedPreferences.Editor editor = Save.edit();
				editor.putInt("CURRENT_DAILY_ACTIVITY_INDEX", da.ActivityIndex);
				editor.commit();
				startActivity(new Intent(DailyActivities.this, GraphViewActivity.class));
			}
		});

		// Children added in this order appear as time, then name, then image.
		hLayout[i - 1].addView(buttonTime[i - 1]);
		hLayout[i - 1].addView(buttonDailyActivity[i - 1]);
		hLayout[i - 1].addView(image);

		/*
		 * In here is a very important statement. We create a layout. This layout consists of one LinearLayout (daily activity list) and one
		 * layout (daily activity input). We must have a good structure for location objects (daily activities button) in the layout.
		 * 
		 * So, at last top of the layout is the content of LinearLayout. In the end of bottom, is the daily activity input button.
		 * 
		 * Why I can not add my content easily? Because, with it adds below input button.
		 * 
		 * So, in here I calculate the index number to add content on a special place.
		 */
		int index = ((ViewGroup) layoutDailyActivity.getParent()).indexOfChild(layoutDailyActivity);

		// For example, with children [header, row, input] the input block is at index 2. The new
		// row goes to index 2 and the input block moves to 3, so it stays last.
		layout.addView(hLayout[i - 1], index);

		sv.smoothScrollTo(0, layout.getBottom());

		// A single animation object is shared by the three views, so they slide in together over
		// 500 ms.
		Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		animation.setDuration(500);
		buttonTime[i - 1].startAnimation(animation);
		buttonDailyActivity[i - 1].startAnimation(animation);
		image.startAnimation(animation);
	}

	private void createDate(String strDate) {
		// Headers are stored in creation order at lastButtonIndex, which is incremented only at
		// the end of this method.
		buttonDate[lastButtonIndex] = new Button(this);
		buttonDate[lastButtonIndex].setTextAppearance(getApplicationContext(), R.style.button_normal);
		buttonDate[lastButtonIndex].setTypeface(yekan);
		buttonDate[lastButtonIndex].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
		buttonDate[lastButtonIndex].setBackgroundResource(R.drawable.black_button);
		buttonDate[lastButtonIndex].setText(strDate);

		// This is the same insertion point as for rows, so a header lands directly above the row
		// created right after it.
		int index = ((ViewGroup) layoutDailyActivity.getParent()).indexOfChild(layoutDailyActivity);
		layout.addView(buttonDate[lastButtonIndex], index);

		Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		animation.setDuration(500);
		buttonDate[lastButtonIndex].startAnimation(animation);

		lastButtonIndex++;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// This is the same menu dispatch as the settings and about screens.
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, AppSettings.class));
		} else if (item.getItemId() == R.id.menu_about) {
			startActivity(new Intent(this, About.class));
		}

		return super.onOptionsItemSelected(item);
	}
}
