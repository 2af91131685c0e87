/*
 * A response model for one report: the data key is read into a ReportMap, exposed as report
 * through getReport and setReport, beside whatever BaseResponse contributes.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ReportDetailsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ReportMap report;

    public final ReportMap getReport() {
        return report;
    }

    public final void setReport(ReportMap map) {
        report = map;
    }
}
