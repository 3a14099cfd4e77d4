/*
 * Carries one picture address as a string, with a plain getter and setter.
 */
package com.travel.manager.entity;

/**
 * 轮播图片
 */
public class PictureBean {

    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
