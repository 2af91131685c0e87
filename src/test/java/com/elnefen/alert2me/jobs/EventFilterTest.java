package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity;
import com.elnefen.alert2me.ui.home.HomeActivity;

import org.junit.Test;

import app.eventlist.EventListFragment;
import defaultfilter.CardViewModel;
import defaultfilter.DefaultFilterFragment;

public class EventFilterTest extends JobTest {

    @Test
    public void filterThatHidesACategoryHidesItsEventsOnTheList() {
        backend.Store.Account account = signedIn("filters@example.com");
        account.settings.add("eventFilters", new com.google.gson.Gson().toJsonTree(new int[]{1, 2, 3}));   // all groups on
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = startHome();
        EventFilterActivity filters = tapOpens(moreMenu(home).row6, EventFilterActivity.class);   // the default filters
        DefaultFilterFragment page = null;
        for (Fragment f : filters.getSupportFragmentManager().getFragments()) if (f instanceof DefaultFilterFragment) page = (DefaultFilterFragment) f;
        DefaultFilterFragment defaults = page;
        Wait.until(() -> defaults.getViewModel().getAdapter().getItems().stream().anyMatch(c -> "Fires".equals(c.getTitle().get())));
        for (CardViewModel card : defaults.getViewModel().getAdapter().getItems())
            if ("Fires".equals(card.getTitle().get())) card.onSwitchClick(new CheckBox(filters));   // switched off
        defaults.refresh();   // the toolbar's save
        Wait.until(filters::isFinishing);
        assertEquals("[2,3]", account.settings.get("eventFilters").toString());

        EventListFragment list = EventListTest.eventList(home);
        list.onRefresh();
        Wait.until(() -> list.getViewModel().getPendingItems().stream().anyMatch(o -> ((Event) o).getId() == 103L));
        assertFalse(list.getViewModel().getPendingItems().stream().anyMatch(o -> "fire".equals(((Event) o).getCategory())));
        assertTrue(server.requests().contains("POST /access/settings"));
    }

    @Test
    public void nearMeFiltersOpenFromTheZoneTab() {
        signedIn("nearfilters@example.com");
        EventFilterActivity filters = tapOpens(zoneTab(startHome()).getNearMe().filterRow, EventFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filters.getNearMe());
        assertNotNull(ScreenTest.withText(filters.getWindow().getDecorView(), app.getString(R.string.near_me_filters)));
    }
}
