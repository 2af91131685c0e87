/*
 * Drives home's list tab through sorting, paging and the switch from events to reports, against
 * events seeded in the backend store. add40Events adds 40 copies of one seeded event so that the
 * list needs a second page, and eventList opens the list tab; other tests and
 * JobTest.refreshedList use both helpers. The first test saves a device location before home
 * starts, so that the nearest-first sort has a point to measure from. The second test checks that
 * switching to reports when there are none empties the list.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.alert.map.HomeTabsFragment;
import app.databinding.AlertCardBindingBase;
import app.eventlist.EventListFragment;
import app.eventlist.EventListViewModel;

public class EventListTest extends JobTest {

    /** 40 more events (storm advice) beside the 5 seeded ones. */
    static void add40Events(backend.Store store) {
        // Each copy is a deep copy of event 104, so all 40 share its fields except the id (2000 to
        // 2039) and the title ("Storm 0" to "Storm 39"). If 104 is missing from the store,
        // deepCopy throws.
        JsonObject seed = store.events.get(104L);
        for (int i = 0; i < 40; i++) {
            JsonObject e = seed.deepCopy();
            e.addProperty("id", 2000L + i);
            e.addProperty("title", "Storm " + i);
            store.events.put(2000L + i, e);
        }
    }

    /** Home's list tab: the event list. */
    static EventListFragment eventList(HomeActivity home) {
        HomeTabsFragment tabs = page(home, HomeTabsFragment.class);
        // Tab index 1 is the list. The tap comes before the lookup, and child throws an
        // AssertionError if the fragment is not there.
        ScreenTest.tap(tabs.getBinding().tabLayout.getTabAt(1).view);
        return child(tabs, EventListFragment.class);
    }

    @Test
    public void listPagesThrough45EventsInTheChosenOrder() {
        signedIn("list@example.com");
        android.location.Location here = new android.location.Location("gps");   // where the map's my-location found the device
        here.setLatitude(-37.81);
        here.setLongitude(144.96);
        SharedPreferenceStorage.getInstance().saveCurrentUserLocation(here);
        add40Events(server.store());
        HomeActivity home = startHome();
        EventListFragment list = eventList(home);
        EventListViewModel vm = list.getViewModel();
        View filterIcon = page(home, HomeTabsFragment.class).getBinding().closeButton;
        ScreenTest.tap(filterIcon);   // the events tab's filter icon opens the sort panel
        // Each pair is a sort's label and the key it stores. The last, severity, stays active for
        // the rest of the test.
        String[][] sorts = {{"Nearest first", "distance"}, {"Newest first", "updatedAt"}, {"Most severe first", "severity"}};
        for (String[] sort : sorts) {   // each sort stored, and the list loaded again 200 ms later
            ScreenTest.tap(ScreenTest.withText(list.getView(), sort[0]));
            assertEquals(sort[1], SharedPreferenceStorage.getInstance().getCurrentEventListSortType());
            // Idling 200 ms lets the delayed reload run before untilQuiet waits for its requests
            // to finish.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            untilQuiet();
        }
        // The first page holds 40 of the 45 events, since 5 were seeded and 40 were added.
        Wait.until(() -> vm.getPendingItems().size() == 40);
        ScreenTest.tap(filterIcon);   // and closes it: the rows take the page again
        assertFalse(list.getBinding().filterActiveButton.isShown());
        View icon = ((AlertCardBindingBase) DataBindingUtil.getBinding(ScreenTest.laidOutRow(list.getBinding().listView, 0))).eventIcon;
        assertTrue("status icon", icon.isShown() && icon.getWidth() > 0 && icon.getHeight() > 0);   // the row's event icon
        // Laying out the last row scrolls the list to its end, which loads page two and brings the
        // count to 45.
        ScreenTest.laidOutRow(list.getBinding().listView, vm.getPendingItems().size() - 1);   // the list scrolled to its end
        Wait.until(() -> vm.getPendingItems().size() == 45);
        List<Float> severities = new ArrayList<>();
        for (Object o : vm.getPendingItems()) severities.add(((Event) o).getSeverity());
        List<Float> sorted = new ArrayList<>(severities);
        sorted.sort(java.util.Comparator.reverseOrder());
        // The list must already be in descending severity order, and its first item must have
        // severity 4.
        assertEquals(sorted, severities);
        assertEquals(4f, severities.get(0), 0f);
        // The request for the second page must still carry the severity order, so paging keeps the
        // chosen sort.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /events?") && r.contains("page=2") && r.contains("order_by=severity")));
        ScreenTest.tap(ScreenTest.withText(list.getView(), "Events"));   // the events/reports switch: the reports list
        assertEquals("Reports", list.getBinding().messageText.getText().toString());
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /reports/list")));
    }

    @Test
    public void reportsWithNoneShowNoEvents() {
        signedIn("noreports@example.com");
        EventListFragment list = refreshedList(startHome());
        EventListViewModel vm = list.getViewModel();
        Wait.until(() -> vm.getPendingItems().size() == 5);   // the seeded events
        // Tapping the message text switches to reports, and the label then reads "Reports".
        ScreenTest.tap(list.getBinding().messageText);   // events -> reports: the stand-in holds none
        assertEquals("Reports", list.getBinding().messageText.getText().toString());
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /reports/list")));
        // When the server has no reports, the five events must not stay in the list.
        Wait.until(() -> vm.getPendingItems().isEmpty());   // the events are not shown as reports
        assertEquals(0, list.getBinding().listView.getAdapter().getItemCount());
    }
}
