/*
 * Gson-mapped response that adds a list of strings under mapLayers and a list of icon style
 * entries under data to the fields BaseResponse defines.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.IconStyleModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;

public final class ConfigListResponse extends BaseResponse{
    @SerializedName("mapLayers")
    private ArrayList<String> mapLayers;

    @SerializedName("data")
    private ArrayList<IconStyleModel> data;

    public ArrayList<String> getMapLayers() {
        return mapLayers;
    }

    /**
     * Null when the payload has no data key, because Gson leaves absent fields unset.
     */
    public ArrayList<IconStyleModel> getData() {
        return data;
    }
}
