/*
 * Describes one report type as parsed by Gson and stored through Realm. It uses the same accessor
 * pattern as the other Realm models: public final getters and setters delegate to
 * realmGet$/realmSet$ accessors, which touch the fields directly unless a Realm proxy overrides
 * them.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportTypeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReportType extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportTypeRealmProxyInterface {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("categoryTypeId")
    @Expose
    private Integer categoryTypeId;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    @SerializedName("deletedAt")
    @Expose
    private String deletedAt;

    @Expose
    private String value;

    /**
     * Binds a proxy instance to its Realm context before use; plain instances skip the call.
     */
    public ReportType() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters route through the accessors so a managed proxy can serve values from the database.
     */
    public final Integer getCategoryTypeId() {
        return realmGet$categoryTypeId();
    }

    public final String getDeletedAt() {
        return realmGet$deletedAt();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final String getName() {
        return realmGet$name();
    }

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final String getValue() {
        return realmGet$value();
    }

    /**
     * Plain field access; Realm's generated proxy overrides these for managed objects.
     */
    @Override
    public Integer realmGet$categoryTypeId() {
        return this.categoryTypeId;
    }

    @Override
    public String realmGet$deletedAt() {
        return this.deletedAt;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public String realmGet$value() {
        return this.value;
    }

    @Override
    public void realmSet$categoryTypeId(Integer categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    @Override
    public void realmSet$deletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }

    /**
     * Setters likewise go through realmSet$, so writes on a managed object reach Realm, which
     * requires an open write transaction for them.
     */
    public final void setCategoryTypeId(Integer categoryTypeId) {
        realmSet$categoryTypeId(categoryTypeId);
    }

    public final void setDeletedAt(String deletedAt) {
        realmSet$deletedAt(deletedAt);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setName(String name) {
        realmSet$name(name);
    }

    public final void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public final void setValue(String value) {
        realmSet$value(value);
    }
}
