/*
 * Tests of the device's watch zones, its near-me alerts and the zone editor, run against the test
 * server's store. registered() signs in, registers a device, saves its info locally and sets the
 * device field that zone() and the expected request lines rely on, so every test calls it first.
 * zone() seeds a zone by POSTing JSON straight to the server with java.net.http. The editor tests
 * step through AddEditStaticZoneActivity with next(), which taps the footer and idles the main
 * looper. That idling attaches each step's fragment before name(), sound(), filter(), map() or
 * tapWord() reach into it. Results are checked in the store and by polling the list for a zone's
 * name.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.services.ProximityLocationService;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaFragment;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaMapFragment;
import com.elnefen.alert2me.ui.privinia.addwatchzone.EditStaticZoneNotificationFragment;
import com.elnefen.alert2me.ui.privinia.selectsound.SelectSoundActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import alert.sound.NotificationSoundFragment;
import app.databinding.PriviNiaBinding;
import app.databinding.ProgressSwitchBindingBase;
import app.databinding.RefreshListBinding;
import app.privinia.ListItemState;
import app.privinia.PriviNiaViewModel2;
import databinding.MobileWatchZoneBinding;
import defaultfilter.DefaultFilterFragment;

/**
 * Home's zone tab lists, disables and deletes (by a swipe) the device's zones; its near-me card
 * turns near-me alerts on and chooses their sound, saved on the stand-in; the zone editor changes a
 * zone and makes circle and polygon zones.
 */
public class PriviNiaTest extends JobTest {
    /**
     * Set by registered(); before that, zone()'s URL and the request strings would contain "null".
     */
    private String device;

    private String registered() {
        signedIn("zones@example.com");
        // The store registers a device for the saved token with an empty body, and the same record
        // is saved locally as DeviceInfo through Gson.
        JsonObject d = server.store().registerDevice(SharedPreferenceStorage.getInstance().getToken(), new JsonObject()); // the one home registers
        SharedPreferenceStorage.getInstance().saveDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
        // Assigns the field and returns the id in one step.
        return device = d.get("id").getAsString();
    }

