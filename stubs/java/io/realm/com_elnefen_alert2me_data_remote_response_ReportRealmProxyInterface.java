/* Stand-in for Realm's io.realm API (in-memory), for running the app under Robolectric here. */
package io.realm;

import com.elnefen.alert2me.data.remote.response.ReportType;
import com.elnefen.alert2me.data.remote.response.UserReport;

/** Field accessors of {@code Report}, as Realm's annotation processor would generate them. */
public interface com_elnefen_alert2me_data_remote_response_ReportRealmProxyInterface {

    String realmGet$createdAt();
    Boolean realmGet$hidden();
    Integer realmGet$id();
    Boolean realmGet$isPublic();
    /**
     * The list accessors here use the raw RealmList type, whereas Realm's generated proxy
     * interfaces declare each list with its element type.
     */
    RealmList realmGet$locations();
    RealmList realmGet$media();
    String realmGet$observedAt();
    boolean realmGet$otherLocation();
    Integer realmGet$pastMinutes();
    String realmGet$reportGroup();
    Integer realmGet$reportTypeId();
    ReportType realmGet$type();
    String realmGet$updatedAt();
    UserReport realmGet$user();
    Integer realmGet$userId();

    void realmSet$createdAt(String createdAt);
    void realmSet$hidden(Boolean hidden);
    void realmSet$id(Integer id);
    void realmSet$isPublic(Boolean isPublic);
    void realmSet$locations(RealmList locations);
    void realmSet$media(RealmList media);
    void realmSet$observedAt(String observedAt);
    void realmSet$otherLocation(boolean otherLocation);
    void realmSet$pastMinutes(Integer pastMinutes);
    void realmSet$reportGroup(String reportGroup);
    void realmSet$reportTypeId(Integer reportTypeId);
    void realmSet$type(ReportType type);
    void realmSet$updatedAt(String updatedAt);
    void realmSet$user(UserReport user);
    void realmSet$userId(Integer userId);
}
