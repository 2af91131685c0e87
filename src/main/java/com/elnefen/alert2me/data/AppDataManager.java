/*
 * Implements DataManager over three stores: preferences (pref), a local database (db) and the
 * remote API (api). Remote calls come in two shapes. Methods that return an Observable leave
 * subscribing to the caller. Methods that take onSuccess and onError subscribe at once through
 * call and deliver on the main thread. Most write paths hit the API first and mirror the result
 * into the database or preferences inside doOnNext with blocking waits, so the response reaches
 * the subscriber or callback only after the local copy is written. Device-scoped endpoints are
 * keyed by deviceId().
 */
package com.elnefen.alert2me.data;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.model.AppConfig;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.EventGroup;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.ApiHelper;
import com.elnefen.alert2me.data.remote.response.AddPriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.AirQualityResponse;
import com.elnefen.alert2me.data.remote.response.ConfigData;
import com.elnefen.alert2me.data.remote.response.ConfigResponse;
import com.elnefen.alert2me.data.remote.response.LoginResponse;
import com.elnefen.alert2me.data.remote.response.ProximityResponse;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import core.AppState;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * DataManager over the three stores it is built from.
 */
public class AppDataManager implements DataManager {

    private static final String PLATFORM = "android";

    private final PreferenceStorage pref;
    private final DatabaseStorage db;
    private final ApiHelper api;

    /**
     * A BehaviorSubject that starts at false, so each new subscriber gets the current state at
     * once; only loadConfig moves it.
     */
    private final BehaviorSubject<Boolean> loading = BehaviorSubject.createDefault(false);
    /**
     * Collects the subscriptions made by call and by saveUserDefaultFilters.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AppDataManager(PreferenceStorage pref, DatabaseStorage db, ApiHelper api) {
        this.pref = pref;
        this.db = db;
        this.api = api;
    }

    /** The device id the device endpoints take: the registered device's id, "0" before that. */
    private String deviceId() {
        DeviceInfo info = pref.getDeviceInfo();
        // Before a device has been registered, the id is 0, which goes out as "0".
        return String.valueOf(info != null ? info.getId() : 0L);
    }

    /**
     * The installed package's version code narrowed to int; any exception while reading it gives
     * 0.
     */
    private static int versionCode() {
        try {
            Context context = A2MApplication.Companion.getInstance();
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Runs the request off the main thread and hands the outcome to the callbacks on it. */
    private <T> void call(Observable<T> request, Consumer<T> onSuccess, Consumer<Throwable> onError) {
        // subscribeOn applies to the whole chain, the doOnNext writes included; observeOn moves
        // only the two callbacks to the main thread.
        disposables.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError));
    }

