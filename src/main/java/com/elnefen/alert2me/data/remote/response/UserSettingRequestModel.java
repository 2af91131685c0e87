/*
 * Gson-mapped bundle of a user's settings: map layers, measurement, alert channels, two refresh
 * timers, event filters, watch-zone visibility, language and a nested WidgetSettings. The class
 * keeps its implicit no-argument constructor, so Gson runs the field initializers first and keys
 * missing from the JSON keep the defaults set here rather than false or zero. The getters return
 * the stored lists themselves, so callers that change them change this object too.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class UserSettingRequestModel {
    @SerializedName("layers")
    private ArrayList<String> layers;

    @SerializedName("measurement")
    private String measurement;

    /**
     * Email defaults to true while SMS defaults to false, so a new object, or a JSON with neither
     * key, asks for email alerts only.
     */
    @SerializedName("receiveAlertThroughEmail")
    private boolean receiveAlertThroughEmail = true;

    @SerializedName("receiveAlertThroughSms")
    private boolean receiveAlertThroughSms;

    /**
     * Event refresh defaults to 5 and report refresh to 12; no unit or range is checked here, so
     * the setters store zero or negative values as given.
     */
    @SerializedName("refreshEventTimer")
    private int refreshEventTimer = 5;

    @SerializedName("refreshReportTimer")
    private int refreshReportTimer = 12;

    @SerializedName("eventFilters")
    private ArrayList<Integer> eventFilters;

    /**
     * Defaults to true, so watch zones stay shown unless the JSON or setShowWatchZones sets false.
     */
    @SerializedName("showWatchZones")
    private boolean showWatchZones = true;

    @SerializedName("language")
    private String language;

    @SerializedName("widgetSettings")
    private WidgetSettings widgetSettings;

    public final ArrayList<Integer> getEventFilters() {
        return this.eventFilters;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final ArrayList<String> getLayers() {
        return this.layers;
    }

    public final String getMeasurement() {
        return this.measurement;
    }

    public final boolean getReceiveAlertThroughEmail() {
        return this.receiveAlertThroughEmail;
    }

    public final boolean getReceiveAlertThroughSms() {
        return this.receiveAlertThroughSms;
    }

    public final int getRefreshEventTimer() {
        return this.refreshEventTimer;
    }

    public final int getRefreshReportTimer() {
        return this.refreshReportTimer;
    }

    public final boolean getShowWatchZones() {
        return this.showWatchZones;
    }

    public final WidgetSettings getWidgetSettings() {
        return this.widgetSettings;
    }

    public final void setEventFilters(ArrayList<Integer> eventFilters) {
        this.eventFilters = eventFilters;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLayers(ArrayList<String> layers) {
        this.layers = layers;
    }

    public final void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public final void setReceiveAlertThroughEmail(boolean receiveAlertThroughEmail) {
        this.receiveAlertThroughEmail = receiveAlertThroughEmail;
    }

    public final void setReceiveAlertThroughSms(boolean receiveAlertThroughSms) {
        this.receiveAlertThroughSms = receiveAlertThroughSms;
    }

    public final void setRefreshEventTimer(int refreshEventTimer) {
        this.refreshEventTimer = refreshEventTimer;
    }

    public final void setRefreshReportTimer(int refreshReportTimer) {
        this.refreshReportTimer = refreshReportTimer;
    }

    public final void setShowWatchZones(boolean showWatchZones) {
        this.showWatchZones = showWatchZones;
    }

    public final void setWidgetSettings(WidgetSettings widgetSettings) {
        this.widgetSettings = widgetSettings;
    }
}
