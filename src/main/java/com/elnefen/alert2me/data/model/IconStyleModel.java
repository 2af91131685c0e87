/*
 * Carries one icon style read from JSON, plus a selection flag that lives only on the client.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class IconStyleModel {
    /**
     * The JSON key "default" is a Java keyword, so it is bound to isDefault, and getDefault and
     * setDefault read and write it.
     */
    @SerializedName("default")
    private boolean isDefault;


    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private int id;


    @SerializedName("name")
    private String name;
    /**
     * Has no SerializedName, so Gson reads and writes it under its own field name, "isSelected".
     */
    private boolean isSelected;


    public boolean getDefault() {
        return this.isDefault;
    }

    public String getDescription() {
        return this.description;
    }


    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }


    public boolean isSelected() {
        return this.isSelected;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
    public void setDescription(String description) {
        this.description = description;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
