package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

/**
 * The "current_observation" object of a Yahoo weather answer. Filled only by Gson.
 */
public final class CurrentObservation {
    @SerializedName("condition")
    private Condition condition;

    public final Condition getCondition() {
        return this.condition;
    }
}
