/*
 * Checks Gregorian-to-Persian conversion, including weekday and month names, on days around the
 * end of each year and around the change from 31-day to 30-day months.
 */
package com.ei.daily.activities;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class SolarCalendarTest {

	static String persian(int year, int month, int day) {
		Calendar gregorian = Calendar.getInstance();
		// clear() resets every field, including the time of day, so each date is midnight local
		// time; month here is 1-based.
		gregorian.clear();
		gregorian.set(year, month - 1, day);
		return new SolarCalendar(gregorian.getTime()).getThisDate();
	}

	@Test
	public void convertsAcrossLeapYearEndsAndMonthBoundaries() {
		// 1402 ends on 29 Esfand, leap year 1403 on 30 Esfand and 1404 on 29, so each case checks
		// the last day of the year and the next day.
		assertEquals("سه شنبه 29 اسفند 1402", persian(2024, 3, 19));
		assertEquals("چهارشنبه 1 فروردین 1403", persian(2024, 3, 20));
		assertEquals("پنجشنبه 30 اسفند 1403", persian(2025, 3, 20));
		assertEquals("جمعه 1 فروردین 1404", persian(2025, 3, 21));
		assertEquals("جمعه 29 اسفند 1404", persian(2026, 3, 20));
		assertEquals("شنبه 1 فروردین 1405", persian(2026, 3, 21));
		assertEquals("سه شنبه 31 شهریور 1405", persian(2026, 9, 22));
		assertEquals("چهارشنبه 1 مهر 1405", persian(2026, 9, 23));
		assertEquals("پنجشنبه 26 آذر 1405", persian(2026, 12, 17));
		assertEquals("شنبه 11 دی 1378", persian(2000, 1, 1));
	}
}
