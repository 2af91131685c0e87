/*
 * Describes one event category from the server config: its key, label and filter text, plus its
 * type filters and the status styles its events use. Gson fills it through @SerializedName keys.
 * It extends UserModel, and every accessor only reads or writes its field.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.UserModel;

import java.util.List;

/**
 * One event category from the config, stored in the Room table Category. The user's own filter
 * edits are marked through isUserEdited.
 */
public class Category extends UserModel {
    @SerializedName("id")
    private long id;

    /**
     * Plain text, not an EventCategory; compare it with EventCategory.getValue() when a match is
     * needed.
     */
    @SerializedName("category")
    private String category;

    @SerializedName("nameLabel")
    private String nameLabel;

    @SerializedName("isDisplayOnly")
    private boolean isDisplayOnly;

    @SerializedName("filterDescription")
    private String filterDescription;

    /**
     * Held as a String, so comparing two orders as text puts "10" before "9"; parse it first if
     * numeric order is wanted.
     */
    @SerializedName("filterOrder")
    private String filterOrder;

    @SerializedName("types")
    private List<CategoryTypeFilter> types;

    /**
     * Each CategoryStatus is told apart by its code. The list is null when the JSON omits
     * statuses, so look-ups must check for null first.
     */
    @SerializedName("statuses")
    private List<CategoryStatus> statuses;

    public final long getId() {
        return id;
    }

    public final String getCategory() {
        return category;
    }

    public final String getNameLabel() {
        return nameLabel;
    }

    public final boolean isDisplayOnly() {
        return isDisplayOnly;
    }

    public final String getFilterDescription() {
        return filterDescription;
    }

    public final String getFilterOrder() {
        return filterOrder;
    }

    public final List<CategoryTypeFilter> getTypes() {
        return types;
    }

    public final List<CategoryStatus> getStatuses() {
        return statuses;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setNameLabel(String nameLabel) {
        this.nameLabel = nameLabel;
    }

    public final void setDisplayOnly(boolean isDisplayOnly) {
        this.isDisplayOnly = isDisplayOnly;
    }

    public final void setFilterDescription(String filterDescription) {
        this.filterDescription = filterDescription;
    }

    public final void setFilterOrder(String filterOrder) {
        this.filterOrder = filterOrder;
    }

    public final void setTypes(List<CategoryTypeFilter> types) {
        this.types = types;
    }

    public final void setStatuses(List<CategoryStatus> statuses) {
        this.statuses = statuses;
    }
}
