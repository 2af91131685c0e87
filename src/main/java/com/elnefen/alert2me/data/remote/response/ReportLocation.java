/*
 * ReportLocation is one place attached to a report, parsed from JSON and stored in Realm under its
 * id. It records the owning report's id, address parts as strings, a numeric locationType and a
 * ReportGeom holding the coordinates. Report holds these objects in its locations list, and, as
 * with the other Realm models, every accessor passes through a realmGet$/realmSet$ pair that a
 * managed proxy overrides.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportLocationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ReportLocation extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportLocationRealmProxyInterface {

    /**
     * A boxed Integer primary key, so Realm matches a stored location by this id; it stays null if
     * the JSON omits the key.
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

    /**
     * No defaults are set, so every field starts null until Gson or a setter fills it. Because the
     * fields have no initialisers, the constructor's position among them does not matter.
     */
    public ReportLocation() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The owning report's id as sent in the JSON; nothing here checks that it matches the Report
     * whose locations list holds this object.
     */
    @Expose
    @SerializedName("reportId")
    private Integer reportId;

    public final Integer getReportId() {
        return realmGet$reportId();
    }

    public final void setReportId(Integer num) {
        realmSet$reportId(num);
    }

    @Expose
    @SerializedName("address")
    private String address;

    public final String getAddress() {
        return realmGet$address();
    }

    public final void setAddress(String str) {
        realmSet$address(str);
    }

    /**
     * locationType is a boxed Integer code kept as received; this class gives no meaning to its
     * values.
     */
    @Expose
    @SerializedName("locationType")
    private Integer locationType;

    public final Integer getLocationType() {
        return realmGet$locationType();
    }

    public final void setLocationType(Integer num) {
        realmSet$locationType(num);
    }

    @Expose
    @SerializedName("location")
    private String location;

    public final String getLocation() {
        return realmGet$location();
    }

    public final void setLocation(String str) {
        realmSet$location(str);
    }

    @Expose
    @SerializedName("country")
    private String country;

    public final String getCountry() {
        return realmGet$country();
    }

    public final void setCountry(String str) {
        realmSet$country(str);
    }

    @Expose
    @SerializedName("postcode")
    private String postcode;

    public final String getPostcode() {
        return realmGet$postcode();
    }

    public final void setPostcode(String str) {
        realmSet$postcode(str);
    }

    @Expose
    @SerializedName("state")
    private String state;

    public final String getState() {
        return realmGet$state();
    }

    public final void setState(String str) {
        realmSet$state(str);
    }

    /**
     * geom maps to a nested ReportGeom Realm object that is stored as a link, so reading it from a
     * managed location returns a managed geometry.
     */
    @Expose
    @SerializedName("geom")
    private ReportGeom geom;

    public final ReportGeom getGeom() {
        return realmGet$geom();
    }

    public final void setGeom(ReportGeom reportGeom) {
        realmSet$geom(reportGeom);
    }

    /**
     * Plain-field implementations of the proxy interface; Realm's generated subclass replaces them
     * for managed objects, and writes through them then need a write transaction.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public ReportGeom realmGet$geom() {
        return geom;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public Integer realmGet$locationType() {
        return locationType;
    }

    @Override
    public String realmGet$postcode() {
        return postcode;
    }

    @Override
    public Integer realmGet$reportId() {
        return reportId;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    @Override
    public void realmSet$geom(ReportGeom geom) {
        this.geom = geom;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    @Override
    public void realmSet$locationType(Integer locationType) {
        this.locationType = locationType;
    }

    @Override
    public void realmSet$postcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public void realmSet$reportId(Integer reportId) {
        this.reportId = reportId;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

}
