/*
 * Checks the home screen's community tab against the test server's own answers. Each test pins the
 * user's place, opens the tab, and compares what the pages show with JSON fetched again by
 * repeating the app's own request. The summary page is checked for its chart slices, air quality
 * and weather. The events page is checked for its row count, its empty message and a tap into an
 * event's details. placeAt runs before startHome in each test, so the place is already set when
 * the screens first load.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

import app.community.CommFragment;
import app.community.EventsFragment;
import app.community.SummaryFragment;
import app.databinding.LoadMoreListBaseBinding;
import app.databinding.PieChartCardBaseBinding;
import app.databinding.TabPagerBindingBase;

/** Home's community tab: a slice per category the stand-in counts near the user, the place's air quality and weather, the month's events. */
public class CommunityTest extends JobTest {

    /**
     * Returns the first fragment of the given type in list order, or null while none is attached;
     * the callers' waits depend on that null.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Drops the first five characters, "GET /", and opens the rest against the server's base
     * address to repeat the app's request; for example "GET /air-quality?x=1" becomes the base
     * plus "air-quality?x=1". Only logged GET lines fit that cut.
     */
    private JsonObject get(String request) throws Exception {
        return new Gson().fromJson(new InputStreamReader(new URL(server.baseUrl() + request.substring(5)).openStream()), JsonObject.class);
    }

    /**
     * Matches by prefix, so a line such as "Air Quality: 42 - Good" is found by its start alone.
     */
    private static boolean shows(View view, String text) {
        return InboxTest.texts(view, new ArrayList<>()).stream().anyMatch(t -> t.startsWith(text));
    }

