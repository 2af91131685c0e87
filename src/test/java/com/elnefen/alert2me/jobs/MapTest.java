package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.alert.map.HomeTabsFragment;
import app.alert.map.MapFragment;

public class MapTest extends JobTest {

    @Test
    public void viewportHoldsAMarkerForEachEventThereAndNoneOutside() {
        signedIn("map@example.com");
        HomeActivity home = startHome();
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        child(map, SupportMapFragment.class).getMapAsync(google::set);
        Wait.until(() -> google.get() != null);
        google.get().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.55, 143.88), 10f));   // Ballarat
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /events?") && r.contains("tiles=")));
        Wait.until(() -> google.get().getMarkers().stream().anyMatch(m -> near(m, -37.55, 143.88)));
        for (Marker m : google.get().getMarkers())
            assertTrue(m.getPosition().toString(), Math.abs(m.getPosition().latitude + 37.55) < 1 && Math.abs(m.getPosition().longitude - 143.88) < 1);
        assertEquals(1, google.get().getMarkers().stream().filter(m -> near(m, -37.55, 143.88)).count());
    }

    private static boolean near(Marker m, double lat, double lng) {
        return Math.abs(m.getPosition().latitude - lat) < 0.01 && Math.abs(m.getPosition().longitude - lng) < 0.01;
    }
}
