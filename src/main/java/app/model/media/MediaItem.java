/*
 * Immutable record of one media entry: its URL, whether it is a video, the related Report, and its
 * position.
 */
package app.model.media;

import kotlin.jvm.internal.Intrinsics;

import com.elnefen.alert2me.data.remote.response.Report;

public final class MediaItem {
    private final int position;
    private final String mediaUrl;
    private final Report report;
    private final boolean video;


    /**
     * The parameter order (url, video, report, position) differs from the field order. A null url
     * throws, reported under the name "mediaUrl", while report is stored without a null check.
     */
    public MediaItem(String url, boolean video, Report report, int position) {
        Intrinsics.checkNotNullParameter(url, "mediaUrl");
        this.position = position;
        this.mediaUrl = url;
        this.report = report;
        this.video = video;
    }

    public int getPosition() {
        return this.position;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public Report getReport() {
        return this.report;
    }

    public boolean isVideo() {
        return this.video;
    }
}