    /** A zone saved on the stand-in, as the zone editor would send it. */
    private long zone(String json) throws Exception {
        // Sent with only a JSON content type and no access-token header.
        HttpRequest post = HttpRequest.newBuilder(URI.create(server.baseUrl() + "devices/" + device + "/watchzones"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        String body = HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body();
        // The answer must hold a "privinia" object with an "id"; any other shape throws and fails
        // the test.
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("privinia").get("id").getAsLong();
    }

    private HomeActivity home;

    /** The list position of the zone with this id. */
    private static int position(RecyclerView list, long id) {
        // Rows come from the adapter as ListItemState items, each cast to PriviNiaViewModel2, so a
        // row of another type throws ClassCastException.
        List<Object> items = ((ListItemState) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (((PriviNiaViewModel2) items.get(i)).getPriviNia().getId() == id) return i;
        // Fails the test with the missing id named, rather than returning a position.
        throw new AssertionError("no zone " + id);
    }

    @Test
    public void zonesAreListedDisabledAndDeleted() throws Exception {
        registered();
        // A circle: radius 5 and a Point whose coordinates are nested three arrays deep.
        long circle = zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        // A polygon with radius 0 whose ring is closed by repeating the first corner.
        long polygon = zone("{\"name\":\"Farm\",\"radius\":0,\"geom\":{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[144.0,-37.0],[144.1,-37.0],[144.1,-37.1],[144.0,-37.0]]]}}");
        RecyclerView list = zoneList(home = startHome());
        // Waits for both rows and for the server to have added areaKm to the polygon.
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && server.store().watchZones.get(polygon).has("areaKm"));
        // Worked: 0.1° of latitude is about 11.1 km and 0.1° of longitude at 37°S about 8.9 km.
        // The diagonal is then about 14.2 km, and half of it is 7.1, within the 0.1 tolerance.
        assertEquals(7.1, server.store().watchZones.get(polygon).get("areaKm").getAsDouble(), 0.1); // half its bounds' diagonal

        // The row is found by id, so the test does not depend on the list's order.
        View home2 = ScreenTest.laidOutRow(list, position(list, circle));
        ScreenTest.tap(((ProgressSwitchBindingBase) DataBindingUtil.getBinding(home2)).toggle); // switched off
        // The server's enable flag for the circle turns false.
        Wait.until(() -> !server.store().watchZones.get(circle).get("enable").getAsBoolean());

        // A swipe on the polygon's row deletes it.
        ScreenTest.swipeRow(list, position(list, polygon));
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        // Only the circle's id remains among the store's keys.
        assertEquals(List.of(circle), List.copyOf(server.store().watchZones.keySet()));
    }

    @Test
    public void zoneSoundIsChosenAndSaved() {
        registered();
        // An empty ProximityZone is stored before home starts.
        SharedPreferenceStorage.getInstance().setProximityApp(new ProximityZone()); // what the proximity service stored
        Location here = new Location("gps");
        here.setLatitude(-37.81);
        here.setLongitude(144.96);
        // A current location is saved before home starts as well.
        SharedPreferenceStorage.getInstance().saveCurrentUserLocation(here);
        MobileWatchZoneBinding nearMe = savesSpell();
        // the app matches sound names ignoring case (NotificationSoundFragment)
        assertTrue("spell".equalsIgnoreCase(SharedPreferenceStorage.getInstance().getProximityApp().getSound()));
        // The row shows "Spell" capitalised, while the stored value above is compared ignoring
        // case.
        assertEquals("Spell", nearMe.soundText.getText().toString());
    }

    @Test
    public void nearMeSwitchStartsTheProximityService() {
        registered();
        ProximityZone off = new ProximityZone();
        off.setEnable(false);
        SharedPreferenceStorage.getInstance().setProximityApp(off);
        // zoneTab reaches home's zone tab. Its near-me toggle starts unchecked, matching the
        // stored zone whose enable is false.
        SwitchCompat nearMe = zoneTab(startHome()).getNearMe().toggle;
        assertFalse(nearMe.isChecked());

        ScreenTest.tap(nearMe);
        // getNextStartedService removes each intent it returns, so every poll looks at the next
        // one until the proximity service appears.
        Wait.until(() -> {
            Intent started = shadowOf(app).getNextStartedService();
            return started != null && ProximityLocationService.class.getName().equals(started.getComponent().getClassName());
        });
        // The switch also posted the device's proximity settings to the server.
        assertTrue(server.requests().contains("POST /devices/" + device + "/proximity"));
        assertTrue(SharedPreferenceStorage.getInstance().getProximityApp().getEnable());
    }

    @Test
    public void nearMeOffStartsNoServiceWhenTheSoundIsSaved() {
        registered();
        ProximityZone off = new ProximityZone(); // near-me alerts turned off
        off.setEnable(false);
        SharedPreferenceStorage.getInstance().setProximityApp(off);
        ProximityLocationService.Companion.setLastIntent(null); // no service started in this run
        savesSpell();
        // The server holds enable false next to the new sound.
        assertFalse(server.store().proximity.get(device).get("enable").getAsBoolean());
        untilQuiet(); // the server's answer reaches the app
        // Idling runs whatever the answer posted to the main looper, including any service start.
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started service, and none may be the proximity service.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            assertFalse(ProximityLocationService.class.getName().equals(started.getComponent().getClassName()));
    }

    /** Home's near-me sound row, its list's fifth sound ("Spell") picked and saved, once the server holds it. */
    private MobileWatchZoneBinding savesSpell() {
        // Starts home and keeps it in the field.
        MobileWatchZoneBinding nearMe = zoneTab(home = startHome()).getNearMe();
        // tapOpens returns the activity that the tap started.
        SelectSoundActivity picker = tapOpens(nearMe.soundRow, SelectSoundActivity.class);
        NotificationSoundFragment list = page(picker, NotificationSoundFragment.class);
        // Rows count from zero, so row 4 is the fifth sound.
        ScreenTest.clickRow(list.getBinding().recyclerView, 4);
        ScreenTest.tap(list.getBinding().actionBar.titleText); // "save changes"

        // Waits for exactly "Spell" in this device's proximity record on the server.
        Wait.until(() -> server.store().proximity.containsKey(device)
                && "Spell".equals(server.store().proximity.get(device).get("sound").getAsString()));
        return nearMe;
    }

    private static boolean shows(RecyclerView list, String name) {
        // withText returns null when no view shows the name.
        View row = ScreenTest.withText(list, name);
        return row != null && row.isShown();
    }

    /** The zone editor the app started, on its first step (the area on the map, loaded). */
    private AddEditStaticZoneActivity editor() {
        // Idling lets the editor attach its first step before the test uses it.
        AddEditStaticZoneActivity editor = started(AddEditStaticZoneActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The editor's footer: the next step, or the save on the last one. */
    private static void next(AddEditStaticZoneActivity editor) {
        // The binding of the steps' container is found from the view with that id, and its footer
        // moves on a step or saves.
        ScreenTest.tap(((PriviNiaBinding) DataBindingUtil.findBinding(editor.findViewById(R.id.bindb_id_019e))).footerText);
        // Idling attaches the next step's fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The map the area step draws on, once loaded: its perform* calls stand for the user's taps. */
    private static GoogleMap map(AddEditStaticZoneActivity editor) {
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        // The map fragment sits inside the area step.
        child(page(editor, AddPriviNiaMapFragment.class), SupportMapFragment.class).getMapAsync(map::set);
        Wait.until(() -> map.get() != null);
        return map.get();
    }

    /** The name step's field: the name typed in. */
    private static void name(AddEditStaticZoneActivity editor, String name) {
        ScreenTest.type(page(editor, AddPriviNiaFragment.class).getBinding().searchInput, name);
    }

    /** The notification step's sound page: the sound at that row picked. */
    private static void sound(AddEditStaticZoneActivity editor, int row) {
        // The sound list is nested inside the notification step.
        NotificationSoundFragment sounds = child(page(editor, EditStaticZoneNotificationFragment.class), NotificationSoundFragment.class);
        ScreenTest.clickRow(sounds.getBinding().recyclerView, row);
    }

    /** The notification step's filter page, swiped to: the switch of the group with this name tapped. */
    private static void filter(AddEditStaticZoneActivity editor, String name) {
        EditStaticZoneNotificationFragment step = page(editor, EditStaticZoneNotificationFragment.class);
        // Page 1 of the step's pager holds the filters, and the switch is tapped through
        // EventFilterTest's helper.
        step.getBinding().pager.setCurrentItem(1);
        EventFilterTest.tapSwitch(child(step, DefaultFilterFragment.class), name);
    }

    /** A tap on the area step's control with this word (a tab: the tab that shows it). */
    private static void tapWord(AddPriviNiaMapFragment area, int word) {
        ScreenTest.tapWord(area.requireView(), area.getString(word));
    }

    /** The area step's radius bar dragged to about its middle. */
    private static int drag(DiscreteSeekBar bar) {
        // The bar is put in a window first, since the touch positions below scale by its width and
        // height.
        ScreenTest.inWindow(bar);
        // One timestamp serves as both down time and event time for all three events.
        long t = SystemClock.uptimeMillis();
        // Down at 30% of the width, a move to 45% and up at 50%, all at half height; on a
        // 200-pixel bar that is x = 60, 90 and 100. The float action code is cast back to int.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0.3f}, {MotionEvent.ACTION_MOVE, 0.45f}, {MotionEvent.ACTION_UP, 0.5f}})
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], e[1] * bar.getWidth(), bar.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The progress read after idling is the value the save should send.
        return bar.getProgress();
    }

    @Test
    public void zoneIsRenamedGivenAnotherRadiusAndSoundAndSaved() throws Exception {
        registered();
        // Seeded with the sound "minuet" and filter groups 1, 2 and 3.
        long id = zone("{\"name\":\"Home\",\"radius\":5,\"sound\":\"minuet\",\"filterGroupId\":[1,2,3],\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        RecyclerView list = zoneList(home = startHome());
        Wait.until(() -> shows(list, "Home"));
        // The only zone is row 0.
        ScreenTest.clickRow(list, 0);
        AddEditStaticZoneActivity editor = editor();

        AddPriviNiaMapFragment area = page(editor, AddPriviNiaMapFragment.class);
        // Called only to wait for the map; the map itself is not used.
        map(editor);
        // The seeded radius of 5 shows on the bar.
        assertEquals(5, area.getBinding().radiusSeekBar.getProgress()); // the zone's radius
        int radius = drag(area.getBinding().radiusSeekBar);
        next(editor);
        assertEquals("Home", page(editor, AddPriviNiaFragment.class).getBinding().searchInput.getText().toString());
        name(editor, "Home, Melbourne");
        next(editor);
        sound(editor, 4); // spell
        // Turning one group off leaves the saved list as [2,3], as checked below.
        filter(editor, "Fires"); // off
        next(editor);

        Wait.until(editor::isFinishing);
        assertTrue(server.requests().contains("PUT /devices/" + device + "/watchzones/" + id));
        JsonObject saved = server.store().watchZones.get(id);
        assertEquals("Home, Melbourne", saved.get("name").getAsString());
        // The drag must change the radius, or the equality below would prove nothing.
        assertTrue(radius != 5);
        assertEquals(radius, saved.get("radius").getAsInt());
        // Saved in lower case here, while the proximity record keeps "Spell".
        assertEquals("spell", saved.get("sound").getAsString());
        assertEquals("[2,3]", saved.get("filterGroupId").toString());
        // The centre is saved as a flat [longitude, latitude] pair, not in the nested form it was
        // seeded with.
        assertEquals("[144.96,-37.81]", saved.getAsJsonObject("geom").get("coordinates").toString()); // its centre kept
        Wait.until(() -> shows(list, "Home, Melbourne"));
    }

    @Test
    public void circleZoneIsMadeThroughAllSteps() {
        registered();
        RefreshListBinding zones = zonePage(home = startHome());
        ScreenTest.tap(ScreenTest.withText(zones.getRoot(), app.getString(R.string.watch_zone_add)));
        AddEditStaticZoneActivity editor = editor();
        // The tap places the circle's centre.
        map(editor).performMapClick(new LatLng(-37.81, 144.96));
        next(editor);
        EditText field = page(editor, AddPriviNiaFragment.class).getBinding().searchInput; // empty, it says what to type
        assertTrue(field.isShown() && field.getText().length() == 0);
        assertEquals(app.getString(R.string.watch_zone_name_hint), String.valueOf(field.getHint()));
        name(editor, "Cabin");
        next(editor);
        // The second next() passes the notification step with its defaults, and the editor saves.
        next(editor);

        Wait.until(editor::isFinishing);
        assertTrue(server.requests().contains("POST /devices/" + device + "/watchzones"));
        // The zone just made is the only one stored.
        JsonObject made = server.store().watchZones.values().iterator().next();
        assertEquals("Cabin", made.get("name").getAsString());
        assertEquals("Point", made.getAsJsonObject("geom").get("type").getAsString());
        assertEquals("[144.96,-37.81]", made.getAsJsonObject("geom").get("coordinates").toString());
        assertEquals(5, made.get("radius").getAsInt()); // the bar's starting radius
        assertTrue(made.get("enable").getAsBoolean());
        Wait.until(() -> shows(zones.recyclerView, "Cabin"));
    }

    @Test
    public void polygonZoneIsMadeAndItsAreaChecked() {
        registered();
        RefreshListBinding zones = zonePage(home = startHome());
        ScreenTest.tap(ScreenTest.withText(zones.getRoot(), app.getString(R.string.watch_zone_add)));
        AddEditStaticZoneActivity editor = editor();
        GoogleMap map = map(editor);
        AddPriviNiaMapFragment area = page(editor, AddPriviNiaMapFragment.class);
        // Switches the area step to polygon mode, and the subtitle shows the polygon hint.
        tapWord(area, R.string.watch_zone_tab_polygon);
        assertEquals(app.getString(R.string.watch_zone_polygon_hint), area.getBinding().subtitleText.getText().toString());
        tapWord(area, R.string.watch_zone_tab_circle); // back to a circle, then the area again: nothing drawn, nothing asked
        assertEquals(app.getString(R.string.watch_zone_circle_hint), area.getBinding().subtitleText.getText().toString());
        tapWord(area, R.string.watch_zone_tab_polygon);

        // With no corners drawn, the footer refuses to move on and shows a toast.
        next(editor); // no area yet
        assertEquals(app.getString(R.string.watch_zone_polygon_points_required), ShadowToast.getTextOfLatestToast());
        tapWord(area, R.string.watch_zone_add_points); // adding points, until the reset
        // The add-points button stays selected while points are being added.
        assertTrue(area.getBinding().addButton.isSelected());
        tapWord(area, R.string.reset_button_text);
        assertFalse(area.getBinding().addButton.isSelected());
        // Three corners are tapped in order.
        for (LatLng p : List.of(new LatLng(-37.0, 144.0), new LatLng(-37.0, 144.1), new LatLng(-37.1, 144.05))) map.performMapClick(p);
        map.performMapClick(new LatLng(-37.03, 144.05)); // inside the drawn area
        shadowOf(Looper.getMainLooper()).idle();
        // A tap inside the drawn area only shows a toast.
        assertEquals(app.getString(R.string.watch_zone_point_inside), ShadowToast.getTextOfLatestToast());
        next(editor);
        name(editor, "Farm");
        next(editor);
        next(editor);

        Wait.until(editor::isFinishing);
        JsonObject made = server.store().watchZones.values().iterator().next();
        assertEquals("Farm", made.get("name").getAsString());
        assertEquals("Polygon", made.getAsJsonObject("geom").get("type").getAsString());
        assertEquals(4, made.getAsJsonObject("geom").getAsJsonArray("coordinates").get(0).getAsJsonArray().size()); // three corners, closed
        // Polygons carry radius 0.
        assertEquals(0, made.get("radius").getAsInt());
        Wait.until(() -> shows(zones.recyclerView, "Farm"));
    }

    @Test
    public void blankNameIsRefusedAndBackGoesAStepBack() throws Exception {
        registered();
        zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        RecyclerView list = zoneList(home = startHome());
        Wait.until(() -> shows(list, "Home"));
        ScreenTest.clickRow(list, 0);
        AddEditStaticZoneActivity editor = editor();
        next(editor);
        // Two spaces are blank once trimmed, so the name is refused.
        name(editor, "  ");
        next(editor);

        assertEquals(app.getString(R.string.watch_zone_name_required), ShadowToast.getTextOfLatestToast());
        assertTrue(page(editor, AddPriviNiaFragment.class).isVisible()); // still the name step
        // No update reached the server.
        assertFalse(server.requests().stream().anyMatch(r -> r.startsWith("PUT /devices/")));

        PriviNiaBinding steps = DataBindingUtil.findBinding(editor.findViewById(R.id.bindb_id_019e));
        ScreenTest.tap(steps.actionBar.iconLeft); // one step back: the area, as drawn
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(editor, AddPriviNiaMapFragment.class).isVisible());
        // The subtitle names the area step.
        assertEquals(app.getString(R.string.watch_zone_step_area), steps.actionBar.subtitleText.getText().toString());
        ScreenTest.tap(steps.actionBar.iconLeft);
        // A second back from the first step closes the editor.
        assertTrue(editor.isFinishing());
    }
}
