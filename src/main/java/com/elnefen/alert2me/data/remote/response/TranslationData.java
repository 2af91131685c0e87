/*
 * Holds a batch of translation rows together with the "latestVersion" string the server sends
 * beside them.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class TranslationData {

    @SerializedName("latestVersion")
    @Expose
    private String latestVersion;

    /**
     * TranslationDataModel items here are Realm model classes, but they stay unmanaged after Gson
     * parsing until something copies them into Realm.
     */
    @SerializedName("translations")
    @Expose
    private ArrayList<TranslationDataModel> translations;

    public final String getLatestVersion() {
        return this.latestVersion;
    }

    public final ArrayList<TranslationDataModel> getTranslations() {
        return this.translations;
    }

    public final void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public final void setTranslations(ArrayList<TranslationDataModel> translations) {
        this.translations = translations;
    }
}
