/*
 * Robolectric tests that drive home's map tab against the test server and then inspect the
 * GoogleMap object itself: its markers, its polygons and its map type. Every test signs in and
 * starts home, and four of the five then call ballarat(), which waits for the map's async callback
 * and moves the camera to a fixed centre. Markers, polygons and requests all appear
 * asynchronously, so the checks poll with Wait.until instead of asserting once. The near() helpers
 * accept a point within 0.011 degrees of a target on each axis.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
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

/**
 * server, app, signedIn, startHome, page and child are inherited from JobTest or its supertypes;
 * none of them is declared here.
 */
public class MapTest extends JobTest {

    @Test
    public void viewportHoldsAMarkerForEachEventThereAndNoneOutside() {
        signedIn("map@example.com");
        HomeActivity home = startHome();
        GoogleMap google = ballarat(home);
        // Holds the marker checks back until the server log shows an events query with a tiles
        // parameter, so they run after the map has asked for its events.
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /events?") && r.contains("tiles=")));
        // Markers are added only after that answer arrives, so this polls until one lies inside
        // the 0.011-degree box around the centre.
        Wait.until(() -> google.getMarkers().stream().anyMatch(m -> near(m, -37.55, 143.88)));
        // Every marker must lie within one degree of the centre on both axes, and the position's
        // text is the failure message. The latitude term adds 37.55 because the centre is south: a
        // marker at -37.60 gives |-37.60 + 37.55| = 0.05, which is inside.
        for (Marker m : google.getMarkers())
            assertTrue(m.getPosition().toString(), Math.abs(m.getPosition().latitude + 37.55) < 1 && Math.abs(m.getPosition().longitude - 143.88) < 1);
        // Exactly one marker may sit near the centre, so two markers drawn on the same spot fail
        // here.
        assertEquals(1, google.getMarkers().stream().filter(m -> near(m, -37.55, 143.88)).count());
        // The toggle is reached through home's tab fragment and the binding of its nested
        // MapFragment.
        View toggle = child(page(home, HomeTabsFragment.class), MapFragment.class).getBinding().secondaryFab;   // clusters or plain markers
        assertEquals("Group nearby events", toggle.getContentDescription());
        ScreenTest.tap(toggle);   // grouped markers become plain ones, drawn again 100 ms later
        // Robolectric's paused main looper runs the delayed redraw only once virtual time moves
        // on, and this advances it by the 100 ms the redraw waits.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertFalse(toggle.isSelected());
        // The event's marker is back after the redraw.
        Wait.until(() -> google.getMarkers().stream().anyMatch(m -> near(m, -37.55, 143.88)));
    }

    @Test
    public void addressTypedOnTheMapIsSearchedForItsPlaces() {
        signedIn("search@example.com");
        HomeActivity home = startHome();
        ballarat(home);
        AutoCompleteLocation field = child(page(home, HomeTabsFragment.class), MapFragment.class).getBinding().locationField;
        ScreenTest.tap(field);
        field.requestFocus();   // the finger's tap puts the cursor there
        ScreenTest.type(field, "Town Hall");
        // Waiting for a count of exactly 1 waits for the search answer and also rules out extra
        // suggestions.
        Wait.until(() -> field.getAdapter().getCount() == 1);   // the place search's answer, offered below the field
        // The field's adapter holds AddressTextSearchModel items, and the formatted address comes
        // from the server's answer.
        assertEquals("225 Sturt St, Ballarat VIC 3350, Australia", ((AddressTextSearchModel) field.getAdapter().getItem(0)).getFormattedAddress());
        // The space in the typed text arrives URL-encoded as %20, so the prefix match needs that
        // exact form.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /maps/api/place/textsearch/json?query=Town%20Hall")));
    }

    @Test
    public void aFiresBurntAreaIsDrawnAsItsPolygon() {
        signedIn("area@example.com");
        GoogleMap google = ballarat(startHome());   // its bushfire
        // Waits for a polygon whose points all lie near the centre, not one that merely touches
        // it.
        Wait.until(() -> google.getPolygons().stream().anyMatch(p -> p.getPoints().stream().allMatch(pt -> near(pt, -37.55, 143.88))));
        // The polygon is picked by its first point; the wait above has already seen one near the
        // centre.
        Polygon area = google.getPolygons().stream().filter(p -> near(p.getPoints().get(0), -37.55, 143.88)).findFirst().get();
        assertEquals(5, area.getPoints().size());   // the stand-in's square ring around the fire, closed
        // Color.parseColor turns the hex text into the ARGB int that the stroke colour is compared
        // as.
        assertEquals(Color.parseColor("#B71C1C"), area.getStrokeColor());   // in the area's own style
    }

