/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

/** Field accessors of {@code TranslationDataModel}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_TranslationDataModelRealmProxyInterface {

    String realmGet$deletedAt();
    int realmGet$id();
    String realmGet$key();
    String realmGet$lang();
    String realmGet$type();
    String realmGet$updatedAt();
    String realmGet$value();

    void realmSet$deletedAt(String deletedAt);
    void realmSet$id(int id);
    void realmSet$key(String key);
    void realmSet$lang(String lang);
    void realmSet$type(String type);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$value(String value);
}
