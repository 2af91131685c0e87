/*
 * Realm-stored object that Gson fills from the JSON keys id, translations and latestVersion,
 * pairing a list of TranslationDataModel entries with a version string under one primary key.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TranslationDataRootModel extends RealmObject {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("translations")
    @Expose
    private RealmList<TranslationDataModel> translations = null;
    @SerializedName("latestVersion")
    @Expose
    private String latestVersion;

    public TranslationDataRootModel() {
        // Gson runs this no-argument constructor before setting fields, so a JSON without id keeps
        // the key 1, and every default instance shares that same primary key value.
        id = 1;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final RealmList<TranslationDataModel> getTranslations() {
        return translations;
    }

    public final void setTranslations(RealmList<TranslationDataModel> translations) {
        this.translations = translations;
    }

    public final String getLatestVersion() {
        return latestVersion;
    }

    public final void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

}
