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
        // what the home screen's report button starts
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
                AddReportActivity.Companion.createIntent(app, true)).setup().get();
        Wait.until(() -> top(activity) instanceof ReportCategoriesFragment && top(activity).getView() != null);
        ReportCategoriesFragment categories = (ReportCategoriesFragment) top(activity);
        ViewGroup shown = categories.getBinding().categoryContainer;
        Wait.until(() -> shown.getChildCount() > 0);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /report-type-categories/sync")));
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
        ReportType type = new ReportType();
        type.setId(server.store().reportCategories.get(0).getAsJsonArray("types").get(0).getAsJsonObject().get("id").getAsInt());
        AddReportActivity.Companion.saveReportState(type, 5, "blocked road", new LatLng(-37.8136, 144.9631), null, "Melbourne");
        TakePhotoActivity.session.clearMedia();
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            File photo = new File(app.getFilesDir(), name);
            Files.write(photo.toPath(), name.equals("one.jpg") ? new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3} : new byte[0]);
            ReportMediaModel media = new ReportMediaModel();
            media.setUri(Uri.fromFile(photo));
            TakePhotoActivity.session.addMedia(media);
        }
        server.store().expire(PreferenceHelper.getInstance(app).getUserToken()); // the session ran out meanwhile
        // what the camera opens when its photos are saved: the preview, then the review
        AddReportActivity activity = Robolectric.buildActivity(AddReportActivity.class,
                AddReportActivity.Companion.createIntent(app, false)).setup().get();
        Wait.until(() -> top(activity) instanceof PicturePreviewFragment && top(activity).getView() != null);
        ((PicturePreviewFragment) top(activity)).getViewModel().getButtonModel().triggerNext();
        Wait.until(() -> top(activity) instanceof app.report3.AddReportFragment && top(activity).getView() != null);
        ((app.report3.AddReportFragment) top(activity)).getViewModel().onDismiss();
        // the stand-in refuses the empty file: the failed-media screen offers it alone
        Wait.until(() -> top(activity) instanceof ReportMediaFragment && top(activity).getView() != null);
        JsonObject report = server.store().reports.values().iterator().next();
        assertEquals(type.getId().longValue(), report.get("reportTypeId").getAsLong());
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
}
