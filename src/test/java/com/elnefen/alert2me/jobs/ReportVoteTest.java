/*
 * Puts a public report into the server's store, switches the home list to reports, opens the
 * report's detail screen, and votes on it with that screen's buttons. The up count in infoText8
 * goes from 0 to 1 on thumb up. Thumb down moves the user's single vote to the other side: the up
 * count returns to 0 and subtitleText shows 1. The store's votes, keyed by report id and then user
 * id, hold one entry whose value follows the latest side.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

import org.junit.Test;

import app.databinding.CollapsingTabsBinding;
import app.eventlist.EventListFragment;

/** A report opened from the list's report mode, voted up, shows the new count; the stand-in holds the vote. */
public class ReportVoteTest extends JobTest {

    @Test
    public void voteOnAReportChangesTheCount() {
        signedIn("voter@example.com");
        // Gson's parser is lenient, so unquoted keys and values are accepted. The geometry's
        // coordinates are longitude first, then latitude.
        JsonObject report = JsonParser.parseString("{id: 9001, category: report, reportTypeId: 11, isPublic: true, hidden: false,"
                + " userId: 0, content: 'Smoke over the ridge', location: Ballarat, state: VIC, viewTotal: 0,"
                + " geom: {type: Point, coordinates: [143.85, -37.56]}, createdAt: '2026-12-16T10:00:00.000Z',"
                + " updatedAt: '2026-12-16T10:00:00.000Z'}").getAsJsonObject();
        // Keyed by the long id that openRow then looks for in the list.
        server.store().reports.put(9001L, report);
        EventListFragment list = EventListTest.eventList(startHome());
        ScreenTest.tap(list.getBinding().messageText);   // events -> reports
        EventDetailsActivity detail = openRow(list, 9001L);
        // The detail screen's binding is recovered from the first child of its content view.
        CollapsingTabsBinding binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // Waits for the loaded count before voting, so that a late load can't overwrite the count
        // the vote produces.
        Wait.until(() -> "0".contentEquals(binding.infoText8.getText()));
        ScreenTest.tap(binding.backImage);   // thumb up
        Wait.until(() -> "1".contentEquals(binding.infoText8.getText()));
        assertEquals(Map.of(server.store().byEmail("voter@example.com").id, "thumb_up"), server.store().votes.get(9001L));
        ScreenTest.tap(binding.shareImage);   // thumb down: the user's vote changes sides
        Wait.until(() -> "1".contentEquals(binding.subtitleText.getText()) && "0".contentEquals(binding.infoText8.getText()));
        assertEquals(Map.of(server.store().byEmail("voter@example.com").id, "thumb_down"), server.store().votes.get(9001L));
    }
}
