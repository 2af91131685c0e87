/*
 * Runs four checks on home: its pager's four tabs and their words, the update flow started when
 * the app store reports an update, the legend screen shown on first start until it is confirmed,
 * and the return to sign-in after a refresh token is refused. Each test signs in first, then
 * starts home through JobTest's launcher-and-splash path.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.help.aboutus.AboutUsActivity;
import com.elnefen.alert2me.ui.help.aboutus.AboutUsFragment;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.signin.SignInActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;


import org.junit.Test;
import org.robolectric.Robolectric;

import app.alert.map.HomeTabsFragment;
import app.alert.map.MapFragment;
import app.community.CommFragment;
import app.databinding.DetailContentBinding;
import app.databinding.MainContentBinding;
import core.PreferenceHelper;
import nearme.NearMeFragment;
import privinia.PriviNiaFragment;

public class HomeTest extends JobTest {

    @Test
    public void homeShowsItsFourTabs() {
        signedIn("home@example.com");
        HomeActivity home = startHome();
        MainContentBinding binding = homeTabs(home);
        ViewPager pager = binding.viewPager;
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        // The pager holds four pages in a fixed order, each checked by its fragment type.
        assertEquals(4, adapter.getCount());
        Class<?>[] expected = {HomeTabsFragment.class, CommFragment.class, NearMeFragment.class, PriviNiaFragment.class};
        for (int i = 0; i < 4; i++) assertTrue(expected[i].isInstance(adapter.getItem(i)));
        String[] words = {"Alerts", "Community", "Near me", "More"};
        // Going from the last tab back to the first means each tap moves to a different page,
        // including the final tap on Alerts.
        for (int i = 3; i >= 0; i--) {   // each tab by its word
            ScreenTest.tap(homeTab(home, words[i]));
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void anUpdateTheStoreOffersStartsTheUpdateFlowFromHome() {
        signedIn("update@example.com");
        AppUpdateManager.setUpdateAvailable(true);   // the store has a newer version
        HomeActivity home = startHome();
        org.robolectric.shadows.ShadowActivity.IntentForResult flow;
        // Activities started for a result are taken off the queue one by one until the app store's
        // details link for this package turns up. A null means the queue ran out without it.
        do flow = shadowOf(home).getNextStartedActivityForResult();
        while (flow != null && !"market://details?id=com.elnefen.alert2me".equals(flow.intent.getDataString()));
        assertTrue("no update flow", flow != null);
    }

    @Test
    public void firstStartShowsTheLegendUntilSkipped() {
        signedIn("legend@example.com");
        startHome();
        // Home starts the legend on first start, and it is built from that intent.
        AboutUsActivity legend = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(AboutUsActivity.class)).setup().get();
        DetailContentBinding rows = ((AboutUsFragment) ScreenTest.shown(legend)).getBinding();

        // Each legend row is a formatted string with the word for its link filled in, so the
        // expected text is built the same way.
        assertEquals(app.getString(R.string.legend_profile, app.getString(R.string.legend_link_profile)), rows.timeText.getText().toString());
        assertEquals(app.getString(R.string.legend_map_list, app.getString(R.string.tab_map), app.getString(R.string.legend_link_list)),
                rows.totalText.getText().toString());
        assertEquals(app.getString(R.string.legend_feedback, app.getString(R.string.legend_link_feedback)), rows.priceText.getText().toString());
        // The confirm button is tapped only after the agree box is ticked. Confirming stops the
        // legend from showing on home again and closes the screen.
        ScreenTest.tap(rows.agreeCheckBox);
        ScreenTest.tap(rows.confirmButton);
        assertFalse(SharedPreferenceStorage.getInstance().getShouldShowLegendOnHome());
        assertTrue(legend.isFinishing());
    }

    @Test
    public void aRefusedRefreshTokenLeadsBackToSignIn() {
        signedIn("expired@example.com");
        HomeActivity home = startHome();
        MapFragment map = child(page(home, HomeTabsFragment.class), MapFragment.class);
        // The map must be ready before its layers button and sheet can be used.
        Wait.until(() -> map.getGoogleMap() != null);
        // The session token is expired and no refresh tokens are left, so the next authorized
        // request cannot renew the session.
        server.store().expire(PreferenceHelper.getInstance(app).getUserToken());   // the session ran out
        server.store().refreshTokens.clear();   // and its refresh token is refused
        ScreenTest.tap(map.getBinding().primaryFab);   // the map's layers sheet
        // Turning hotspots off saves a setting to the server. That request fails, so home closes
        // and the sign-in screen starts.
        ScreenTest.tap(map.getMBottomSheetFragmentBinding().switchSecond);   // hotspots off: saved to the settings
        Intent signIn = nextStarted(SignInActivity.class);
        assertTrue(home.isFinishing());
        assertFalse(Robolectric.buildActivity(SignInActivity.class, signIn).setup().get().isFinishing());
    }
}
