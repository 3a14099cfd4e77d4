/*
 * Stand-in for the map library's Polyline: a line through points; remove takes it off the map's
 * list.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> map;
    private final PolylineOptions options;

    public Polyline(List<Polyline> map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void remove() {
        map.remove(this);
    }
}
