/*
 * Stand-in for the map services library's RegeocodeQuery: the point whose address is asked for.
 * The search radius and coordinate type have no use without an address database and are not kept.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
