/*
 * Gathers everything known about one terminal into a single flat mutable bean: identity and SIM
 * details, battery and state strings, the latest position with speed, heading, altitude and
 * address, step and tumble counts, heart, blood pressure and sleep readings each paired with a
 * server time, device settings, a deletion flag and the wearer's profile. Every field has a plain
 * getter and setter that store and return the value unchanged. The bean enforces no link between
 * fields, so nothing ensures that a reading and its server time are set together. Numeric fields
 * read 0 and strings read null until set.
 */
package com.travel.manager.entity;

public class ShterminalBean {
	private String terminalId;
	private String terminalImei;
	private String terminalSim;
	private String operatorType;
	private String terminalVersion;
	private String allSetNumber;
	private String mailSetNumber;
	/**
	 * Battery level is a String, not a number, so arithmetic or threshold checks need parsing and
	 * must handle null.
	 */
	private String batteryPercentage;
	/**
	 * stepNumber and tumblingTimes are ints, unlike the String step count in ShterminalHeathBean,
	 * so moving values between the two beans needs conversion both ways.
	 */
	private int stepNumber;
	private int tumblingTimes;
	/**
	 * terminalState and alarmState are free strings; the bean checks no allowed set of values.
	 */
	private String terminalState;
	private String alarmState;
	/**
	 * terminalLocationTime and serverLocationTime below are separate strings, and setting one
	 * never updates the other.
	 */
	private String terminalLocationTime;
	/**
	 * isLocation is a String rather than a boolean, so its accessor is getIsLocation and its
	 * values are whatever callers store.
	 */
	private String isLocation;
	/**
	 * Latitude and longitude are strings with no parsing or range check, while speed is a double,
	 * so any distance or speed work must parse the coordinates first.
	 */
	private String terminalLat;
	private String terminalLng;
	private double terminalSpeed;
	/**
	 * gpsCount and gpsModel are ints that read 0 when never set, so an unset value looks like a
	 * real zero.
	 */
	private int gpsCount;
	private int gpsModel;
	private String serverLocationTime;
	private String uploadIntervalSet;
	/**
	 * The heart reading is a String while the two pressure readings are ints, so a missing heart
	 * value reads null but a missing pressure reads 0.
	 */
	private String terminalHeart;
	private String heartServerTime;
	/**
	 * Systolic and diastolic values are stored independently; nothing checks that one is higher
	 * than the other or that pressureServerTime is set along with them.
	 */
	private int systolicPressure;
	private int diastolicPressure;
	private String pressureServerTime;
	/**
	 * sleepTimes is a String while deepSleep and shallowSleep are ints, and the bean never derives
	 * one from the others.
	 */
	private String sleepTimes;
	private int deepSleep;
	private int shallowSleep;
	private String sleepServerTime;
	/**
	 * The settings fields mix types: gpsOnoffSet, setdndSet and remindSet are strings, while
	 * hrtstartSet and sleeptimeSet are ints that read 0 until set.
	 */
	private String gpsOnoffSet;
	private int hrtstartSet;
	private int sleeptimeSet;
	private String setdndSet;
	private String remindSet;
	/**
	 * delFlag is a String compared by its stored value, not a boolean, so callers must use equals
	 * on it.
	 */
	private String delFlag;
	/**
	 * The profile fields sit in the same bean as the device readings, so loading a terminal also
	 * carries nickname, avatar id, gender, birthday, height and weight.
	 */
	private String userNickName;
	private String userAvatarImageId;
	/**
	 * Gender, height and weight are ints that read 0 when unset, so a 0 height or weight may mean
	 * no data.
	 */
	private int userGender;
	private String userBirthday;
	private int userHeight;
	private int userWeight;
	/**
	 * Direction and altitude are whole ints, while speed keeps a fractional double.
	 */
	private int terminalDirection;
	private int terminalAltitude;
	private String terminalAddress;

	/**
	 * Accessor order does not follow field order here; this has no effect on how the bean behaves.
	 */
	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getTerminalImei() {
		return terminalImei;
	}

	public void setTerminalImei(String terminalImei) {
		this.terminalImei = terminalImei;
	}

	public String getTerminalSim() {
		return terminalSim;
	}

	public void setTerminalSim(String terminalSim) {
		this.terminalSim = terminalSim;
	}

	public String getOperatorType() {
		return operatorType;
	}

	public void setOperatorType(String operatorType) {
		this.operatorType = operatorType;
	}

	public String getTerminalVersion() {
		return terminalVersion;
	}

	public void setTerminalVersion(String terminalVersion) {
		this.terminalVersion = terminalVersion;
	}

	public String getAllSetNumber() {
		return allSetNumber;
	}

	public void setAllSetNumber(String allSetNumber) {
		this.allSetNumber = allSetNumber;
	}

	public String getMailSetNumber() {
		return mailSetNumber;
	}

	public void setMailSetNumber(String mailSetNumber) {
		this.mailSetNumber = mailSetNumber;
	}

	public String getBatteryPercentage() {
		return batteryPercentage;
	}

	public void setBatteryPercentage(String batteryPercentage) {
		this.batteryPercentage = batteryPercentage;
	}

	public int getStepNumber() {
		return stepNumber;
	}

	public void setStepNumber(int stepNumber) {
		this.stepNumber = stepNumber;
	}

	public int getTumblingTimes() {
		return tumblingTimes;
	}

	public void setTumblingTimes(int tumblingTimes) {
		this.tumblingTimes = tumblingTimes;
	}

	public String getTerminalState() {
		return terminalState;
	}

