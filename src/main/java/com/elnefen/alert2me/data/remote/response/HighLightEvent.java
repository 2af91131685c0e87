/*
 * Holds one event as Gson reads it from a server reply, with a getter and a setter for each field.
 * Any field missing from the JSON keeps its Java default: zero or false for the primitives, and
 * null for the boxed numbers, strings, lists and nested objects. convertToEventModel copies the
 * fields one by one into an Event for the screens.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.Area;
import com.elnefen.alert2me.data.model.Channel;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Geometry;
import com.elnefen.alert2me.data.model.Section;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.model.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * An event as the event, community and map endpoints send it (also the payload of an event push
 * message). convertToEventModel gives the Event the screens work with.
 */
public final class HighLightEvent {
    /**
     * Primitive, so an event reply without an id yields 0 rather than null.
     */
    @SerializedName("id")
    private long id;

    /**
     * The dates stay as the server's strings, and nothing here parses them.
     */
    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("updatedAt")
    private String updatedAt;

    @SerializedName("category")
    private String category;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    /**
     * Kept apart from status, and each string is copied unchanged into the Event.
     */
    @SerializedName("statusCode")
    private String statusCode;

    /**
     * A float read from the JSON number, and 0 when the key is absent.
     */
    @SerializedName("severity")
    private float severity;

    /**
     * icon, iconLine and iconInner are three separate strings from the reply, and all three are
     * copied to the Event.
     */
    @SerializedName("icon")
    private String icon;

    @SerializedName("group")
    private String group;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("profileLink")
    private String profileLink;

    /**
     * The colours arrive as strings and are passed on without parsing or checking.
     */
    @SerializedName("textColor")
    private String textColor;

    @SerializedName("primaryColor")
    private String primaryColor;

    @SerializedName("secondaryColor")
    private String secondaryColor;

    @SerializedName("iconLine")
    private String iconLine;

    @SerializedName("iconInner")
    private String iconInner;

    /**
     * Gson builds an ArrayList for this field, and it stays null when the key is absent or null.
     */
    @SerializedName("area")
    private ArrayList<Area> area;

    /**
     * Boxed, so a missing distance stays null and can be told apart from a distance of 0.
     */
    @SerializedName("distanceTo")
    private Double distanceTo;

    @SerializedName("eventTypeCode")
    private String eventTypeCode;

    /**
     * Boxed flags, so null means the reply did not say, which is not the same as false.
     */
    @SerializedName("temporal")
    private Boolean temporal;

    @SerializedName("alwaysOn")
    private Boolean alwaysOn;

    /**
     * A single Geometry sits alongside a list of GeometryArea, both are copied to the Event
     * separately, and either may be null.
     */
    @SerializedName("geometry")
    private Geometry geometry;

    @SerializedName("geometries")
    private ArrayList<GeometryArea> geometries;

    /**
     * The nested User and Channel are parsed from the same reply and passed on by reference.
     */
    @SerializedName("user")
    private User user;

    @SerializedName("channel")
    private Channel channel;

    /**
     * type is a free string, separate from category and eventTypeCode, and each one is copied on
     * its own.
     */
    @SerializedName("type")
    private String type;

    /**
     * Both lists keep the order they have in the reply and are handed to the Event as the same
     * list objects.
     */
    @SerializedName("section")
    private List<Section> section;

    @SerializedName("widgets")
    private List<Widget> widgets;

    /**
     * Stays null when the reply has no survey link, and is copied to the Event unchanged.
     */
    @SerializedName("surveyUrl")
    private String surveyUrl;

    /**
     * The primitive flag and count default to false and 0 when absent.
     */
    @SerializedName("hasAudio")
    private boolean hasAudio;

    @SerializedName("mediaCount")
    private int mediaCount;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public final float getSeverity() {
        return severity;
    }

    public final void setSeverity(float severity) {
        this.severity = severity;
    }

