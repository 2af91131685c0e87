/*
 * Gson-mapped request body wrapping a UserSettings.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class UserSettingsRequest {

    /**
     * On the wire the field is named "settings", not config, giving
     * {"settings":{"filteredLayers":[...]}}.
     */
    @SerializedName("settings")
    private UserSettings config;

    public final UserSettings getConfig() {
        return this.config;
    }

    public final void setConfig(UserSettings config) {
        this.config = config;
    }
}
