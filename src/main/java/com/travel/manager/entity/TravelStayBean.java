/*
 * Holds one lodging entry as six String fields with plain getters and setters, each returning or
 * storing its value unchanged.
 */
package com.travel.manager.entity;

/**
 * 住宿信息。
 */
public class TravelStayBean {

    private String stayName;//住宿名称

    private String stayImg;//住宿图片地址

    /**
     * Held as text, so no fixed set of levels is enforced.
     */
    private String stayStandard;//住宿等级

    private String stayAddress;//住宿地址

    /**
     * Both times are text, declared end before start; nothing here parses them or checks that
     * start comes first.
     */
    private String endTime;//结束时间

    private String startTime;//开始时间

    public String getStayName() {
        return stayName;
    }

    public void setStayName(String stayName) {
        this.stayName = stayName;
    }

    public String getStayImg() {
        return stayImg;
    }

    public void setStayImg(String stayImg) {
        this.stayImg = stayImg;
    }

    public String getStayStandard() {
        return stayStandard;
    }

    public void setStayStandard(String stayStandard) {
        this.stayStandard = stayStandard;
    }

    public String getStayAddress() {
        return stayAddress;
    }

    public void setStayAddress(String stayAddress) {
        this.stayAddress = stayAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stores null as given, so getStartTime can return null.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
