package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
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

import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.reports.AddReportActivity;

import org.junit.Test;

import core.PreferenceHelper;

import app.reports.ui.ReportMediaFragment;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;

import com.elnefen.alert2me.data.model.ReportMediaModel;
import com.elnefen.alert2me.data.remote.response.ReportType;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;

import app.addreport.AddReportFragment;
import reportcategory.ReportCategoriesFragment;

/** J18: the categories from the stand-in, the report step (spot within the radius), the review's upload and the failed media's retry. */
public class AddReportTest extends JobTest {

    private static Fragment top(AddReportActivity activity) {
        return activity.getCurrentFragment();
    }

    private static String texts(View view) {
        return InboxTest.texts(view, new java.util.ArrayList<>()).toString();
    }

    /**
     * The draft the report step saved and the photos the camera wrote into the app's files, then what
     * the camera opens when they are saved: the preview, and the review's send.
     */
    static AddReportActivity sendDraft(int typeId, byte[]... photos) throws java.io.IOException {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        ReportType type = new ReportType();
        type.setId(typeId);
        AddReportActivity.Companion.saveReportState(type, 5, "blocked road", new LatLng(-37.8136, 144.9631), null, "Melbourne");
        TakePhotoActivity.session.clearMedia();
        for (int i = 0; i < photos.length; i++) {
            File photo = new File(app.getFilesDir(), i == 0 ? "one.jpg" : "two.jpg");
            Files.write(photo.toPath(), photos[i]);
            ReportMediaModel media = new ReportMediaModel();
            media.setUri(Uri.fromFile(photo));
            TakePhotoActivity.session.addMedia(media);
        }
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
                AddReportActivity.Companion.createIntent(app, false)).setup().get();
        Wait.until(() -> top(activity) instanceof PicturePreviewFragment && top(activity).getView() != null);
        ((PicturePreviewFragment) top(activity)).getViewModel().getButtonModel().triggerNext();
        Wait.until(() -> top(activity) instanceof app.report3.AddReportFragment && top(activity).getView() != null);
        ((app.report3.AddReportFragment) top(activity)).getViewModel().onDismiss();
        return activity;
    }

    @Test
    public void categoryOpensTheReportStepWhoseSpotMustLieWithinTheRadius() {
        signedIn("reporter@example.com");
        Location here = new Location("gps");
        here.setLatitude(-37.8136);
        here.setLongitude(144.9631);
        SharedPreferenceStorage.getInstance().saveCurrentUserLocation(here);
        // what the splash stores from the stand-in's config: reports within 5 km of the user
        SharedPreferenceStorage.getInstance().setAppConfig(new com.google.gson.Gson().fromJson(
                "{\"reportAccurateRadius\":5}", com.elnefen.alert2me.data.model.AppConfig.class));
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // home's report button
        homeTabs(startHome()).reportButton.performClick();
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class, nextStarted(AddReportActivity.class)).setup().get();
        Wait.until(() -> top(activity) instanceof ReportCategoriesFragment && top(activity).getView() != null);
        ReportCategoriesFragment categories = (ReportCategoriesFragment) top(activity);
        ViewGroup shown = categories.getBinding().categoryContainer;
        Wait.until(() -> shown.getChildCount() > 0);
        assertEquals(server.store().reportCategories.size(), shown.getChildCount()); // the bundled ones the splash stores, as the stand-in serves them
        ((app.databinding.ImageTextBinding) androidx.databinding.DataBindingUtil.getBinding(shown.getChildAt(0))).thumbnail.performClick();
        Wait.until(() -> top(activity) instanceof app.addreport.AddReportFragment && top(activity).getView() != null);
        AddReportFragment add = (AddReportFragment) top(activity);

        // a spot on the map about 10 km from the last location
        add.getBinding().accuratePick.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        java.util.concurrent.atomic.AtomicBoolean tapped = new java.util.concurrent.atomic.AtomicBoolean();
        map.getMapAsync(googleMap -> { googleMap.performMapClick(new LatLng(-37.90, 144.96)); tapped.set(true); });
        Wait.until(tapped::get);
        ((PriviNiaCardBinding) DataBindingUtil.findBinding(picker.findViewById(R.id.map))).button.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != picker);
        assertTrue(picker.isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.precise_location_exceed_radius)));
        ShadowDialog.getLatestDialog().dismiss();
        // a spot about a kilometre away is taken
        tapped.set(false);
        map.getMapAsync(googleMap -> { googleMap.performMapClick(new LatLng(-37.8200, 144.9700)); tapped.set(true); });
        Wait.until(tapped::get);
        ((PriviNiaCardBinding) DataBindingUtil.findBinding(picker.findViewById(R.id.map))).button.performClick();
        Wait.until(() -> !picker.isShowing());
        assertTrue(add.getViewModel().getLatLng().latitude == -37.82);
        // the report step's submit keeps the draft and opens the camera
        add.getBinding().submit.performClick();
        assertEquals(TakePhotoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reviewUploadsTheReportWithItsPhotosRenewingTheSessionAndResendsTheFailedOneAlone() throws Exception {
        signedIn("reporter@example.com");
        // the draft the report step saved, and two photos the camera wrote into the app's files (the second still empty)
        server.store().expire(PreferenceHelper.getInstance(app).getUserToken()); // the session ran out meanwhile
        int typeId = server.store().reportCategories.get(0).getAsJsonArray("types").get(0).getAsJsonObject().get("id").getAsInt();
        AddReportActivity activity = sendDraft(typeId, new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}, new byte[0]);
        // the stand-in refuses the empty file: the failed-media screen offers it alone
        Wait.until(() -> top(activity) instanceof ReportMediaFragment && top(activity).getView() != null);
        JsonObject report = server.store().reports.values().iterator().next();
        assertEquals(typeId, report.get("reportTypeId").getAsLong());
        assertEquals(2, server.requests().stream().filter("POST /reports"::equals).count()); // refused 423, renewed, sent again
        assertTrue(server.requests().contains("POST /access/refresh-token"));
        assertEquals(1, server.store().media.size());
        ReportMediaFragment failed = (ReportMediaFragment) top(activity);
        assertEquals(1, failed.getFailedImages().size());
        Files.write(new File(app.getFilesDir(), "two.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 4});
        failed.getBinding().btnSubmit.performClick();
        Wait.until(() -> server.store().media.size() == 2);
        assertTrue(server.requests().contains("PUT /reports/" + report.get("id").getAsLong()));
        assertTrue(server.store().media.values().stream().anyMatch(m -> m.get("fileName").getAsString().equals("two.jpg")));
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
    public void threePhotosAndAVideoAreTakenAndAPhotoIsEditedWithTextAndBrushThenSavedForCropping() throws Exception {
        signedIn("reporter@example.com");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        TakePhotoActivity.session.clearMedia();
        // what the report step's submit starts
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class,
                new android.content.Intent(app, TakePhotoActivity.class)).setup().get();
        app.databinding.CameraBaseBinding shot = (app.databinding.CameraBaseBinding) DataBindingUtil.findBinding(((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0));
        // no camera device runs here: the picture the device would give goes to the screen's camera listener
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.PictureResult.Stub> stub = com.otaliastudios.cameraview.PictureResult.Stub.class.getDeclaredConstructor();
        stub.setAccessible(true);
        com.otaliastudios.cameraview.PictureResult.Stub picture = stub.newInstance();
        picture.data = jpeg.toByteArray();
        picture.size = new com.otaliastudios.cameraview.size.Size(4, 4);
        picture.format = com.otaliastudios.cameraview.controls.PictureFormat.JPEG;
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.PictureResult> result = com.otaliastudios.cameraview.PictureResult.class.getDeclaredConstructor(com.otaliastudios.cameraview.PictureResult.Stub.class);
        result.setAccessible(true);
        java.lang.reflect.Field listeners = com.otaliastudios.cameraview.CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        for (int taken = 0; taken < 3; taken++) {
            shot.flashButton.performClick(); // the shutter
            for (Object l : (java.util.List<?>) listeners.get(shot.cameraView)) ((com.otaliastudios.cameraview.CameraListener) l).onPictureTaken(result.newInstance(picture));
        }
        Wait.until(() -> TakePhotoActivity.session.getMediaList().size() == 3);
        shot.flashButton.performClick(); // a fourth is refused: the screen offers to leave instead
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(app.getString(R.string.exit_title)));
        Uri photo = TakePhotoActivity.session.getMediaList().get(0).getUri();
        assertTrue(photo != null);
        // the preview's edit button opens the editor on that photo
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
                AddReportActivity.Companion.createIntent(app, false)).setup().get();
        Wait.until(() -> top(activity) instanceof PicturePreviewFragment && top(activity).getView() != null);
        ((PicturePreviewFragment) top(activity)).getBinding().actionButton.performClick();
        Wait.until(() -> top(activity) instanceof app.textcolor.PhotoEditorFragment && top(activity).getView() != null);
        app.databinding.EditorBindingBase editor = (app.databinding.EditorBindingBase) ((app.textcolor.PhotoEditorFragment) top(activity)).getBinding();
        int shown = editor.photoEditorView.getChildCount();
        // text: a written one is added and undone; an empty one adds nothing
        for (String written : new String[]{"flooded", ""}) {
            editor.layout6.performClick();
            Wait.until(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.textcolor.TextEditDialog && f.getView() != null));
            View dialog = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.textcolor.TextEditDialog).findFirst().get().getView();
            app.databinding.SearchBinding text = DataBindingUtil.getBinding(dialog);
            text.inputText.setText(written);
            text.titleText.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown + 1, editor.photoEditorView.getChildCount());
        }
        editor.layout7.performClick();
        assertEquals(shown, editor.photoEditorView.getChildCount());
        // the brush draws on the photo
        editor.layout1.performClick();
        ja.burhanrashid52.photoeditor.DrawingView brush = null;
        for (int i = 0; i < editor.photoEditorView.getChildCount(); i++)
            if (editor.photoEditorView.getChildAt(i) instanceof ja.burhanrashid52.photoeditor.DrawingView) brush = (ja.burhanrashid52.photoeditor.DrawingView) editor.photoEditorView.getChildAt(i);
        assertTrue(brush.isDrawingEnabled());
        // done: the edited photo is saved and goes on to the crop screen
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        editor.toolbar.iconRight.performClick();
        nextStarted(com.yalantis.ucrop.UCropActivity.class);
        // back on the camera, one video: recorded, stopped, delivered; a second is refused the same way
        shot.switchCameraButton.performClick();
        shot.captureButton.performClick();
        File clip = new File(app.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.VideoResult.Stub> videoStub = com.otaliastudios.cameraview.VideoResult.Stub.class.getDeclaredConstructor();
        videoStub.setAccessible(true);
        com.otaliastudios.cameraview.VideoResult.Stub video = videoStub.newInstance();
        video.file = clip;
        video.size = new com.otaliastudios.cameraview.size.Size(4, 4);
        java.lang.reflect.Constructor<com.otaliastudios.cameraview.VideoResult> videoResult = com.otaliastudios.cameraview.VideoResult.class.getDeclaredConstructor(com.otaliastudios.cameraview.VideoResult.Stub.class);
        videoResult.setAccessible(true);
        for (Object l : (java.util.List<?>) listeners.get(shot.cameraView)) ((com.otaliastudios.cameraview.CameraListener) l).onVideoTaken(videoResult.newInstance(video));
        Wait.until(() -> TakePhotoActivity.session.getMediaList().stream().anyMatch(m -> m.isVideo()));
        int dialogs = ShadowDialog.getShownDialogs().size();
        shot.switchCameraButton.performClick();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }
}
