package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.elnefen.alert2me.ui.reports.picturepreview.MediaPreviewActivity;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.CollapsingTabsBinding;
import app.report.EventReportsFragment;

public class MediaTest extends JobTest {

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void violationReportOfAMediumReachesTheServer() {
        signedIn("viewer@example.com");
        server.store().reports.put(5001L, JsonParser.parseString("{id: 5001, eventId: 103, category: report, reportTypeId: 11,"
                + " isPublic: true, hidden: false, userId: 0, content: 'Smoke on the road', location: Ballarat, state: VIC, viewTotal: 0,"
                + " geom: {type: Point, coordinates: [143.85, -37.56]}, createdAt: '2026-12-16T10:00:00.000Z'}").getAsJsonObject());
        JsonObject medium = JsonParser.parseString("{\"id\":7001,\"reportId\":5001,\"type\":1,\"url\":\"uploads/smoke.jpg\","
                + "\"thumbnail\":\"uploads/smoke.jpg\"}").getAsJsonObject();
        server.store().media.put(7001L, medium);
        EventDetailsActivity detail = openFromList(103L);
        CollapsingTabsBinding tabs = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        Wait.until(() -> tabs.tabLayout.getTabCount() == 3);
        tabs.tabLayout.getTabAt(2).view.performClick();   // the event's history: the media of its reports
        AsymmetricGridView grid = page(detail, EventReportsFragment.class).getBinding().gridView;
        Wait.until(() -> {
            ScreenTest.layOut(grid, 1080, 1920);
            return grid.findViewById(R.id.imageView) != null;
        });
        MediaPreviewActivity preview = tapOpens(grid.findViewById(R.id.imageView), MediaPreviewActivity.class);
        Wait.until(() -> preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PicturePreviewFragment));
        page(preview, PicturePreviewFragment.class).getBinding().expandIcon.performClick();   // the screen's report button

        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FlexboxLayout chips = find(sheet, FlexboxLayout.class);
        assertEquals(3, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++)
            if ("Offensive content".contentEquals(find(chips.getChildAt(i), TextView.class).getText())) chips.getChildAt(i).performClick();
        find(sheet, AppCompatButton.class).performClick();
        Wait.until(() -> !server.store().violationReports.isEmpty());
        assertEquals(7001L, server.store().violationReports.get(0).get("mediaId").getAsLong());
        assertEquals(2, server.store().violationReports.get(0).get("violationTypeId").getAsInt());
    }
}
