/*
 * Worldwide counts read by Gson: totals and new values for confirmed, dead and recovered. It is
 * the same shape as CovidCountrySummary without the country fields, and CovidSummaryResponse holds
 * one of these.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CovidInternationalSummary {

    @Expose
    @SerializedName("confirmed")
    private int confirmed;

    @Expose
    @SerializedName("dead")
    private int dead;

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
