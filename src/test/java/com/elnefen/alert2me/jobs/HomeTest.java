package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.welcome.WelcomeActivity;
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.alert.map.HomeTabsFragment;
import app.community.CommFragment;
import app.databinding.MainContentBinding;
import nearme.NearMeFragment;
import privinia.PriviNiaFragment;

public class HomeTest extends JobTest {

    /** The app's start for a signed-in install: launcher, splash (config and sync), then home. */
    static HomeActivity startHome(Application app) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent splash = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void homeShowsItsFourTabs() {
        signedIn("home@example.com");
        HomeActivity home = startHome(app);
        MainContentBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.main_view_pager));
        ViewPager pager = binding.viewPager;
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, adapter.getCount());
        Class<?>[] expected = {HomeTabsFragment.class, CommFragment.class, NearMeFragment.class, PriviNiaFragment.class};
        for (int i = 0; i < 4; i++) assertTrue(expected[i].isInstance(adapter.getItem(i)));
        binding.communityTab.performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
