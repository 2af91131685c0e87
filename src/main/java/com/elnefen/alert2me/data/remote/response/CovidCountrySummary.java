/*
 * Per-country counts read by Gson: totals and new values for confirmed, dead and recovered, tagged
 * with a country code and name. CovidSummaryResponse holds a list of these beside one
 * international summary.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CovidCountrySummary {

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
    @SerializedName("dead")
    private int dead;

    /**
     * The new* fields are read as they arrive; nothing here derives them from the totals or checks
     * that they match.
     */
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

    public int getConfirmed() {
        return confirmed;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getDead() {
        return dead;
    }

    public int getNewConfirmed() {
        return newConfirmed;
    }

    public int getNewDead() {
        return newDead;
    }

    public int getNewRecovered() {
        return newRecovered;
    }

    public int getRecovered() {
        return recovered;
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

    public void setDead(int dead) {
        this.dead = dead;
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
}
