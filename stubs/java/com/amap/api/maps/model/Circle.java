/*
 * Stand-in for the map library's Circle: a centre and a radius in metres, both changeable.
 */
package com.amap.api.maps.model;

public class Circle {
    private final CircleOptions options;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options) {
        this.options = options;
        center = options.center;
        radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }
}
