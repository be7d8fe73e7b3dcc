// Stand-in for play-services-maps (the Maps SDK for Android draws maps with a renderer that lives in Google
// Play services, a host these machines lack; this package holds the members the app and android-maps-utils'
// clustering call, in place of play-services-maps). A map is a renderer: this one draws no tiles. It keeps
// the camera, shows each marker as an image view (tagged with its Marker) at its place in the MapView and
// an info window as a view above its marker, and hands taps on markers, info windows and the map to the
// app's listeners as the SDK does: a marker tap not consumed by the listener centres the camera on the
// marker and opens its info window. Every camera change ends with onCameraIdle, posted to the main thread.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private boolean myLocationEnabled;
    private OnCameraIdleListener cameraIdleListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private FrameLayout infoWindow;

    GoogleMap(MapView view) {
        this.view = view;
        view.setOnClickListener(v -> {
            hideInfoWindow();
            if (mapClickListener != null) {
                mapClickListener.onMapClick(camera.target);
            }
        });
        // A map, its markers and info window take taps but no focus, so a list is never scrolled to a map.
        view.setFocusable(View.NOT_FOCUSABLE);
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), density());
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, view.getWidth(), view.getHeight(), density());
        placeAll();
        mainThread.post(() -> {
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Drawn without the animation: the camera is where the animation ends. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** As the SDK, this needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        Context context = view.getContext();
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public final Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        Marker marker = new Marker(this, markerView, options);
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> onMarkerTapped(marker));
        markerView.setFocusable(View.NOT_FOCUSABLE);
        markers.put(marker, markerView);
        view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place(marker);
        return marker;
    }

    public final void clear() {
        hideInfoWindow();
        for (View markerView : markers.values()) {
            view.removeView(markerView);
        }
        markers.clear();
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The stand-in's own, for Marker: draws the marker's info window (the adapter's view, else its title and snippet). */
    public final void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        View contents = window != null || infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
        if (window == null && contents == null) {
            if (marker.getTitle() == null) {
                return;
            }
            TextView text = new TextView(view.getContext());
            text.setText(marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            contents = text;
        }
        hideInfoWindow();
        View shown = window != null ? window : contents;
        if (shown.getParent() != null) {
            ((ViewGroup) shown.getParent()).removeView(shown);
        }
        infoWindow = new FrameLayout(view.getContext());
        if (window == null) {
            infoWindow.setBackgroundColor(Color.WHITE);
        }
        infoWindow.addView(shown);
        infoWindow.setOnClickListener(v -> {
            if (infoWindowClickListener != null) {
                infoWindowClickListener.onInfoWindowClick(marker);
            }
        });
        infoWindow.setFocusable(View.NOT_FOCUSABLE);
        infoWindowMarker = marker;
        view.addView(infoWindow, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place(marker);
    }

    /** The stand-in's own, for Marker. */
    public final boolean isInfoWindowShown(Marker marker) {
        return infoWindowMarker == marker;
    }

    /** The stand-in's own, for Marker. */
    public final void onMarkerMoved(Marker marker) {
        place(marker);
    }

    /** The stand-in's own, for Marker. */
    public final void onMarkerRemoved(Marker marker) {
        if (infoWindowMarker == marker) {
            hideInfoWindow();
        }
        View markerView = markers.remove(marker);
        if (markerView != null) {
            view.removeView(markerView);
        }
    }

    /** Lays the markers and the info window out again, after the map's size changed. */
    void placeAll() {
        for (Marker marker : markers.keySet()) {
            place(marker);
        }
    }

    private void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        LatLng position = marker.getPosition();
        animateCamera(new CameraUpdate((current, width, height, density) -> CameraPosition.fromLatLngZoom(position, current.zoom)));
        showInfoWindow(marker);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow.removeAllViews();
            view.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    /** A marker's view stands on its point; its info window stands above it. */
    private void place(Marker marker) {
        View markerView = markers.get(marker);
        if (markerView == null) {
            return;
        }
        Point point = getProjection().toScreenLocation(marker.getPosition());
        markerView.setTranslationX(point.x - markerView.getWidth() / 2f);
        markerView.setTranslationY(point.y - markerView.getHeight());
        if (infoWindowMarker == marker) {
            infoWindow.setTranslationX(point.x - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(point.y - markerView.getHeight() - infoWindow.getHeight());
        }
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
