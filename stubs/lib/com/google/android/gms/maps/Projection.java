// Stand-in for play-services-maps (see GoogleMap): between the earth and the map's pixels, in Web Mercator with
// 256dp tiles, as the camera stood when it was taken (it may be read off the main thread).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double TILE_DP = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldPixels;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldPixels = TILE_DP * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        return new Point(
                (int) Math.round((x(location.longitude) - x(camera.target.longitude)) * worldPixels + width / 2.0),
                (int) Math.round((y(location.latitude) - y(camera.target.latitude)) * worldPixels + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(y(camera.target.latitude) + (point.y - height / 2.0) / worldPixels),
                longitude(x(camera.target.longitude) + (point.x - width / 2.0) / worldPixels));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(new LatLngBounds(new LatLng(nearRight.latitude, farLeft.longitude),
                new LatLng(farLeft.latitude, nearRight.longitude)));
    }

    /** Longitude to the world's width fraction, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to the world's height fraction, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
