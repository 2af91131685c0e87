/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code ReportMedia}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportMediaRealmProxyInterface {

    String realmGet$createdAt();
    Integer realmGet$id();
    Integer realmGet$reportId();
    String realmGet$thumbnail();
    Integer realmGet$type();
    String realmGet$updatedAt();
    String realmGet$url();

    void realmSet$createdAt(String createdAt);
    void realmSet$id(Integer id);
    void realmSet$reportId(Integer reportId);
    void realmSet$thumbnail(String thumbnail);
    void realmSet$type(Integer type);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$url(String url);
}
