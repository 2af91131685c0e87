/*
 * Maps one notification from JSON. eventId and status are boxed types with non-null starting
 * values, while the ids and text fields are plain.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class NotificationModel {
    @SerializedName("createdAt")

    private String createdAt;
    @SerializedName("description")

    private String description;


    /**
     * Starts at 0, and Gson keeps that when the key is missing. An explicit JSON null still sets
     * it to null, so callers must check.
     */
    @SerializedName("eventId")

    private Integer eventId = Integer.valueOf(0);
    @SerializedName("id")

    private int id;
    /**
     * Starts as FALSE when the key is missing, but it becomes null if the JSON carries null.
     */
    @SerializedName("status")

    private Boolean status = Boolean.FALSE;


    @SerializedName("title")

    private String title;
    @SerializedName("updatedAt")

    private String updatedAt;
    @SerializedName("userId")

    private int userId;
    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getEventId() {
        return this.eventId;
    }


    public int getId() {
        return this.id;
    }
    public Boolean getStatus() {
        return this.status;
    }
    public String getTitle() {
        return this.title;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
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
    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setStatus(Boolean status) {
        this.status = status;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
