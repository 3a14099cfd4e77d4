/*
 * Holds eight health readings as strings whose getters substitute "0" for any value that was never
 * set or was set to null, so every getter returns a non-null string.
 */
package com.travel.manager.entity;

public class ShterminalHeathBean {
	/**
	 * Readings are strings, unlike the int step and pressure fields of ShterminalBean, so values
	 * copied between the two beans need parsing.
	 */
	private String stepNumber;
	private String calories;
	private String distance;
	private String heart;
	private String deepSleep;
	private String shallowSleep;
	private String systolicPressure;
	private String diastolicPressure;

	public String getStepNumber() {
		// A stored value such as "1200" is returned unchanged; only null becomes "0", so a caller
		// cannot tell an unset reading from a real zero.
		return null == stepNumber ? "0" : stepNumber;
	}

	public void setStepNumber(String stepNumber) {
		// The setter stores null as given; the default applies only on read, so the field itself
		// stays null.
		this.stepNumber = stepNumber;
	}

	public String getCalories() {
		return null == calories ? "0" : calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	public String getDistance() {
		return null == distance ? "0" : distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getHeart() {
		return null == heart ? "0" : heart;
	}

	public void setHeart(String heart) {
		this.heart = heart;
	}

	public String getDeepSleep() {
		return null == deepSleep ? "0" : deepSleep;
	}

	public void setDeepSleep(String deepSleep) {
		this.deepSleep = deepSleep;
	}

	public String getShallowSleep() {
		return null == shallowSleep ? "0" : shallowSleep;
	}

	public void setShallowSleep(String shallowSleep) {
		this.shallowSleep = shallowSleep;
	}

	public String getSystolicPressure() {
		return null == systolicPressure ? "0" : systolicPressure;
	}

	public void setSystolicPressure(String systolicPressure) {
		this.systolicPressure = systolicPressure;
	}

	public String getDiastolicPressure() {
		return null == diastolicPressure ? "0" : diastolicPressure;
	}

	public void setDiastolicPressure(String diastolicPressure) {
		this.diastolicPressure = diastolicPressure;
	}
}
