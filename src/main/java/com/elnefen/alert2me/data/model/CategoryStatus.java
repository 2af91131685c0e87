/*
 * Binds one entry of a category's statuses list from JSON through Gson keys, with a getter and
 * setter for each field. Every value stays a raw string, colours included. Nothing here parses a
 * colour or checks that code is unique within its category.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Display style of one status of a category: the colours, name and icons an event with this status
 * code is drawn with.
 */
public final class CategoryStatus implements Serializable {
    /**
     * Only this field identifies the status; the rest is display data, so two entries with the
     * same code cannot be told apart.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("name")
    private String name;

    @SerializedName("iconColor")
    private String iconColor;

    /**
     * textHeaderColor and textColor are separate keys, so header text and body text can use
     * different colours.
     */
    @SerializedName("textHeaderColor")
    private String textHeaderColor;

    @SerializedName("textColor")
    private String textColor;

    @SerializedName("iconLine")
    private String iconLine;

    /**
     * iconLine and iconInner are separate strings, one per icon part; either can be null when its
     * key is absent.
     */
    @SerializedName("iconInner")
    private String iconInner;

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name;
    }

    public final String getIconColor() {
        return iconColor;
    }

    public final String getTextHeaderColor() {
        return textHeaderColor;
    }

    public final String getTextColor() {
        return textColor;
    }

    public final String getIconLine() {
        return iconLine;
    }

    public final String getIconInner() {
        return iconInner;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public final void setTextHeaderColor(String textHeaderColor) {
        this.textHeaderColor = textHeaderColor;
    }

    public final void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public final void setIconLine(String iconLine) {
        this.iconLine = iconLine;
    }

    public final void setIconInner(String iconInner) {
        this.iconInner = iconInner;
    }
}