    @Override
    public Observable<ConfigResponse> loadConfig() {
        // The request carries the device id, the platform, the app version, the OS release and the
        // version code.
        return api.getConfig(deviceId(), PLATFORM, AppState.appVersion, Build.VERSION.RELEASE, versionCode())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> loading.onNext(true))
                .doOnNext(this::saveConfig)
                .doFinally(() -> loading.onNext(false));
    }

    /**
     * Stores the app config, the categories (preferences and database) and the event groups
     * (database, and as the user's filters while no default filter has been chosen).
     */
    private void saveConfig(ConfigResponse response) {
        ConfigData data = response.getData();
        if (data == null) {
            return;
        }
        if (data.getAppConfig() != null) {
            pref.setAppConfig(data.getAppConfig());
        }
        if (data.getCategories() != null) {
            pref.setListCategory(data.getCategories());
            // blockingAwait holds the request chain until the categories are written, so the
            // subscriber sees the response only after that.
            db.saveCategories(data.getCategories()).blockingAwait();
        }
        // getEventGroupsList empties the wrappers, so the wrappers are stored after it, for their
        // labels.
        ArrayList<EventGroup> groups = data.getEventGroupsList();
        pref.setEventGroupWrappers(data.getEventGroupWrappersList());
        // An empty group list leaves the stored groups and both filter lists as they were.
        if (!groups.isEmpty()) {
            db.saveEventGroups(groups).blockingAwait();
            // Once a default filter has been chosen, the user's filters are kept; until then,
            // every group from the server becomes both filter lists.
            if (!pref.isDefaultFilter()) {
                pref.setListEventFilter(groups);
                pref.setListEventGroupFilter(groups);
            }
        }
    }

    @Override
    public Observable<Boolean> getLoadingObservable() {
        return loading;
    }

    @Override
    public Observable<List<Category>> getCategories() {
        return db.getCategories().toObservable();
    }

    @Override
    public void saveUserCustomFilters(List<Category> categories) {
        for (Category category : categories) {
            // The flag is set on the caller's own Category objects before they are saved.
            category.setUserEdited(true);
        }
        // Blocks the calling thread until the database write is done.
        db.saveEditedCategories(categories).blockingAwait();
    }

    @Override
    public Observable<List<EventGroup>> getEventGroups() {
        return db.getEventGroups().toObservable();
    }

    @Override
    public void saveUserDefaultFilters(List<EventGroup> eventGroups) {
        pref.setListEventFilter(eventGroups);
        pref.setListEventGroupFilter(eventGroups);
        // Preferences change at once, while the database save is subscribed here with no
        // scheduler, and its errors are only printed.
        disposables.add(db.saveEditedEventGroups(eventGroups).subscribe(() -> { }, Throwable::printStackTrace));
    }

    @Override
    public void setDefaultFilter(boolean isDefaultFilter) {
        pref.setDefaultFilter(isDefaultFilter);
    }

    @Override
    public Observable<List<EditWatchZones>> getWatchZones() {
        return api.getWatchZones(deviceId())
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    List<EditWatchZones> zones = response.getWatchzones();
                    // A missing list becomes an empty one, so the database steps and subscribers
                    // always get a list.
                    return zones != null ? zones : (List<EditWatchZones>) new ArrayList<EditWatchZones>();
                })
                .doOnNext(zones -> {
                    // Clearing before saving replaces the local zones with the server's list; an
                    // empty list from the server empties them locally.
                    db.clearWatchZones().blockingGet();
                    db.saveWatchZones(zones).blockingAwait();
                });
    }

    @Override
    public void deletePriviNia(long priviNiaId, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        // The local delete runs only when the API emits a response; an API error goes straight to
        // onError with the database untouched.
        call(api.deletePriviNia(deviceId(), priviNiaId)
                        .doOnNext(response -> db.deletePriviNia(priviNiaId).blockingAwait()),
                onSuccess, onError);
    }

    @Override
    public void createPriviNia(EditWatchZones zone, Consumer<AddPriviNiaResponse> onSuccess, Consumer<Throwable> onError) {
        call(api.createPriviNia(deviceId(), zone)
                        .doOnNext(response -> {
                            // The local copy is added only when the response carries the created
                            // entry.
                            if (response.getPriviNia() != null) db.addPriviNia(response.getPriviNia()).blockingAwait();
                        }),
                onSuccess, onError);
    }

    @Override
    public void editPriviNia(EditWatchZones zone, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        // The local edit stores the zone as it was sent, not data from the response.
        call(api.editPriviNia(deviceId(), zone.getId(), zone)
                        .doOnNext(response -> db.editPriviNia(zone).blockingAwait()),
                onSuccess, onError);
    }

    @Override
    public void enablePriviNia(long priviNiaId, boolean enable, Consumer<BaseResponse> onSuccess, Consumer<Throwable> onError) {
        call(api.enablePriviNia(deviceId(), priviNiaId, enable)
                        .doOnNext(response -> db.enablePriviNia(priviNiaId, enable).blockingAwait()),
                onSuccess, onError);
    }

    @Override
    public void createUpdateProximityZone(ProximityZone zone, Consumer<ProximityResponse> onSuccess, Consumer<Throwable> onError) {
        // When the response has no proximity zone, the zone that was sent is stored instead.
        call(api.createUpdateProximityZone(deviceId(), zone)
                        .doOnNext(response -> pref.setProximityApp(response.getProximity() != null ? response.getProximity() : zone)),
                onSuccess, onError);
    }

    @Override
    public Observable<DeviceInfo> registerDeviceToken(String token) {
        return api.registerDevice(token)
                .subscribeOn(Schedulers.io())
                .doOnNext(pref::saveDeviceInfo);
    }

    @Override
    public Location getLastUserLocation() {
        return pref.getLastUserLocation();
    }

    @Override
    public void saveUserLocation(Location location) {
        pref.saveCurrentUserLocation(location);
    }

    @Override
    public void updateUserProfile(User user, Consumer<LoginResponse> onSuccess, Consumer<Throwable> onError) {
        // No local copy is written; the response goes straight to the callbacks.
        call(api.updateUserProfile(user), onSuccess, onError);
    }

    /**
     * The token is the air-quality service's key; the request goes through the app's own server,
     * which holds it, so it is not sent.
     */
    @Override
    public void getAirQualityByLatLng(String lat, String lng, String token, Consumer<AirQualityResponse> onSuccess, Consumer<Throwable> onError) {
        call(api.getAirQualityByLatLng(lat, lng), onSuccess, onError);
    }

    @Override
    public AppConfig getAppConfig() {
        // Read from preferences, where saveConfig stores it.
        return pref.getAppConfig();
    }

    @Override
    public UserSettingRequestModel getUserSettings() {
        return pref.getUserSettings();
    }

    @Override
    public void setUserSettings(UserSettingRequestModel userSettings) {
        pref.setUserSettings(userSettings);
    }
}
