/*
 * Holds one media item shown for a report: a local Uri, a remote video URL, an isVideo flag, an id
 * and the Report it belongs to. No rule here ties the flag to which source is set.
 */
package com.elnefen.alert2me.data.model;

import android.net.Uri;

import com.elnefen.alert2me.data.remote.response.Report;

public final class ReportMediaModel {
    private int id;

    /**
     * Set independently of uri and videoUrl, so callers decide which source to use from it.
     */
    private boolean isVideo;

    private Report report;

    /**
     * Not serialized by any annotation here; it is kept only in memory.
     */
    private Uri uri;

    private String videoUrl;

    public final int getId() {
        return this.id;
    }

    public final Report getReport() {
        return this.report;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getVideoUrl() {
        return this.videoUrl;
    }

    public final boolean isVideo() {
        return this.isVideo;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setReport(Report report) {
        this.report = report;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public final void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
