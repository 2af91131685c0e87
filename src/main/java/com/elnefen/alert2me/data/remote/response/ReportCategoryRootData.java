/*
 * ReportCategoryRootData holds the full category list together with a latestVersion string, kept
 * as a single Realm object. Its constructor fixes the primary key to 1, so every instance built
 * that way names the same stored row unless setId or a JSON id changes it.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportCategoryRootDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReportCategoryRootData extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportCategoryRootDataRealmProxyInterface {

    /**
     * A primitive int primary key, so it is never null; a JSON id, if present, overwrites the 1
     * set by the constructor, because Gson assigns fields after construction.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    public final int getId() {
        return realmGet$id();
    }

    public ReportCategoryRootData() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every root built here gets key 1, so a second stored copy collides with the first unless
        // it is written with an update-style insert that replaces the existing row.
        realmSet$id(1);
    }

    public final void setId(int i) {
        realmSet$id(i);
    }

    @Expose
    @SerializedName("latestVersion")
    private String latestVersion;

    public final String getLatestVersion() {
        return realmGet$latestVersion();
    }

    public final void setLatestVersion(String str) {
        realmSet$latestVersion(str);
    }

    @Expose
    @SerializedName("data")
    private RealmList<ReportCategory> data;

    public final RealmList<ReportCategory> getData() {
        return realmGet$data();
    }

    public final void setData(RealmList<ReportCategory> realmList) {
        realmSet$data(realmList);
    }

    @Override
    public RealmList realmGet$data() {
        return data;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$latestVersion() {
        return latestVersion;
    }

    @Override
    public void realmSet$data(RealmList data) {
        this.data = data;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$latestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

}
