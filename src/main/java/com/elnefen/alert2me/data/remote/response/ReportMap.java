/*
 * Holds a user report as Gson reads it, with a getter and a setter for each field, and turns it
 * into an Event. convertToEvent draws on the type, the media count, the area, the geometry and the
 * distance. The content, author, locations, votes, view total and visibility stay only in this
 * object.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.EventCategory;
import com.elnefen.alert2me.data.model.Geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A user report as the report list and report details endpoints send it. convertToEvent shows it
 * through the event screens (category "report").
 */
public final class ReportMap {
    /**
     * Primitive, so a reply without an id gives 0, and convertToEvent copies that unchanged.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("content")
    private String content;

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * Gson matches the JSON key to this field directly, so the isPublic and setPublic accessors
     * play no part in parsing.
     */
    @SerializedName("isPublic")
    private boolean isPublic;

    /**
     * Boxed, so it is null when the reply omits the count.
     */
    @SerializedName("viewTotal")
    private Integer viewTotal;

    @SerializedName("user")
    private UserReport user;

    /**
     * May be null, which is why convertToEvent checks it before reading the name.
     */
    @SerializedName("type")
    private ReportType type;

    @SerializedName("locations")
    private List<ReportLocation> locations;

    /**
     * The media objects themselves stay here, and the Event gets only their count.
     */
    @SerializedName("media")
    private List<ReportMedia> media;

    @SerializedName("voteInformation")
    private VoteInfomation voteInformation;

    @SerializedName("area")
    private ArrayList<Area> area;

    @SerializedName("geometry")
    private Geometry geometry;

    /**
     * Boxed, so a missing distance stays null in the Event rather than becoming 0.
     */
    @SerializedName("distanceTo")
    private Double distanceTo;

    public final long getId() {
        return id;
    }

    public final String getContent() {
        return content;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final boolean isPublic() {
        return isPublic;
    }

    public final Integer getViewTotal() {
        return viewTotal;
    }

    public final UserReport getUser() {
        return user;
    }

    public final ReportType getType() {
        return type;
    }

    public final List<ReportLocation> getLocations() {
        return locations;
    }

    public final List<ReportMedia> getMedia() {
        return media;
    }

    public final VoteInfomation getVoteInformation() {
        return voteInformation;
    }

    public final ArrayList<Area> getArea() {
        return area;
    }

    public final Geometry getGeometry() {
        return geometry;
    }

    public final Double getDistanceTo() {
        return distanceTo;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public final void setViewTotal(Integer viewTotal) {
        this.viewTotal = viewTotal;
    }

    public final void setUser(UserReport user) {
        this.user = user;
    }

    public final void setType(ReportType type) {
        this.type = type;
    }

    public final void setLocations(List<ReportLocation> locations) {
        this.locations = locations;
    }

    public final void setMedia(List<ReportMedia> media) {
        this.media = media;
    }

    public final void setVoteInformation(VoteInfomation voteInformation) {
        this.voteInformation = voteInformation;
    }

    public final void setArea(ArrayList<Area> area) {
        this.area = area;
    }

    public final void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public final void setDistanceTo(Double distanceTo) {
        this.distanceTo = distanceTo;
    }

    /**
     * The report as an Event of category "report": id, dates, type name, where it is and how many
     * media it has. An Event has no field for the report's text: the report detail shows it from
     * the report itself (EventDetailViewModel's content block). A report has no status, so no category status colours it: it takes the
     * black the report detail gives its content block.
     */
    public final Event convertToEvent() {
        Event event = new Event();
        event.setId(id);
        // The category comes from the REPORT constant's value and not from the reply, so every
        // converted report carries the same category.
        event.setCategory(EventCategory.REPORT.getValue());
        event.setCreatedAt(createdAt);
        event.setUpdatedAt(updatedAt);
        // Name and type both take the report type's name. For example, a null type leaves both
        // null instead of throwing.
        event.setName(type != null ? type.getName() : null);
        event.setType(type != null ? type.getName() : null);
        event.setArea(area);
        // area and geometry are passed as references, so the Event points at this report's
        // objects.
        event.setGeometry(geometry);
        event.setDistanceTo(distanceTo);
        // A missing list and an empty one both give 0, and a list of three media gives 3.
        event.setMediaCount(media != null ? media.size() : 0);
        event.setTextColor("#000000");
        event.setPrimaryColor("#000000");
        // Fields not set above, such as status, severity and secondaryColor, keep whatever a new
        // Event starts with.
        return event;
    }
}
