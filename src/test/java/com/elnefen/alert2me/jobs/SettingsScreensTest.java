package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.help.settings.SettingsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import app.iconstyle.IconStyleFragment;
import app.settings3.WidgetSettingsFragment;
import backend.Store;

/** J27: the icon-style and widget screens opened from the settings screen. */
// A saved widget setting first builds WidgetUpdater (a process-wide object whose services keep the
// base URL they were built with): its own sandbox keeps that from other tests' servers.
@Config(instrumentedPackages = "app.widget")
public class SettingsScreensTest extends ScreenTest {

    @Test
    public void chosenIconStyleIsStored() {
        signedIn("icons@example.com");
        SettingsActivity activity = tapOpens(moreMenu(startHome()).row2, SettingsActivity.class);
        settings(activity).openSettingsScreen();
        IconStyleFragment icons = (IconStyleFragment) shown(activity);
        Wait.until(() -> icons.getBinding().recyclerView.getAdapter() != null);

        clickRow(icons.getBinding().recyclerView, 1);
        tap(icons.getBinding().toolbarBinding.titleText); // "apply icon"
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        assertEquals(2, storage.getCurrentIconStyle().getId());
        Wait.until(storage::getShouldClearBitmapCache);
    }

    @Test
    public void widgetNearMeIsSaved() {
        Store.Account account = signedIn("widget@example.com");
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        storage.setUserSettings(storage.getCurrentUser().getSettings()); // as a login stores them
        SettingsActivity activity = tapOpens(moreMenu(startHome()).row2, SettingsActivity.class);
        settings(activity).openHelp();
        WidgetSettingsFragment widget = (WidgetSettingsFragment) shown(activity);

        boolean nearMe = !widget.getBinding().enableSwitch.isChecked();
        widget.getBinding().enableSwitch.performClick();
        Wait.until(() -> server.requests().contains("POST /access/settings"));
        Wait.until(() -> storage.getUserSettings().getWidgetSettings().getNearMe() == nearMe); // the server's answer
        assertEquals(nearMe, account.settings.getAsJsonObject("widgetSettings").get("nearMe").getAsBoolean());
    }
}
