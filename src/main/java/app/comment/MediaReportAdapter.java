/*
 * Lays out report media through an ArrayAdapter, with one EventReportModel per row. Each row shows
 * a single picture: images load their own media URL, while videos load their thumbnail and show a
 * play icon on top. Tapping the picture hands that row's model to the callback given at
 * construction, if there is one.
 */
package app.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import app.callback.Callback;
import app.image.MediaViews;
import app.util.MediaUrls;
import com.elnefen.alert2me.R;

import com.elnefen.alert2me.data.remote.response.EventReportMediaType;
import com.elnefen.alert2me.data.remote.response.EventReportModel;

import java.util.List;

public final class MediaReportAdapter extends ArrayAdapter<EventReportModel> implements ListAdapter {

    private final LayoutInflater inflater;
    /**
     * May be null, in which case taps are ignored.
     */
    private final Callback<EventReportModel> clickListener;

    public MediaReportAdapter(Context context, List<EventReportModel> items, Callback<EventReportModel> callback) {
        // Resource id 0 is passed because getView is overridden and inflates the row itself.
        super(context, 0, items);
        this.clickListener = callback;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
    }

    /**
     * Runs on a tap. The model was captured when the row was bound, so a reused row reports the
     * model it last showed.
     */
    private static final void dispatchClick(MediaReportAdapter mediaReportAdapter, final EventReportModel eventReportModel, final View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaReportAdapter, "this$0");
        final Callback<EventReportModel> callback = mediaReportAdapter.clickListener;
        if (callback != null) {
            callback.accept(eventReportModel);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = convertView;
        // Reuses the recycled row when there is one; otherwise it inflates media_report_item
        // against the parent without attaching it.
        inflate = inflate == null ? this.inflater.inflate(R.layout.media_report_item, parent, false) : convertView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        EventReportModel eventReportModel = (EventReportModel) getItem(position);
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.imageView);
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) inflate.findViewById(R.id.ivPlay);
        // Holds the URL to load. It stays empty when the chosen URL is null or the type is neither
        // image nor video.
        String str = "";
        // a missing media type counts as an image
        if ((eventReportModel != null ? eventReportModel.getMediaType() : null) == null ? EventReportMediaType.IMAGE.getValue() == EventReportMediaType.IMAGE.getValue() : eventReportModel.getMediaType().intValue() == EventReportMediaType.IMAGE.getValue()) {
            if (appCompatImageView2 != null) {
                // A reused row may have shown the play icon for a video.
                appCompatImageView2.setVisibility(View.GONE);
            }
            String mediaUrl = eventReportModel != null ? eventReportModel.getMediaUrl() : null;
            if (mediaUrl != null) str = mediaUrl;
        } else if ((eventReportModel != null ? eventReportModel.getMediaType() : null) == null ? EventReportMediaType.VIDEO.getValue() == EventReportMediaType.VIDEO.getValue() : eventReportModel.getMediaType().intValue() == EventReportMediaType.VIDEO.getValue()) {
            if (appCompatImageView2 != null) {
                appCompatImageView2.setVisibility(View.VISIBLE);
            }
            // Videos show their thumbnail rather than the media URL itself.
            String thumbnailUrl = eventReportModel != null ? eventReportModel.getThumbnailUrl() : null;
            if (thumbnailUrl != null) str = thumbnailUrl;
        }
        MediaViews.loadImage(appCompatImageView, MediaUrls.formatMediaUrl(str));
        if (appCompatImageView != null) {
            // The listener is replaced on each bind, so a recycled view points at its current
            // model.
            appCompatImageView.setOnClickListener(v -> {
                dispatchClick(MediaReportAdapter.this, eventReportModel, v);
            });
        }
        return inflate;
    }
}
