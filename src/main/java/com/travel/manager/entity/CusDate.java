/*
 * Describes one calendar day for display: the weekday text, day number and two date strings are
 * fixed by the constructor, and only the today flag can change afterwards.
 */
package com.travel.manager.entity;

public class CusDate {
	private String week;
	private int day;
	private boolean isToday;
	private String date;
	private String numberDate;

	public CusDate(String week, int day , String date, String numberDate) {
		this.week = week;
		this.day = day;
		// Every new instance starts as not today; a caller must call setToday(true) on the
		// matching day.
		isToday = false;
		this.date = date;
		this.numberDate = numberDate;
	}

	public void setToday(boolean today) {
		isToday = today;
	}

	public String getWeek() {
		return week;
	}

	public int getDay() {
		return day;
	}

	public boolean isToday() {
		return isToday;
	}

	public String getDate() {
		return date;
	}

	public String getNumberDate() {
		return numberDate;
	}

	@Override
	public String toString() {
		// numberDate is left out of this text, so two instances that differ only in it print the
		// same.
		return "CusDate [week=" + week + ", day=" + day + ", isToday="
				+ isToday + ", date=" + date + "]";
	}
}
