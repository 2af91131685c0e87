// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK, play-services-maps, not
// served here): nothing is rendered. The map keeps what the app adds (markers, circles, polygons,
// lines), its camera, map type, style, settings and listeners, so the app's code runs and tests can
// inspect it. Camera changes apply at once; the move and idle listeners are then told on the main
// looper, as the real map does after a move. The perform* methods stand for the user's taps.
// See README.
package com.google.android.gms.maps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 0f;
    private static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final Context context;
    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this::showMyLocationButton);

    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();

    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0.0d, 0.0d), MIN_ZOOM);
    private float minZoomPreference = MIN_ZOOM;
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private boolean loaded;
    private boolean cameraEventsPending;

    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnPolygonClickListener onPolygonClickListener;
    private OnMyLocationClickListener onMyLocationClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnMapLoadedCallback onMapLoadedCallback;

    /** Made by SupportMapFragment; view is the map's view, whose size the projection uses. */
    GoogleMap(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    // region shapes

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, markers);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, circles);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, polygons);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    /** Removes every marker, circle, polygon and line from the map. */
    public void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        circles.clear();
        polygons.clear();
        polylines.clear();
    }

    /** What is on the map now (stand-in only, for tests). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    // endregion

    // region camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** No animation here: the camera moves at once, as with moveCamera. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update);
    }

    /** The camera's zoom stays at or above this from now on. */
    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = minZoomPreference;
        clampCamera();
    }

    public Projection getProjection() {
        return new Projection(camera, width(), height(), density());
    }

    private void applyCamera(CameraUpdate update) {
        CameraPosition next = update.apply(camera, width(), height(), density());
        camera = new CameraPosition(next.target, clampZoom(next.zoom), next.tilt, next.bearing);
        scheduleCameraEvents();
    }

    private void clampCamera() {
        float zoom = clampZoom(camera.zoom);
        if (zoom != camera.zoom) {
            camera = new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
            scheduleCameraEvents();
        }
    }

    private float clampZoom(float zoom) {
        return Math.max(Math.max(MIN_ZOOM, minZoomPreference), Math.min(MAX_ZOOM, zoom));
    }

    /** After a camera change the move listener and then the idle listener are told, once. */
    private void scheduleCameraEvents() {
        if (!loaded || cameraEventsPending) {
            return;
        }
        cameraEventsPending = true;
        mainHandler.post(() -> {
            cameraEventsPending = false;
            if (onCameraMoveListener != null) {
                onCameraMoveListener.onCameraMove();
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Called by SupportMapFragment after the ready callbacks: the first render is done. */
    void onLoaded() {
        mainHandler.post(() -> {
            if (loaded) {
                return;
            }
            loaded = true;
            if (onMapLoadedCallback != null) {
                onMapLoadedCallback.onMapLoaded();
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    private int width() {
        int w = view != null ? view.getWidth() : 0;
        return w > 0 ? w : metrics().widthPixels;
    }

    private int height() {
        int h = view != null ? view.getHeight() : 0;
        return h > 0 ? h : metrics().heightPixels;
    }

    private float density() {
        return metrics().density;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    // endregion

    // region settings

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** Keeps the style; answers false when its JSON is not a style array, as the real map does. */
    public boolean setMapStyle(MapStyleOptions style) {
        this.mapStyle = style;
        if (style == null) {
            return true;
        }
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }

    /** The style last given to setMapStyle (stand-in only, for tests). */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Like the real map, enabling the location layer needs a location permission. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException(
                    "my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        this.myLocationEnabled = enabled;
        showMyLocationButton();
    }

    /** The built-in my-location button (id 2) shows, as the real map's does, while the location layer and its button are on. */
    private void showMyLocationButton() {
        View button = view.findViewById(2);
        if (button != null) {
            button.setVisibility(myLocationEnabled && uiSettings.isMyLocationButtonEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    private boolean hasLocationPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }

    /** The freshest last-known fix of the device's LocationManager, or null. */
    @SuppressLint("MissingPermission")
    private Location deviceLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    // endregion

    // region listeners

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.onMapLongClickListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        this.onPolygonClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        this.onMyLocationClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        this.onMyLocationButtonClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        this.onCameraMoveListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
    }

    // endregion

    // region the user's taps (stand-in only)

    /** A tap on the map: open info windows close, then the click listener is told. */
    public void performMapClick(LatLng point) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    public void performMapLongClick(LatLng point) {
        if (onMapLongClickListener != null) {
            onMapLongClickListener.onMapLongClick(point);
        }
    }

    /**
     * A tap on a marker. When no listener consumes it the map does its default: the info window
     * opens and the camera centres on the marker.
     */
    public void performMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
        applyCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    /** A tap on a marker's open info window. */
    public void performInfoWindowClick(Marker marker) {
        if (marker.isInfoWindowShown() && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** A tap on a polygon; only clickable polygons report it. */
    public void performPolygonClick(Polygon polygon) {
        if (polygons.contains(polygon) && polygon.isClickable() && onPolygonClickListener != null) {
            onPolygonClickListener.onPolygonClick(polygon);
        }
    }

    /**
     * A tap on the built-in my-location button. Unless the listener consumes it, the camera moves
     * to the device's location.
     */
    public void performMyLocationButtonClick() {
        if (!myLocationEnabled) {
            return;
        }
        if (onMyLocationButtonClickListener != null && onMyLocationButtonClickListener.onMyLocationButtonClick()) {
            return;
        }
        Location location = deviceLocation();
        if (location != null) {
            applyCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    /** A tap on the blue dot of the device's location. */
    public void performMyLocationClick() {
        if (!myLocationEnabled) {
            return;
        }
        Location location = deviceLocation();
        if (location != null && onMyLocationClickListener != null) {
            onMyLocationClickListener.onMyLocationClick(location);
        }
    }

    // endregion
}
