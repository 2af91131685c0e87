package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.alert.map.HomeTabsFragment;
import app.alert.map.MapFragment;

public class MapTest extends JobTest {

    @Test
    public void viewportHoldsAMarkerForEachEventThereAndNoneOutside() {
        signedIn("map@example.com");
        HomeActivity home = startHome();
        GoogleMap google = ballarat(home);
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /events?") && r.contains("tiles=")));
        Wait.until(() -> google.getMarkers().stream().anyMatch(m -> near(m, -37.55, 143.88)));
        for (Marker m : google.getMarkers())
            assertTrue(m.getPosition().toString(), Math.abs(m.getPosition().latitude + 37.55) < 1 && Math.abs(m.getPosition().longitude - 143.88) < 1);
        assertEquals(1, google.getMarkers().stream().filter(m -> near(m, -37.55, 143.88)).count());
        View toggle = child(page(home, HomeTabsFragment.class), MapFragment.class).getBinding().secondaryFab;   // clusters or plain markers
        assertTrue(toggle.isShown());
        assertEquals("Group nearby events", toggle.getContentDescription());
    }

    @Test
    public void aFiresBurntAreaIsDrawnAsItsPolygon() {
        signedIn("area@example.com");
        GoogleMap google = ballarat(startHome());   // its bushfire
        Wait.until(() -> google.getPolygons().stream().anyMatch(p -> p.getPoints().stream().allMatch(pt -> near(pt, -37.55, 143.88))));
        Polygon area = google.getPolygons().stream().filter(p -> near(p.getPoints().get(0), -37.55, 143.88)).findFirst().get();
        assertEquals(5, area.getPoints().size());   // the stand-in's square ring around the fire, closed
        assertEquals(Color.parseColor("#B71C1C"), area.getStrokeColor());   // in the area's own style
    }

    /** Home's map, once ready, moved to Ballarat. */
    private static GoogleMap ballarat(HomeActivity home) {
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        child(map, SupportMapFragment.class).getMapAsync(google::set);
        Wait.until(() -> google.get() != null);
        google.get().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.55, 143.88), 10f));
        return google.get();
    }

    private static boolean near(Marker m, double lat, double lng) {
        return near(m.getPosition(), lat, lng);
    }

    private static boolean near(LatLng p, double lat, double lng) {
        return Math.abs(p.latitude - lat) < 0.011 && Math.abs(p.longitude - lng) < 0.011;
    }
}
