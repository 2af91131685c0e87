/*
 * Shows one event report as a square media tile and hands the report back through the callback
 * when the image is tapped. bind sizes the tile from the screen width, picks the URL to show from
 * the media type, and passes it through MediaUrls.resolveUrl to MediaViews.loadImage.
 */
package app.comment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.Callback;
import databinding.ReportDetailMediaBinding;
import app.image.MediaViews;
import app.util.MediaUrls;
import app.util.UiUtils;

import com.elnefen.alert2me.data.remote.response.EventReportMediaType;
import com.elnefen.alert2me.data.remote.response.EventReportModel;

public final class EventReportViewHolder extends RecyclerView.ViewHolder {
    private final ReportDetailMediaBinding binding;
    private final Callback listener;

    public EventReportViewHolder(ReportDetailMediaBinding eventReportItemBinding, Callback listener) {
        super(eventReportItemBinding.getRoot());
        this.binding = eventReportItemBinding;
        this.listener = listener;
    }

    private static final void onItemClick(EventReportViewHolder eventReportViewHolder, EventReportModel eventReportModel, View view) {
        Callback callback = eventReportViewHolder.listener;
        if (callback != null) {
            callback.accept(eventReportModel);
        }
    }

    public final void bind(EventReportModel event) {
        // Two tiles per row, each a square of half the screen width minus margins
        int width = (UiUtils.Companion.getScreenWidth() / 2) - 20;
        // A screen width of 1080 gives 1080 / 2 - 20 = 520, so the tile is 520 by 520.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        layoutParams.setMarginStart(10);
        layoutParams.topMargin = 10;
        // Odd positions, the right-hand column of two tiles per row, also get an end margin of 10;
        // even positions get none.
        if (getAdapterPosition() % 2 != 0) {
            layoutParams.setMarginEnd(10);
        } else {
            layoutParams.setMarginEnd(0);
        }
        this.binding.mediaContainer.setLayoutParams(layoutParams);
        Integer mediaType = event != null ? event.getMediaType() : null;

        // A report without a media type is treated as an image.
        int intValue = mediaType != null ? mediaType : EventReportMediaType.IMAGE.getValue();
        String source = "";
        if (intValue == EventReportMediaType.IMAGE.getValue()) {
            this.binding.playIcon.setVisibility(View.GONE);
            String mediaUrl = event != null ? event.getMediaUrl() : null;
            source = mediaUrl != null ? mediaUrl : "";
        } else if (intValue == EventReportMediaType.VIDEO.getValue()) {
            this.binding.playIcon.setVisibility(View.VISIBLE);
            String thumbnailUrl = event != null ? event.getThumbnailUrl() : null;
            source = thumbnailUrl != null ? thumbnailUrl : "";
        }

        // When the type is neither image nor video, source stays empty and playIcon keeps the
        // visibility this recycled view last had.
        MediaViews.loadImage(binding.mediaImage, MediaUrls.resolveUrl(source));

        // The tap passes the report bound here, which may be null.
        binding.mediaImage.setOnClickListener(view -> onItemClick(EventReportViewHolder.this, event,view));
    }
}
