/*
 * Opens a preview of report media passed in through a bundle. MediaPreviewArgs packs a selected
 * position, the media list as Gson JSON, an event id and an event flag. onCreate reads them back,
 * turns each MediaItem into a ReportMediaModel and navigates to PicturePreviewFragment with them.
 * Both sides use the same keys and the same ArrayList<MediaItem> type, so a change to one must be
 * matched in the other.
 */
package com.elnefen.alert2me.ui.reports.picturepreview;

import android.net.Uri;
import android.os.Bundle;

import app.ui.base.BaseActivity;
import app.base.BaseViewModel;

import com.google.gson.Gson;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.model.ReportMediaModel;

import java.util.ArrayList;

import app.model.media.MediaItem;

public final class MediaPreviewActivity extends BaseActivity<BaseViewModel, databinding.FragmentContainerBinding> {

    /**
     * Shared builder for the bundle that onCreate expects.
     */
    public static final MediaPreviewArgs INSTANCE = new MediaPreviewArgs();

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    /** The preview fragment is shown in the layout's container. */
    @Override
    public Integer getContainerId() {
        return R.id.fl_container;
    }

    @Override
    public Integer getToolbarId() {
        return R.id.toolbarId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<MediaItem> mediaList;
        int eventId;
        boolean isEvent;
        int selectedPosition;
        super.onCreate(savedInstanceState);
        // Each value falls back to 0 or false when its key is missing.
        if (getIntentBundle() != null) {
            Bundle intentBundle = getIntentBundle();
            if (intentBundle != null) {
                eventId = intentBundle.getInt("MediaPreviewActivity:EVENT_ID_BUNDLE_KEY", 0);
            } else {
                eventId = 0;
            }
            Bundle intentBundle2 = getIntentBundle();
            if (intentBundle2 != null) {
                isEvent = intentBundle2.getBoolean("MediaPreviewActivity:IS_EVENT_BUNDLE_KEY", false);
            } else {
                isEvent = false;
            }
            Bundle intentBundle3 = getIntentBundle();
            if (intentBundle3 != null) {
                selectedPosition = intentBundle3.getInt("MediaPreviewActivity:SELECTED_POSITION_BUNDLE_KEY", 0);
            } else {
                selectedPosition = 0;
            }
            Bundle intentBundle4 = getIntentBundle();
            String json = intentBundle4 != null ? intentBundle4.getString("MediaPreviewActivity:MEDIA_LIST_BUNDLE_KEY") : null;
            // A missing string makes Gson return null, and malformed JSON throws and is caught;
            // both cases end with a null list.
            try {
                mediaList = (ArrayList) new Gson().fromJson(json, new MediaListParseToken().getType());
            } catch (Exception e) {
                mediaList = null;
            }
            // With no usable media no fragment is shown, so the screen keeps an empty container.
            if (mediaList == null || mediaList.isEmpty()) {
                return;
            }
            ArrayList<ReportMediaModel> reportMediaList = new ArrayList<>();
            for (MediaItem mediaItem : mediaList) {
                ReportMediaModel model = new ReportMediaModel();
                model.setId(mediaItem.getPosition());
                model.setVideo(mediaItem.isVideo());
                // Videos keep their remote URL; pictures are shown from a parsed Uri.
                Uri uri;
                if (model.isVideo()) {
                    model.setVideoUrl(mediaItem.getMediaUrl());
                    uri = null;
                } else {
                    uri = Uri.parse(mediaItem.getMediaUrl());
                }
                model.setUri(uri);
                model.setReport(mediaItem.getReport());
                reportMediaList.add(model);
            }
            // Opens at selectedPosition. For example, createArgs(2, a list of three items, 7,
            // true) leads here with position 2, three models, event id 7 and the event flag set;
            // false is passed as the third argument, where AddReportActivity passes true.
            PicturePreviewFragment picturePreviewFragmentNewInstance = PicturePreviewFragment.Companion.newInstance(selectedPosition, reportMediaList, false, eventId, isEvent);
            BaseViewModel viewModel = getViewModel();
            viewModel.getNavigator().navigateTo(picturePreviewFragmentNewInstance);
        }
    }

    public static final class MediaPreviewArgs {
        private MediaPreviewArgs() {
        }

        /**
         * The media list is written only when it has items, so an empty or null list makes
         * onCreate return before navigating. Position, event id and flag are always written.
         */
        public final Bundle createArgs(int position, ArrayList<MediaItem> mediaList, int eventId, boolean isEvent) {
            Bundle bundle = new Bundle();
            bundle.putInt("MediaPreviewActivity:SELECTED_POSITION_BUNDLE_KEY", position);
            if (mediaList != null && !mediaList.isEmpty()) {
                bundle.putString("MediaPreviewActivity:MEDIA_LIST_BUNDLE_KEY", new Gson().toJson(mediaList, new MediaListSerializeToken().getType()));
            }
            bundle.putInt("MediaPreviewActivity:EVENT_ID_BUNDLE_KEY", eventId);
            bundle.putBoolean("MediaPreviewActivity:IS_EVENT_BUNDLE_KEY", isEvent);
            return bundle;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container_layout;
    }
}
