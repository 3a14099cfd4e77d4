/*
 * Stand-in for the map library's BitmapDescriptor: the drawable resource a marker shows.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
