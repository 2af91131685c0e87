/*
 * Checks the app's inbox messages: a push message that opens with its title, text and link, and a
 * message from the inbox list that opens when its row is tapped. message writes a message into the
 * backend store and returns the same JSON as the app's Inbox model, so the push payload matches
 * what the server holds. texts gathers every non-empty text under a view, and top takes the last
 * fragment in the activity's manager as the one on screen. Opened links are read from the
 * application's queue of started activities.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.model.Inbox;
import com.elnefen.alert2me.services.MyFirebaseMessagingService;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.help.inbox.InboxActivity;
import com.elnefen.alert2me.ui.help.inbox.InboxFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;
import inbox.InboxDetailFragment;

/** A pushed message opening with its title and text, its link; the inbox list from the stand-in, a row opening its message. */
public class InboxTest extends JobTest {

    /**
     * The JSON written to the store and the returned Inbox come from the same object, so the
     * server and the push payload agree.
     */
    private Inbox message(Store.Account account, long id, String title, String text, String url) {
        JsonObject m = new Gson().fromJson("{\"createdAt\":\"2026-12-01T10:00:00.000Z\"}", JsonObject.class);
        m.addProperty("id", id);
        m.addProperty("userId", account.id);
        m.addProperty("title", title);
        m.addProperty("description", text);
        m.addProperty("url", url);
        server.store().inbox.add(m);
        return new Gson().fromJson(m, Inbox.class);
    }

    /**
     * Walks the view tree depth-first, adding each TextView with text to out, and returns out so
     * that calls can be chained.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static Fragment top(InboxActivity activity) {
        List<Fragment> all = activity.getSupportFragmentManager().getFragments();
        // Returns null when no fragment is attached yet, which lets the wait conditions poll
        // safely.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    @Test
    public void pushedMessageOpensWithTitleTextAndLink() {
        Store.Account account = signedIn("inbox@example.com");
        // An older message gives the inbox a second entry, so the detail has to be the pushed one.
        message(account, 901, "Older note", "older text", null);
        Inbox pushed = message(account, 902, "Storm warning", "Stay indoors tonight", "example.org/storm");
        startHome();
        // the push, its notification, and the tap on it: home opens the message
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("sender",
                Map.of("type", "2", "title", "Storm warning", "body", "Stay indoors tonight", "significantNotifications", new Gson().toJson(pushed)), null));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification's content intent is taken as the tap and replayed as home's
        // launch intent.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Robolectric.buildActivity(HomeActivity.class, tap).setup();
        InboxActivity activity = Robolectric.buildActivity(InboxActivity.class, nextStarted(InboxActivity.class)).setup().get();
        Wait.until(() -> top(activity) instanceof InboxDetailFragment && top(activity).getView() != null);
        // the pushed message's link opens by itself, with the scheme it lacks added
        List<String> autoOpened = new ArrayList<>();
        Wait.until(() -> {
            // Each poll drains the whole queue of started activities, since other screens may
            // start before the link does.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) autoOpened.add(i.getDataString());
            return autoOpened.contains("http://example.org/storm");
        });
        // The link must open only with its scheme added. The raw form without a scheme never
        // starts.
        assertFalse(autoOpened.toString(), autoOpened.contains("example.org/storm"));

        List<String> shown = texts(top(activity).requireView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Storm warning") && shown.contains("Stay indoors tonight"));
        // The inbox loads its first page with a limit of 30.
        assertTrue(server.requests().contains("GET /inbox?limit=30&page=1"));
        // its link button, by its word, opens the link with the scheme it lacks added
        ScreenTest.tap(ScreenTest.withText(top(activity).requireView(), app.getString(com.elnefen.alert2me.R.string.inbox_open_link)));
        List<String> opened = new ArrayList<>();
        Wait.until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(i.getDataString());
            return opened.contains("http://example.org/storm");
        });
    }

    @Test
    public void listedMessageOpensOnClick() {
        Store.Account account = signedIn("list@example.com");
        message(account, 903, "Road closed", "Main street is closed", null);
        // The third label on the more tab's menu opens the inbox.
        InboxActivity activity = tapOpens(moreMenu(startHome()).label3, InboxActivity.class);
        // Waits for the list fragment to hold its single message before the row is clicked, since
        // clicking too early finds no row.
        Wait.until(() -> top(activity) instanceof InboxFragment
                && ((InboxFragment) top(activity)).getViewModel().getInboxItems().size() == 1);
        ScreenTest.clickRow(((InboxFragment) top(activity)).getBinding().recyclerView, 0);
        Wait.until(() -> top(activity) instanceof InboxDetailFragment && top(activity).getView() != null);
        List<String> shown = texts(top(activity).requireView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Road closed") && shown.contains("Main street is closed"));
    }
}
