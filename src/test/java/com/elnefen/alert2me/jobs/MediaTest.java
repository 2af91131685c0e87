package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.elnefen.alert2me.ui.reports.picturepreview.MediaPreviewActivity;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.google.android.flexbox.FlexboxLayout;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
    public void reportedPhotoLoadsInTheHistoryAndPreviewAndItsViolationReportReachesTheServer() throws Exception {
        signedIn("viewer@example.com");
        // another user's report on the event, with its photo, sent to the stand-in as the app sends one
        String author = server.store().issueTokens(server.store().newAccount("author@example.com"))[0];
        MultipartBody report = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("reportTypeId", "11")
                .addFormDataPart("geom", "{\"coordinates\":[143.85,-37.56]}").addFormDataPart("content", "Smoke on the road")
                .addFormDataPart("files", "smoke.jpg", RequestBody.create(AddReportTest.jpeg(), MediaType.get("image/jpeg"))).build();
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "events/103/reports")
                .header("x-access-token", author).post(report).build()).execute()) {
            assertTrue(answer.isSuccessful());
        }
        long medium = server.store().media.keySet().iterator().next();
        EventDetailsActivity detail = openFromList(103L);
        CollapsingTabsBinding tabs = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        Wait.until(() -> tabs.tabLayout.getTabCount() == 3);
        ScreenTest.tap(tabs.tabLayout.getTabAt(2).view);   // the event's history: the media of its reports
        AsymmetricGridView grid = page(detail, EventReportsFragment.class).getBinding().gridView;
        Wait.until(() -> {
            if (grid.findViewById(R.id.imageView) == null) ScreenTest.layOut(grid, 1080, 1920);
            return grid.findViewById(R.id.imageView) != null && loaded(grid.findViewById(R.id.imageView));
        });
        ScreenTest.tap(ScreenTest.withText(grid, app.getString(R.string.history_view_media)));
        MediaPreviewActivity preview = started(MediaPreviewActivity.class);
        Wait.until(() -> preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PicturePreviewFragment));
        ViewPager photos = page(preview, PicturePreviewFragment.class).getBinding().pager;
        Wait.until(() -> photos.findViewById(R.id.logoImageView) != null && loaded(photos.findViewById(R.id.logoImageView)));
        ScreenTest.tap(ScreenTest.withText(preview.getWindow().getDecorView(), app.getString(R.string.preview_report_photo)));

        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FlexboxLayout chips = find(sheet, FlexboxLayout.class);
        assertEquals(3, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++)
            if (ScreenTest.withText(chips.getChildAt(i), "Offensive content") != null) ScreenTest.tap(chips.getChildAt(i));
        ScreenTest.tap(find(sheet, AppCompatButton.class));
        Wait.until(() -> !server.store().violationReports.isEmpty());
        assertEquals(medium, server.store().violationReports.get(0).get("mediaId").getAsLong());
        assertEquals(2, server.store().violationReports.get(0).get("violationTypeId").getAsInt());
    }

    /** The image view shows the picture the stand-in served (no placeholder is set while it loads). */
    private static boolean loaded(View image) {
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable;
    }
}
