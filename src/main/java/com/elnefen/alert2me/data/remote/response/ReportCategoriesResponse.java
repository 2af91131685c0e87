/*
 * A response model whose data key yields a ReportCategoryRootData, a Realm object that can be
 * stored as received, alongside whatever BaseResponse declares.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ReportCategoriesResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ReportCategoryRootData data;

    public final ReportCategoryRootData getData() {
        return this.data;
    }

    public final void setData(ReportCategoryRootData reportCategoryRootData) {
        this.data = reportCategoryRootData;
    }

}
