package com.elnefen.alert2me.data;

import android.location.Location;

import com.elnefen.alert2me.data.model.AppConfig;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.EventGroup;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.AddPriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.AirQualityResponse;
import com.elnefen.alert2me.data.remote.response.ConfigResponse;
import com.elnefen.alert2me.data.remote.response.LoginResponse;
import com.elnefen.alert2me.data.remote.response.ProximityResponse;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * One entry point to the app's data for the view models: the server (ApiHelper), the local
 * database (DatabaseStorage) and the stored preferences (PreferenceStorage). AppDataManager
 * implements it.
 *
 * The methods taking an onSuccess / onError pair run their request off the main thread and call
 * back on it.
 */
public interface DataManager {

    /**
     * Loads the server config for this device and stores what it carries (app config, categories,
     * event groups); emits the reply.
     */
    Observable<ConfigResponse> loadConfig();

    /** Emits true when a config load starts and false when it ends. */
    Observable<Boolean> getLoadingObservable();

    Observable<List<Category>> getCategories();

    /** Saves the user's own category filter edits. Blocks until written. */
    void saveUserCustomFilters(List<Category> categories);

    Observable<List<EventGroup>> getEventGroups();

    /** Makes these groups the user's filters. */
    void saveUserDefaultFilters(List<EventGroup> eventGroups);

    void setDefaultFilter(boolean isDefaultFilter);

    /** The device's watch zones from the server; they are also kept in the local database. */
    Observable<List<EditWatchZones>> getWatchZones();

    void deletePriviNia(long priviNiaId, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /** Sends a new watch zone to the server; the zone it answers with is kept in the local database. */
    void createPriviNia(EditWatchZones zone, Consumer<AddPriviNiaResponse> onSuccess, Consumer<Throwable> onError);

    /** Sends the zone's new details to the server, then keeps them in the local database. */
    void editPriviNia(EditWatchZones zone, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    /** Turns the watch zone on or off on the server, then in the local database. */
    void enablePriviNia(long priviNiaId, boolean enable, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError);

    void createUpdateProximityZone(ProximityZone zone, Consumer<ProximityResponse> onSuccess, Consumer<Throwable> onError);

    /** Registers the push token as this device and stores the device the server answers with. */
    Observable<DeviceInfo> registerDeviceToken(String token);

    Location getLastUserLocation();

    void saveUserLocation(Location location);

    void updateUserProfile(User user, Consumer<LoginResponse> onSuccess, Consumer<Throwable> onError);

    void getAirQualityByLatLng(String lat, String lng, String token, Consumer<AirQualityResponse> onSuccess, Consumer<Throwable> onError);

    AppConfig getAppConfig();

    UserSettingRequestModel getUserSettings();

    void setUserSettings(UserSettingRequestModel userSettings);
}
