/*
 * Checks on a Robolectric-run app that switching one filter group off on the default filter screen
 * saves the smaller group list to the account's settings and that home's event list then leaves
 * out that category. A second test checks that the zone tab's filter row opens the same filter
 * screen in its near-me mode. The helper tapSwitch finds a filter card by its title and taps its
 * toggle. The tests read and change the backend store's account and check the server's logged
 * requests.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity;
import com.elnefen.alert2me.ui.home.HomeActivity;

import java.time.Duration;

import org.junit.Test;

import app.databinding.CollapsibleCardBinding;
import app.databinding.ContentBaseBinding;
import app.eventlist.EventListFragment;
import defaultfilter.CardViewModel;
import defaultfilter.DefaultFilterFragment;

public class EventFilterTest extends JobTest {

    @Test
    public void filterThatHidesACategoryHidesItsEventsOnTheList() {
        backend.Store.Account account = signedIn("filters@example.com");
        // The groups start as [1, 2, 3], so the saved result further on shows which one the Fires
        // switch removed.
        account.settings.add("eventFilters", new com.google.gson.Gson().toJsonTree(new int[]{1, 2, 3}));   // all groups on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = startHome();
        // The sixth row of the more tab's menu is the one that opens the filter screen.
        EventFilterActivity filters = tapOpens(moreMenu(home).row6, EventFilterActivity.class);   // the default filters
        DefaultFilterFragment defaults = page(filters, DefaultFilterFragment.class);
        // Waiting for the Fires card matters because tapSwitch only taps cards that are already in
        // the adapter and silently does nothing otherwise.
        Wait.until(() -> defaults.getViewModel().getAdapter().getItems().stream().anyMatch(c -> "Fires".equals(c.getTitle().get())));
        assertTrue(defaults.getBinding().title.isShown());   // the reset banner's text tells what its button does
        // The banner's last sentence names the button by its content description, so changing
        // either one breaks this match.
        assertTrue(defaults.getBinding().title.getText().toString().endsWith("Tap " + defaults.getBinding().resetButton.getContentDescription() + " to hide this note."));
        ScreenTest.tap(defaults.getBinding().resetButton);   // its reset hides the banner
        assertFalse(defaults.getBinding().title.isShown());
        tapSwitch(defaults, "Fires");   // off
        // The save icon is on the action bar of the binding at the root of the activity's content
        // view, found through the first child of android.R.id.content.
        ScreenTest.tap(((ContentBaseBinding) DataBindingUtil.findBinding(((ViewGroup) filters.findViewById(android.R.id.content)).getChildAt(0))).actionBar.iconRight);   // save
        Wait.until(filters::isFinishing);
        // Gson prints the tree in compact form: with Fires off, [1,2,3] becomes "[2,3]", so Fires
        // is group 1.
        assertEquals("[2,3]", account.settings.get("eventFilters").toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // home reloads its events once the filters are saved
        ScreenTest.tap(homeTab(home, "Alerts"));   // back from the more tab
        EventListFragment list = EventListTest.eventList(home);
        // Waits until a known event has loaded before the negative check, so it is not made
        // against a list that is still empty.
        Wait.until(() -> list.getViewModel().getPendingItems().stream().anyMatch(o -> ((Event) o).getId() == 103L));
        assertFalse(list.getViewModel().getPendingItems().stream().anyMatch(o -> "fire".equals(((Event) o).getCategory())));
        // Shows that the save reached the server and not just local storage.
        assertTrue(server.requests().contains("POST /access/settings"));
    }

    @Test
    public void nearMeFiltersOpenFromTheZoneTab() {
        signedIn("nearfilters@example.com");
        EventFilterActivity filters = tapOpens(zoneTab(startHome()).getNearMe().filterRow, EventFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // getNearMe is true only when the screen was opened in its near-me mode, and the title
        // shown is checked to match.
        assertTrue(filters.getNearMe());
        assertNotNull(ScreenTest.withText(filters.getWindow().getDecorView(), app.getString(R.string.near_me_filters)));
    }

    /** The switch on the filter card of the group with this name, tapped. */
    static void tapSwitch(DefaultFilterFragment filters, String name) {
        // Every card whose title equals the name is tapped; laidOutRow lays the row out first so
        // that its data binding exists.
        java.util.List<CardViewModel> cards = filters.getViewModel().getAdapter().getItems();
        for (int row = 0; row < cards.size(); row++)
            if (name.equals(cards.get(row).getTitle().get()))
                ScreenTest.tap(((CollapsibleCardBinding) DataBindingUtil.getBinding(ScreenTest.laidOutRow(filters.getBinding().recyclerView, row))).toggle);
    }
}
