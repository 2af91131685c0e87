// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK, play-services-maps,
// not served here): a fragment whose view is an empty frame standing for the map. It makes one
// stand-in GoogleMap per view and hands it to getMapAsync callbacks on the main looper. The frame
// holds the two built-in controls the app looks up by id: 1 (zoom controls) and, beside it, 2 (the
// my-location button, which acts as a tap on it, and shows only while the map's location layer and
// its button are on). See README.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final int ZOOM_CONTROLS_ID = 1;
    private static final int MY_LOCATION_BUTTON_ID = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        LinearLayout zoomControls = new LinearLayout(inflater.getContext());
        zoomControls.setId(ZOOM_CONTROLS_ID);
        mapView.addView(zoomControls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView myLocationButton = new ImageView(inflater.getContext());
        myLocationButton.setId(MY_LOCATION_BUTTON_ID);
        // the library's button: its icon (a plain round placeholder) and word; hidden until the
        // location layer and the button are both on
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        int size = Math.round(40 * inflater.getContext().getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        icon.getPaint().setColor(Color.WHITE);
        myLocationButton.setImageDrawable(icon);
        myLocationButton.setContentDescription("My location");
        myLocationButton.setVisibility(View.GONE);
        myLocationButton.setOnClickListener(v -> {
            if (map != null) {
                map.performMyLocationButtonClick();
            }
        });
        mapView.addView(myLocationButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        map = new GoogleMap(inflater.getContext(), mapView);
        deliverPending();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    /** The callback gets the map on the main looper once this fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            throw new NullPointerException("callback must not be null.");
        }
        pending.add(callback);
        if (map != null) {
            deliverPending();
        }
    }

    private void deliverPending() {
        if (pending.isEmpty()) {
            return;
        }
        mainHandler.post(() -> {
            GoogleMap ready = map;
            if (ready == null) {
                return;
            }
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(ready);
            }
            ready.onLoaded();
        });
    }
}
