/*
 * Stand-in for the location library's AMapLocationListener: receives each report of the client.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
