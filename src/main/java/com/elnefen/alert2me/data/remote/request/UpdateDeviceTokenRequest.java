/*
 * Gson payload describing this device when its device token changes: new and old tokens, plus
 * platform, device name, a version string, SDK name, OS version and model. Every field except the
 * two tokens is filled by an initializer when the object is built, so these values reflect the
 * device at construction time. Setters can then override any of them, and the tokens stay null
 * until set.
 */
package com.elnefen.alert2me.data.remote.request;

import app.util.DeviceInfo2;

import android.os.Build;

import java.lang.reflect.Field;

import com.google.gson.annotations.SerializedName;

public final class UpdateDeviceTokenRequest {

    @SerializedName(value = "newDeviceToken")
    private String newDeviceToken;

    @SerializedName(value = "oldDeviceToken")
    private String oldDeviceToken;

    /**
     * False unless setTablet is called; no detection happens here.
     */
    @SerializedName(value = "tablet")
    private boolean tablet = false;

    @SerializedName(value = "platform")
    private String platform = "android";

    @SerializedName(value = "deviceName")
    private String deviceName = "android";

    /**
     * A fixed string, sent as version unless setVersion replaces it.
     */
    @SerializedName(value = "version")
    private String version = "1.4.2";

    /**
     * Sends the name of the public int field of Build.VERSION_CODES whose value equals SDK_INT.
     * If no field matches, it stays null.
     */
    @SerializedName(value = "systemName")
    private String systemName = systemNameForSdk();

    /**
     * Scans Build.VERSION_CODES by reflection on each construction. Class.getFields returns fields
     * in no defined order, so if two int constants shared the running SDK_INT value, either name
     * could be returned.
     */
    private static String systemNameForSdk() {
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            try {
                // The int type check comes first, so getInt runs only on int fields and cannot
                // fail on other types; the target is null because the constants are static.
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
                // not readable; try the next field
            }
        }
        return null;
    }

    @SerializedName("systemVersion")
    private String systemVersion = DeviceInfo2.instance.getOsVersion();

    @SerializedName("model")
    private String model = DeviceInfo2.instance.getDeviceName();

    public final String getOldDeviceToken() {
        return this.oldDeviceToken;
    }

    public final String getPlatform() {
        return platform;
    }

    public final void setNewDeviceToken(String newDeviceToken) {
        this.newDeviceToken = newDeviceToken;
    }

    public final boolean getTablet() {
        return tablet;
    }

    public final String getVersion() {
        return version;
    }

    public final String getSystemName() {
        return systemName;
    }

    public final void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public final String getSystemVersion() {
        return systemVersion;
    }

    public final void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public final String getModel() {
        return model;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final String getNewDeviceToken() {
        return newDeviceToken;
    }

    public final void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setOldDeviceToken(String oldDeviceToken) {
        this.oldDeviceToken = oldDeviceToken;
    }


}
