/*
 * Holds one entry of a date picker: its display text, an int month and a selected flag, all set by
 * the only constructor and changeable later through setters.
 */
package com.travel.manager.entity;

public class DatePickBean {
	private String text;
	private int currentMonth;
	private boolean isSelected;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public int getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(int currentMonth) {
		this.currentMonth = currentMonth;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	/**
	 * Because this is the only constructor, the class has no no-arg constructor, and code that
	 * creates beans reflectively through one cannot build it.
	 */
	public DatePickBean(String text,int currentMonth,boolean isSelected){
		this.text = text;
		this.currentMonth = currentMonth;
		this.isSelected = isSelected;
	}
}
