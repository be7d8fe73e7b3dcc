// Stand-in for play-services-maps (see GoogleMap): camera moves to a point and zoom, or onto a rectangle.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /**
     * Zoom is clamped to this fixed range of 2 to 21, while the SDK bounds it by the map's own
     * minimum and maximum zoom, which vary with map type and place.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height, density) -> CameraPosition.fromLatLngZoom(latLng, clamp(zoom)));
    }

    /** The greatest zoom at which the rectangle, inset by padding pixels, fits the map, centred on it. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            double west = Projection.x(bounds.southwest.longitude), east = Projection.x(bounds.northeast.longitude);
            double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
            double spanX = east >= west ? east - west : east + 1 - west;
            double tile = Projection.TILE_DP * density;
            double zoom = Math.min(Math.log((width - 2.0 * padding) / (spanX * tile)), Math.log((height - 2.0 * padding) / ((south - north) * tile))) / Math.log(2);
            LatLng centre = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude(west + spanX / 2));
            return CameraPosition.fromLatLngZoom(centre, Double.isNaN(zoom) ? MAX_ZOOM : clamp((float) zoom));
        });
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