    @Test
    public void layerSheetShowsEachMapTypeAndLayerAndATypeChangesTheMap() {
        signedIn("layers@example.com");
        HomeActivity home = startHome();
        GoogleMap google = ballarat(home);
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        ScreenTest.tap(ScreenTest.withText(map.getView(), "Map layers"));
        // The sheet's root comes from the binding that MapFragment keeps for it, and every lookup
        // below searches inside it.
        View sheet = map.getMBottomSheetFragmentBinding().getRoot();
        for (String type : new String[]{"Default", "Satellite", "Hybrid"}) {   // each with its image and word
            ImageView image = (ImageView) ScreenTest.withText(sheet, type);   // found by its description
            ViewGroup row = (ViewGroup) image.getParent();
            // The label is taken as the view right after the image in the same row, so the row
            // must keep the image before the text. If that order changes, this cast or the text
            // check fails.
            TextView label = (TextView) row.getChildAt(row.indexOfChild(image) + 1);
            // getText returns a CharSequence, so contentEquals compares characters whatever its
            // concrete class.
            assertTrue(type, image.isShown() && image.getDrawable() != null && label.isShown() && type.contentEquals(label.getText()));
        }
        ScreenTest.tap(ScreenTest.withText(sheet, "Satellite"));
        // The type is checked straight after the tap with no wait, so the change must reach the
        // map synchronously.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, google.getMapType());
        ScreenTest.dragSheetUp(sheet);   // the switches below the fold
        for (String layer : new String[]{"Events", "Hotspots", "Wind", "Aircraft", "Weather map"}) {   // each switched over, and saved
            assertTrue(layer, ScreenTest.withText(sheet, layer) instanceof SwitchCompat);
            ScreenTest.tap(ScreenTest.withText(sheet, layer));
            untilQuiet();   // the server has stored it before the next one
        }
        // Polls until the saved user settings hold a layer list equal to just "wms"; singletonList
        // equals any List holding that one element.
        Wait.until(() -> java.util.Collections.singletonList("wms").equals(SharedPreferenceStorage.getInstance().getUserSettings().getLayers()));
    }

    @Test
    public void myLocationButtonTakesTheDevicesLocation() {
        signedIn("here@example.com");
        // Granted on the Robolectric application before home starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = startHome();
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        // Waits until MapFragment holds its GoogleMap before the location is simulated and the
        // button is used.
        Wait.until(() -> map.getGoogleMap() != null);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on in Robolectric's location manager before a location is
        // simulated for it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);   // the device's fix, once home shows
        here.setLatitude(-37.55);
        here.setLongitude(143.88);
        // Stamped with the current clock rather than left at zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
        // Nothing is stored yet, so the value awaited below can only come from the tap.
        assertNull(SharedPreferenceStorage.getInstance().getLastUserLocation());
        View myLocation = ScreenTest.withText(map.getView(), "My location");
        assertEquals(R.id.myLocation, myLocation.getId());   // the map's own button is hidden: the app shows its own
        ScreenTest.tap(myLocation);
        Wait.until(() -> SharedPreferenceStorage.getInstance().getLastUserLocation() != null);
        // A 1e-9 tolerance means the stored longitude is the simulated one, unchanged.
        assertEquals(143.88, SharedPreferenceStorage.getInstance().getLastUserLocation().getLongitude(), 1e-9);
    }

    /** Home's map, once ready, moved to Ballarat. */
    private static GoogleMap ballarat(HomeActivity home) {
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        // The AtomicReference carries the map out of the getMapAsync callback to the polling
        // lambda and to the return.
        AtomicReference<GoogleMap> google = new AtomicReference<>();
        // The SupportMapFragment is nested inside MapFragment, so it is fetched as that fragment's
        // child.
        child(map, SupportMapFragment.class).getMapAsync(google::set);
        Wait.until(() -> google.get() != null);
        // Zoom 10 centred on the coordinates that the near() checks use; moveCamera jumps there
        // with no animation to wait for.
        google.get().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-37.55, 143.88), 10f));
        return google.get();
    }

    private static boolean near(Marker m, double lat, double lng) {
        return near(m.getPosition(), lat, lng);
    }

    private static boolean near(LatLng p, double lat, double lng) {
        // The box is square, not round, and strict on each axis: 143.89 is 0.01 from 143.88 and
        // passes, while 143.892 is 0.012 away and fails.
        return Math.abs(p.latitude - lat) < 0.011 && Math.abs(p.longitude - lng) < 0.011;
    }
}
