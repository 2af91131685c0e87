package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.app.AlertDialog;
import android.location.Location;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.google.android.gms.maps.SupportMapFragment;
import org.robolectric.shadows.ShadowDialog;
import app.databinding.PriviNiaCardBinding;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.reports.AddReportActivity;

import org.junit.Test;

import core.PreferenceHelper;

import app.reports.ui.ReportMediaFragment;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.elnefen.alert2me.data.model.ReportMediaModel;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;

import app.addreport.AddReportFragment;
import reportcategory.ReportCategoriesFragment;

/** The categories from the stand-in, the report step (wheels, spot within the radius), the camera's photos sent unedited and edited, the failed media's retry. */
public class AddReportTest extends JobTest {

    private static Fragment top(AddReportActivity activity) {
        return activity.getCurrentFragment();
    }

    private static String texts(View view) {
        return InboxTest.texts(view, new java.util.ArrayList<>()).toString();
    }

    /** The report screen's categories, as many as the stand-in serves, then a tap on the first: the report step. */
    static AddReportActivity firstCategory(AddReportActivity activity, backend.Store store) {
        Wait.until(() -> top(activity) instanceof ReportCategoriesFragment && top(activity).getView() != null);
        ViewGroup shown = ((ReportCategoriesFragment) top(activity)).getBinding().categoryContainer;
        Wait.until(() -> shown.getChildCount() > 0);
        assertEquals(store.reportCategories.size(), shown.getChildCount()); // the bundled ones the splash stores, as the stand-in serves them
        ScreenTest.tap(((app.databinding.ImageTextBinding) androidx.databinding.DataBindingUtil.getBinding(shown.getChildAt(0))).thumbnail);
        Wait.until(() -> top(activity) instanceof app.addreport.AddReportFragment && top(activity).getView() != null);
        return activity;
    }

