/*
 * ReportCategory is one report category, parsed from JSON and stored in Realm under its id. It
 * holds a name, an icon URL, a hidden flag, update and deletion timestamps kept as strings, and a
 * list of ReportType entries. As in the other Realm models, the public accessors go through
 * realmGet$/realmSet$, so a managed proxy can redirect them to the database while an unmanaged
 * instance uses its fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReportCategory extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportCategoryRealmProxyInterface {

    @Expose
    @SerializedName("id")
    @PrimaryKey
    private Integer id;

    public final Integer getId() {
        return realmGet$id();
    }

    public final void setId(Integer num) {
        realmSet$id(num);
    }

    @Expose
    @SerializedName("name")
    private String name;

    public final String getName() {
        return realmGet$name();
    }

    public final void setName(String str) {
        realmSet$name(str);
    }

    /**
     * The JSON key is icon but the field is iconUrl; the string is kept exactly as received.
     */
    @Expose
    @SerializedName("icon")
    private String iconUrl;

    public final String getIconUrl() {
        return realmGet$iconUrl();
    }

    public final void setIconUrl(String str) {
        realmSet$iconUrl(str);
    }

    /**
     * The JSON key hidden maps to the primitive isHidden, so an omitted key reads as false; the
     * getter is isHidden() and the setter setHidden().
     */
    @Expose
    @SerializedName("hidden")
    private boolean isHidden;

    public final boolean isHidden() {
        return realmGet$isHidden();
    }

    public final void setHidden(boolean z) {
        realmSet$isHidden(z);
    }

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final void setUpdatedAt(String str) {
        realmSet$updatedAt(str);
    }

    /**
     * deletedAt is stored as a plain string; nothing in this class filters categories by it or by
     * isHidden.
     */
    @Expose
    @SerializedName("deletedAt")
    private String deletedAt;

    public final String getDeletedAt() {
        return realmGet$deletedAt();
    }

    public final void setDeletedAt(String str) {
        realmSet$deletedAt(str);
    }

    /**
     * The types arrive nested inside each category, and Realm stores them as linked ReportType
     * objects in list order.
     */
    @Expose
    @SerializedName("types")
    private RealmList<ReportType> typeList;

    public final RealmList<ReportType> getTypeList() {
        return realmGet$typeList();
    }

    public final void setTypeList(RealmList<ReportType> realmList) {
        realmSet$typeList(realmList);
    }

    /**
     * Unlike Report, this constructor sets no defaults, so every boxed or object field starts null
     * until JSON or a setter fills it.
     */
    public ReportCategory() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$/realmSet$ pairs below are the plain-field implementations that Realm's proxy
     * overrides for managed objects.
     */
    @Override
    public String realmGet$deletedAt() {
        return deletedAt;
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isHidden() {
        return isHidden;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$typeList() {
        return typeList;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$isHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$typeList(RealmList typeList) {
        this.typeList = typeList;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
