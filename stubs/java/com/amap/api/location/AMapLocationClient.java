/*
 * Stand-in for the location library's AMapLocationClient: from startLocation until stopLocation it
 * reports, at once and then every interval, the platform LocationManager's last known fix (GPS,
 * else network) as an AMapLocation, or an error when there is none.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option;
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // Scheduled first, so that the listener may stop the client.
            handler.postDelayed(this, option.interval);
            Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            listener.onLocationChanged(fix != null ? new AMapLocation(fix)
                    : new AMapLocation(1, "定位失败，没有可用的位置信息"));
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }
}
