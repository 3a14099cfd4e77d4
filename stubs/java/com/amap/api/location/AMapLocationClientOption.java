/*
 * Stand-in for the location library's AMapLocationClientOption: how often the client reports.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    long interval;

    public void setInterval(long millis) {
        interval = millis;
    }
}
