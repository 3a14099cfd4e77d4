/*
 * Two values naming which camera to use: rear-facing or front-facing.
 */
package com.travel.manager.qrcode.camera.open;

public enum CameraFacing {
    BACK, FRONT
}
