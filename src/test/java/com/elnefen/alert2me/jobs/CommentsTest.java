/*
 * Sends comments on event 103 through its detail screen's comments tab and checks them in three
 * places: on the list, in the server's request log and in the server's stored comments. A shared
 * helper finds the tab by its label and lets the page's first load finish before the tests type.
 * The second test rebuilds the activity before sending, which shows that the page keeps its event
 * across recreation.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;


import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.comments.CommentsFragment;
import app.databinding.CollapsingTabsBinding;
import app.databinding.RecyclerRefreshBinding;

public class CommentsTest extends JobTest {

    /**
     * Counts only logged POSTs to event 103's comments path, so it stays 0 until a comment on that
     * event is sent.
     */
    private long posts() {
        return server.requests().stream().filter(r -> r.startsWith("POST /events/103/comments")).count();
    }

    /** The detail screen's comments tab, tapped by its word, once its first load is answered. */
    private CommentsFragment commentsPage(EventDetailsActivity detail) {
        // Waits until a comments fragment is among the activity's fragments before looking for the
        // tab bar.
        Wait.until(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentsFragment));
        // The first child of the content view is the root of the activity's layout, which is where
        // its data binding is found.
        CollapsingTabsBinding tabs = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        ScreenTest.tap(ScreenTest.withText(tabs.tabLayout, detail.getString(R.string.comments)));
        untilQuiet();   // the page's first load is answered before a comment is sent
        return page(detail, CommentsFragment.class);
    }

    @Test
    public void twoCommentsSentByTheSendIconAreListedAndStoredAndAnEmptyOneCannotBeSent() {
        signedIn("comments@example.com");
        EventDetailsActivity detail = openFromList(103L);
        CommentsFragment page = commentsPage(detail);
        RecyclerRefreshBinding binding = page.getBinding();
        assertEquals(detail.getString(R.string.comment_write_hint), binding.searchEdit.getHint().toString());
        // The same send view is reused for both sends and for the enabled check at the end.
        View send = ScreenTest.withText(binding.getRoot(), detail.getString(R.string.comment_send_icon));

        String[] sent = {"Water over the road at the bridge", "Road closed at the school"};
        // Each pass focuses the field, types, sends, and waits for the list to reach the pass
        // number plus one (1, then 2) before the next pass, so the two sends never overlap.
        for (int i = 0; i < sent.length; i++) {
            ScreenTest.tap(binding.searchEdit);
            ScreenTest.type(binding.searchEdit, sent[i]);
            ScreenTest.tap(send);
            // The lambda needs an effectively final value, and i changes on each pass.
            int count = i + 1;
            Wait.until(() -> page.getViewModel().getCommentAdapter().getItemCount() == count);
        }
        assertEquals(2, posts());
        List<String> rows = new ArrayList<>();
        // Once the count is 2, the first two laid-out rows hold both comments; containsAll ignores
        // their order.
        for (int row = 0; row < 2; row++) InboxTest.texts(ScreenTest.laidOutRow(binding.recyclerView, row), rows);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(sent)));
        // The second text sent is expected at index 1 of the stored comments, so the server must
        // keep them in sending order.
        assertEquals(sent[1], server.store().eventComments.get(1).get("comment").getAsString());

        assertEquals("", binding.searchEdit.getText().toString());   // the field is emptied: nothing more to send
        // With the field empty, send stays disabled, which is what keeps an empty comment from
        // being sent.
        assertFalse(send.isEnabled());
    }

    /** A comments page that the system recreates (the device turned while it shows) still posts to its event. */
    @Test
    public void aCommentSentAfterTheScreenIsRecreatedReachesItsEvent() {
        signedIn("turned@example.com");
        commentsPage(openFromList(103L));
        // recreate() rebuilds the activity as a configuration change would and hands back a new
        // instance, which is why the detail screen is read again here.
        EventDetailsActivity detail = (EventDetailsActivity) lastOpened.recreate().get();
        // Requiring isResumed makes the page read below the one shown on the rebuilt screen.
        Wait.until(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentsFragment && f.isResumed()));
        untilQuiet();
        RecyclerRefreshBinding binding = page(detail, CommentsFragment.class).getBinding();
        ScreenTest.tap(binding.searchEdit);
        ScreenTest.type(binding.searchEdit, "Still flooded");
        ScreenTest.tap(ScreenTest.withText(binding.getRoot(), app.getString(R.string.comment_send_icon)));
        // Because posts() counts only event 103, reaching 1 shows that the rebuilt page still
        // posts to that event.
        Wait.until(() -> posts() == 1);
    }
}
