package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;



import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.help.region.RegionActivity;
import com.elnefen.alert2me.ui.help.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.iconstyle.IconStyleFragment;
import app.settings3.WidgetSettingsFragment;
import backend.Store;

/** The icon-style and widget screens opened from the settings screen, and the widget's region. */
// A saved widget setting first builds WidgetUpdater (a process-wide object whose services keep the
// base URL they were built with): its own sandbox keeps that from other tests' servers.
@Config(instrumentedPackages = "app.widget")
public class SettingsScreensTest extends ScreenTest {

    @Test
    public void chosenIconStyleIsStored() {
        signedIn("icons@example.com");
        SettingsActivity activity = tapOpens(moreMenu(startHome()).row2, SettingsActivity.class);
        settings(activity);
        tap(SettingsTest.row(activity, R.string.legend_link_icon_style));
        IconStyleFragment icons = (IconStyleFragment) shown(activity);
        Wait.until(() -> icons.getBinding().recyclerView.getAdapter() != null);

        clickRow(icons.getBinding().recyclerView, 1);
        tap(icons.getBinding().toolbarBinding.titleText); // "apply icon"
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        assertEquals(2, storage.getCurrentIconStyle().getId());
        Wait.until(storage::getShouldClearBitmapCache);
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();   // the apply's progress
        assertTrue("progress still shown", progress == null || !progress.isShowing());
    }

    @Test
    public void widgetNearMeIsSaved() {
        Store.Account account = signedIn("widget@example.com");
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        storage.setUserSettings(storage.getCurrentUser().getSettings()); // as a login stores them
        WidgetSettingsFragment widget = widgetSettings();

        boolean nearMe = !widget.getBinding().enableSwitch.isChecked();
        tap(withText(widget.requireView(), app.getString(R.string.near_me_alerts))); // the switch, by its label
        Wait.until(() -> server.requests().contains("POST /access/settings"));
        Wait.until(() -> storage.getUserSettings().getWidgetSettings().getNearMe() == nearMe); // the server's answer
        assertEquals(nearMe, account.settings.getAsJsonObject("widgetSettings").get("nearMe").getAsBoolean());
    }

    @Test
    public void widgetRegionPickedReachesTheServer() {
        Store.Account account = signedIn("widget-region@example.com");
        account.settings.getAsJsonObject("widgetSettings").add("region", server.store().provinces.get("NZ").get(0).deepCopy());
        WidgetSettingsFragment widget = widgetSettings();
        assertEquals("Auckland", widget.getBinding().statusText.getText().toString()); // the stored region

        tap(widget.getBinding().footerLayout);
        RegionActivity region = started(RegionActivity.class);
        ProfileTest.chooseProvinces(region, 0, 2); // Australia, Queensland: the widget's one region
        Wait.until(region::isFinishing);
        assertEquals("AU-QLD", account.settings.getAsJsonObject("widgetSettings").getAsJsonObject("region").get("code").getAsString());
        assertEquals("AU-QLD", SharedPreferenceStorage.getInstance().getUserSettings().getWidgetSettings().getRegion().getCode());
    }

    /** Home's more tab, settings, then its widget row: the widget settings. */
    private WidgetSettingsFragment widgetSettings() {
        SettingsActivity activity = tapOpens(moreMenu(startHome()).row2, SettingsActivity.class);
        settings(activity);
        View row = SettingsTest.row(activity, R.string.settings_widget);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // scrolled to, as a finger would
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight() && shown.height() > 0); // whole, in the window
        tap(row);
        return (WidgetSettingsFragment) shown(activity);
    }
}
