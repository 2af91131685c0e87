/*
 * Holds a condition code, a temperature and a text; code and temperature start at 0 and 0.0 and
 * keep those values when their keys are absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

public final class Condition {
    @SerializedName("code")
    private final Integer code = 0;
    @SerializedName("temperature")
    private final Float temperature = Float.valueOf(0.0f);
    @SerializedName("text")
    private String text;

    public final Integer getCode() {
        return this.code;
    }

    public final Float getTemperature() {
        return this.temperature;
    }

    public final String getText() {
        return this.text;
    }
}
