/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code ReportCategoryRootData}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportCategoryRootDataRealmProxyInterface {

    RealmList realmGet$data();
    int realmGet$id();
    String realmGet$latestVersion();

    void realmSet$data(RealmList data);
    void realmSet$id(int id);
    void realmSet$latestVersion(String latestVersion);
}
