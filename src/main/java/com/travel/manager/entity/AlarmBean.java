/*
 * Holds one alarm record as a mutable bean: an int id and type, the reporting terminal's id,
 * position, address and content text, heading and speed, two timestamps and a fence id. Each field
 * has a plain getter and setter that store and return the value unchanged, with no validation or
 * conversion. Implementing Serializable lets instances go through standard Java serialization, and
 * no field is transient, so every value is written out.
 */
package com.travel.manager.entity;

import java.io.Serializable;

public class AlarmBean implements Serializable {
	/**
	 * alarmId and alarmType are primitives and read 0 until set, while the String fields read
	 * null.
	 */
	private int alarmId;
	private String terminalId;
	private int alarmType;
	/**
	 * Longitude and latitude are kept as strings, so the bean does no parsing or range check; any
	 * numeric use must parse them first.
	 */
	private String alarmLng;
	private String alarmLat;
	private String alarmAddress;
	private String alarmContent;
	/**
	 * Direction is an int and speed a double; both read 0 when never set, so an unset value looks
	 * the same as a real zero.
	 */
	private int alarmDirection;
	private double alarmSpeed;
	/**
	 * Both timestamps are strings with no format enforced here, and the bean never fills one from
	 * the other.
	 */
	private String terminalTime;
	private String serverTime;
	/**
	 * fenceId is a String, unlike the int alarmId, so comparing it with numeric ids needs an
	 * explicit conversion.
	 */
	private String fenceId;
	public int getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(int alarmId) {
		this.alarmId = alarmId;
	}
	public String getTerminalId() {
		return terminalId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public int getAlarmType() {
		return alarmType;
	}
	public void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}
	public String getAlarmLng() {
		return alarmLng;
	}
	public void setAlarmLng(String alarmLng) {
		this.alarmLng = alarmLng;
	}
	public String getAlarmLat() {
		return alarmLat;
	}
	public void setAlarmLat(String alarmLat) {
		this.alarmLat = alarmLat;
	}
	public String getAlarmAddress() {
		return alarmAddress;
	}
	public void setAlarmAddress(String alarmAddress) {
		this.alarmAddress = alarmAddress;
	}
	public String getAlarmContent() {
		return alarmContent;
	}
	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}
	public int getAlarmDirection() {
		return alarmDirection;
	}
	public void setAlarmDirection(int alarmDirection) {
		this.alarmDirection = alarmDirection;
	}
	public double getAlarmSpeed() {
		return alarmSpeed;
	}
	public void setAlarmSpeed(double alarmSpeed) {
		this.alarmSpeed = alarmSpeed;
	}
	public String getTerminalTime() {
		return terminalTime;
	}
	public void setTerminalTime(String terminalTime) {
		this.terminalTime = terminalTime;
	}
	public String getServerTime() {
		return serverTime;
	}
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	public String getFenceId() {
		return fenceId;
	}
	public void setFenceId(String fenceId) {
		this.fenceId = fenceId;
	}

}
