/*
 * Runs the add-report flow in one activity. The draft report (type, category, index, location,
 * comment and event) is kept in static fields, so fragments and later instances read and write it
 * through the shared ReportHelper instead of passing it along. The launching intent picks the
 * first screen: either the category list or a preview of the photos gathered in
 * TakePhotoActivity's session. UCrop results are forwarded as ImageSelectedEvent posts on the
 * EventBus. Other screens can ask the activity to close with requestFinish, which takes effect on
 * the next onResume; clearReportData resets the draft but not that flag.
 */
package com.elnefen.alert2me.ui.reports;

import android.content.Context;
import android.content.Intent;

import app.ui.base.BaseActivity;

import com.google.android.gms.maps.model.LatLng;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.remote.response.ReportCategory;
import com.elnefen.alert2me.data.remote.response.ReportType;
import com.elnefen.alert2me.ui.reports.picturepreview.PicturePreviewFragment;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;
import com.yalantis.ucrop.UCrop;

import app.event.EventBus;
import app.event.ImageSelectedEvent;

import app.reports.photo.PhotoFragment;

import app.report2.FrameModel;

import reportcategory.ReportCategoriesFragment;

public final class AddReportActivity extends BaseActivity<FrameModel, app.databinding.FrameBinding> {
    /**
     * These fields are static, so all instances share them, and they keep their values after this
     * activity finishes until clearReportData or a setter changes them.
     */
    private static String comment = "";
    private static String currentLocationTxt = "";
    private static Event event;
    private static LatLng latLng;
    private static int reportIndex;
    private static ReportCategory reportCategory;
    /**
     * Set by requestFinish and cleared when onResume acts on it.
     */
    private static boolean shouldFinish;
    private static ReportType reportType;
    public static final ReportHelper Companion = new ReportHelper();

    @Override
    public Class<FrameModel> getViewModelClass() {
        return FrameModel.class;
    }

    @Override
    public Integer getToolbarId() {
        return R.id.frame_toolbar;
    }

    @Override
    public void onPreLayout() {
        super.onPreLayout();
        // When the extra is missing this method shows no fragment; createIntent always sets the
        // extra, so only an intent built some other way lacks it.
        if (getIntent().hasExtra("SHOULD_GO_TO_REPORT_TYPE_KEY") && getIntent().getExtras() != null) {
            // true opens the category list; false previews the session's current media list.
            if (getIntent().getBooleanExtra("SHOULD_GO_TO_REPORT_TYPE_KEY", false)) {
                getViewModel().getNavigator().navigateTo(new ReportCategoriesFragment());
            } else {
                // Mask 24 leaves the event id and event flag at their defaults.
                getViewModel().getNavigator().navigateTo(PicturePreviewFragment.Companion.newInstance(
                        0, TakePhotoActivity.session.getMediaList(), true, 0, false));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The cropped image Uri goes to subscribers.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                EventBus.post(new ImageSelectedEvent(UCrop.getOutput(data)));
                return;
            } else {
                // A crop error is reported as a null image.
                if (resultCode == UCrop.RESULT_ERROR) {
                    EventBus.post(new ImageSelectedEvent(null));
                    return;
                }
                // When data is present, a result that is neither a successful crop nor a crop
                // error, such as a cancel, posts nothing.
                return;
            }
        }
        // Without data a null image is posted whatever the request or result code, so subscribers
        // still get an answer.
        EventBus.post(new ImageSelectedEvent(null));
    }

    @Override
    public void onBackPressed() {
        // Backing out of the photo step ends the whole flow. The result is set to OK, the
        // session's media is cleared so old photos are not carried over, and the activity finishes
        // instead of popping the fragment.
        if (getCurrentFragment() instanceof PhotoFragment) {
            setResult(RESULT_OK);
            TakePhotoActivity.session.clearMedia();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Close once a finish was requested while another screen was on top.
        if (shouldFinish) {
            shouldFinish = false;
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_report;
    }

    /**
     * Empties the report draft so the next report starts from nothing.
     */
    public static void clearReportData() {
        comment = "";
        currentLocationTxt = "";
        event = null;
        latLng = null;
        reportIndex = 0;
        reportCategory = null;
        reportType = null;
    }

    /**
     * Accessor over the activity's static draft fields, usable without an activity instance.
     */
    public static final class ReportHelper {
        private ReportHelper() {
        }

        public final ReportType getReportType() {
            return AddReportActivity.reportType;
        }

        public final ReportCategory getReportCategory() {
            return AddReportActivity.reportCategory;
        }

        public final int getReportIndex() {
            return AddReportActivity.reportIndex;
        }

        public final LatLng getLatLng() {
            return AddReportActivity.latLng;
        }

        public final Event getEvent() {
            return AddReportActivity.event;
        }

        public final String getCurrentLocationTxt() {
            return AddReportActivity.currentLocationTxt;
        }

        public final String getComment() {
            return AddReportActivity.comment;
        }

        public final void setReportType(ReportType reportType) {
            AddReportActivity.reportType = reportType;
        }

        public final void setReportCategory(ReportCategory reportCategory) {
            AddReportActivity.reportCategory = reportCategory;
        }

        public final void setReportIndex(int i) {
            AddReportActivity.reportIndex = i;
        }

        public final void setLatLng(LatLng latLng) {
            AddReportActivity.latLng = latLng;
        }

        public final void setEvent(Event event) {
            AddReportActivity.event = event;
        }

        public final void setCurrentLocationTxt(String str) {
            AddReportActivity.currentLocationTxt = str;
        }

        public final void setComment(String str) {
            AddReportActivity.comment = str;
        }

        /**
         * Sets six draft fields in one call. The event is left as it was, and each value is stored
         * as given, including null.
         */
        public final void saveReportState(ReportType reportType, int reportIndex, String comment, LatLng latLng, ReportCategory reportCategory, String currentLocationTxt) {
            setReportType(reportType);
            setReportIndex(reportIndex);
            setComment(comment);
            setLatLng(latLng);
            setReportCategory(reportCategory);
            setCurrentLocationTxt(currentLocationTxt);
        }

        /**
         * Only sets the flag; the activity finishes at its next onResume, for example after the
         * screen on top of it closes.
         */
        public final void requestFinish() {
            AddReportActivity.shouldFinish = true;
        }

        /**
         * true makes onPreLayout open ReportCategoriesFragment; false opens the picture preview of
         * the session media.
         */
        public final Intent createIntent(Context context, boolean fromReportType) {
            Intent intent = new Intent(context, AddReportActivity.class);
            intent.putExtra("SHOULD_GO_TO_REPORT_TYPE_KEY", fromReportType);
            return intent;
        }
    }
}
