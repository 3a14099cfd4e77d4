/*
 * Describes one circular fence: an id and a name, a centre given as latitude and longitude
 * strings, an int radius and an address text. It is Serializable, so a whole fence can be
 * serialized as one object.
 */
package com.travel.manager.entity;

import java.io.Serializable;

/**
 * 手表的电子围栏（半径单位为米）
 */
public class ShterminalfenceBean implements Serializable {

    private String fenceId;
    private String fenceName;
    /**
     * Latitude and longitude are text, so nothing here checks that they are numbers or in range.
     */
    private String centerLat;
    private String centerLng;
    /**
     * Reads 0 when never set.
     */
    private int fenceRadius;
    private String fenceAddress;

    public String getFenceId() {
        return fenceId;
    }

    public void setFenceId(String fenceId) {
        this.fenceId = fenceId;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getCenterLat() {
        return centerLat;
    }

    public void setCenterLat(String centerLat) {
        this.centerLat = centerLat;
    }

    public String getCenterLng() {
        return centerLng;
    }

    public void setCenterLng(String centerLng) {
        this.centerLng = centerLng;
    }

    public int getFenceRadius() {
        return fenceRadius;
    }

    public void setFenceRadius(int fenceRadius) {
        this.fenceRadius = fenceRadius;
    }

    public String getFenceAddress() {
        return fenceAddress;
    }

    public void setFenceAddress(String fenceAddress) {
        this.fenceAddress = fenceAddress;
    }
}
