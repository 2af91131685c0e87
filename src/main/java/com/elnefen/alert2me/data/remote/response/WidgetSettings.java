/*
 * Gson-mapped widget setting with a nearMe flag and a region, nested in UserSettingRequestModel
 * under the widgetSettings key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.ProvinceSettingWidgetModel;

public final class WidgetSettings {
    /**
     * Starts false, but as a boxed Boolean an explicit JSON null replaces it, and getNearMe then
     * returns null.
     */
    @SerializedName("nearMe")
    private Boolean nearMe = false;
    /**
     * Stays null when the JSON has no region.
     */
    @SerializedName("region")
    private ProvinceSettingWidgetModel region;

    public final Boolean getNearMe() {
        return this.nearMe;
    }

    public final ProvinceSettingWidgetModel getRegion() {
        return this.region;
    }

    public final void setNearMe(Boolean nearMe) {
        this.nearMe = nearMe;
    }

    public final void setRegion(ProvinceSettingWidgetModel region) {
        this.region = region;
    }
}
