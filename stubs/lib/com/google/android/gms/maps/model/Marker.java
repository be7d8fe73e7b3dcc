// Stand-in for play-services-maps (see com.google.android.gms.maps.GoogleMap): a marker, drawn as an image
// view on the map, tagged with this Marker; a tap on it goes to the map.
package com.google.android.gms.maps.model;

import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private final ImageView view;
    private LatLng position;
    private final String title;
    private final String snippet;

    /** The stand-in's own: made by GoogleMap.addMarker, with the view the map shows it in. */
    public Marker(GoogleMap map, ImageView view, MarkerOptions options) {
        this.map = map;
        this.view = view;
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        BitmapDescriptor icon = options.icon;
        if (icon != null && icon.bitmap != null) {
            view.setImageBitmap(icon.bitmap);
        } else if (icon != null) {
            view.setImageResource(icon.resourceId);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.onMarkerMoved(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void remove() {
        map.onMarkerRemoved(this);
    }
}
