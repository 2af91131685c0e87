/*
 * One page of reports: whatever BasePagingModel declares comes from the superclass, and the inner
 * data key becomes an ArrayList of ReportMap, which is null when the key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BasePagingModel;

import java.util.ArrayList;

public final class ReportListResponseModel extends BasePagingModel {

    @Expose
    @SerializedName("data")
    private ArrayList<ReportMap> reportsList;

    public final ArrayList<ReportMap> getReportsList() {
        return reportsList;
    }

    public final void setReportsList(ArrayList<ReportMap> arrayList) {
        reportsList = arrayList;
    }

}
