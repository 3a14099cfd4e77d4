/*
 * Stand-in for the map library's SmoothMoveMarker: a marker that moves along points at an even
 * speed over the total duration, stepped on a main-thread Handler. stopMove pauses it where it is;
 * startSmoothMove goes on from there, or from the first point once the last was reached.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class SmoothMoveMarker {
    private static final long FRAME_MILLIS = 50;

    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BitmapDescriptor descriptor;
    private List<LatLng> points;
    private Marker marker;
    private long totalMillis;
    private long elapsedMillis;
    private long startedAt;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            elapsedMillis = Math.min(totalMillis, SystemClock.uptimeMillis() - startedAt);
            marker.setPosition(positionAt((double) elapsedMillis / totalMillis));
            if (elapsedMillis < totalMillis) {
                handler.postDelayed(this, FRAME_MILLIS);
            } else {
                elapsedMillis = 0;
            }
        }
    };

    public SmoothMoveMarker(AMap map) {
        this.map = map;
    }

    public void setDescriptor(BitmapDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** The marker is put on the map at the first point. */
    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        elapsedMillis = 0;
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().icon(descriptor));
        }
        marker.setPosition(this.points.get(0));
    }

    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public void startSmoothMove() {
        startedAt = SystemClock.uptimeMillis() - elapsedMillis;
        handler.post(step);
    }

    public void stopMove() {
        handler.removeCallbacks(step);
    }

    public void removeMarker() {
        marker.remove();
    }

    private LatLng positionAt(double fraction) {
        double total = 0;
        for (int i = 1; i < points.size(); i++) {
            total += length(points.get(i - 1), points.get(i));
        }
        double left = fraction * total;
        for (int i = 1; i < points.size(); i++) {
            LatLng a = points.get(i - 1);
            LatLng b = points.get(i);
            double length = length(a, b);
            if (length > 0 && left <= length) {
                double t = left / length;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude));
            }
            left -= length;
        }
        return points.get(points.size() - 1);
    }

    private static double length(LatLng a, LatLng b) {
        double scale = Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        return Math.hypot(b.latitude - a.latitude, (b.longitude - a.longitude) * scale);
    }
}
