/*
 * Holds one comment on an event: its text, creation time, the ids of the comment, the event and
 * the author, and the nested User object.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.User;

public final class CommentModel {
    @SerializedName("comment")
    private String comment;
    /**
     * Kept as the raw string from the reply; nothing here parses it into a date.
     */
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * The ids are Integer rather than int, so an absent key leaves null instead of 0, and unboxing
     * that null throws.
     */
    @SerializedName("eventId")
    private Integer eventId;
    @SerializedName("id")
    private Integer id;
    /**
     * user and userId are filled independently, and nothing here checks that they refer to the
     * same account.
     */
    @SerializedName("user")
    private User user;
    @SerializedName("userId")
    private Integer userId;

    public final String getComment() {
        return this.comment;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final Integer getEventId() {
        return this.eventId;
    }

    public final Integer getId() {
        return this.id;
    }

    public final User getUser() {
        return this.user;
    }

    public final Integer getUserId() {
        return this.userId;
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final void setUserId(Integer userId) {
        this.userId = userId;
    }
}
