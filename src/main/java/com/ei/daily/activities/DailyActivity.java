/*
 * Stores one timed activity entry in its own SharedPreferences file, named from the activity's
 * type and index. The first constructor and change() both normalise the hour and minute, stamp the
 * entry with today's date from SolarCalendar, and write every field. The load constructor reads
 * those fields back, using defaults for any key that is absent. remove() does not delete the
 * entry; it only sets its CHECK flag to false.
 */
package com.ei.daily.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class DailyActivity {
	
	public String ActivityName;
	public String ActivityTime;
	public String ActivityDate;
	public String ActivityDay;
	public String ActivityMonth;
	public String ActivityYear;
	public int    ActivityIndex;
	public int    ActivityType;
	public Boolean ActivityCheck;
	public int ActivityHour;
	public int ActivityMinute;
	public Context context;
	public SharedPreferences Save;
	public DailyActivity(Context cContext,String strName,int nHour,int nMinute,int nType, int nIndex){
		// Extra minutes carry into the hour. For example, nHour 1 and nMinute 135 give hour 3 and
		// minute 15. The hour is not wrapped at 24.
		ActivityHour = nHour+ nMinute/60;
		ActivityMinute = nMinute %60;
		ActivityName = strName;
		// Must run after the hour and minute are set, because prettyTime() reads those fields
		// rather than taking parameters.
		ActivityTime = prettyTime();
		ActivityIndex =nIndex;
		ActivityType =nType;
		SolarCalendar sc = new SolarCalendar();
		ActivityDate = sc.getCurrentDate();
		ActivityDay = sc.strWeekDay;
		ActivityMonth = sc.strMonth;
		ActivityYear = Integer.toString(sc.year);
		ActivityCheck = true;
        context = cContext;
        // The file name is built from type and index, so type 2 with index 5 gives
        // "EI_DAILY_ACTIVITY_T2_I5". The load constructor, change() and remove() rebuild the same
        // name, which means type and index alone locate a record.
        Save = context.getSharedPreferences("EI_DAILY_ACTIVITY_T" + Integer.toString(ActivityType) + "_I"+ Integer.toString(ActivityIndex), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Save.edit();
        editor.putString("NAME",ActivityName);
        editor.putString("TIME",ActivityTime);
        editor.putString("DATE", ActivityDate);
        editor.putString("DAY", ActivityDay);
        editor.putString("MONTH", ActivityMonth);
        editor.putString("YEAR", ActivityYear);
        editor.putInt("INDEX", ActivityIndex);
        editor.putInt("TYPE", ActivityType);
        editor.putBoolean("CHECK",ActivityCheck);
        editor.putInt("HOUR",ActivityHour);
        editor.putInt("MINUTE",ActivityMinute);
        // commit() writes to storage before returning, so a reader created right afterwards sees
        // the new values.
        editor.commit();
	}
	
	// load
	public DailyActivity(Context cContext, int nType, int nIndex){
		// Missing keys fall back to empty strings, a 00:00 time and CHECK true. An index that was
		// never saved therefore loads as an empty, checked entry.
		context = cContext;
        ActivityIndex =nIndex;
        ActivityType =nType;
        Save = context.getSharedPreferences("EI_DAILY_ACTIVITY_T" + Integer.toString(ActivityType) + "_I"+ Integer.toString(ActivityIndex), Context.MODE_PRIVATE);
		ActivityName = Save.getString("NAME", "");
		ActivityTime = Save.getString("TIME", "");
		ActivityDate = Save.getString("DATE", "");
		ActivityDay  = Save.getString("DAY", "");
		ActivityMonth  = Save.getString("MONTH", "");
		ActivityYear  = Save.getString("YEAR", "");
		ActivityCheck =Save.getBoolean("CHECK", true);
		ActivityHour = Save.getInt("HOUR",0);
		ActivityMinute = Save.getInt("MINUTE",0);
	}
	
	/**
	 * Overwrites the record exactly as the first constructor does. If the type or index differs
	 * from before, the values go to a different file and the previous file keeps its old contents.
	 */
	public void change( Context cContext,String strName,int nHour,int nMinute,int nType, int nIndex){
		ActivityHour = nHour+ nMinute/60;
		ActivityMinute = nMinute %60;
		ActivityName = strName;
		ActivityTime = prettyTime();
		ActivityIndex =nIndex;
		ActivityType =nType;
		SolarCalendar sc = new SolarCalendar();
		ActivityDate = sc.getCurrentDate();
		ActivityDay = sc.strWeekDay;
		ActivityMonth = sc.strMonth;
		ActivityYear = Integer.toString(sc.year);
		ActivityCheck = true;
		context = cContext;
		Save = context.getSharedPreferences("EI_DAILY_ACTIVITY_T" + Integer.toString(ActivityType) + "_I"+ Integer.toString(ActivityIndex), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = Save.edit();
		editor.putString("NAME",ActivityName);
		editor.putString("TIME",ActivityTime);
		editor.putString("DATE", ActivityDate);
		editor.putString("DAY", ActivityDay);
		editor.putString("MONTH", ActivityMonth);
		editor.putString("YEAR", ActivityYear);
		editor.putInt("INDEX", ActivityIndex);
		editor.putInt("TYPE", ActivityType);
		editor.putBoolean("CHECK",ActivityCheck);
		editor.putInt("HOUR",ActivityHour);
		editor.putInt("MINUTE",ActivityMinute);
		editor.commit();
	}
	
	
	
	/**
	 * The record stays stored; readers such as getTimeByDate skip it because CHECK is false.
	 */
	public void remove(){
		Save = context.getSharedPreferences("EI_DAILY_ACTIVITY_T" + Integer.toString(ActivityType) + "_I"+ Integer.toString(ActivityIndex), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = Save.edit();
        editor.putBoolean("CHECK",false);
        editor.commit();
	}
	/**
	 * Zero-pads each part to two digits, so hour 7 and minute 5 give "07 : 05". Hours of 100 or
	 * more are shown with three digits.
	 */
	private String prettyTime()
	{
		String strHour;
		if (ActivityHour<10)
			strHour = "0" + Integer.toString(ActivityHour);
		else 
			strHour = Integer.toString(ActivityHour);

		String strMinute;
		if (ActivityMinute<10)
			strMinute = "0" + Integer.toString(ActivityMinute);
		else 
			strMinute = Integer.toString(ActivityMinute);

		return strHour +" : "+ strMinute;
	}
	
}
