/*
 * ReportGeom stores a geometry as a type string plus a list of Double coordinates, as read from
 * the JSON type and coordinates keys. It is linked from ReportLocation through its geom field.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_elnefen_alert2me_data_remote_response_ReportGeomRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * There is no primary key, so Realm cannot match an incoming geometry to a stored one by id; each
 * copy that is saved becomes a separate object.
 */
public class ReportGeom extends RealmObject
        implements com_elnefen_alert2me_data_remote_response_ReportGeomRealmProxyInterface {

    @Expose
    @SerializedName("type")
    private String type;

    public final String getType() {
        return realmGet$type();
    }

    public final void setType(String str) {
        realmSet$type(str);
    }

    /**
     * The RealmList<Double> keeps the numbers in the order received; this class does not interpret
     * them.
     */
    @Expose
    @SerializedName("coordinates")
    private RealmList<Double> coordinates;

    public final RealmList<Double> getCoordinates() {
        return realmGet$coordinates();
    }

    public final void setCoordinates(RealmList<Double> realmList) {
        realmSet$coordinates(realmList);
    }

    public ReportGeom() {
        // Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList realmGet$coordinates() {
        return coordinates;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$coordinates(RealmList coordinates) {
        this.coordinates = coordinates;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