	public void setTerminalState(String terminalState) {
		this.terminalState = terminalState;
	}

	public String getAlarmState() {
		return alarmState;
	}

	public void setAlarmState(String alarmState) {
		this.alarmState = alarmState;
	}

	public String getTerminalLocationTime() {
		return terminalLocationTime;
	}

	public void setTerminalLocationTime(String terminalLocationTime) {
		this.terminalLocationTime = terminalLocationTime;
	}

	public String getIsLocation() {
		return isLocation;
	}

	public void setIsLocation(String isLocation) {
		this.isLocation = isLocation;
	}

	public String getTerminalLat() {
		return terminalLat;
	}

	public void setTerminalLat(String terminalLat) {
		this.terminalLat = terminalLat;
	}

	public String getTerminalLng() {
		return terminalLng;
	}

	public void setTerminalLng(String terminalLng) {
		this.terminalLng = terminalLng;
	}

	public double getTerminalSpeed() {
		return terminalSpeed;
	}

	public void setTerminalSpeed(double terminalSpeed) {
		this.terminalSpeed = terminalSpeed;
	}

	public int getGpsCount() {
		return gpsCount;
	}

	public void setGpsCount(int gpsCount) {
		this.gpsCount = gpsCount;
	}

	public int getGpsModel() {
		return gpsModel;
	}

	public void setGpsModel(int gpsModel) {
		this.gpsModel = gpsModel;
	}

	public String getServerLocationTime() {
		return serverLocationTime;
	}

	public void setServerLocationTime(String serverLocationTime) {
		this.serverLocationTime = serverLocationTime;
	}

	public String getUploadIntervalSet() {
		return uploadIntervalSet;
	}

	public void setUploadIntervalSet(String uploadIntervalSet) {
		this.uploadIntervalSet = uploadIntervalSet;
	}

	public String getTerminalHeart() {
		return terminalHeart;
	}

	public void setTerminalHeart(String terminalHeart) {
		this.terminalHeart = terminalHeart;
	}

	public String getHeartServerTime() {
		return heartServerTime;
	}

	public void setHeartServerTime(String heartServerTime) {
		this.heartServerTime = heartServerTime;
	}

	public int getSystolicPressure() {
		return systolicPressure;
	}

	public void setSystolicPressure(int systolicPressure) {
		this.systolicPressure = systolicPressure;
	}

	public int getDiastolicPressure() {
		return diastolicPressure;
	}

	public void setDiastolicPressure(int diastolicPressure) {
		this.diastolicPressure = diastolicPressure;
	}

	public String getPressureServerTime() {
		return pressureServerTime;
	}

	public void setPressureServerTime(String pressureServerTime) {
		this.pressureServerTime = pressureServerTime;
	}

	public String getSleepTimes() {
		return sleepTimes;
	}

	public void setSleepTimes(String sleepTimes) {
		this.sleepTimes = sleepTimes;
	}

	public int getDeepSleep() {
		return deepSleep;
	}

	public void setDeepSleep(int deepSleep) {
		this.deepSleep = deepSleep;
	}

	public int getShallowSleep() {
		return shallowSleep;
	}

	public void setShallowSleep(int shallowSleep) {
		this.shallowSleep = shallowSleep;
	}

	public String getSleepServerTime() {
		return sleepServerTime;
	}

	public void setSleepServerTime(String sleepServerTime) {
		this.sleepServerTime = sleepServerTime;
	}

	public String getGpsOnoffSet() {
		return gpsOnoffSet;
	}

	public void setGpsOnoffSet(String gpsOnoffSet) {
		this.gpsOnoffSet = gpsOnoffSet;
	}

	public int getHrtstartSet() {
		return hrtstartSet;
	}

	public void setHrtstartSet(int hrtstartSet) {
		this.hrtstartSet = hrtstartSet;
	}

	public int getSleeptimeSet() {
		return sleeptimeSet;
	}

	public void setSleeptimeSet(int sleeptimeSet) {
		this.sleeptimeSet = sleeptimeSet;
	}

	public String getSetdndSet() {
		return setdndSet;
	}

	public void setSetdndSet(String setdndSet) {
		this.setdndSet = setdndSet;
	}

	public String getRemindSet() {
		return remindSet;
	}

	public void setRemindSet(String remindSet) {
		this.remindSet = remindSet;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getUserAvatarImageId() {
		return userAvatarImageId;
	}

	public void setUserAvatarImageId(String userAvatarImageId) {
		this.userAvatarImageId = userAvatarImageId;
	}

	public int getUserGender() {
		return userGender;
	}

	public void setUserGender(int userGender) {
		this.userGender = userGender;
	}

	public String getUserBirthday() {
		return userBirthday;
	}

	public void setUserBirthday(String userBirthday) {
		this.userBirthday = userBirthday;
	}

	public int getUserHeight() {
		return userHeight;
	}

	public void setUserHeight(int userHeight) {
		this.userHeight = userHeight;
	}

	public int getUserWeight() {
		return userWeight;
	}

	public void setUserWeight(int userWeight) {
		this.userWeight = userWeight;
	}

	public int getTerminalDirection() {
		return terminalDirection;
	}

	public void setTerminalDirection(int terminalDirection) {
		this.terminalDirection = terminalDirection;
	}

	public int getTerminalAltitude() {
		return terminalAltitude;
	}

	public void setTerminalAltitude(int terminalAltitude) {
		this.terminalAltitude = terminalAltitude;
	}

	public String getTerminalAddress() {
		return terminalAddress;
	}

	public void setTerminalAddress(String terminalAddress) {
		this.terminalAddress = terminalAddress;
	}

}
