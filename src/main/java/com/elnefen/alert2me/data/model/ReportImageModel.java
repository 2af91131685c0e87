/*
 * Describes one image cell in an asymmetric grid. Its row and column spans feed getRowSpan and
 * getColumnSpan, and it can be saved to and restored from a Parcel through CREATOR. Only the two
 * spans travel in the Parcel, so a restored item has a null image.
 */
package com.elnefen.alert2me.data.model;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReportImageModel implements AsymmetricItem {
    /**
     * The Parcelable factory, built through the marker constructor; createFromParcel uses the
     * Parcel constructor.
     */
    public static final CREATOR CREATOR = new CREATOR(null);
    private int columnSpanReport;
    /**
     * Typed as Object, so any image source can be stored. It is not written to the Parcel.
     */
    private Object image;
    private int rowSpanReport;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getColumnSpan() {
        return this.columnSpanReport;
    }

    public final int getColumnSpanReport() {
        return this.columnSpanReport;
    }

    public final Object getImage() {
        return this.image;
    }

    @Override
    public int getRowSpan() {
        return this.rowSpanReport;
    }

    public final int getRowSpanReport() {
        return this.rowSpanReport;
    }

    public final void setColumnSpanReport(int columnSpanReport) {
        this.columnSpanReport = columnSpanReport;
    }

    public final void setImage(Object image) {
        this.image = image;
    }

    public final void setRowSpanReport(int rowSpanReport) {
        this.rowSpanReport = rowSpanReport;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The column span is written before the row span. readFromParcel reads in the same order,
        // and swapping only one side would exchange the two spans.
        parcel.writeInt(this.columnSpanReport);
        parcel.writeInt(this.rowSpanReport);
    }

    public static final class CREATOR implements Parcelable.Creator<ReportImageModel> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ReportImageModel createFromParcel(Parcel parcel) {
            return new ReportImageModel(parcel);
        }

        @Override
        public ReportImageModel[] newArray(int size) {
            return new ReportImageModel[size];
        }
    }

    /**
     * Mask 3 sets both bits, so a new item spans one row and one column.
     */
    public ReportImageModel() {
        this(0, 0, 3, null);
    }

    public ReportImageModel(int rowSpanReport, int columnSpanReport) {
        this.rowSpanReport = rowSpanReport;
        this.columnSpanReport = columnSpanReport;
    }

    // Bits of defaultMask select the default span of 1 for the row and column span.
    public ReportImageModel(int rowSpanReport, int columnSpanReport, int defaultMask, DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? 1 : rowSpanReport, (defaultMask & 2) != 0 ? 1 : columnSpanReport);
    }

    public ReportImageModel(Parcel parcel) {
        // Sets both spans to 1 first, then overwrites them with the values read from the parcel.
        this(0, 0, 3, null);
        readFromParcel(parcel);
    }

    /**
     * Must mirror the order used in writeToParcel: column first, then row.
     */
    private final void readFromParcel(Parcel parcel) {
        this.columnSpanReport = parcel.readInt();
        this.rowSpanReport = parcel.readInt();
    }
}
