/*
 * Stand-in for the map library's Marker: a point on the map with its icon; remove takes it off the
 * map's list.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private final MarkerOptions options;
    private LatLng position;
    private float anchorU;
    private float anchorV;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setAnchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void remove() {
        map.remove(this);
    }
}
