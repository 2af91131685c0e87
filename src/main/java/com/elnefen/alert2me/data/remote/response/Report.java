/*
 * Report holds one report as received from the server and as stored in a Realm database. Gson
 * fills the fields from the JSON keys named by @SerializedName, and Realm persists every field
 * except failedImagePath. Each public getter and setter delegates to a realmGet$ or realmSet$
 * method, so a Realm-managed proxy subclass can override those to read and write the database,
 * while an unmanaged instance simply uses its own fields. The nested user, type, media and
 * locations values link this report to other model objects.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;

/**
 * Implements the Realm-generated proxy interface, whose realmGet$/realmSet$ pairs are defined at
 * the end of the class; adding or renaming a persisted field needs a matching accessor pair there.
 */
public class Report extends RealmObject implements com_elnefen_alert2me_data_remote_response_ReportRealmProxyInterface {

    /**
     * Primary key, so Realm identifies a stored report by this id; it is a boxed Integer, so a
     * report whose JSON lacks the id key has a null key.
     */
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
    @SerializedName("observedAt")
    private String observedAt;

    public final String getObservedAt() {
        return realmGet$observedAt();
    }

    public final void setObservedAt(String str) {
        realmSet$observedAt(str);
    }

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    public final String getCreatedAt() {
        return realmGet$createdAt();
    }

    public final void setCreatedAt(String str) {
        realmSet$createdAt(str);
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

    @Expose
    @SerializedName("isPublic")
    private Boolean isPublic;

    /**
     * The getter is named isPublic and the setter setPublic, while the JSON key and the field keep
     * isPublic; the value is a Boolean that the constructor defaults to FALSE.
     */
    public final Boolean isPublic() {
        return realmGet$isPublic();
    }

    public final void setPublic(Boolean bool) {
        realmSet$isPublic(bool);
    }

    @Expose
    @SerializedName("userId")
    private Integer userId;

    public final Integer getUserId() {
        return realmGet$userId();
    }

    public final void setUserId(Integer num) {
        realmSet$userId(num);
    }

    @Expose
    @SerializedName("hidden")
    private Boolean hidden;

    public final Boolean getHidden() {
        return realmGet$hidden();
    }

    public final void setHidden(Boolean bool) {
        realmSet$hidden(bool);
    }

    @Expose
    @SerializedName("pastMinutes")
    private Integer pastMinutes;

    public final Integer getPastMinutes() {
        return realmGet$pastMinutes();
    }

    public final void setPastMinutes(Integer num) {
        realmSet$pastMinutes(num);
    }

    @Expose
    @SerializedName("reportGroup")
    private String reportGroup;

    public final String getReportGroup() {
        return realmGet$reportGroup();
    }

    public final void setReportGroup(String str) {
        realmSet$reportGroup(str);
    }

    /**
     * Unlike hidden and isPublic, this is a primitive, so it reads false when the JSON omits the
     * key and can never be null.
     */
    @Expose
    @SerializedName("otherLocation")
    private boolean otherLocation;

    public final boolean getOtherLocation() {
        return realmGet$otherLocation();
    }

    public final void setOtherLocation(boolean z) {
        realmSet$otherLocation(z);
    }

    @Expose
    @SerializedName("user")
    private UserReport user;

    public final UserReport getUser() {
        return realmGet$user();
    }

    public final void setUser(UserReport userReport) {
        realmSet$user(userReport);
    }

    @Expose
    @SerializedName("reportTypeId")
    private Integer reportTypeId;

    public final Integer getReportTypeId() {
        return realmGet$reportTypeId();
    }

    public final void setReportTypeId(Integer num) {
        realmSet$reportTypeId(num);
    }

    @Expose
    @SerializedName("type")
    private ReportType type;

    public final ReportType getType() {
        return realmGet$type();
    }

    public final void setType(ReportType reportType) {
        realmSet$type(reportType);
    }

    /**
     * media and locations are RealmLists; Realm stores each element as its own linked object and
     * keeps the list order. Either list stays null on an instance built from JSON that lacks the
     * key.
     */
    @Expose
    @SerializedName("media")
    private RealmList<ReportMedia> media;

    public final RealmList<ReportMedia> getMedia() {
        return realmGet$media();
    }

    public final void setMedia(RealmList<ReportMedia> realmList) {
        realmSet$media(realmList);
    }


    @Expose
    @SerializedName("locations")
    private RealmList<ReportLocation> locations;

    public final RealmList<ReportLocation> getLocations() {
        return realmGet$locations();
    }

    public final void setLocations(RealmList<ReportLocation> realmList) {
        realmSet$locations(realmList);
    }

    /**
     * Gson uses this no-argument constructor, so the defaults set here survive for any key the
     * JSON leaves out and are overwritten for any key it carries.
     */
    public Report() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // hidden and isPublic start as FALSE rather than null, so a freshly built report returns a
        // value from their Boolean getters; sharing the one immutable Boolean.FALSE constant
        // between both is harmless.
        Boolean bool = Boolean.FALSE;
        realmSet$hidden(bool);
        realmSet$isPublic(bool);
    }

