/*
 * Gson-mapped entry with a name, description, display index, hidden flag, and created and updated
 * timestamps kept as raw strings.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class ViolationModel {
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("description")
    private String description;

    /**
     * No default, so displayIndex stays null when the key is absent, and any ordering by it must
     * allow for null.
     */
    @SerializedName("displayIndex")
    private Integer displayIndex;

    /**
     * Starts at 0 and isHidden at false, so an absent key keeps these values, but an explicit JSON
     * null sets the boxed field to null, and unboxing that throws.
     */
    @SerializedName("id")
    private Integer id = 0;

    @SerializedName("isHidden")
    private Boolean isHidden = false;

    @SerializedName("name")
    private String name;

    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getDisplayIndex() {
        return this.displayIndex;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    /**
     * Named isHidden, not getIsHidden, and paired with setHidden; it can return null as noted on
     * the field.
     */
    public final Boolean isHidden() {
        return this.isHidden;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

    public final void setHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
