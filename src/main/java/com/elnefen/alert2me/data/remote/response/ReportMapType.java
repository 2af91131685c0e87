/*
 * ReportMapType is a plain Gson model, not stored in Realm, that describes a report type by an id,
 * a name, a category type id and a nested ReportMapCategoryType.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReportMapType {

    @Expose
    @SerializedName("id")
    private Integer id;

    public final Integer getId() {
        return id;
    }

    public final void setId(Integer num) {
        id = num;
    }

    @Expose
    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    /**
     * categoryTypeId is a primitive int, so an omitted key reads as 0, while the boxed id stays
     * null in the same case.
     */
    @Expose
    @SerializedName("categoryTypeId")
    private int categoryTypeId;

    public final int getCategoryTypeId() {
        return categoryTypeId;
    }

    public final void setCategoryTypeId(int i) {
        categoryTypeId = i;
    }

    @Expose
    @SerializedName("categoryType")
    private ReportMapCategoryType categoryType;

    public final ReportMapCategoryType getCategoryType() {
        return categoryType;
    }

    public final void setCategoryType(ReportMapCategoryType reportMapCategoryType) {
        categoryType = reportMapCategoryType;
    }
}
