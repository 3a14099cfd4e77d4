/*
 * Stand-in for the map library's SpatialRelationUtil: the point of a path nearest to a given point.
 */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point on the path (the points joined in order) nearest to point, with the index of the
     * point that starts its segment. Distances are taken on a flat projection around point, which
     * holds over the length of a track.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        double scale = Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(Math.min(i + 1, points.size() - 1));
            double dx = (b.longitude - a.longitude) * scale;
            double dy = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * scale;
            double py = point.latitude - a.latitude;
            double lengthSquared = dx * dx + dy * dy;
            double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / lengthSquared));
            double distance = Math.hypot(px - t * dx, py - t * dy);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = new Pair<>(i, new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return nearest;
    }
}
