/*
 * Holds one map tile's "ne" and "sw" corner arrays and its tile coordinate array, as read from
 * JSON.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class MapTileModel {
    /**
     * Holds only what the JSON array contains, and its length is never checked.
     */
    @SerializedName("ne")

    private double[] ne;
    @SerializedName("sw")

    private double[] sw;
    @SerializedName("tileCoordinate")

    private int[] tileCoordinate;


    public double[] getNe() {
        return this.ne;
    }

    public double[] getSw() {
        return this.sw;
    }

    public int[] getTileCoordinate() {
        return this.tileCoordinate;
    }
    public void setNe(double[] ne) {
        this.ne = ne;
    }

    public void setSw(double[] sw) {
        this.sw = sw;
    }

    public void setTileCoordinate(int[] tileCoordinate) {
        this.tileCoordinate = tileCoordinate;
    }
}
