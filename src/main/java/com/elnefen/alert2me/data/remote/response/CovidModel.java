/*
 * One map entry read by Gson: place text, country, counts, a CovidGeom position and raw timestamp
 * strings, plus a local type code. The code uses CovidMarkerType's values and starts as STATE. The
 * two lists of CovidMapResponse both hold this class, and type is the only field that marks which
 * kind an entry is.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CovidModel {
    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("confirmed")
    private int confirmed;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("countryName")
    private String countryName;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("dead")
    private int dead;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("geom")
    private CovidGeom geom;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("newConfirmed")
    private int newConfirmed;

    @Expose
    @SerializedName("newDead")
    private int newDead;

    @Expose
    @SerializedName("newRecovered")
    private int newRecovered;

    @Expose
    @SerializedName("recovered")
    private int recovered;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    private int type = CovidMarkerType.STATE.getValue();

    public String getAddress() {
        return this.address;
    }

    public int getConfirmed() {
        return this.confirmed;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public int getDead() {
        return this.dead;
    }

    public String getDescription() {
        return this.description;
    }

    public CovidGeom getGeom() {
        return this.geom;
    }

    public int getId() {
        return this.id;
    }

    public int getNewConfirmed() {
        return this.newConfirmed;
    }

    public int getNewDead() {
        return this.newDead;
    }

    public int getNewRecovered() {
        return this.newRecovered;
    }

    public int getRecovered() {
        return this.recovered;
    }

    public String getState() {
        return this.state;
    }

    public int getType() {
        return this.type;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDead(int dead) {
        this.dead = dead;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGeom(CovidGeom covidGeom) {
        this.geom = covidGeom;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewConfirmed(int newConfirmed) {
        this.newConfirmed = newConfirmed;
    }

    public void setNewDead(int newDead) {
        this.newDead = newDead;
    }

    public void setNewRecovered(int newRecovered) {
        this.newRecovered = newRecovered;
    }

    public void setRecovered(int recovered) {
        this.recovered = recovered;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Takes any int. Only 0 and 1 match a CovidMarkerType, and nothing checks the value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