    @Ignore
    @Expose
    @SerializedName("imagesErros")
    private ArrayList<String> failedImagePath;

    public final ArrayList<String> getFailedImagePath() {
        return failedImagePath;
    }

    public final void setFailedImagePath(ArrayList<String> arrayList) {
        failedImagePath = arrayList;
    }

    /**
     * Each realmGet$ returns the plain field. Realm's generated proxy overrides these so that a
     * managed report reads from the database instead, which is why the public getters call them
     * rather than the fields.
     */
    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public Boolean realmGet$hidden() {
        return hidden;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Boolean realmGet$isPublic() {
        return isPublic;
    }

    /**
     * The raw RealmList return types match the proxy interface; the typed getters above return
     * them as RealmList<ReportLocation> and RealmList<ReportMedia> through unchecked conversion.
     */
    @Override
    public RealmList realmGet$locations() {
        return locations;
    }

    @Override
    public RealmList realmGet$media() {
        return media;
    }

    @Override
    public String realmGet$observedAt() {
        return observedAt;
    }

    @Override
    public boolean realmGet$otherLocation() {
        return otherLocation;
    }

    @Override
    public Integer realmGet$pastMinutes() {
        return pastMinutes;
    }

    @Override
    public String realmGet$reportGroup() {
        return reportGroup;
    }

    @Override
    public Integer realmGet$reportTypeId() {
        return reportTypeId;
    }

    @Override
    public ReportType realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public UserReport realmGet$user() {
        return user;
    }

    @Override
    public Integer realmGet$userId() {
        return userId;
    }

    /**
     * Each realmSet$ assigns the plain field. A managed proxy overrides these to write to the
     * database, and such a write must then happen inside a Realm write transaction.
     */
    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$hidden(Boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$isPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    @Override
    public void realmSet$locations(RealmList locations) {
        this.locations = locations;
    }

    @Override
    public void realmSet$media(RealmList media) {
        this.media = media;
    }

    @Override
    public void realmSet$observedAt(String observedAt) {
        this.observedAt = observedAt;
    }

    @Override
    public void realmSet$otherLocation(boolean otherLocation) {
        this.otherLocation = otherLocation;
    }

    @Override
    public void realmSet$pastMinutes(Integer pastMinutes) {
        this.pastMinutes = pastMinutes;
    }

    @Override
    public void realmSet$reportGroup(String reportGroup) {
        this.reportGroup = reportGroup;
    }

    @Override
    public void realmSet$reportTypeId(Integer reportTypeId) {
        this.reportTypeId = reportTypeId;
    }

    @Override
    public void realmSet$type(ReportType type) {
        this.type = type;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(UserReport user) {
        this.user = user;
    }

    @Override
    public void realmSet$userId(Integer userId) {
        this.userId = userId;
    }
}
