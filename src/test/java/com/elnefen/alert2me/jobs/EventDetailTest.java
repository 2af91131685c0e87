/*
 * Opens events from the home list into their detail screen and checks what it shows and what it
 * starts: the share link, the distance and its unit, the map marker, the audio control, the survey
 * page and the report flow. Each test signs in first. User location and event changes are written
 * into the stored user or the server's store before the screen opens, because the screen reads
 * them as it loads. Started activities are read from the app's queue of started intents, and each
 * read takes one intent off that queue.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity;
import com.elnefen.alert2me.ui.reports.AddReportActivity;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;
import com.elnefen.alert2me.ui.event.survey.SurveyWebViewActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.databinding.CollapsingTabsBinding;
import app.eventlist.EventListFragment;
import backend.Store;

public class EventDetailTest extends JobTest {

    @Test
    public void eventOpenedFromTheListShowsTitleAndPlaceAndSharesItsLink() {
        signedIn("detail@example.com");
        Activity detail = openFromList(102L);
        View screen = detail.getWindow().getDecorView();
        // The title and the place must both be visible before anything else on the screen is
        // checked.
        Wait.until(() -> {
            List<String> shown = InboxTest.texts(screen, new ArrayList<>());
            return shown.stream().anyMatch(t -> t.contains("Bushfire")) && shown.stream().anyMatch(t -> t.contains("Ballarat"));
        });
        assertFalse(ScreenTest.withText(screen, app.getString(R.string.event_take_survey)).isShown());   // it has no survey
        ScreenTest.tap(ScreenTest.withText(screen, app.getString(R.string.event_share_link)));
        AtomicReference<Intent> chooser = new AtomicReference<>();
        // Each getNextStartedActivity call takes one queued intent off, so the loop passes over
        // starts that are not a chooser and keeps the first chooser.
        Wait.until(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && Intent.ACTION_CHOOSER.equals(started.getAction())) chooser.set(started);
            return chooser.get() != null;
        });
        // The chooser wraps the actual share intent in EXTRA_INTENT, and its text must be the base
        // URL plus share/events/102.
        Intent shared = chooser.get().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "share/events/102", shared.getStringExtra(Intent.EXTRA_TEXT));
        ScreenTest.tap(ScreenTest.withText(screen, app.getString(R.string.icon_back)));
        // The back icon must finish the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShowsItsMarkerDistanceInTheUsersUnitAdviceAndAudio() {
        Store.Account account = signedIn("unit@example.com");
        // The marker checked below, at -37.55, 143.88, lies about 1.36 km north and 2.62 km east
        // of this point, roughly 2.95 km away, which is the distance the screen must first show in
        // kilometres.
        android.location.Location user = new android.location.Location("gps");   // at Ballarat's town hall
        user.setLatitude(-37.5622);
        user.setLongitude(143.8503);
        com.elnefen.alert2me.data.SharedPreferenceStorage.getInstance().saveCurrentUserLocation(user);
        // Gives every media source a duration of 60_000 ms, one minute, with no preparation delay,
        // so the player can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));   // the device plays any sound as a minute of it
        EventDetailsActivity detail = openFromList(102L);   // the bushfire, with its spoken message
        Wait.until(() -> {
            List<String> shown = InboxTest.texts(detail.getWindow().getDecorView(), new ArrayList<>());
            // Finding the progress bar by its id shows that the audio row was built.
            return shown.contains("2.95 km") && shown.stream().anyMatch(t -> t.startsWith("Leave now."))   // its advice
                    && detail.findViewById(R.id.progress_bar) != null;   // the audio row's player
        });
        // getMapAsync hands the map over when it is ready, and the wait holds until a marker is on
        // it.
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) detail.getSupportFragmentManager().findFragmentById(R.id.map_frame_holder)).getMapAsync(map::set);
        Wait.until(() -> map.get() != null && !map.get().getMarkers().isEmpty());
        LatLng marker = map.get().getMarkers().get(0).getPosition();
        // The marker must sit at these coordinates to within 1e-6 degrees.
        assertEquals(-37.55, marker.latitude, 1e-6);
        assertEquals(143.88, marker.longitude, 1e-6);
        // the info tab's audio button says what its tap does: play, then pause while it plays
        View play = ScreenTest.withText(detail.getWindow().getDecorView(), app.getString(R.string.icon_play));
        ScreenTest.tap(play);
        // Each tap flips the button's description: pause while the audio plays, play again after
        // the second tap.
        assertEquals(app.getString(R.string.detail_audio_pause), play.getContentDescription());
        ScreenTest.tap(play);
        assertEquals(app.getString(R.string.icon_play), play.getContentDescription());

        // A settings change on the server shows only on the next open, and 2.95 km divided by
        // about 1.609 km per mile gives 1.83 mi.
        account.settings.addProperty("measurement", "mi");   // the unit the next start loads
        EventDetailsActivity again = openFromList(102L);
        Wait.until(() -> InboxTest.texts(again.getWindow().getDecorView(), new ArrayList<>()).contains("1.83 mi"));
    }

    @Test
    public void surveyLoadsTheEventsSurveyUrl() {
        signedIn("survey@example.com");
        String survey = server.baseUrl() + "surveys/102";
        // The survey address is set on event 102 in the server's store before the screen opens, so
        // the detail loads it.
        server.store().events.get(102L).addProperty("surveyUrl", survey);
        Activity detail = openFromList(102L);
        CollapsingTabsBinding binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        // The report button leaving view is the sign that the survey card is showing.
        Wait.until(() -> binding.fab.getVisibility() != View.VISIBLE);   // the survey card shows in place of the report button
        // Taking the parent of the survey text lets the tap and the later visibility check act on
        // the whole card.
        View card = (View) ScreenTest.withText(detail.getWindow().getDecorView(), app.getString(R.string.event_take_survey)).getParent();
        ScreenTest.tap(card);
        Activity page = started(SurveyWebViewActivity.class);
        String loaded = shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
        // The loaded URL must be the survey address with encryptedData, encryptedKey and
        // language=en appended in that order; only their names and order are checked, not the
        // encrypted values.
        assertTrue(loaded, loaded.startsWith(survey + "?encryptedData="));
        assertTrue(loaded.contains("&encryptedKey=") && loaded.endsWith("&language=en"));
        // its close icon dismisses the card: the report button shows again
        ScreenTest.tap(ScreenTest.withText(detail.getWindow().getDecorView(), app.getString(R.string.icon_close)));
        // Closing hides the card and brings the report button back.
        assertFalse(card.isShown());
        assertTrue(binding.fab.isShown());
    }

    /** Opens the event from the list and clicks "report this event" once its details have loaded. */
    private void reportFromDetail(EventListFragment list, long id, String place) {
        // The detail counts as loaded only once the given place name appears, and the report
        // button is tapped after that.
        Activity detail = openRow(list, id);
        Wait.until(() -> InboxTest.texts(detail.getWindow().getDecorView(), new ArrayList<>()).stream().anyMatch(t -> t.contains(place)));
        CollapsingTabsBinding binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        assertNotNull(binding.fab.getDrawable());   // the button shows its image beside its word
        ScreenTest.tap(binding.fab);
    }

    @Test
    public void reportThisEventOnlyWithinTheConfiguredRadius() throws Exception {
        signedIn("reporter@example.com");
        android.location.Location city = new android.location.Location("gps");   // the user, in Melbourne
        city.setLatitude(-37.8136);
        city.setLongitude(144.9631);
        com.elnefen.alert2me.data.SharedPreferenceStorage.getInstance().saveCurrentUserLocation(city);
        // Camera and microphone are granted so that the report flow reached from event 104 can
        // open the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        EventListFragment list = refreshedList(startHome());
        // Five pending items mean the list has finished loading before any row is opened.
        Wait.until(() -> list.getViewModel().getPendingItems().size() == 5);

        reportFromDetail(list, 102L, "Ballarat");   // about 100 km away: too far
        // A showing dialog is how the screen refuses a report on the far event.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Drains every intent queued so far and fails if any of them targets the report screen.
        // The queue is then empty, so the next check sees only new starts.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; )
            assertTrue(started.toString(), !String.valueOf(started.getComponent()).contains(AddReportActivity.class.getName()));

        reportFromDetail(list, 104L, "Melbourne");   // here
        // Waits for the report screen to start, then passes it with the server's store to
        // AddReportTest.firstCategory.
        AddReportActivity report = AddReportTest.firstCategory(started(AddReportActivity.class), server.store());
        // its report, once its type and photo are chosen, is sent to the event
        app.databinding.CameraBaseBinding shot = AddReportTest.camera(this, report);
        AddReportTest.take(shot, AddReportTest.jpeg());
        // TakePhotoActivity.session is static and shared, and here it must hold exactly the one
        // photo just taken.
        Wait.until(() -> TakePhotoActivity.session.getMediaList().size() == 1);
        ScreenTest.tap(AddReportTest.review(AddReportTest.done(this, shot)).actionButton);
        // Both the POST to event 104's reports and a stored report must exist before the stored
        // eventId is read.
        Wait.until(() -> server.requests().contains("POST /events/104/reports") && !server.store().reports.isEmpty());
        // Reads the first stored report, expected to be the only one.
        assertEquals(104, server.store().reports.values().iterator().next().get("eventId").getAsLong());
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree holds none.
     */
    static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
