/*
 * One media item of an event report, read by Gson, with ids, a type code, media and thumbnail URLs
 * and the parent Report. It also carries row and column spans for an asymmetric grid, which reads
 * them through getRowSpan and getColumnSpan. Parcelling writes and reads only those two spans, so
 * an instance rebuilt from a Parcel keeps its layout but has null ids, URLs and report.
 */
package com.elnefen.alert2me.data.remote.response;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class EventReportModel implements AsymmetricItem {
    /**
     * The Parcelable machinery finds this static CREATOR field by name to rebuild instances.
     */
    public static final CREATOR CREATOR = new CREATOR();

    @SerializedName("id")
    private Integer id;

    @SerializedName("reportId")
    private Integer reportId;

    @SerializedName("type")
    private Integer mediaType;

    @SerializedName("url")
    private String mediaUrl;

    @SerializedName("thumbnail")
    private String thumbnailUrl;

    @SerializedName("report")
    private Report report;

    /**
     * Each item takes a 1x1 cell until a caller sets larger spans.
     */
    private int rowSpanReport = 1;
    private int columnSpanReport = 1;

    public EventReportModel() {
    }

    /**
     * Calls the empty constructor first so the default spans are in place, then overwrites them
     * from the parcel.
     */
    public EventReportModel(Parcel parcel) {
        this();
        readFromParcel(parcel);
    }

    private void readFromParcel(Parcel in) {
        // Reads column then row, the same order writeToParcel writes them; swapping either side
        // swaps the spans.
        columnSpanReport = in.readInt();
        rowSpanReport = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getColumnSpan() {
        return columnSpanReport;
    }

    public int getColumnSpanReport() {
        return columnSpanReport;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Holds a code that matches EventReportMediaType values, 1 for IMAGE and 2 for VIDEO; it is
     * null when the type key is absent.
     */
    public Integer getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Report getReport() {
        return report;
    }

    public Integer getReportId() {
        return reportId;
    }

    @Override
    public int getRowSpan() {
        return rowSpanReport;
    }

    public int getRowSpanReport() {
        return rowSpanReport;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setColumnSpanReport(int columnSpanReport) {
        this.columnSpanReport = columnSpanReport;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMediaType(Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setReportId(Integer reportId) {
        this.reportId = reportId;
    }

    public void setRowSpanReport(int rowSpanReport) {
        this.rowSpanReport = rowSpanReport;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    // Only the grid spans are parcelled.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(columnSpanReport);
        dest.writeInt(rowSpanReport);
    }

    public static final class CREATOR implements Parcelable.Creator<EventReportModel> {

        private CREATOR() {
        }

        @Override
        public EventReportModel createFromParcel(Parcel parcel) {
            return new EventReportModel(parcel);
        }

        /**
         * Builds an empty array of the requested size for the Parcelable framework.
         */
        @Override
        public EventReportModel[] newArray(int size) {
            return new EventReportModel[size];
        }
    }
}
