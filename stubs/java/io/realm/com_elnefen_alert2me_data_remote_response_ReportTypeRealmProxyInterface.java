/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code ReportType}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportTypeRealmProxyInterface {

    Integer realmGet$categoryTypeId();
    String realmGet$deletedAt();
    Integer realmGet$id();
    String realmGet$name();
    String realmGet$updatedAt();
    String realmGet$value();

    void realmSet$categoryTypeId(Integer categoryTypeId);
    void realmSet$deletedAt(String deletedAt);
    void realmSet$id(Integer id);
    void realmSet$name(String name);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$value(String value);
}
