package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.AppTest;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.welcome.WelcomeActivity;
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.alert.map.HomeTabsFragment;
import app.databinding.RefreshListBinding;
import app.databinding.MainContentBinding;
import app.databinding.MainMenuBinding;
import app.eventlist.EventListFragment;
import nearme.NearMeFragment;
import privinia.PriviNiaFragment;


/**
 * AppTest for the job tests: the app's start up to home, and the screens the tests move through.
 */
public abstract class JobTest extends AppTest {
    /** The app's start for a signed-in install with its registered device: launcher, splash, home. */
    protected HomeActivity startHome() {
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        JsonObject device = server.store().registerDevice(storage.getToken(), new JsonObject());
        storage.saveDeviceInfo(new Gson().fromJson(device, DeviceInfo.class));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch(HomeActivity.class)).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The app's start: the launcher, the splash, then the screen the splash opens (of this type). */
    protected Intent launch(Class<?> next) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class)).setup();
        return nextStarted(next);
    }

    /** Home's tab bar and pager. */
    static MainContentBinding homeTabs(HomeActivity home) {
        return DataBindingUtil.findBinding(home.findViewById(R.id.main_view_pager));
    }

    /** Home's tab with this word under its icon, on the tab bar. */
    static View homeTab(HomeActivity home, String word) {
        return (View) ScreenTest.withText((View) homeTabs(home).eventTab.getParent(), word).getParent();
    }

    /** Home's more tab: its menu of the account screens, the inbox and logout. */
    static MainMenuBinding moreMenu(HomeActivity home) {
        ScreenTest.tap(homeTab(home, "More"));
        return page(home, PriviNiaFragment.class).getBinding();
    }

    /** Home's zone tab: the near-me card and the device's watch zones. */
    static NearMeFragment zoneTab(HomeActivity home) {
        ScreenTest.tap(homeTab(home, "Near me"));
        return page(home, NearMeFragment.class);
    }

    /** The zone tab's second page, reached by its tab's word: the device's watch zones and their add control. */
    static RefreshListBinding zonePage(HomeActivity home) {
        NearMeFragment tab = zoneTab(home);
        ScreenTest.tapWord(tab.getBinding().tabLayout, home.getString(R.string.tab_watch_zones));
        return tab.getZones();
    }

    /** The zone tab's list of the device's watch zones. */
    static RecyclerView zoneList(HomeActivity home) {
        return zonePage(home).recyclerView;
    }

    /** A tap on the view (a row of a page), then the screen the tap starts. */
    protected <T extends Activity> T tapOpens(View view, Class<T> screen) {
        ScreenTest.tap(view);
        return started(screen);
    }

    /** The screen of this type that the app started last. */
    protected <T extends Activity> T started(Class<T> screen) {
        return launch(Robolectric.buildActivity(screen, nextStarted(screen)));
    }

    /** The screen opened last, so that a test can have the system recreate it (the device turned). */
    protected ActivityController<?> lastOpened;

    protected <T extends Activity> T launch(ActivityController<T> screen) {
        lastOpened = screen;
        return screen.setup().get();
    }

    /** The next started activity of this type (others started before it are passed over). */
    protected Intent nextStarted(Class<?> type) {
        Wait.until(() -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            boolean match = i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
            if (i != null && !match) shadowOf(app).getNextStartedActivity();
            return match;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Home, its refresh button, its list tab, then a tap on the event with this id: its detail screen. */
    protected EventDetailsActivity openFromList(long id) {
        return openRow(refreshedList(startHome()), id);
    }

    /** Home's refresh button (on its map tab), then its list tab: the list the refresh reloads. */
    static EventListFragment refreshedList(HomeActivity home) {
        ScreenTest.tap(page(home, HomeTabsFragment.class).getBinding().iconEnd);
        return EventListTest.eventList(home);
    }

    /** A tap on the list's row of the event with this id, once the list shows it: its detail screen. */
    protected EventDetailsActivity openRow(EventListFragment list, long id) {
        Wait.until(() -> list.getViewModel().getPendingItems().stream().anyMatch(o -> ((Event) o).getId() == id));
        java.util.List<?> events = list.getViewModel().getPendingItems();
        for (int row = 0; row < events.size(); row++) if (((Event) events.get(row)).getId() == id) ScreenTest.clickRow(list.getBinding().listView, row);
        return started(EventDetailsActivity.class);
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
