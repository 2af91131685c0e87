/*
 * Binds one detail row of an event section from JSON through Gson keys. Each field has a getter
 * and a setter, and clone copies the row.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.base.Model;

/**
 * One row of an event section (title and value, optionally a link, HTML text or a widget). type
 * names the kind of row ("block", "nearby", "audio", "widget", ...).
 */
public final class Entry implements Model {
    @SerializedName("title")
    private String title;

    @SerializedName("value")
    private String value;

    @SerializedName("link")
    private String link;

    /**
     * type is free text, not an enum, so no value is rejected when it is read.
     */
    @SerializedName("type")
    private String type;

    /**
     * A primitive, so a row without an html key reads false.
     */
    @SerializedName("html")
    private boolean html;

    /**
     * Null for rows that carry no widget.
     */
    @SerializedName("widget")
    private Widget widget;

    /**
     * The copy is shallow: the Widget object is shared with the original row, while the strings
     * and the flag can be replaced on either side alone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    public final String getLink() {
        return link;
    }

    public final String getType() {
        return type;
    }

    public final boolean isHtml() {
        return html;
    }

    public final Widget getWidget() {
        return widget;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setHtml(boolean html) {
        this.html = html;
    }

    public final void setWidget(Widget widget) {
        this.widget = widget;
    }
}
