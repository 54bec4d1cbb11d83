/*
 * Shows the activity types as rows, lets the user add types and soft-delete them, and opens a
 * per-type screen when a row is tapped. Types live in SharedPreferences as 1-based slots:
 * TYPE_LENGTH counts the slots ever created, TYPE_TEXT_i holds a name and TYPE_CHECK_i marks a
 * slot active, while the view arrays hold slot i at index i-1. Each row is built by
 * createTypeActivity, which compares today's and yesterday's logged minutes through the two time
 * helpers to pick an icon and show a total. onResume repeats that comparison for every active slot
 * and also sets button colors and text sizes. onCreate must run first, because it loads the
 * preferences, fonts and arrays that every other method uses.
 */
package com.ei.daily.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends Activity  {

	
	
	Typeface yekan,titr,nazanin;
	/**
	 * Text size in dp read from the SIZE preference (default 22); type buttons use it as is and
	 * time buttons use it minus 4.
	 */
	int TextSizeDP;
	
	ScrollView sv;
	LinearLayout layout,layoutType;
	EditText addTypeText;
	Button addTypeButton;
	/**
	 * Views for slot i sit at index i-1, so a slot keeps its position in these arrays after other
	 * slots are removed.
	 */
	Button[] buttonType,buttonTime;
	LinearLayout[] hLayout;
	ImageView[] image;
	/**
	 * Preference store shared by every method; it is opened in onCreate and is null until then.
	 */
	SharedPreferences Save;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Walks every slot ever created and skips removed ones; removed slots keep their number,
		// so i-1 still lines up with the view arrays.
		for(int i=1;i<=Save.getInt("TYPE_LENGTH", 0);i++){
			if(Save.getBoolean("TYPE_CHECK_"+Integer.toString(i), false)){
				
				// Re-read on each resume so a size changed on another screen applies when the user
				// comes back.
				TextSizeDP = Save.getInt("SIZE", 22);
				
				Date date = new Date();
				
				Calendar cal2 = Calendar.getInstance();
				// Yesterday is this moment minus one calendar day; both dates become strings that
				// are matched with equals against each entry's stored date.
				cal2.add(Calendar.DATE,-1);
				Date before = cal2.getTime();
				
				SolarCalendar sc1 = new SolarCalendar(date);
				SolarCalendar sc2 = new SolarCalendar(before);
				String strShDate1 = sc1.getThisDate();
				String strShDate2 = sc2.getThisDate();
				int sumTime1 = getTimeMinuteByDateAndType(strShDate1, i);
				int sumTime2 = getTimeMinuteByDateAndType(strShDate2, i);
				// Example: 90 minutes today against 60 yesterday gives the increase icon and a
				// green time button; equal totals, including 0 and 0, clear the icon and use
				// black.
				if(sumTime1>sumTime2){
					image[i-1].setImageDrawable(getResources().getDrawable( R.drawable.increase));
					buttonTime[i-1].setBackgroundResource(R.drawable.green_button);
				}else if(sumTime1<sumTime2){
					image[i-1].setImageDrawable(getResources().getDrawable( R.drawable.decrease));
					buttonTime[i-1].setBackgroundResource(R.drawable.red_button);
				}else{
					image[i-1].setImageDrawable(null);
					buttonTime[i-1].setBackgroundResource(R.drawable.black_button);
				}
				buttonTime[i-1].setText(getTimeByDateAndType(strShDate1, i));
				buttonTime[i-1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP-4);
				buttonType[i-1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
				
			}
		}
		// The scroll view was made focusable in onCreate, so it can take focus here instead of the
		// text field.
		sv.requestFocus();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_type);
		
		
		titr = Typeface.createFromAsset(getAssets(), "Titr_Bold.ttf");
		nazanin = Typeface.createFromAsset(getAssets(), "Nazanin_Bold.ttf");
		yekan = Typeface.createFromAsset(getAssets(), "Yekan.ttf");
		
		// Private preferences file holding every type, every entry count and the settings read in
		// this class.
		Save = getSharedPreferences("EI_DAILY_ACTIVITY_SAVE", Context.MODE_PRIVATE);
		TextSizeDP = Save.getInt("SIZE", 22);
		if(Save.getBoolean("FIRST_TIME", true)){
			SharedPreferences.Editor editor = Save.edit();
			editor.putBoolean("FIRST_TIME", false);
			editor.commit();
		}
		
		
		setTitle("فعالیت ها");
		
		layoutType = (LinearLayout) findViewById(R.id.LayoutType);
		layout = (LinearLayout) findViewById(R.id.LayoutScrollView);
		sv = (ScrollView) findViewById(R.id.ScrollViewType);
		
		addTypeButton = (Button) findViewById(R.id.ButtonTypeActivity);
		addTypeButton.setTypeface(yekan);
		addTypeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		addTypeText = (EditText) findViewById(R.id.EditTextTypeActivity);
		addTypeText.setTypeface(yekan);
		addTypeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
		
		addTypeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String addType = addTypeText.getText().toString();
				Boolean checkRepeat = false;
				// Duplicates are checked only against active slots, so a removed name can be added
				// again; it then gets a new slot rather than its old one.
				for(int i=1;i<=Save.getInt("TYPE_LENGTH", 0);i++){
					String typeText = Save.getString("TYPE_TEXT_"+Integer.toString(i), "NONE");
					if(typeText.equals(addType) && Save.getBoolean("TYPE_CHECK_"+Integer.toString(i), false)){
						checkRepeat = true;
						break;
					}
				}
				if(!checkRepeat){
					// The row is built and persisted; selecting the text lets the next name typed
					// replace it directly.
					createTypeActivityAndSave(addType);
					addTypeText.selectAll();
				}else{
					Toast toast = Toast.makeText(MainActivity.this, "فعالیت مورد نظر شما تکراری است", Toast.LENGTH_LONG);
					toast.show();
				}
				
				
			}
		});
		
		
		addTypeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (v.hasFocus()) {
					EditText textAddItem = (EditText) v;
					textAddItem.selectAll();
				}
			} 
		});
		
		sv.setFocusable(true);
		
		// Fixed capacity of 1000 slots, indexed at slot number minus one.
		image = new ImageView[1000];
		buttonTime = new Button[1000];
		buttonType = new Button[1000];
		hLayout = new LinearLayout[1000];
		
		// On the first run the seven default types go through the same path as user additions and
		// take slots 1 to 7 when TYPE_LENGTH starts at 0; later runs rebuild rows from the stored
		// slots.
		if(Save.getBoolean("FIRST_TIME_RUN", true)){
			createTypeActivityAndSave("کار");
			createTypeActivityAndSave("درس");
			createTypeActivityAndSave("ورزش");
			createTypeActivityAndSave("سینما");
			createTypeActivityAndSave("تلویزیون");
			createTypeActivityAndSave("کامپیوتر");
			createTypeActivityAndSave("خواب");
			
			
			SharedPreferences.Editor editor = Save.edit();
			editor.putBoolean("FIRST_TIME_RUN", false);
			editor.commit();
		}else{
		
			createTypeActivities();
		}
		sv.smoothScrollTo(0, layout.getBottom());
		
	}
	
	/**
	 * Appends a type at slot TYPE_LENGTH+1: the row is built first, then the name, the active flag
	 * and the new length are written in one commit. With TYPE_LENGTH 7 the new type takes slot 8
	 * and TYPE_LENGTH becomes 8.
	 */
	private void createTypeActivityAndSave(String s){
		int index = Save.getInt("TYPE_LENGTH", 0)+1;
		createTypeActivity(s,index);
		SharedPreferences.Editor editor = Save.edit();
		editor.putString("TYPE_TEXT_"+Integer.toString(index), s);
		editor.putBoolean("TYPE_CHECK_"+Integer.toString(index), true);
		editor.putInt("TYPE_LENGTH", index);
		editor.commit();
	}
	
	/**
	 * Rebuilds rows for active slots in ascending slot order; a missing name falls back to an
	 * empty string.
	 */
	private void createTypeActivities(){
		for(int i=1;i<=Save.getInt("TYPE_LENGTH", 0);i++){
			if(Save.getBoolean("TYPE_CHECK_"+Integer.toString(i), false)){
				createTypeActivity(Save.getString("TYPE_TEXT_"+Integer.toString(i), ""), i);
				
			}
		}
	}
	/**
	 * Builds one row for a slot: a trend icon, a button with today's total and a button with the
	 * type name, added in that order, then inserts it into the list with a slide-in animation.
	 * Both buttons carry the slot number as a string tag, which their listeners parse back.
	 */
	private void createTypeActivity(String strType , int index){
		
		LinearLayout.LayoutParams paramsHLayout = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		hLayout[index-1] = new LinearLayout(this);
		hLayout[index-1].setOrientation(LinearLayout.HORIZONTAL);
		hLayout[index-1].setLayoutParams(paramsHLayout);
		
		// Weights 1, 1.5 and 1.7 divide the row between the name button, the time button and the
		// icon.
		LinearLayout.LayoutParams paramsHLayout2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,1);
		LinearLayout.LayoutParams paramsHLayout3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1.5f);
		LinearLayout.LayoutParams paramsHLayout4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,1.7f);
		
		
		
		image[index-1] = new ImageView(this);
		image[index-1].setLayoutParams(paramsHLayout4);
		
		
		
		Date date = new Date();
		
		Calendar cal2 = Calendar.getInstance();
		cal2.add(Calendar.DATE,-1);
		Date before = cal2.getTime();
		
		SolarCalendar sc1 = new SolarCalendar(date);
		SolarCalendar sc2 = new SolarCalendar(before);
		String strShDate1 = sc1.getThisDate();
		String strShDate2 = sc2.getThisDate();
		int sumTime1 = getTimeMinuteByDateAndType(strShDate1, index);
		int sumTime2 = getTimeMinuteByDateAndType(strShDate2, index);
		if(sumTime1>sumTime2){
			image[index-1].setImageDrawable(getResources().getDrawable( R.drawable.increase));
		}else if(sumTime1<sumTime2){
			image[index-1].setImageDrawable(getResources().getDrawable( R.drawable.decrease));
		}else{
			image[index-1].setImageDrawable(null);
		}
		
		
		hLayout[index-1].addView(image[index-1]);
		
		
		
		buttonTime[index-1] = new Button(this);
		buttonTime[index-1].setLayoutParams(paramsHLayout3);
		buttonTime[index-1].setTag(Integer.toString(index));
		buttonTime[index-1].setTextAppearance(getApplicationContext(), R.style.button_normal);
		buttonTime[index-1].setTypeface(yekan);
		buttonTime[index-1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP-4);
		// Every row starts black here; onResume applies the green or red color, so a row added
		// while the screen is showing stays black until the next resume.
		buttonTime[index-1].setBackgroundResource(R.drawable.black_button);
		buttonTime[index-1].setText(getTimeByDateAndType(strShDate1, index));
		
		hLayout[index-1].addView(buttonTime[index-1]);
		
		
		
		buttonType[index-1] = new Button(this);
		buttonType[index-1].setLayoutParams(paramsHLayout2);
		buttonType[index-1].setTag(Integer.toString(index));
		buttonType[index-1].setTextAppearance(getApplicationContext(), R.style.button_normal);
		buttonType[index-1].setTypeface(yekan);
		buttonType[index-1].setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizeDP);
		buttonType[index-1].setBackgroundResource(R.drawable.blue_button);
		buttonType[index-1].setText(strType);
		
		buttonType[index-1].setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Button b = (Button)arg0;
				// The tag is the slot number; it is stored as CURRENT_TYPE_INDEX before
				// DailyActivities is started.
				int buttonIndex = Integer.valueOf((String)b.getTag());
				SharedPreferences.Editor editor = Save.edit();
				editor.putInt("CURRENT_TYPE_INDEX", buttonIndex);
				editor.commit();
				
				Intent a = new Intent(MainActivity.this,DailyActivities.class);
                startActivity(a);
			}
		});
		buttonType[index-1].setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				Button b = (Button)arg0;
				// Declared final so the dialog callback can still read it after this listener has
				// returned.
				final int removeIndex = Integer.valueOf((String)b.getTag());
				
				AlertDialog.Builder removeBuilder = new AlertDialog.Builder(MainActivity.this);
		        removeBuilder.setMessage("آیا می خواهید فعالیت را حذف کنید؟");
		        removeBuilder.setTitle("روزانه");
		        removeBuilder.setIcon(R.drawable.ic_launcher);
		        removeBuilder.setPositiveButton("بله", new DialogInterface.OnClickListener() 
		        {
		            public void onClick(DialogInterface dialog, int id){
		            	SharedPreferences.Editor editor = Save.edit();
		            	// Removal only clears the active flag; the name, the entries and
		            	// TYPE_LENGTH stay, so the slot numbers of other types do not shift.
		            	editor.putBoolean("TYPE_CHECK_"+
					    		Integer.toString(removeIndex),
					    		false);
		            	layout.removeView(hLayout[removeIndex-1]);
		            	editor.commit();
		            	
		             }
		         });
		          removeBuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() 
		          {
		             public void onClick(DialogInterface dialog, int id) 
		             {
		                  dialog.cancel();
		            }
		          });
		          AlertDialog removeAlert = removeBuilder.create();
		          removeAlert.show();
				
				// Returning true consumes the long press, so a plain click is not delivered as
				// well.
				return true;
			}
		});
		
		hLayout[index-1].addView(buttonType[index-1]);
		
		// The new row goes in at the index that layoutType has in its parent; when that parent is
		// layout, this puts the row just before layoutType and after rows added earlier.
		int pos = ((ViewGroup) layoutType.getParent())
             .indexOfChild(layoutType);
		layout.addView(hLayout[index-1],pos);
		sv.smoothScrollTo(0, layout.getBottom());
		
		// One animation instance is shared by the three views, so they slide in together over 500
		// ms.
		Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
		anim.setDuration(500);
		image[index-1].startAnimation(anim);
		buttonTime[index-1].startAnimation(anim);
		buttonType[index-1].startAnimation(anim);
	}
	
	/**
	 * Totals the hours and minutes of each active entry of type _index whose date string equals
	 * date, and formats the sum as zero-padded "HH : MM". Entries are numbered from 1 to
	 * TYPE_LENGTH_<index>. Example: 1:50 and 0:40 sum to hour 1 and minute 90, which carries to 2
	 * and 30 and gives "02 : 30".
	 */
	private String getTimeByDateAndType(String date,int _index){
		
		
		
		int hour=0;
		int minute = 0;
		
		int length = Save.getInt("TYPE_LENGTH_"+Integer.toString(_index), 0);
		
		for(int j=1;j<=length;j++){

			DailyActivity dailyActivity = new DailyActivity(MainActivity.this, _index, j);
			
			if(dailyActivity.ActivityDate.equals(date) && dailyActivity.ActivityCheck){
					hour += dailyActivity.ActivityHour;
					minute += dailyActivity.ActivityMinute;
				
			}
		}
		
			
		hour += minute/60;
		minute %= 60;
		
		String txt1 = "";
		String txt2 = "";
		if(hour<10){
			txt1="0";
			txt1+=Integer.toString(hour);
		}else{
			txt1=Integer.toString(hour);
		}
		if(minute<10){
			txt2="0";
			txt2+=Integer.toString(minute);
		}else{
			txt2=Integer.toString(minute);
		}
		
		return txt1+" : "+txt2;
		
		
	}
	/**
	 * Uses the same entry selection as getTimeByDateAndType but returns total minutes; the 1:50
	 * plus 0:40 example gives 90 + 1*60 = 150.
	 */
	private int getTimeMinuteByDateAndType(String date,int _index){
		
		
		
		int hour=0;
		int minute = 0;
		
		int length = Save.getInt("TYPE_LENGTH_"+Integer.toString(_index), 0);
		
		for(int j=1;j<=length;j++){

			DailyActivity dailyActivity = new DailyActivity(MainActivity.this, _index, j);
			
			if(dailyActivity.ActivityDate.equals(date) && dailyActivity.ActivityCheck){
					hour += dailyActivity.ActivityHour;
					minute += dailyActivity.ActivityMinute;
				
			}
		}
		
			
		
		
		return minute+(hour*60);
		
		
		
	}
	
	/**
	 * Asks for confirmation and, on yes, ends the whole process with killProcess instead of
	 * finishing the activity.
	 */
	public void exitAppBox()
    {
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
        exitBuilder.setMessage("آیا می خواهید از برنامه خارج شوید؟");
        exitBuilder.setTitle("روزانه");
        exitBuilder.setIcon(R.drawable.ic_launcher);
        exitBuilder.setPositiveButton("بله", new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int id){
                 android.os.Process.killProcess(android.os.Process.myPid());
             }
         });
          exitBuilder.setNegativeButton("خیر", new DialogInterface.OnClickListener() 
          {
             public void onClick(DialogInterface dialog, int id) 
             {
                  dialog.cancel();
            }
          });
          AlertDialog exitAlert = exitBuilder.create();
          exitAlert.show();
    }
	/**
	 * Back is intercepted so it opens the exit dialog instead of closing the screen; other keys go
	 * to the default handling.
	 */
	@Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        if(keycode == KeyEvent.KEYCODE_BACK){
            
            exitAppBox();
            return true;
        }

        return super.onKeyDown(keycode, e);
}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * Starts the settings or about screen for the two known items; the default handler's result is
	 * returned in every case.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		  if (item.getItemId() == R.id.menu_settings) {
			  
             Intent a = new Intent(MainActivity.this,AppSettings.class);
             startActivity(a);
	     } else if (item.getItemId() == R.id.menu_about) {
	    	 Intent a = new Intent(MainActivity.this,About.class);
	         startActivity(a);
	     } 
		return super.onOptionsItemSelected(item);
	}
	
	
	
}
