package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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

import app.databinding.MainContentBinding;
import app.eventlist.EventListFragment;


/**
 * AppTest for the job tests: the app's start up to home, and the screens the tests move through.
 */
public abstract class JobTest extends AppTest {
    /** The app's start for a signed-in install with its registered device: launcher, splash, home. */
    protected HomeActivity startHome() {
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        JsonObject device = server.store().registerDevice(storage.getToken(), new JsonObject());
        storage.saveDeviceInfo(new Gson().fromJson(device, DeviceInfo.class));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class)).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted(HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Home's tab bar and pager. */
    static MainContentBinding homeTabs(HomeActivity home) {
        return DataBindingUtil.findBinding(home.findViewById(R.id.main_view_pager));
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

    /** Home, the event list, then a tap on the event with this id: its detail screen. */
    protected EventDetailsActivity openFromList(long id) {
        EventListFragment list = EventListTest.eventList(startHome());
        list.onRefresh();
        Wait.until(() -> list.getViewModel().getPendingItems().stream().anyMatch(o -> ((Event) o).getId() == id));
        java.util.List<?> events = list.getViewModel().getPendingItems();
        for (int row = 0; row < events.size(); row++) if (((Event) events.get(row)).getId() == id) ScreenTest.clickRow(list.getBinding().listView, row);
        return Robolectric.buildActivity(EventDetailsActivity.class, nextStarted(EventDetailsActivity.class)).setup().get();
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
