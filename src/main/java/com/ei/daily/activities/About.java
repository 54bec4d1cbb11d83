/*
 * Builds a static information screen. It loads one font from the app's assets and applies it to
 * the title, the seven description texts and a button. That button opens a web page. The options
 * menu uses the same menu resource and dispatch as the app's other screens, so the settings screen
 * and this screen can be opened from here.
 */
package com.ei.daily.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class About extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);

		// The font is created once here and reused for every view below, rather than loaded again
		// for each view.
		Typeface yekan = Typeface.createFromAsset(getAssets(),"Yekan.ttf");
		
		TextView title1 = (TextView)findViewById(R.id.MainTitle1);
		TextView d1 = (TextView)findViewById(R.id.DescribeText1);
		TextView d2 = (TextView)findViewById(R.id.DescribeText2);
		TextView d3 = (TextView)findViewById(R.id.DescribeText3);
		TextView d4 = (TextView)findViewById(R.id.DescribeText4);
		TextView d5 = (TextView)findViewById(R.id.DescribeText5);
		TextView d6 = (TextView)findViewById(R.id.DescribeText6);
		TextView d7 = (TextView)findViewById(R.id.DescribeText7);
		Button readme = (Button)findViewById(R.id.buttonReadme);
		
		readme.setTypeface(yekan);
		
		title1.setTypeface(yekan);
		title1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		
		d1.setTypeface(yekan);
		d2.setTypeface(yekan);
		d3.setTypeface(yekan);
		d4.setTypeface(yekan);
		d5.setTypeface(yekan);
		d6.setTypeface(yekan);
		d7.setTypeface(yekan);
		
		readme.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				
				// The page opens in whatever app the system picks for an ACTION_VIEW intent on
				// this URI.
				Uri uri = Uri.parse("http://app-homepage.example/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);	
		}
	});
	}
	

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	

	/**
	 * Both menu choices start a new activity, even when the choice is made from this screen. The
	 * super call still runs, so the return value follows the framework default.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_settings) {
			startActivity(new Intent(this, AppSettings.class));
		} else if (item.getItemId() == R.id.menu_about) {
			startActivity(new Intent(this, About.class));
		}

		return super.onOptionsItemSelected(item);
	}
		
}
