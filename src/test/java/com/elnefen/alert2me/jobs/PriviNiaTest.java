package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.CustomSoundModel;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.ProximityZone;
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
import alert.sound.SoundViewModel;
import app.privinia.PriviNiaViewModel;
import app.privinia.PriviNiaViewModel2;
import app.util.SoundPlayer;
import kotlin.Unit;
import x7.AddPriviNiaMapFragment;
import privinia.PriviNiaFragment;

/** J32: the watch-zone tab lists, disables and deletes the device's zones; the zone sound is chosen and saved. */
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

    /** The app's start, then home's zone tab. */
    private PriviNiaFragment tab() {
        home = startHome();
        homeTabs(home).moreTab.performClick();
        return page(home, PriviNiaFragment.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void zonesAreListedDisabledAndDeleted() throws Exception {
        registered();
        long circle = zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        long polygon = zone("{\"name\":\"Farm\",\"radius\":0,\"geom\":{\"type\":\"Polygon\",\"coordinates\":"
                + "[[[144.0,-37.0],[144.1,-37.0],[144.1,-37.1],[144.0,-37.0]]]}}");
        PriviNiaViewModel tab = tab().getViewModel();
        List<Object> items = tab.getPriviNiaList().getItems();
        Wait.until(() -> items.size() == 2 && server.store().watchZones.get(polygon).has("areaKm"));
        assertEquals(7.1, server.store().watchZones.get(polygon).get("areaKm").getAsDouble(), 0.1); // half its bounds' diagonal

        PriviNiaViewModel2 home2 = (PriviNiaViewModel2) items.stream()
                .filter(i -> ((PriviNiaViewModel2) i).getPriviNia().getId() == circle).findFirst().get();
        home2.setEnabled(false);
        Wait.until(() -> !home2.isEnabled()); // set once the server confirms
        assertFalse(server.store().watchZones.get(circle).get("enable").getAsBoolean());

        tab.deletePriviNia((PriviNiaViewModel2) items.stream().filter(i -> i != home2).findFirst().get());
        Wait.until(() -> items.size() == 1);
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
        tab();
        SelectSoundActivity picker = Robolectric.buildActivity(SelectSoundActivity.class).setup().get();
        NotificationSoundFragment list = fragment(picker, NotificationSoundFragment.class);
        SoundViewModel sounds = list.getViewModel();
        CustomSoundModel spell = (CustomSoundModel) SoundPlayer.instance.getSoundList().get(4);
        list.onSoundSelected(4, spell);
        sounds.getSoundHolder().triggerSkip();

        Wait.until(() -> server.store().proximity.containsKey(device)
                && "Spell".equals(server.store().proximity.get(device).get("sound").getAsString()));
        // the app matches sound names ignoring case (NotificationSoundFragment)
        assertTrue("spell".equalsIgnoreCase(SharedPreferenceStorage.getInstance().getProximityApp().getSound()));
    }

    @Test
    public void zoneOpensInItsEditorWithItsName() throws Exception {
        registered();
        zone("{\"name\":\"Home\",\"radius\":5,\"geom\":{\"type\":\"Point\",\"coordinates\":[[[144.96,-37.81]]]}}");
        List<Object> items = tab().getViewModel().getPriviNiaList().getItems();
        Wait.until(() -> items.size() == 1);
        ((PriviNiaViewModel2) items.get(0)).onEditClicked();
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
