package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.reports.picturepreview.MediaPreviewActivity;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.model.media.MediaItem;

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
        JsonObject medium = JsonParser.parseString("{\"id\":7001,\"reportId\":5001,\"type\":1,\"url\":\"uploads/smoke.jpg\","
                + "\"thumbnail\":\"uploads/smoke.jpg\"}").getAsJsonObject();
        server.store().media.put(7001L, medium);
        ArrayList<MediaItem> items = new ArrayList<>(List.of(new MediaItem(server.baseUrl() + "uploads/smoke.jpg", false, null, 7001)));
        Intent intent = new Intent(app, MediaPreviewActivity.class)
                .putExtra("BUNDLE_EXTRA", MediaPreviewActivity.INSTANCE.createArgs(0, items, 103, true));
        MediaPreviewActivity preview = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        Wait.until(() -> preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PicturePreviewFragment));
        page(preview, PicturePreviewFragment.class).getViewModel().checkConnectionAndProceed();   // the screen's report button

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
