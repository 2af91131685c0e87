/*
 * Seeds 35 unread notifications in the test server's store and opens the list from home's bell. It
 * then checks paging by 30, marking one read with a tap, deleting one with a swipe and a confirm
 * dialog, and clearing all through a bottom sheet. UI state is polled from the view model's
 * notification list, and server state is read directly from the store.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.model.NotificationModel;
import com.elnefen.alert2me.ui.event.notificationlist.NotificationListActivity;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.alert.map.HomeTabsFragment;
import app.event.EventBus;
import app.event.UnreadClearedEvent;
import app.notification.NotificationListFragment;
import app.notification.NotificationViewModel;
import backend.Store;

/** The notification list pages from the stand-in; read, read-all and delete reach it. */
public class NotificationTest extends JobTest {

    /**
     * Counts this user's notifications whose status is false, that is, the unread ones, while
     * holding the store's monitor during the stream.
     */
    private long unread(long userId) {
        synchronized (server.store()) {
            return server.store().notifications.stream()
                    .filter(n -> n.get("userId").getAsLong() == userId && !n.get("status").getAsBoolean()).count();
        }
    }

    @Test
    public void pagesMarksReadAndDeletes() {
        Store.Account account = signedIn("notes@example.com");
        // Ids run from 501 to 535. The minute in createdAt equals i, so a larger i is newer and
        // "Alert 35" sorts first in descending order.
        for (int i = 1; i <= 35; i++) {
            JsonObject n = new JsonObject();
            n.addProperty("id", 500 + i);
            n.addProperty("userId", account.id);
            n.addProperty("title", "Alert " + i);
            n.addProperty("status", false);
            // %02d pads the minute, so i = 5 gives 10:05:00 and the strings also sort correctly as
            // text.
            n.addProperty("createdAt", String.format("2026-12-01T10:%02d:00.000Z", i));
            server.store().notifications.add(n);
        }
        ScreenTest.tap(page(startHome(), HomeTabsFragment.class).getBinding().iconStart); // the bell
        NotificationListActivity activity = Robolectric.buildActivity(NotificationListActivity.class,
                nextStarted(NotificationListActivity.class)).setup().get();
        // Once set up, the activity holds one fragment, which is cast to the list fragment below.
        Wait.until(() -> activity.getSupportFragmentManager().getFragments().size() == 1);
        NotificationListFragment fragment = (NotificationListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        NotificationViewModel model = fragment.getViewModel();
        List<NotificationModel> shown = model.getNotifications();
        // The first page holds 30 rows.
        Wait.until(() -> shown.size() == 30);
        assertEquals("Alert 35", shown.get(0).getTitle());

        androidx.recyclerview.widget.RecyclerView list = fragment.getBinding().recyclerView;
        // Laying out the last row scrolls to the end, which asks for page 2.
        ScreenTest.laidOutRow(list, shown.size() - 1); // the list scrolled to its end
        Wait.until(() -> shown.size() == 35);
        // The exact query: page 2 with a limit of 30, newest first.
        assertTrue(server.requests().contains("GET /notifications?limit=30&page=2&order_type=desc&order_by=createdAt"));
        // After both pages, 30 + 5 = 35 rows, and index 34 is the oldest.
        assertEquals("Alert 1", shown.get(34).getTitle());

        ScreenTest.clickRow(list, 0);
        // The status turns true in the model, and the server's unread count drops from 35 to 34.
        Wait.until(() -> shown.get(0).getStatus());
        assertEquals(34, unread(account.id));

        // Kept before the swipe because the rows shift once this one is gone.
        NotificationModel deleted = shown.get(0);
        ScreenTest.swipeRow(list, 0);
        ScreenTest.tap(ScreenTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.yes)));
        // The row leaves the model; below, its id is also checked gone from the server's store.
        Wait.until(() -> shown.size() == 34);
        assertTrue(server.store().notifications.stream().noneMatch(n -> n.get("id").getAsInt() == deleted.getId()));

        AtomicBoolean cleared = new AtomicBoolean();
        // The subscription is added to the model's disposables, and the flag records an
        // UnreadClearedEvent.
        model.getDisposables().add(EventBus.subscribe(UnreadClearedEvent.class, e -> cleared.set(true)));
        View icon = fragment.getBinding().includedToolbar.iconRight; // the icon beside the header's word: the same action, its word
        assertEquals(app.getString(R.string.clear_all), icon.getContentDescription().toString());
        ScreenTest.tap(icon);
        Dialog shownSheet = ShadowDialog.getLatestDialog();
        assertTrue(shownSheet.isShowing());
        shownSheet.onBackPressed(); // the back key closes the sheet, nothing cleared
        assertFalse(shownSheet.isShowing());
        assertFalse(cleared.get());
        ScreenTest.tap(ScreenTest.withText(fragment.requireView(), app.getString(R.string.clear_all))); // the header's word opens the bottom sheet
        // The same dialog object shows again, so the sheet is reused rather than rebuilt.
        assertTrue(shownSheet.isShowing());
        View sheet = shownSheet.getWindow().getDecorView();
        assertTrue(ScreenTest.withText(sheet, app.getString(R.string.clear_all_question)).isShown());   // its question
        ScreenTest.tap((View) ScreenTest.withText(sheet, app.getString(R.string.clear_all)).getParent());   // its confirm, by its word
        Wait.until(cleared::get);
        // No unread notifications remain among the 34.
        assertEquals(0, unread(account.id));
    }
}
