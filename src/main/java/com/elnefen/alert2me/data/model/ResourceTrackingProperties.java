/*
 * Maps the properties of a tracked resource: its name, type, heading, speed and last update time.
 * Heading and speed are whole numbers, and the time is kept as a raw string.
 */
package com.elnefen.alert2me.data.model;

import com.google.gson.annotations.SerializedName;

public final class ResourceTrackingProperties {
    /**
     * An int, so Gson rejects a fractional JSON value here with a parse error instead of rounding
     * it.
     */
    @SerializedName("heading")
    private int heading;
    @SerializedName("name")

    private String name;


    /**
     * Also an int, so fractional JSON values fail to parse in the same way.
     */
    @SerializedName("speed")

    private int speed;

    @SerializedName("type")

    private String type;


    /**
     * Kept as received text; it is not parsed into a time.
     */
    @SerializedName("updatedAt")

    private String updatedAt;

    public int getHeading() {
        return this.heading;
    }

    public String getName() {
        return this.name;
    }

    public int getSpeed() {
        return this.speed;
    }

    public String getType() {
        return this.type;
    }


    public String getUpdatedAt() {
        return this.updatedAt;
    }


    public void setHeading(int heading) {
        this.heading = heading;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
