/*
 * Holds one phone entry: its own id, the terminalId it belongs to, and a name and a number, all as
 * strings stored exactly as set.
 */
package com.travel.manager.entity;

/**
 * 手表的亲情号码
 */
public class ShterminalPhoneBean {

    private String phoneId;
    private String terminalId;
    private String phoneName;
    /**
     * Nothing here checks the format of the number or that it is non-empty.
     */
    private String phoneNumber;

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
