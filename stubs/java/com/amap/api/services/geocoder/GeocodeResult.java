/*
 * Stand-in for the map services library's GeocodeResult: the answer to an address-to-point query,
 * which the app never asks, so it carries nothing.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
