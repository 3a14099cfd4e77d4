/*
 * Stand-in for the map library's AMap: keeps the markers, circles and polylines added and the
 * camera last moved or animated to, for tests to read. Nothing is drawn.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate cameraUpdate;
    private OnMapClickListener onMapClickListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    public void animateCamera(CameraUpdate update) {
        cameraUpdate = update;
    }

    /** The map counts as loaded once its view is attached: the listener runs then. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** A tap on the map at latLng: nothing is drawn to tap on, so tests tap through this. */
    public void click(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }
}
