package com.travel.manager.Utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * The phone's own position: getLocation starts reports every two seconds, each passed on to the
 * listener as a success with the fix or a failure with its message, until stopLocation.
 */
public class LocationUtils {

    public interface LocationListener {
        void LocationInfo(boolean isSuccess, String errMsg, AMapLocation location);
    }

    private final AMapLocationClient mLocationClient;

    public LocationUtils(Context context, final LocationListener listener) {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                listener.LocationInfo(location.getErrorCode() == 0, location.getErrorInfo(), location);
            }
        });
    }

    public void getLocation() {
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        mLocationClient.stopLocation();
    }
}