    @Test
    public void communityTabShowsSummaryAirQualityAndTheMonthsEvents() throws Exception {
        signedIn("community@example.com");
        placeAt(-37.8136, 144.9631);

        HomeActivity home = startHome();
        ScreenTest.tap(homeTabs(home).communityTab);
        CommFragment community = page(home, CommFragment.class);
        // The page and its summary request must both exist before the chart is read.
        Wait.until(() -> find(community.getChildFragmentManager().getFragments(), SummaryFragment.class) != null
                && server.requests().stream().anyMatch(r -> r.startsWith("GET /communities/chart/summary-events-by-locations")));
        SummaryFragment summary = find(community.getChildFragmentManager().getFragments(), SummaryFragment.class);
        PieChartCardBaseBinding chart = (PieChartCardBaseBinding) summary.getBinding();
        // The chart has data only once the answer arrives and is applied, so the entries are read
        // after this wait.
        Wait.until(() -> chart.pieChart.getData() != null && !chart.pieChart.getData().getDataSet().getEntries().isEmpty());

        // The first chart request is the one compared, and it must carry the coordinates given to
        // placeAt.
        String asked = server.requests().stream().filter(r -> r.startsWith("GET /communities/chart/")).findFirst().get();
        assertTrue(asked, asked.contains("lat=-37.8136&lng=144.9631"));
        // Sets make the check ignore order and repeats: three events of two types give two
        // expected labels, which must match two slice labels.
        TreeSet<String> expected = new TreeSet<>(), shown = new TreeSet<>();
        for (JsonElement e : get(asked).getAsJsonObject("data").getAsJsonArray("events")) expected.add(e.getAsJsonObject().get("type").getAsString());
        for (PieEntry slice : chart.pieChart.getData().getDataSet().getEntries()) shown.add(slice.getLabel());
        // Requiring more than one type keeps a one-slice chart from passing.
        assertTrue(expected.size() > 1);
        assertEquals(expected, shown);

        // air quality for the user's place, on the summary page
        String air = server.requests().stream().filter(r -> r.startsWith("GET /air-quality?")).findFirst().get();
        // The wait looks for the number followed by " - ", so the text after the dash goes
        // unchecked.
        int aqi = get(air).getAsJsonObject("data").get("aqi").getAsInt();
        Wait.until(() -> shows(summary.getView(), "Air Quality: " + aqi + " - "));
        // and its weather: the place's city and the temperature in °C
        String weather = server.requests().stream().filter(r -> r.startsWith("GET /forecastrss?")).findFirst().get();
        JsonObject report = get(weather);
        String city = report.getAsJsonObject("location").get("city").getAsString();
        int fahrenheit = report.getAsJsonObject("current_observation").getAsJsonObject("condition").get("temperature").getAsInt();
        // The conversion is a float division truncated toward zero: 68 gives 36 / 1.8 = 20, shown
        // as 20°C, while 70 gives 21.1, shown as 21°C.
        Wait.until(() -> shows(summary.getView(), city) && shows(summary.getView(), (int) ((fahrenheit - 32) / 1.8f) + "°C"));

        // the events tab: this month's events near the place, and a tap opens one
        EventsFragment events = eventsTab(community);
        String month = server.requests().stream().filter(r -> r.startsWith("GET /communities?")).findFirst().get();
        // The total is the length of data.data in the month's answer, and the list must reach
        // exactly that count.
        int total = get(month).getAsJsonObject("data").getAsJsonArray("data").size();
        assertTrue(total > 0);
        RecyclerView list = ((LoadMoreListBaseBinding) events.getBinding()).recyclerView;
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == total);
        // The no-events message must stay hidden while rows are shown.
        assertFalse(ScreenTest.withText(events.requireView(), app.getString(R.string.no_events_found)).isShown());
        // Touching the first row must start the event details screen.
        ScreenTest.touchRow(list, 0);
        nextStarted(EventDetailsActivity.class);
    }

    @Test
    public void anEventOfACategoryWithoutColoursIsListedToo() throws Exception {
        signedIn("unstyled@example.com");
        placeAt(-37.8136, 144.9631);
        // Event 104 is given a category that the app's config does not style before home opens, so
        // the count below shows that such an event still gets its row.
        server.store().events.get(104L).addProperty("category", "volcano"); // a category the app's config does not style

        HomeActivity home = startHome();
        ScreenTest.tap(homeTabs(home).communityTab);
        EventsFragment events = eventsTab(page(home, CommFragment.class));
        String month = server.requests().stream().filter(r -> r.startsWith("GET /communities?")).findFirst().get();
        int total = get(month).getAsJsonObject("data").getAsJsonArray("data").size();
        assertTrue(total > 0);
        RecyclerView list = ((LoadMoreListBaseBinding) events.getBinding()).recyclerView;
        // Equal counts mean no event was left out, including the one just restyled.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == total);
    }

    @Test
    public void eventsTabOfAPlaceWithNoEventsSaysSo() {
        signedIn("quiet@example.com");
        placeAt(-31.9523, 115.8613); // far from every event the stand-in holds

        HomeActivity home = startHome();
        ScreenTest.tap(homeTabs(home).communityTab);
        EventsFragment events = eventsTab(page(home, CommFragment.class));
        RecyclerView list = ((LoadMoreListBaseBinding) events.getBinding()).recyclerView;
        // An adapter can exist before the answer arrives. Waiting until the app is quiet makes the
        // zero below mean an answered empty month rather than an unanswered one.
        Wait.until(() -> list.getAdapter() != null);
        untilQuiet();
        assertEquals(0, list.getAdapter().getItemCount());
        ScreenTest.inWindow(ScreenTest.withText(events.requireView(), app.getString(R.string.no_events_found)));
    }

    /** The user's place, as the proximity service stores it, and the device's location there. */
    private void placeAt(double lat, double lng) {
        // Writes the place into the app's preferences, then grants fine location, turns on the GPS
        // provider and feeds the same point to the location manager, so the stored place and the
        // device's fix agree.
        ProximityZone place = new ProximityZone();
        place.setLatitude(lat);
        place.setLongitude(lng);
        SharedPreferenceStorage.getInstance().setProximityApp(place);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf(lm).simulateLocation(here);
    }

    /** A tap on the community page's Events tab: the month's events near the place, once asked for. */
    private EventsFragment eventsTab(CommFragment community) {
        // Once the tab is tapped, the wait below takes the month's request as proof that the
        // events page is loading.
        ScreenTest.tap(ScreenTest.withText(((TabPagerBindingBase) community.getBinding()).tabLayout, app.getString(R.string.comm_events))); // the tab, worded by its description
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /communities?")));
        // Read after that request is seen, so the events page is already among the child
        // fragments.
        return find(community.getChildFragmentManager().getFragments(), EventsFragment.class);
    }
}
