/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import com.elnefen.alert2me.data.remote.response.ReportGeom;

/** Field accessors of {@code ReportLocation}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportLocationRealmProxyInterface {

    String realmGet$address();
    String realmGet$country();
    ReportGeom realmGet$geom();
    Integer realmGet$id();
    String realmGet$location();
    Integer realmGet$locationType();
    String realmGet$postcode();
    Integer realmGet$reportId();
    String realmGet$state();

    void realmSet$address(String address);
    void realmSet$country(String country);
    void realmSet$geom(ReportGeom geom);
    void realmSet$id(Integer id);
    void realmSet$location(String location);
    void realmSet$locationType(Integer locationType);
    void realmSet$postcode(String postcode);
    void realmSet$reportId(Integer reportId);
    void realmSet$state(String state);
}
