/*
 * Holds one stored track record for a terminal: its id, the terminal it belongs to, and a snapshot
 * of running state and position, in private fields with plain getters and setters. Unlike
 * ShterminalInfoBean, tumblingTimes, speed, direction, altitude, gpsCount and gpsModel are int
 * here. Any value carried between the two classes must therefore be converted, and these ints read
 * 0 until set.
 */
package com.travel.manager.entity;

/**
 * 存储数据库轨迹数据
 */
public class ShterminalTrackBean {

    /**
     * A primitive int, so a record not yet given an id reads 0 rather than null.
     */
    private int trackId;

    private String terminalId;

    //☆☆☆☆终端运行状态☆☆☆☆
    private String batteryPercentage;   //电量
    private int stepNumber;    //日步数
    /**
     * Converting the ShterminalInfoBean text "7" gives 7 here; null or non-digit text has no int
     * form.
     */
    private int tumblingTimes; //日翻身次数
    private String terminalState;     //终端状态
    private String alarmState;       //报警状态
    private String terminalLocationTime; //终端定位时间
    private String isLocation;      //终端是否定位
    /**
     * The coordinates stay String while speed and the like are int, so they keep whatever
     * precision the text carries and are never rounded here.
     */
    private String terminalLat;      //终端纬度
    private String terminalLng;     //终端经度
    /**
     * Speed, direction and altitude default to 0, so a missing reading and a real 0 look the same.
     */
    private int terminalSpeed;
    private int terminalDirection;
    private int terminalAltitude;
    private String terminalAddress;
    private int gpsCount;
    /**
     * An int code; this class does not define what each number means.
     */
    private int gpsModel;
    /**
     * Plain text; no format or order relative to terminalLocationTime is enforced.
     */
    private String serverLocationTime;

    public int getTrackId() {
        return trackId;
    }

    /**
     * Any int is accepted, including 0 and negative values.
     */
    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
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

    public int getTerminalSpeed() {
        return terminalSpeed;
    }

    public void setTerminalSpeed(int terminalSpeed) {
        this.terminalSpeed = terminalSpeed;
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

    /**
     * Like the other setters, assigns the argument unchanged and returns nothing.
     */
    public void setServerLocationTime(String serverLocationTime) {
        this.serverLocationTime = serverLocationTime;
    }
}
