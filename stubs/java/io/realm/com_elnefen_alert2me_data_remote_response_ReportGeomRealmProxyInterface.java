/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code ReportGeom}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportGeomRealmProxyInterface {

    RealmList realmGet$coordinates();
    String realmGet$type();

    void realmSet$coordinates(RealmList coordinates);
    void realmSet$type(String type);
}
