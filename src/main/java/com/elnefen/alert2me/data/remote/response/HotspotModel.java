/*
 * Holds one detected hotspot read from JSON, including its timestamp string, its point geometry
 * and its measured values. The hour field is not read from any named key. setHour() derives it
 * from datetime and the current clock, so it has to be called after datetime is set, and again
 * whenever a fresh age is wanted.
 */
package com.elnefen.alert2me.data.remote.response;

import app.date.DateParser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class HotspotModel {
    @Expose
    @SerializedName("confidence")
    private int confidence;
    @Expose
    @SerializedName("datetime")
    private String datetime;
    @Expose
    @SerializedName("geom")
    private HotspotGeom geom;

    private float hour;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("power")
    private float power;
    @Expose
    @SerializedName("radius")
    private int radius;
    @Expose
    @SerializedName("tempK")
    private float tempK;

    public final int getConfidence() {
        return this.confidence;
    }

    public final String getDatetime() {
        return this.datetime;
    }

    public final HotspotGeom getGeom() {
        return this.geom;
    }

    public final float getHour() {
        return this.hour;
    }

    public final long getId() {
        return this.id;
    }

    public final float getPower() {
        return this.power;
    }

    public final int getRadius() {
        return this.radius;
    }

    public final float getTempK() {
        return this.tempK;
    }

    public final void setConfidence(int confidence) {
        this.confidence = confidence;
    }

    public final void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public final void setGeom(HotspotGeom hotspotGeom) {
        this.geom = hotspotGeom;
    }

    public final void setHour(float hour) {
        this.hour = hour;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setPower(float power) {
        this.power = power;
    }

    public final void setRadius(int radius) {
        this.radius = radius;
    }

    public final void setTempK(float tempK) {
        this.tempK = tempK;
    }

    // Hours elapsed since the hotspot's datetime
    public final void setHour() {
        long time = new Date().getTime();
        Date date = DateParser.parse(this.datetime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null, true, 2, null);
        // Divides elapsed milliseconds by 3,600,000 per hour: a datetime 90 minutes old gives
        // 5,400,000 / 3,600,000 = 1.5. If parsing yields null, the epoch (0) is used instead,
        // which gives the age since 1970.
        this.hour = ((float) (time - (date != null ? date.getTime() : 0L))) / 3600000;
    }
}
