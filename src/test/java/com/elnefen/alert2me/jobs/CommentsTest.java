package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;

import java.util.ArrayList;

import org.junit.Test;

import app.comments.CommentsFragment;
import app.databinding.RecyclerRefreshBinding;

public class CommentsTest extends JobTest {

    private long posts() {
        return server.requests().stream().filter(r -> r.startsWith("POST /events/103/comments")).count();
    }

    @Test
    public void postedCommentIsListedAndStoredAndEmptyOneIsNotSent() {
        signedIn("comments@example.com");
        EventDetailsActivity detail = openFromList(103L);
        Wait.until(() -> detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommentsFragment));
        CommentsFragment comments = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) if (f instanceof CommentsFragment) comments = (CommentsFragment) f;
        RecyclerRefreshBinding binding = comments.getBinding();
        CommentsFragment page = comments;

        binding.searchEdit.setText("Water over the road at the bridge");
        binding.imageView.performClick();
        Wait.until(() -> page.getViewModel().getCommentAdapter().getItemCount() == 1);
        assertEquals(1, server.store().eventComments.size());
        assertEquals("Water over the road at the bridge", server.store().eventComments.get(0).get("comment").getAsString());
        assertTrue(InboxTest.texts(ScreenTest.laidOutRow(binding.recyclerView, 0), new ArrayList<>()).contains("Water over the road at the bridge"));

        binding.searchEdit.setText("");
        binding.imageView.performClick();
        Wait.until(() -> true);
        assertEquals(1, posts());
    }
}
