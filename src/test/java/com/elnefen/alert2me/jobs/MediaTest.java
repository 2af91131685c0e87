/*
 * One end-to-end test of reported media. Another account posts a report with a photo and a video
 * to event 103 directly over OkHttp. The signed-in viewer then opens the event's history tab,
 * opens the photo's tile in MediaPreviewActivity and reports the photo with a reason through a
 * dialog sheet, and finally plays and pauses the video left in the pager. find and tile are
 * depth-first view searches that return the first match in child order, or null; shownPage reads
 * the pager's current page and loaded tells whether an image holds a bitmap. Effects on the server
 * are read back from the test server's store.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import app.databinding.CollapsingTabsBinding;
import app.model.media.MediaPagerAdapter;
import app.report.EventReportsFragment;

public class MediaTest extends JobTest {

    /**
     * v itself is checked before its children, so a match at the root wins; children are searched
     * in index order and the first hit is returned.
     */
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
    public void reportedPhotoAndVideoShowInTheHistoryAndPreviewAndTheLastChosenViolationReasonReachesTheServer() throws Exception {
        signedIn("viewer@example.com");
        // another user's report on the event, with its photo and its video, sent to the stand-in as the app sends one
        String author = server.store().issueTokens(server.store().newAccount("author@example.com"))[0];
        // author holds the first token issued for a fresh account in the store. Two parts share
        // the name "files": one image/jpeg from AddReportTest.jpeg() and one four-byte video/mp4
        // body.
        MultipartBody report = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("reportTypeId", "11")
                .addFormDataPart("geom", "{\"coordinates\":[143.85,-37.56]}").addFormDataPart("content", "Smoke on the road")
                .addFormDataPart("files", "smoke.jpg", RequestBody.create(AddReportTest.jpeg(), MediaType.get("image/jpeg")))
                .addFormDataPart("files", "smoke.mp4", RequestBody.create(new byte[]{0, 0, 0, 24}, MediaType.get("video/mp4"))).build();
        // The x-access-token header sends that token, and try-with-resources closes the response.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "events/103/reports")
                .header("x-access-token", author).post(report).build()).execute()) {
            assertTrue(answer.isSuccessful());
        }
        // The id of the first stored media whose type is 1; it is expected later as the violation
        // report's mediaId.
        long photo = server.store().media.values().stream().filter(m -> m.get("type").getAsInt() == 1).findFirst().get().get("id").getAsLong();
        EventDetailsActivity detail = openFromList(103L);
        // The screen's binding is read from the first child of the content view.
        CollapsingTabsBinding tabs = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // All three tabs must exist before the history tab can be found by its title.
        Wait.until(() -> tabs.tabLayout.getTabCount() == 3);
        ScreenTest.tap(ScreenTest.withText(tabs.tabLayout, app.getString(R.string.incident_history)));   // the media of its reports
        EventReportsFragment history = page(detail, EventReportsFragment.class);
        assertFalse(history.getBinding().editText.isShown());   // no stray input
        AsymmetricGridView grid = history.getBinding().gridView;
        // tile(grid, true) is the video tile and tile(grid, false) the photo tile. The wait also
        // needs the photo's bitmap loaded before the tap.
        Wait.until(() -> tile(grid, true) != null && tile(grid, false) != null && loaded(tile(grid, false)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device plays any video as a minute of it
        // false selects the tile without a play mark, which is the photo.
        ScreenTest.tap(tile(grid, false));
        MediaPreviewActivity preview = started(MediaPreviewActivity.class);
        Wait.until(() -> preview.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PicturePreviewFragment));
        ViewPager media = page(preview, PicturePreviewFragment.class).getBinding().pager;
        // The pager's page may not exist yet, so shownPage is checked for null before its image is
        // tested.
        Wait.until(() -> shownPage(media) != null && loaded(shownPage(media).findViewById(R.id.logoImageView)));
        assertFalse(shownPage(media).findViewById(R.id.progressBar).isShown());   // a photo has no progress bar
        assertFalse(shownPage(media).findViewById(R.id.playPauseImageView).isShown());   // nor play icon
        ScreenTest.tap(ScreenTest.withText(preview.getWindow().getDecorView(), app.getString(R.string.preview_report_photo)));

        // The reason sheet is a dialog, so ShadowDialog's latest dialog is polled until it shows.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        FlexboxLayout chips = find(sheet, FlexboxLayout.class);
        // The sheet's FlexboxLayout holds three reason chips.
        assertEquals(3, chips.getChildCount());
        for (String reason : new String[]{"Spam", "Offensive content"})   // a second choice replaces the first
            for (int i = 0; i < chips.getChildCount(); i++)
                if (ScreenTest.withText(chips.getChildAt(i), reason) != null) ScreenTest.tap(chips.getChildAt(i));
        // The first AppCompatButton in the sheet's tree is the submit.
        ScreenTest.tap(find(sheet, AppCompatButton.class));
        Wait.until(() -> !server.store().violationReports.isEmpty());
        // Called before counting, so a second report request would still be caught by the size
        // check.
        untilQuiet();
        assertEquals(1, server.store().violationReports.size());
        assertEquals(photo, server.store().violationReports.get(0).get("mediaId").getAsLong());
        // With a single report stored, type id 2 shows that only the final choice was sent.
        assertEquals(2, server.store().violationReports.get(0).get("violationTypeId").getAsInt());

        // the reported photo leaves the preview: the video shows, paused under its play icon
        Wait.until(() -> media.getAdapter().getCount() == 1 && shownPage(media) != null && shownPage(media).findViewById(R.id.playPauseImageView).isShown());
        // The video's surface is found by its description text.
        View video = ScreenTest.withText(shownPage(media), app.getString(R.string.detail_video_play_pause));
        View play = shownPage(media).findViewById(R.id.playPauseImageView);
        ScreenTest.tap(video);   // plays
        // The play icon hides while the video plays.
        assertFalse(play.isShown());
        ScreenTest.tap(video);   // pauses
        assertTrue(play.isShown());
        ScreenTest.tap(play);   // the icon plays it too
        assertFalse(play.isShown());
    }

    /** The grid's tile (its picture) of a photo, or of a video (its play mark shows). */
    private static View tile(View v, boolean video) {
        // A match needs the id imageView and needs the visibility of its sibling ivPlay to agree
        // with video: true needs VISIBLE, while false accepts GONE or INVISIBLE.
        if (v.getId() == R.id.imageView && (((View) v.getParent()).findViewById(R.id.ivPlay).getVisibility() == View.VISIBLE) == video) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tile(((ViewGroup) v).getChildAt(i), video);
                if (found != null) return found;
            }
        return null;
    }

    /** The preview's page that the pager shows. */
    private static View shownPage(ViewPager pager) {
        // The adapter is cast to MediaPagerAdapter. The page view can be missing before the pager
        // builds it, which is why callers test for null.
        return ((MediaPagerAdapter) pager.getAdapter()).getPageView(pager.getCurrentItem());
    }

    /** The image view shows the picture the stand-in served (no placeholder is set while it loads). */
    private static boolean loaded(View image) {
        // A null drawable, or any drawable that is not a bitmap, counts as not loaded.
        return ((ImageView) image).getDrawable() instanceof BitmapDrawable;
    }
}
