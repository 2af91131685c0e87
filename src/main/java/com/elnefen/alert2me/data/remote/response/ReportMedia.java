/*
 * Holds one media attachment of a report, filled by Gson from JSON keys and also storable in
 * Realm. Every public getter and setter routes through a realmGet$/realmSet$ accessor pair that
 * reads or writes the plain fields. On a managed instance, Realm's generated proxy subclass
 * overrides those accessors, so the same calls reach the database instead of the fields.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportMediaRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Not final so Realm can generate its proxy subclass; the proxy interface it implements declares
 * the realmGet$/realmSet$ accessors below.
 */
public class ReportMedia extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportMediaRealmProxyInterface {

    /**
     * Primary key, so Realm keeps a single stored row per id; the boxed Integer lets the field
     * stay null when the JSON omits the key.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("reportId")
    @Expose
    private Integer reportId;

    @SerializedName("type")
    @Expose
    private Integer type;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * A Realm proxy instance must be bound to its Realm context before any accessor runs; a plain
     * new ReportMedia is not a proxy and skips this.
     */
    public ReportMedia() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The final getters and setters call the accessors instead of touching fields, which is what
     * lets proxy overrides redirect them.
     */
    public final String getCreatedAt() {
        return realmGet$createdAt();
    }

    public final Integer getId() {
        return realmGet$id();
    }

    public final Integer getReportId() {
        return realmGet$reportId();
    }

    public final String getThumbnail() {
        return realmGet$thumbnail();
    }

    public final Integer getType() {
        return realmGet$type();
    }

    public final String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public final String getUrl() {
        return realmGet$url();
    }

    /**
     * On a plain instance these accessors just read and write the backing fields.
     */
    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public Integer realmGet$reportId() {
        return this.reportId;
    }

    @Override
    public String realmGet$thumbnail() {
        return this.thumbnail;
    }

    @Override
    public Integer realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$reportId(Integer reportId) {
        this.reportId = reportId;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    public final void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public final void setId(Integer id) {
        realmSet$id(id);
    }

    public final void setReportId(Integer reportId) {
        realmSet$reportId(reportId);
    }

    public final void setThumbnail(String thumbnail) {
        realmSet$thumbnail(thumbnail);
    }

    public final void setType(Integer type) {
        realmSet$type(type);
    }

    public final void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public final void setUrl(String url) {
        realmSet$url(url);
    }
}
