/*
 * Map data response holding two CovidModel lists, read from the location and state keys, on top of
 * the BaseResponse fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class CovidMapResponse extends BaseResponse {
    @Expose
    @SerializedName("location")
    private ArrayList<CovidModel> location;

    @Expose
    @SerializedName("state")
    private ArrayList<CovidModel> state;

    public ArrayList<CovidModel> getLocation() {
        return location;
    }

    public ArrayList<CovidModel> getState() {
        return state;
    }

    public void setLocation(ArrayList<CovidModel> location) {
        this.location = location;
    }

    public void setState(ArrayList<CovidModel> state) {
        this.state = state;
    }
}
