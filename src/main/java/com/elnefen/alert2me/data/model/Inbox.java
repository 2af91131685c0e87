/*
 * Maps one inbox message from JSON, keeping its timestamps as the raw strings received and its ids
 * as ints.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class Inbox {
    /**
     * Kept as text; nothing here parses it into a date.
     */
    @SerializedName("createdAt")

    private String createdAt;
    @SerializedName("description")

    private String description;
    /**
     * A primitive int, so a missing key leaves it at 0 instead of null.
     */
    @SerializedName("id")

    private int id;


    @SerializedName("title")

    private String title;


    @SerializedName("updatedAt")

    private String updatedAt;
    @SerializedName("url")

    private String url;


    /**
     * Also defaults to 0 when the key is missing.
     */
    @SerializedName("userId")

    private int userId;
    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public String getUrl() {
        return this.url;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
