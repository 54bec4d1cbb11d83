/*
 * Charts the total hours logged per day, over the last 30 days, for the currently selected
 * activity name within its type. onResume reads the selected type, index and type length from the
 * "EI_DAILY_ACTIVITY_SAVE" preferences and loads that record to get its name. It then sums
 * matching records for each day through getTimeByDate and shows them in a bar or line graph,
 * depending on GRAPH_TYPE. The options menu opens the settings or about screen.
 */
package com.ei.daily.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.jjoe64.graphview.BarGraphView;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.util.Calendar;
import java.util.Date;

public class GraphViewActivity extends Activity {

	GraphView.GraphViewData[] data;
	GraphView graphView;
	int NumberOfDayInGraph;
	int CurrentTypeIndex;
	int CurrentTypeLength;
	int CurrentDailyActivityIndex;
	DailyActivity CurrentDailyActivity;
	SharedPreferences Save;
	String xLabel[];
	@Override
	protected void onResume() {
		// The graph is rebuilt on every resume, so a GRAPH_TYPE change made in settings shows up
		// when the user returns.
		super.onResume();
		Save = getSharedPreferences("EI_DAILY_ACTIVITY_SAVE", Context.MODE_PRIVATE);
		CurrentTypeIndex = Save.getInt("CURRENT_TYPE_INDEX", 1);
		CurrentDailyActivityIndex = Save.getInt("CURRENT_DAILY_ACTIVITY_INDEX", 1);
		CurrentDailyActivity = new DailyActivity(this, CurrentTypeIndex, CurrentDailyActivityIndex);
		CurrentTypeLength = Save.getInt("TYPE_LENGTH_"+Integer.toString(CurrentTypeIndex),0);
		NumberOfDayInGraph = 30;
		data = new GraphView.GraphViewData[NumberOfDayInGraph];
		xLabel = new String[NumberOfDayInGraph];
		Calendar calendar = Calendar.getInstance();
		// j counts down from 29 to 0, so slot i=0 holds 29 days ago and i=29 holds today. The
		// calendar is reset to now on each pass, so the offsets do not accumulate.
		int j = NumberOfDayInGraph-1;
		for (int i=0;i<NumberOfDayInGraph;i++)
		{
			calendar.setTime(new Date());
		    calendar.add(Calendar.DATE, -j);
			Date newDate = calendar.getTime();
            SolarCalendar sc = new SolarCalendar(newDate);
            // Compared with the stored ActivityDate, which came from getCurrentDate(); a day
            // matches only when the two strings are identical.
            String strShamsi=sc.getThisDate();
            data[i] = new GraphView.GraphViewData(i, getTimeByDate(strShamsi));
            xLabel[i]=sc.strWeekDay +" - "+Integer.toString(sc.month)+"/"+Integer.toString(sc.date);
            j--;
		}
		
		if (Save.getString("GRAPH_TYPE","Bar").equals("Bar")){
			graphView= new BarGraphView(this, CurrentDailyActivity.ActivityName) {
			@Override
			protected String formatLabel(double value, boolean isValueX) {
				if (isValueX) {
					int i = (int) value;

					// X values are the slot numbers 0 to 29, so they index xLabel directly. The
					// cast drops any fractional part.
					return xLabel[i];

				} else {
					return super.formatLabel(value, isValueX);
				}

			}
		};
		setTitle("نمودار میله ای");
		}else{
		graphView= new LineGraphView(this, CurrentDailyActivity.ActivityName) {
			@Override
			protected String formatLabel(double value, boolean isValueX) {
				if (isValueX) {
					int i = (int) value;

					return xLabel[i];

				} else {
					return super.formatLabel(value, isValueX);
				}

			}
		};
		setTitle("نمودار خطی");
		}
		
        graphView.addSeries(new GraphViewSeries(data));
        // Shows a window 4 units wide, and scrollToEnd() moves it to the most recent days.
        graphView.setViewPort(0, 4);
        graphView.setScrollable(true);
        graphView.setScalable(true);
        graphView.scrollToEnd();
        LinearLayout layout = new LinearLayout(this);
        layout.addView(graphView);
        setContentView(layout);
        
	}
	/**
	 * Loads records 1 through CurrentTypeLength from their files. It adds hour plus minute/60 for
	 * each checked record with the same name and date, so entries of 1:30 and 0:45 give 2.25. A
	 * type length of 0 gives 0.
	 */
	private double getTimeByDate(String strDate) {
		double dResult=0;
		for (int i=1;i<=CurrentTypeLength;i++)
		{
			DailyActivity d= new DailyActivity(this, CurrentTypeIndex, i);
			if (d.ActivityName.equals(CurrentDailyActivity.ActivityName) && d.ActivityDate.equals(strDate) ){
				if (d.ActivityCheck)
					dResult+=(d.ActivityHour + (d.ActivityMinute/60.0));
			}
				
		}
		return dResult;
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
        	startActivity(new Intent(this, AppSettings.class));
        	
        } else if (item.getItemId() == R.id.menu_about) {
        	startActivity(new Intent(this, About.class));
        }

        // The superclass result is returned for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }

}
