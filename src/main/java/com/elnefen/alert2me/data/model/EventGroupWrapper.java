package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of event groups from the config ("eventGroup"). ConfigData flattens the groups
 * out and keeps the wrappers for their labels.
 */
public final class EventGroupWrapper implements Serializable {
    @SerializedName("id")
    private Integer id;

    @SerializedName("label")
    private String label;

    @SerializedName("groups")
    private List<EventGroup> eventGroupList;

    public final Integer getId() {
        return id;
    }

    public final String getLabel() {
        return label;
    }

    public final List<EventGroup> getEventGroupList() {
        return eventGroupList;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setEventGroupList(List<EventGroup> eventGroupList) {
        this.eventGroupList = eventGroupList;
    }
}
