/*
 * Stand-in for the map library's MarkerOptions: what a new marker is made with.
 */
package com.amap.api.maps.model;

public class MarkerOptions {
    String snippet;
    boolean draggable;
    BitmapDescriptor icon;

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
