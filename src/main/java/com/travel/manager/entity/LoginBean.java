/*
 * A Serializable holder for the logged-in user's fields, with a getter and setter for each. Being
 * Serializable lets it travel in an Intent extra to UserEditActivity. It declares no
 * serialVersionUID, so Java computes one from the class's shape; adding or removing a field
 * changes it, and an instance serialized before such a change won't deserialize after. Apart from
 * gender, every field is a String, so no number or date parsing happens in this class.
 */
package com.travel.manager.entity;

import java.io.Serializable;

/**
 * 登录用户信息（登录、用户信息接口返回；传给 UserEditActivity）
 */
public class LoginBean implements Serializable {

    /**
     * Held as text, with no format check here.
     */
    private String userId;
    /**
     * Kept together with the rest of the profile, so whatever holds this object also holds the
     * token.
     */
    private String userToken;
    private String userNickName;
    private String userPhoneNum;
    private String userAvatarImageId;
    private String userOpenidQq;
    private String userOpenidWb;
    private String userOpenidWx;
    private String userMotto;
    /**
     * The only int field; if it is never set, it stays at Java's default of 0.
     */
    private int userGender;
    /**
     * Held as a plain string; this class does not parse or check the date.
     */
    private String userBirthday;
    private String userLocation;
    private String userState;
    private String userType;
    /**
     * A string, so any comparison with the current time has to parse it first.
     */
    private String expiryTime;
    /**
     * Height and weight are stored as text, with no unit or numeric check here.
     */
    private String userHeight;
    private String userWeight;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public String getUserAvatarImageId() {
        return userAvatarImageId;
    }

    public void setUserAvatarImageId(String userAvatarImageId) {
        this.userAvatarImageId = userAvatarImageId;
    }

    public String getUserOpenidQq() {
        return userOpenidQq;
    }

    public void setUserOpenidQq(String userOpenidQq) {
        this.userOpenidQq = userOpenidQq;
    }

    public String getUserOpenidWb() {
        return userOpenidWb;
    }

    public void setUserOpenidWb(String userOpenidWb) {
        this.userOpenidWb = userOpenidWb;
    }

    public String getUserOpenidWx() {
        return userOpenidWx;
    }

    public void setUserOpenidWx(String userOpenidWx) {
        this.userOpenidWx = userOpenidWx;
    }

    public String getUserMotto() {
        return userMotto;
    }

    public void setUserMotto(String userMotto) {
        this.userMotto = userMotto;
    }

    public int getUserGender() {
        return userGender;
    }

    /**
     * Stores the given int as is; no range check is applied.
     */
    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(String expiryTime) {
        this.expiryTime = expiryTime;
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
     * Like every setter here, it replaces the field with no validation, and null is accepted.
     */
    public void setUserWeight(String userWeight) {
        this.userWeight = userWeight;
    }
}
