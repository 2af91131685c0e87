package com.elnefen.alert2me.data.remote.response.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Paging fields of a list page. Either may be missing from the reply; callers then assume 1.
 */
public class BasePagingModel {
    @Expose
    @SerializedName("currentPage")
    private Integer currentPage;

    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }
}
