/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code ReportCategory}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportCategoryRealmProxyInterface {

    String realmGet$deletedAt();
    String realmGet$iconUrl();
    Integer realmGet$id();
    boolean realmGet$isHidden();
    String realmGet$name();
    RealmList realmGet$typeList();
    String realmGet$updatedAt();

    void realmSet$deletedAt(String deletedAt);
    void realmSet$iconUrl(String iconUrl);
    void realmSet$id(Integer id);
    void realmSet$isHidden(boolean isHidden);
    void realmSet$name(String name);
    void realmSet$typeList(RealmList typeList);
    void realmSet$updatedAt(String updatedAt);
}
