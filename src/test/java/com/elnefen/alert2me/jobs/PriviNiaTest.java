package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.services.ProximityLocationService;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaFragment;
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.elnefen.alert2me.ui.privinia.selectsound.SelectSoundActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;

import org.junit.Test;

import com.elnefen.alert2me.ui.home.HomeActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alert.sound.NotificationSoundFragment;
import app.databinding.ProgressSwitchBindingBase;
import app.privinia.ListItemState;
import app.privinia.PriviNiaViewModel2;
import databinding.MobileWatchZoneBinding;
import kotlin.Unit;
import x7.AddPriviNiaMapFragment;

/**
 * J32: home's zone tab lists, disables and deletes (by a swipe) the device's zones; its near-me card
 * turns near-me alerts on and chooses their sound, saved on the stand-in.
 */
public class PriviNiaTest extends JobTest {
    private String device;

    private String registered() {
        signedIn("zones@example.com");
        JsonObject d = server.store().registerDevice(SharedPreferenceStorage.getInstance().getToken(), new JsonObject()); // the one home registers
        SharedPreferenceStorage.getInstance().saveDeviceInfo(new Gson().fromJson(d, DeviceInfo.class));
        return device = d.get("id").getAsString();
    }

    /** A zone saved on the stand-in, as the zone editor would send it. */
    private long zone(String json) throws Exception {
        HttpRequest post = HttpRequest.newBuilder(URI.create(server.baseUrl() + "devices/" + device + "/watchzones"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build();
        String body = HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("privinia").get("id").getAsLong();
    }

    private HomeActivity home;

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list position of the zone with this id. */
    private static int position(RecyclerView list, long id) {
        List<Object> items = ((ListItemState) list.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (((PriviNiaViewModel2) items.get(i)).getPriviNia().getId() == id) return i;
        throw new AssertionError("no zone " + id);
    }

    @Test
    public void zonesAreListedDisabledAndDeleted() throws Exception {
        registered();
        long circle = zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        long polygon = zone("{\"name\":\"Farm\",\"radius\":0,\"geom\":{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[144.0,-37.0],[144.1,-37.0],[144.1,-37.1],[144.0,-37.0]]]}}");
        RecyclerView list = zoneList(home = startHome());
        Wait.until(() -> list.getAdapter().getItemCount() == 2 && server.store().watchZones.get(polygon).has("areaKm"));
        assertEquals(7.1, server.store().watchZones.get(polygon).get("areaKm").getAsDouble(), 0.1); // half its bounds' diagonal

        View home2 = ScreenTest.row(list, position(list, circle));
        ((ProgressSwitchBindingBase) DataBindingUtil.getBinding(home2)).toggle.performClick(); // switched off
        Wait.until(() -> !server.store().watchZones.get(circle).get("enable").getAsBoolean());

        ScreenTest.swipeRow(list, position(list, polygon));
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of(circle), List.copyOf(server.store().watchZones.keySet()));
    }

    @Test
    public void zoneSoundIsChosenAndSaved() {
        registered();
        SharedPreferenceStorage.getInstance().setProximityApp(new ProximityZone()); // what the proximity service stored
        Location here = new Location("gps");
        here.setLatitude(-37.81);
        here.setLongitude(144.96);
        SharedPreferenceStorage.getInstance().saveCurrentUserLocation(here);
        MobileWatchZoneBinding nearMe = zoneTab(home = startHome()).getNearMe();
        SelectSoundActivity picker = tapOpens(nearMe.soundRow, SelectSoundActivity.class);
        NotificationSoundFragment list = fragment(picker, NotificationSoundFragment.class);
        ScreenTest.clickRow(list.getBinding().recyclerView, 4);
        list.getViewModel().getSoundHolder().triggerSkip();

        Wait.until(() -> server.store().proximity.containsKey(device)
                && "Spell".equals(server.store().proximity.get(device).get("sound").getAsString()));
        // the app matches sound names ignoring case (NotificationSoundFragment)
        assertTrue("spell".equalsIgnoreCase(SharedPreferenceStorage.getInstance().getProximityApp().getSound()));
        assertEquals("Spell", nearMe.soundText.getText().toString());
    }

    @Test
    public void nearMeSwitchStartsTheProximityService() {
        registered();
        ProximityZone off = new ProximityZone();
        off.setEnable(false);
        SharedPreferenceStorage.getInstance().setProximityApp(off);
        SwitchCompat nearMe = zoneTab(startHome()).getNearMe().toggle;
        assertFalse(nearMe.isChecked());

        nearMe.performClick();
        Wait.until(() -> {
            Intent started = shadowOf(app).getNextStartedService();
            return started != null && ProximityLocationService.class.getName().equals(started.getComponent().getClassName());
        });
        assertTrue(server.requests().contains("POST /devices/" + device + "/proximity"));
        assertTrue(SharedPreferenceStorage.getInstance().getProximityApp().getEnable());
    }

    @Test
    public void zoneOpensInItsEditorWithItsName() throws Exception {
        registered();
        zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        RecyclerView list = zoneList(home = startHome());
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        ScreenTest.clickRow(list, 0);
        Wait.until(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AddPriviNiaFragment && f.getView() != null));
        AddPriviNiaFragment editor = fragment(home, AddPriviNiaFragment.class);
        assertEquals("Home", editor.getBinding().searchInput.getText().toString());
        editor.getBinding().searchInput.setText("Home, Melbourne");
        assertEquals("Home, Melbourne", editor.getViewModel().getAddressInput().get());
    }

    @Test
    public void polygonWithoutPointsOrWithAPointInsideIsRefused() {
        registered();
        AddEditStaticZoneActivity editor = Robolectric.buildActivity(AddEditStaticZoneActivity.class).setup().get();
        AddPriviNiaMapFragment map = new AddPriviNiaMapFragment();
        editor.getSupportFragmentManager().beginTransaction().replace(R.id.bindb_id_019e, map).commitNow();
        AddPriviNiaViewModel form = map.getViewModel();
        map.getBinding().tabs.getTabAt(1).select();
        assertFalse(form.getPriviNiaForm().isCircleMode());

        form.getRefreshEvents().onNext(Unit.INSTANCE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.watch_zone_polygon_points_required), form.getErrorMessage().getValue());
        assertNull(ShadowDialog.getLatestDialog());

        for (LatLng p : List.of(new LatLng(-37.0, 144.0), new LatLng(-37.0, 144.1), new LatLng(-37.1, 144.05))) map.onMapClick(p);
        map.onMapClick(new LatLng(-37.03, 144.05)); // inside the drawn area
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.watch_zone_point_inside), form.getErrorMessage().getValue());
        form.getRefreshEvents().onNext(Unit.INSTANCE);
        assertEquals(3, form.getPriviNiaForm().getPoints().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
