package com.ei.daily.activities;

import java.util.Calendar;
import java.util.Date;

/**
 * A day of the Persian (Jalali) calendar, converted from a Gregorian date. getCurrentDate and
 * getThisDate give the same text for the same day, so a stored date can be matched with equals.
 */
public class SolarCalendar {

	public String strWeekDay;
	public String strMonth;
	public int date;
	public int month;
	public int year;

	static final String[] MONTHS = { "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
			"مهر", "آبان", "آذر", "دی", "بهمن", "اسفند" };
	// Indexed by Calendar.DAY_OF_WEEK % 7, so Saturday (7) is 0.
	static final String[] WEEK_DAYS = { "شنبه", "یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه",
			"پنجشنبه", "جمعه" };
	static final int[] DAYS_BEFORE_MONTH = { 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };

	public SolarCalendar() {
		this(new Date());
	}

	public SolarCalendar(Date gregorianDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(gregorianDate);
		int gy = calendar.get(Calendar.YEAR);
		int gm = calendar.get(Calendar.MONTH) + 1;
		int gd = calendar.get(Calendar.DAY_OF_MONTH);
		strWeekDay = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) % 7];

		// Days counted from a fixed origin, then split into 33-year cycles of 12053 days, 4-year
		// groups of 1461 days and single years, whose leap days fall as the Jalali calendar has them.
		int gy2 = gm > 2 ? gy + 1 : gy;
		int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd
				+ DAYS_BEFORE_MONTH[gm - 1];
		year = -1595 + 33 * (days / 12053);
		days %= 12053;
		year += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			year += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		// The first six months have 31 days, the next five 30, and Esfand 29 or 30.
		if (days < 186) {
			month = 1 + days / 31;
			date = 1 + days % 31;
		} else {
			month = 7 + (days - 186) / 30;
			date = 1 + (days - 186) % 30;
		}
		strMonth = MONTHS[month - 1];
	}

	public String getCurrentDate() {
		return getThisDate();
	}

	public String getThisDate() {
		return strWeekDay + " " + date + " " + strMonth + " " + year;
	}
}