    public final String getIcon() {
        return icon;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final String getGroup() {
        return group;
    }

    public final void setGroup(String group) {
        this.group = group;
    }

    public final String getProfileName() {
        return profileName;
    }

    public final void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public final String getProfileLink() {
        return profileLink;
    }

    public final void setProfileLink(String profileLink) {
        this.profileLink = profileLink;
    }

    public final String getTextColor() {
        return textColor;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final String getPrimaryColor() {
        return primaryColor;
    }

    public final void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public final String getSecondaryColor() {
        return secondaryColor;
    }

    public final void setSecondaryColor(String secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public final String getIconLine() {
        return iconLine;
    }

    public final void setIconLine(String iconLine) {
        this.iconLine = iconLine;
    }

    public final String getIconInner() {
        return iconInner;
    }

    public final void setIconInner(String iconInner) {
        this.iconInner = iconInner;
    }

    /**
     * Returns the list itself, so a change made through it changes this object's list.
     */
    public final ArrayList<Area> getArea() {
        return area;
    }

    public final void setArea(ArrayList<Area> area) {
        this.area = area;
    }

    public final Double getDistanceTo() {
        return distanceTo;
    }

    public final void setDistanceTo(Double distanceTo) {
        this.distanceTo = distanceTo;
    }

    public final String getEventTypeCode() {
        return eventTypeCode;
    }

    public final void setEventTypeCode(String eventTypeCode) {
        this.eventTypeCode = eventTypeCode;
    }

    public final Boolean getTemporal() {
        return temporal;
    }

    public final void setTemporal(Boolean temporal) {
        this.temporal = temporal;
    }

    public final Boolean getAlwaysOn() {
        return alwaysOn;
    }

    public final void setAlwaysOn(Boolean alwaysOn) {
        this.alwaysOn = alwaysOn;
    }

    public final Geometry getGeometry() {
        return geometry;
    }

    public final void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public final ArrayList<GeometryArea> getGeometries() {
        return geometries;
    }

    public final void setGeometries(ArrayList<GeometryArea> geometries) {
        this.geometries = geometries;
    }

    public final User getUser() {
        return user;
    }

    public final void setUser(User user) {
        this.user = user;
    }

    public final Channel getChannel() {
        return channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<Section> getSection() {
        return section;
    }

    public final void setSection(List<Section> section) {
        this.section = section;
    }

    public final List<Widget> getWidgets() {
        return widgets;
    }

    public final void setWidgets(List<Widget> widgets) {
        this.widgets = widgets;
    }

    public final String getSurveyUrl() {
        return surveyUrl;
    }

    public final void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }

    /**
     * Named getHasAudio rather than isHasAudio. Gson reads the field and not this getter, so the
     * name has no effect on parsing.
     */
    public final boolean getHasAudio() {
        return hasAudio;
    }

    public final void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public final int getMediaCount() {
        return mediaCount;
    }

    public final void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * A new Event with every field of this one; nested objects are shared, not copied.
     */
    public final Event convertToEventModel() {
        // Each setter below takes the value as it stands at this moment. A later setter call on
        // this HighLightEvent does not reach an Event already built, except through the lists and
        // objects they share.
        Event event = new Event();
        event.setId(id);
        event.setCreatedAt(createdAt);
        event.setUpdatedAt(updatedAt);
        event.setCategory(category);
        event.setName(name);
        event.setStatus(status);
        event.setStatusCode(statusCode);
        // Severity passes through as the float read from the reply, or 0 if it was absent.
        event.setSeverity(severity);
        event.setIcon(icon);
        event.setGroup(group);
        event.setProfileName(profileName);
        event.setProfileLink(profileLink);
        event.setTextColor(textColor);
        event.setPrimaryColor(primaryColor);
        event.setSecondaryColor(secondaryColor);
        event.setIconLine(iconLine);
        event.setIconInner(iconInner);
        event.setArea(area);
        event.setDistanceTo(distanceTo);
        event.setEventTypeCode(eventTypeCode);
        event.setTemporal(temporal);
        event.setAlwaysOn(alwaysOn);
        event.setGeometry(geometry);
        event.setGeometries(geometries);
        event.setUser(user);
        // user and channel are copied as references, so a null nested object stays null in the
        // Event.
        event.setChannel(channel);
        event.setType(type);
        event.setSection(section);
        event.setWidgets(widgets);
        event.setSurveyUrl(surveyUrl);
        event.setHasAudio(hasAudio);
        // mediaCount comes straight from the reply here, whereas ReportMap.convertToEvent counts
        // its media list instead.
        event.setMediaCount(mediaCount);
        return event;
    }
}
