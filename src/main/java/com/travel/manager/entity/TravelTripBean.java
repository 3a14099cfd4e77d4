/*
 * Holds one trip's details: name, day count, number, start and end dates and content text, plus
 * lists of nested car, guide and visitor records. Every scalar is a string stored as given, and
 * each list is held by reference. The outer class and all three nested classes are Serializable,
 * so serializing a trip also serializes every record in its lists, provided the list objects
 * themselves are serializable.
 */
package com.travel.manager.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 某次旅游的详情：行程、车辆、导游与游客
 */
public class TravelTripBean implements Serializable {

    private String tripName;
    /**
     * A string, not a number, and nothing here checks it against the gap between startDate and
     * endDate.
     */
    private String tripDays;
    private String tripNumber;
    /**
     * Dates are plain strings with no parsing, so neither their format nor whether the start comes
     * before the end is checked here.
     */
    private String startDate;
    private String endDate;
    private String tripContent;
    /**
     * Each list is null until its setter runs, so a trip that never got cars, guides or visitors
     * returns null rather than an empty list.
     */
    private List<CarListBean> carList;
    private List<GuideListBean> guideList;
    private List<VisitorListBean> visitorList;

    public String getTripName() {
        return tripName;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public String getTripDays() {
        return tripDays;
    }

    public void setTripDays(String tripDays) {
        this.tripDays = tripDays;
    }

    public String getTripNumber() {
        return tripNumber;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTripContent() {
        return tripContent;
    }

    public void setTripContent(String tripContent) {
        this.tripContent = tripContent;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this trip.
     */
    public List<CarListBean> getCarList() {
        return carList;
    }

    /**
     * Keeps the caller's list object without copying it, so later changes to that list show in
     * this trip.
     */
    public void setCarList(List<CarListBean> carList) {
        this.carList = carList;
    }

    public List<GuideListBean> getGuideList() {
        return guideList;
    }

    public void setGuideList(List<GuideListBean> guideList) {
        this.guideList = guideList;
    }

    public List<VisitorListBean> getVisitorList() {
        return visitorList;
    }

    public void setVisitorList(List<VisitorListBean> visitorList) {
        this.visitorList = visitorList;
    }

    /**
     * 车辆
     */
    public static class CarListBean implements Serializable {

        /**
         * Each car record stores the car number with one driver's name and phone; a second driver
         * needs a second record.
         */
        private String carNumber;
        private String driverName;
        private String driverPhone;

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }
    }

    /**
     * 导游
     */
    public static class GuideListBean implements Serializable {

        /**
         * Serializable because guideList holds these records and is serialized along with the
         * trip; each record is just a name string and a phone string.
         */
        private String guideName;
        private String guidePhone;

        public String getGuideName() {
            return guideName;
        }

        public void setGuideName(String guideName) {
            this.guideName = guideName;
        }

        public String getGuidePhone() {
            return guidePhone;
        }

        public void setGuidePhone(String guidePhone) {
            this.guidePhone = guidePhone;
        }
    }

    /**
     * 游客
     */
    public static class VisitorListBean implements Serializable {

        /**
         * Uses the same field name as ShterminalPhoneBean, but nothing here checks that the id
         * exists.
         */
        private String terminalId;
        private String visitorName;
        private String visitorPhone;
        private String visitorDisease;
        /**
         * The birthday is a string with no date parsing, unlike the Calendar fields in
         * MessageSortBean.
         */
        private String userBirthday;
        /**
         * linkMan, linkPhone and linkRelation are three separate strings, and nothing here
         * requires them to be set together.
         */
        private String linkMan;
        private String linkPhone;
        private String linkRelation;

        public String getTerminalId() {
            return terminalId;
        }

        public void setTerminalId(String terminalId) {
            this.terminalId = terminalId;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public void setVisitorName(String visitorName) {
            this.visitorName = visitorName;
        }

        public String getVisitorPhone() {
            return visitorPhone;
        }

        public void setVisitorPhone(String visitorPhone) {
            this.visitorPhone = visitorPhone;
        }

        public String getVisitorDisease() {
            return visitorDisease;
        }

        public void setVisitorDisease(String visitorDisease) {
            this.visitorDisease = visitorDisease;
        }

        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
        }

        public String getLinkMan() {
            return linkMan;
        }

        public void setLinkMan(String linkMan) {
            this.linkMan = linkMan;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
        }

        public String getLinkRelation() {
            return linkRelation;
        }

        public void setLinkRelation(String linkRelation) {
            this.linkRelation = linkRelation;
        }
    }
}
