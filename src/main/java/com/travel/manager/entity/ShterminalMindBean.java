/*
 * Holds one reminder for a terminal in private fields whose getters and setters return and store
 * values unchanged.
 */
package com.travel.manager.entity;

/**
 * 终端提醒
 */
public class ShterminalMindBean {
    private String remindId;
    private String terminalId;
    private String remindName;//标题
    /**
     * Differs by only one letter from remindTime below, so take care not to swap the two.
     */
    private String remindTimes; //时分
    /**
     * Text, not a boolean; the allowed values are not fixed here.
     */
    private String remindOnoff;
    /**
     * Left unset, this int reads 0, which falls in the periodic case.
     */
    private int remindType;//0周期;1单次
    /**
     * Nothing here ties remindWeeks or remindTime to remindType, so both can be set, or both null,
     * whatever the type.
     */
    private String remindWeeks;//周几(多个（周一，周二）)
    private String remindTime;//年月日

    private String remindUserId;//我的userid搜索用

    public String getRemindId() {
        return remindId;
    }

    public void setRemindId(String remindId) {
        this.remindId = remindId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getRemindName() {
        return remindName;
    }

    public void setRemindName(String remindName) {
        this.remindName = remindName;
    }

    public String getRemindTimes() {
        return remindTimes;
    }

    public void setRemindTimes(String remindTimes) {
        this.remindTimes = remindTimes;
    }

    public String getRemindOnoff() {
        return remindOnoff;
    }

    public void setRemindOnoff(String remindOnoff) {
        this.remindOnoff = remindOnoff;
    }

    public int getRemindType() {
        return remindType;
    }

    /**
     * Accepts any int; values other than 0 and 1 are stored as given.
     */
    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getRemindWeeks() {
        return remindWeeks;
    }

    public void setRemindWeeks(String remindWeeks) {
        this.remindWeeks = remindWeeks;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getRemindUserId() {
        return remindUserId;
    }

    public void setRemindUserId(String remindUserId) {
        this.remindUserId = remindUserId;
    }
}
