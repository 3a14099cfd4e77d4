/*
 * Carries one terminal's settings, latest running state and position, vital readings, device
 * switches and the profile of a user linked to it, all as private fields behind plain getters and
 * setters. No method reads or changes any field but its own, so the fields share no state and can
 * be set in any order. Most values are kept as text. Only stepNumber, systolicPressure and
 * diastolicPressure are int, and they read 0 until set, while the String fields read null.
 */
package com.travel.manager.entity;

/**
 * 终端基础配置、终端运行状态、终端用户基本信息
 */
public class ShterminalInfoBean {
    //☆☆☆☆终端基础配置☆☆☆☆
    private String terminalId;
    /**
     * Stored exactly as passed in; the setter applies no length or digit check.
     */
    private String terminalImei;
    private String terminalSim;
    /**
     * Free text; this class defines no list of allowed operator codes.
     */
    private String operatorType;    //运营商
    private String terminalVersion;
    /**
     * Kept as text; nothing in this class links it to mailSetNumber or reads either value.
     */
    private String allSetNumber;
    private String mailSetNumber;

    //☆☆☆☆终端运行状态☆☆☆☆
    private String batteryPercentage;   //电量
    /**
     * A primitive int, so a missing count and a real count of zero both read as 0.
     */
    private int stepNumber;    //日步数
    /**
     * Text here but int in ShterminalTrackBean, so copying between the two needs a parse, such as
     * "12" to 12, and null or non-digit text has no int form.
     */
    private String tumblingTimes; //日翻身次数
    private String terminalState;     //终端状态
    private String alarmState;       //报警状态
    private String terminalLocationTime; //终端定位时间
    private String isLocation;      //终端是否定位
    /**
     * Latitude and longitude are Strings with no range check, so any numeric use must parse them
     * and handle null.
     */
    private String terminalLat;      //终端纬度
    private String terminalLng;     //终端经度
    /**
     * Speed, direction and altitude are text here but int in ShterminalTrackBean. A value like
     * "35" must be parsed to 35 when it is moved across.
     */
    private String terminalSpeed;
    private String terminalDirection;
    private String terminalAltitude;
    private String terminalAddress;
    /**
     * gpsCount and gpsModel have the same String-here, int-there mismatch with
     * ShterminalTrackBean.
     */
    private String gpsCount;
    private String gpsModel;
    /**
     * Separate from terminalLocationTime. Nothing here keeps the two in step or fixes their
     * format.
     */
    private String serverLocationTime;
    /**
     * Plain text; no unit or range is fixed by this class.
     */
    private String uploadIntervalSet;

    //☆☆☆☆生命指标☆☆☆☆
    private String terminalHeart; //心跳
    /**
     * Set on its own, apart from terminalHeart, so either can change without the other.
     */
    private String heartServerTime;
    /**
     * Both pressures are int and start at 0, so an unset pair reads 0/0. Nothing checks that
     * systolic is above diastolic.
     */
    private int systolicPressure; //收缩压
    private int diastolicPressure; //舒张压
    /**
     * Set independently of the two pressure values it sits beside.
     */
    private String pressureServerTime;
    /**
     * Total, deep and shallow sleep are held independently, and no unit or sum is enforced among
     * them.
     */
    private String sleepTimes;   //睡眠时长
    private String deepSleep;    //深睡时长
    private String shallowSleep;   //浅睡时长
    private String sleepServerTime;

    //☆☆☆☆终端设置☆☆☆☆
    private String gpsOnoffSet; //GPS开关
    private String hrtstartSet; //心跳指标检测启用
    private String sleeptimeSet; //睡眠检测启用
    /**
     * A whole period held in one String; its start and end are not split into separate fields.
     */
    private String setdndSet; //免打扰时间段
    private String remindSet; //提醒开关

    //☆☆☆☆当前终端绑定用户☆☆☆☆
    private String delFlag;//区分是绑定用户1还是以前绑定过的用户0
    private String userNickName;
    /**
     * Holds only an id; this class does not resolve it to an image.
     */
    private String userAvatarImageId; //存储的是allbum表的头像ID
    private String userGender;
    /**
     * Text with no date format fixed here.
     */
    private String userBirthday;
    /**
     * Height and weight are both text, with no unit attached.
     */
    private String userHeight;
    private String userWeight;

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

    /**
     * Returns 0 when setStepNumber was never called.
     */
    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public String getTumblingTimes() {
        return tumblingTimes;
    }

    public void setTumblingTimes(String tumblingTimes) {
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

    /**
     * Returns the stored text flag, not a boolean, so callers must compare its value themselves.
     */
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

    public String getTerminalSpeed() {
        return terminalSpeed;
    }

    public void setTerminalSpeed(String terminalSpeed) {
        this.terminalSpeed = terminalSpeed;
    }

    public String getTerminalDirection() {
        return terminalDirection;
    }

    public void setTerminalDirection(String terminalDirection) {
        this.terminalDirection = terminalDirection;
    }

    public String getTerminalAltitude() {
        return terminalAltitude;
    }

    public void setTerminalAltitude(String terminalAltitude) {
        this.terminalAltitude = terminalAltitude;
    }

    public String getTerminalAddress() {
        return terminalAddress;
    }

    public void setTerminalAddress(String terminalAddress) {
        this.terminalAddress = terminalAddress;
    }

    public String getGpsCount() {
        return gpsCount;
    }

    public void setGpsCount(String gpsCount) {
        this.gpsCount = gpsCount;
    }

    public String getGpsModel() {
        return gpsModel;
    }

    public void setGpsModel(String gpsModel) {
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

    /**
     * Returns 0 until setSystolicPressure is called, just like getDiastolicPressure.
     */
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

    public String getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(String deepSleep) {
        this.deepSleep = deepSleep;
    }

    public String getShallowSleep() {
        return shallowSleep;
    }

    public void setShallowSleep(String shallowSleep) {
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

    public String getHrtstartSet() {
        return hrtstartSet;
    }

    public void setHrtstartSet(String hrtstartSet) {
        this.hrtstartSet = hrtstartSet;
    }

    public String getSleeptimeSet() {
        return sleeptimeSet;
    }

    public void setSleeptimeSet(String sleeptimeSet) {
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

    /**
     * Returns null until the flag is set, which matches neither of the two documented values.
     */
    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserAvatarImageId() {
        return userAvatarImageId;
    }

    public void setUserAvatarImageId(String userAvatarImageId) {
        this.userAvatarImageId = userAvatarImageId;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserHeight() {
        return userHeight;
    }

    public void setUserHeight(String userHeight) {
        this.userHeight = userHeight;
    }

    public String getUserWeight() {
        return userWeight;
    }

    /**
     * Like every setter in this class, assigns the argument as given, including null, and returns
     * void, so calls cannot be chained.
     */
    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }
}