    /** The report step's submit: the camera screen it opens. */
    static app.databinding.CameraBaseBinding camera(JobTest test, AddReportActivity step) {
        ScreenTest.tap(((AddReportFragment) top(step)).getBinding().submit);
        TakePhotoActivity camera = test.started(TakePhotoActivity.class);
        return DataBindingUtil.findBinding(((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The camera's control that shows this word. */
    static View word(app.databinding.CameraBaseBinding shot, int word) {
        return ScreenTest.withText(shot.getRoot(), shot.getRoot().getContext().getString(word));
    }

    /** The camera's done: the report screen it opens, on its preview of the photos taken. */
    static AddReportActivity done(JobTest test, app.databinding.CameraBaseBinding shot) {
        ScreenTest.tap(word(shot, R.string.action_done));
        AddReportActivity activity = test.started(AddReportActivity.class);
        Wait.until(() -> top(activity) instanceof PicturePreviewFragment && top(activity).getView() != null);
        return activity;
    }

    /** The preview's next: the review, whose action button sends the report. */
    static app.databinding.ProfileBinding review(AddReportActivity activity) {
        ScreenTest.tap(((PicturePreviewFragment) top(activity)).getBinding().actionBar.iconRight);
        Wait.until(() -> top(activity) instanceof app.report3.AddReportFragment && top(activity).getView() != null);
        return (app.databinding.ProfileBinding) ((app.report3.AddReportFragment) top(activity)).getBinding();
    }

    /** Home's report button, then the first category the splash stored: the report step. */
    private AddReportActivity reportStep() {
        Location here = new Location("gps");
        here.setLatitude(-37.8136);
        here.setLongitude(144.9631);
        SharedPreferenceStorage.getInstance().saveCurrentUserLocation(here);
        // what the splash stores from the stand-in's config: reports within 5 km of the user
        SharedPreferenceStorage.getInstance().setAppConfig(new com.google.gson.Gson().fromJson(
                "{\"reportAccurateRadius\":5}", com.elnefen.alert2me.data.model.AppConfig.class));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // home's report button
        ScreenTest.tap(ScreenTest.withText(startHome().getWindow().getDecorView(), "Reports"));
        return firstCategory(started(AddReportActivity.class), server.store());
    }

    @Test
    public void categoryOpensTheReportStepWhoseSpotMustLieWithinTheRadius() {
        signedIn("reporter@example.com");
        AddReportActivity activity = reportStep();
        AddReportFragment add = (AddReportFragment) top(activity);

        // a spot on the map about 10 km from the last location
        ScreenTest.tap(add.getBinding().accuratePick);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        java.util.concurrent.atomic.AtomicBoolean tapped = new java.util.concurrent.atomic.AtomicBoolean();
        map.getMapAsync(googleMap -> { googleMap.performMapClick(new LatLng(-37.90, 144.96)); tapped.set(true); });
        Wait.until(tapped::get);
        ScreenTest.tap(((PriviNiaCardBinding) DataBindingUtil.findBinding(picker.findViewById(R.id.map))).button);
        Wait.until(() -> ShadowDialog.getLatestDialog() != picker);
        assertTrue(picker.isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.precise_location_exceed_radius)));
        ShadowDialog.getLatestDialog().dismiss();
        // a spot about a kilometre away is taken
        tapped.set(false);
        map.getMapAsync(googleMap -> { googleMap.performMapClick(new LatLng(-37.8200, 144.9700)); tapped.set(true); });
        Wait.until(tapped::get);
        ScreenTest.tap(((PriviNiaCardBinding) DataBindingUtil.findBinding(picker.findViewById(R.id.map))).button);
        Wait.until(() -> !picker.isShowing());
        assertTrue(add.getViewModel().getLatLng().latitude == -37.82);
    }

    @Test
    public void aSpotFoundByItsAddressIsTheReportsSpot() {
        signedIn("reporter@example.com");
        AddReportActivity activity = reportStep();
        AddReportFragment add = (AddReportFragment) top(activity);

        ScreenTest.tap(add.getBinding().accuratePick);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        PriviNiaCardBinding dialog = DataBindingUtil.findBinding(picker.findViewById(R.id.map));
        com.elnefen.alert2me.autocomplete.AutoCompleteLocation field = dialog.locationInput;
        ScreenTest.tap(field);
        field.requestFocus();   // the finger's tap puts the cursor there
        ScreenTest.type(field, "Federation Square");   // about 700 m from the last location
        Wait.until(() -> field.getAdapter() != null && field.getAdapter().getCount() == 1);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);   // the place offered below the field, picked
        ScreenTest.tap(dialog.button);
        Wait.until(() -> !picker.isShowing());
        assertEquals(-37.8180, add.getViewModel().getLatLng().latitude, 1e-6);
        assertEquals(144.9691, add.getViewModel().getLatLng().longitude, 1e-6);
    }

    @Test
    public void theMinutesWheelTurnedBackPicksItsFirstValue() {
        signedIn("reporter@example.com");
        AddReportFragment add = (AddReportFragment) top(reportStep());
        RecyclerView minutes = add.getBinding().distance;
        for (int row = 1; row <= 7; row++) turn(minutes, row);
        for (int row = 6; row >= 0; row--) turn(minutes, row);
        ScreenTest.tap(add.getBinding().submit); // the step's pick goes with the report
        assertEquals(0, AddReportActivity.Companion.getReportIndex());
    }

    /** Turns the laid-out wheel, as a finger's drag does, until the row at position sits nearest its middle. */
    private static void turn(RecyclerView wheel, int position) {
        View row = wheel.findViewHolderForAdapterPosition(position).itemView;
        wheel.scrollBy(0, (row.getTop() + row.getBottom() - wheel.getHeight()) / 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shutter, then the picture the device would give, handed to the camera screen's listeners (no camera device runs here). */
    static void take(app.databinding.CameraBaseBinding shot, byte[] data) throws Exception {
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.PictureResult.Stub> stub = com.otaliastudios.cameraview.PictureResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        com.otaliastudios.cameraview.PictureResult.Stub picture = stub.newInstance();
        picture.data = data;
        picture.size = new com.otaliastudios.cameraview.size.Size(4, 4);
        picture.format = com.otaliastudios.cameraview.controls.PictureFormat.JPEG;
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.PictureResult> result = com.otaliastudios.cameraview.PictureResult.class.getDeclaredConstructor(com.otaliastudios.cameraview.PictureResult.Stub.class);
        result.setAccessible(true);
        ScreenTest.tap(word(shot, R.string.profile_photo_camera)); // the shutter
        for (Object l : (java.util.List<?>) listeners().get(shot.cameraView)) ((com.otaliastudios.cameraview.CameraListener) l).onPictureTaken(result.newInstance(picture));
    }

    /** A tap on the editor's tool that shows this word. */
    private static void tool(app.databinding.EditorBindingBase editor, int word) {
        ScreenTest.tap((View) ScreenTest.withText(editor.getRoot(), editor.getRoot().getContext().getString(word)).getParent());
    }

    private static java.lang.reflect.Field listeners() throws NoSuchFieldException {
        java.lang.reflect.Field listeners = com.otaliastudios.cameraview.CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        return listeners;
    }

    static byte[] jpeg() throws java.io.IOException {
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        return jpeg.toByteArray();
    }

    private byte[] stored(Uri medium) throws java.io.IOException {
        try (java.io.InputStream in = app.getContentResolver().openInputStream(medium)) {
            return in.readAllBytes();
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = FileImageDecoder.class)
    public void reportFromTheCameraUploadsItsPhotosUneditedAndEditedAndResendsTheFailedOne() throws Exception {
        signedIn("reporter@example.com");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddReportActivity step = reportStep();
        AddReportFragment add = (AddReportFragment) top(step);
        // the wheels: the type and the minutes whose rows sit in their middles once the wheels are turned
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // the type wheel's own start position
        RecyclerView types = add.getBinding().reportTypeList, minutes = add.getBinding().distance;
        assertTrue(types.getChildCount() > 0 && minutes.getChildCount() > 0);
        turn(types, 1);
        for (int row = 1; row <= 7; row++) turn(minutes, row); // row by row, as far as it goes

        // the camera: a picture it cannot read (stored empty), then two photos
        app.databinding.CameraBaseBinding shot = camera(this, step);
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // it decodes to nothing, as on a device
        take(shot, new byte[]{1, 2, 3});
        Wait.until(() -> TakePhotoActivity.session.getMediaList().size() == 1);
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(true); // the stand-in images Robolectric's bitmaps write must decode again
        for (int taken = 2; taken <= 3; taken++) {
            take(shot, jpeg());
            int count = taken;
            Wait.until(() -> TakePhotoActivity.session.getMediaList().size() == count);
        }
        java.util.List<Uri> photos = new java.util.ArrayList<>();
        for (ReportMediaModel m : TakePhotoActivity.session.getMediaList()) photos.add(m.getUri());
        assertEquals(0, stored(photos.get(0)).length);

        // the preview: the third photo is edited (saved, cropped), the others go as the camera stored them
        AddReportActivity activity = done(this, shot);
        PicturePreviewFragment preview = (PicturePreviewFragment) top(activity);
        preview.getBinding().pager.setCurrentItem(2);
        ScreenTest.tap(ScreenTest.withText(preview.requireView(), app.getString(R.string.preview_edit_photo)));
        Wait.until(() -> top(activity) instanceof app.textcolor.PhotoEditorFragment && top(activity).getView() != null);
        app.databinding.EditorBindingBase editor = (app.databinding.EditorBindingBase) ((app.textcolor.PhotoEditorFragment) top(activity)).getBinding();
        int shown = editor.photoEditorView.getChildCount();
        View redo = (View) ScreenTest.withText(editor.getRoot(), app.getString(R.string.editor_tool_redo)).getParent();
        assertFalse(redo.isShown()); // nothing to redo yet
        // its tools, by their words: a written text is added, an empty one adds nothing
        for (String written : new String[]{"flooded", ""}) {
            tool(editor, R.string.editor_tool_text);
            Wait.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.textcolor.TextEditDialog && f.getView() != null));
            View dialog = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.textcolor.TextEditDialog).findFirst().get().getView();
            app.databinding.SearchBinding text = DataBindingUtil.getBinding(dialog);
            assertTrue(text.inputText.isShown() && text.inputText.getText().length() == 0); // empty, it says what to type
            assertEquals(app.getString(R.string.editor_text_hint), String.valueOf(text.inputText.getHint()));
            ScreenTest.type(text.inputText, written);
            ScreenTest.tap(text.titleText);
            assertEquals(shown + 1, editor.photoEditorView.getChildCount());
        }
        // a brush stroke drawn across the photo, then undone; the text stays
        tool(editor, R.string.editor_tool_brush);
        ja.burhanrashid52.photoeditor.DrawingView brush = null;
        for (int i = 0; i < editor.photoEditorView.getChildCount(); i++)
            if (editor.photoEditorView.getChildAt(i) instanceof ja.burhanrashid52.photoeditor.DrawingView) brush = (ja.burhanrashid52.photoeditor.DrawingView) editor.photoEditorView.getChildAt(i);
        long start = android.os.SystemClock.uptimeMillis();
        for (int point = 0; point <= 4; point++)
            editor.photoEditorView.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + point * 10, point == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : point == 4 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE, 20 + point * 40, 20 + point * 30, 0));
        assertEquals(1, brush.getDrawingPath().first.size());
        tool(editor, R.string.editor_tool_undo);
        assertEquals(0, brush.getDrawingPath().first.size());
        assertEquals(shown + 1, editor.photoEditorView.getChildCount());
        // redone: the stroke is back, and with nothing left to redo the tool hides
        tool(editor, R.string.editor_tool_redo);
        assertEquals(1, brush.getDrawingPath().first.size());
        assertFalse(redo.isShown());
        ScreenTest.tap(editor.toolbar.iconRight);   // saved, then cropped
        android.content.Intent crop = nextStarted(com.yalantis.ucrop.UCropActivity.class);
        com.yalantis.ucrop.UCropActivity cropped = Robolectric.buildActivity(com.yalantis.ucrop.UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
        Wait.until(() -> top(activity) == preview && !photos.get(2).equals(TakePhotoActivity.session.getMediaList().get(2).getUri()));
        Uri edited = TakePhotoActivity.session.getMediaList().get(2).getUri();
        assertEquals("file", edited.getScheme());
        app.databinding.ProfileBinding review = review(activity);

        // the review's send: the session ran out meanwhile, so it is renewed and the report sent again
        server.store().expire(PreferenceHelper.getInstance(app).getUserToken());
        ScreenTest.tap(ScreenTest.withText(review.getRoot(), app.getString(R.string.report_no_notification))); // scrolled into the window
        ScreenTest.tap(review.actionButton);
        Wait.until(() -> top(activity) instanceof ReportMediaFragment && top(activity).getView() != null);
        assertEquals(2, server.requests().stream().filter("POST /reports"::equals).count());
        assertTrue(server.requests().contains("POST /access/refresh-token"));
        JsonObject report = server.store().reports.values().iterator().next();
        assertEquals(server.store().reportCategories.get(0).getAsJsonArray("types").get(1).getAsJsonObject().get("id").getAsLong(),
                report.get("reportTypeId").getAsLong());
        assertEquals(35, report.get("pastMinutes").getAsInt()); // the minutes wheel's last row
        assertFalse(report.get("isPublic").getAsBoolean()); // sent without a notification
        // the stand-in holds the unedited and the edited photo, byte for byte; the empty one is refused
        java.util.List<byte[]> held = new java.util.ArrayList<>(server.store().mediaBytes.values());
        assertEquals(2, held.size());
        assertTrue(java.util.Arrays.equals(stored(photos.get(1)), held.get(0)));
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(edited.getPath()).toPath()), held.get(1)));

        // the report's media screen offers the refused photo alone; once the gallery holds it, it is sent again
        ReportMediaFragment failed = (ReportMediaFragment) top(activity);
        assertEquals(1, failed.getFailedImages().size());
        assertEquals("1/1", failed.getBinding().counterTxt.getText().toString()); // of the refused photos, not of the three taken
        byte[] now = jpeg();
        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(photos.get(0), "wt")) {
            out.write(now);
        }
        ScreenTest.tap(failed.getBinding().btnSubmit);
        Wait.until(() -> server.store().mediaBytes.size() == 3);
        assertTrue(server.requests().contains("PUT /reports/" + report.get("id").getAsLong()));
        assertTrue(java.util.Arrays.equals(now, new java.util.ArrayList<>(server.store().mediaBytes.values()).get(2)));
        assertTrue(server.store().media.values().stream().allMatch(m -> m.get("reportId").getAsLong() == report.get("id").getAsLong()));
    }

    /** Robolectric's image decoder, given the file-descriptor call that SDK 35's ImageView makes for a photo's uri. */
    @org.robolectric.annotation.Implements(value = android.graphics.ImageDecoder.class, minSdk = 28)
    public static class FileImageDecoder extends org.robolectric.shadows.ShadowImageDecoder {
        @org.robolectric.annotation.Implementation
        protected static android.graphics.ImageDecoder nCreate(java.io.FileDescriptor fd, long length, boolean preferAnimation,
                android.graphics.ImageDecoder.Source source) throws java.io.IOException {
            return nCreate(new java.io.FileInputStream(fd), new byte[16384], preferAnimation, source);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = FileImageDecoder.class)
    public void threePhotosAndAVideoAreTakenAndAFourthOfEachIsRefused() throws Exception {
        signedIn("reporter@example.com");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        app.databinding.CameraBaseBinding shot = camera(this, reportStep());
        for (int taken = 0; taken < 3; taken++) take(shot, jpeg());
        Wait.until(() -> TakePhotoActivity.session.getMediaList().size() == 3);
        ScreenTest.tap(word(shot, R.string.profile_photo_camera)); // a fourth is refused: the screen offers to leave instead
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.exit_title)));
        Uri photo = TakePhotoActivity.session.getMediaList().get(0).getUri();
        assertTrue(photo != null);
        // one video: recorded, stopped, delivered; a second is refused the same way
        ScreenTest.tap(word(shot, R.string.icon_record_video));
        assertFalse(word(shot, R.string.icon_record_video).isShown()); // recording: stop shows in its place
        ScreenTest.tap(word(shot, R.string.icon_stop_video));
        File clip = new File(app.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.VideoResult.Stub> videoStub = com.otaliastudios.cameraview.VideoResult.Stub.class.getDeclaredConstructor();
        videoStub.setAccessible(true);
        com.otaliastudios.cameraview.VideoResult.Stub video = videoStub.newInstance();
        video.file = clip;
        video.size = new com.otaliastudios.cameraview.size.Size(4, 4);
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.VideoResult> videoResult = com.otaliastudios.cameraview.VideoResult.class.getDeclaredConstructor(com.otaliastudios.cameraview.VideoResult.Stub.class);
        videoResult.setAccessible(true);
        for (Object l : (java.util.List<?>) listeners().get(shot.cameraView)) ((com.otaliastudios.cameraview.CameraListener) l).onVideoTaken(videoResult.newInstance(video));
        Wait.until(() -> TakePhotoActivity.session.getMediaList().stream().anyMatch(m -> m.isVideo()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        assertFalse(word(shot, R.string.icon_stop_video).isShown());
        ScreenTest.tap(word(shot, R.string.icon_record_video));
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }
}
