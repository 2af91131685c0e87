/*
 * Keeps every PreferenceStorage value in one private SharedPreferences file: booleans, ints and
 * strings go in directly, and objects and lists pass through putObject and getObject, which turn
 * them into JSON text and back. Writes use apply, so the in-memory value changes at once and the
 * disk write follows in the background. Base URL calls are passed on to core.PreferenceHelper
 * instead of this file. Each constructor call replaces the static instance, and getInstance builds
 * one only when none exists yet. Locations are copied into the nested StoredLocation before
 * saving, so only a few of their fields are kept.
 */
package com.elnefen.alert2me.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.data.model.AppConfig;
import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.CountryModel;
import com.elnefen.alert2me.data.model.CountryRootData;
import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.EventGroup;
import com.elnefen.alert2me.data.model.EventGroupWrapper;
import com.elnefen.alert2me.data.model.IconStyleModel;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.TimezoneRootData;
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import core.PreferenceHelper;

/**
 * PreferenceStorage on Android SharedPreferences. Plain values are stored as they are, objects as
 * JSON through the Gson given at construction. The base URL is the one core.PreferenceHelper
 * keeps, so both classes always agree on it; the language code is this storage's own value (the
 * country the sign-in and sign-up screens keep), not PreferenceHelper's UI language.
 *
 * The last instance built (or the one getInstance builds on first use) is the shared one.
 */
public class SharedPreferenceStorage implements PreferenceStorage {

    /**
     * Changing this name leaves every value already stored under the old name unreadable here, and
     * all getters fall back to their defaults.
     */
    public static final String PREFS_NAME = "alert2me_storage";

    /**
     * Each key names one stored value; renaming a key orphans what was saved under it, so its
     * getter returns the default, or null for objects.
     */
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_DEVICE_INFO = "device_info";
    private static final String KEY_ACCEPTED = "is_accepted";
    private static final String KEY_LOGGED_IN = "is_logged_in";
    private static final String KEY_USER = "current_user";
    private static final String KEY_USER_SETTINGS = "user_settings";
    private static final String KEY_APP_CONFIG = "app_config";
    private static final String KEY_COUNTRY_DATA = "country_data";
    private static final String KEY_TIME_ZONE_DATA = "time_zone_data";
    private static final String KEY_CURRENT_COUNTRY = "current_country";
    private static final String KEY_PHONE_CODE = "phone_code";
    private static final String KEY_LANGUAGE_CODE = "language_code";
    private static final String KEY_ICON_STYLE = "icon_style";
    private static final String KEY_LIST_CATEGORY = "list_category";
    private static final String KEY_LIST_EVENT_FILTER = "list_event_filter";
    private static final String KEY_LIST_EVENT_GROUP_FILTER = "list_event_group_filter";
    private static final String KEY_EVENT_GROUP_WRAPPERS = "event_group_wrappers";
    private static final String KEY_DEFAULT_FILTER = "default_filter";
    private static final String KEY_WATCH_ZONES = "watch_zones";
    private static final String KEY_PROXIMITY = "proximity_app";
    private static final String KEY_LAST_LOCATION = "last_user_location";
    private static final String KEY_EVENT_SORT = "event_list_sort_type";
    private static final String KEY_REPORT_SORT = "report_list_sort_type";
    private static final String KEY_CLEAR_BITMAP_CACHE = "should_clear_bitmap_cache";
    private static final String KEY_SHOW_LEGEND = "should_show_legend_on_home";
    private static final String KEY_HAVE_NEW_EVENT = "have_new_event";
    private static final String KEY_APP_OPEN_COUNT = "app_open_count";
    private static final String KEY_IGNORE_SILENT = "ignore_silent";
    private static final String KEY_PICTURE_WIDTH = "picture_width";
    private static final String KEY_PICTURE_HEIGHT = "picture_height";

    /** Sort value both lists start with: newest first (EventListViewModel.SortType.DATE). */
    private static final String DEFAULT_SORT_TYPE = "updatedAt";

    /** The shared instance; Kotlin callers read it as SharedPreferenceStorage.instance. */
    public static SharedPreferenceStorage instance;

    /** Lets Java callers write SharedPreferenceStorage.Companion.getInstance(). */
    public static final Companion Companion = new Companion();

    /**
     * Converts every object and list value; never null once built, because a null argument is
     * replaced.
     */
    private final Gson gson;
    /**
     * Holds the application context where there is one, so the long-lived static instance does not
     * keep a shorter-lived context alive.
     */
    private final Context context;
    private final SharedPreferences preferences;

    /**
     * Needs A2MApplication's instance for its context; getInstance catches a RuntimeException
     * raised along this path and returns null.
     */
    public SharedPreferenceStorage(Gson gson) {
        this(A2MApplication.Companion.getInstance().getApplicationContext(), gson);
    }

    public SharedPreferenceStorage(Context context, Gson gson) {
        // With a null Gson, a default one is used, so object values still go to JSON and back.
        this.gson = gson != null ? gson : new Gson();
        // When getApplicationContext returns null, the given context is kept as it is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Every construction overwrites the shared instance, so the most recently built storage is
        // what getInstance and Kotlin callers see; an older instance still reads and writes the
        // same file.
        instance = this;
    }

    /**
     * The shared storage, built with a plain Gson on first use. Null while the application has
     * not started.
     */
    public static synchronized SharedPreferenceStorage getInstance() {
        // Synchronized, so two first calls on different threads cannot both build an instance
        // through this path.
        if (instance == null) {
            try {
                instance = new SharedPreferenceStorage(new Gson());
            } catch (RuntimeException notStarted) {
                // Building failed before the constructor reached its assignment, so instance stays
                // null and the next call tries again.
                return null;
            }
        }
        return instance;
    }

    public static final class Companion {
        private Companion() {
        }

        public SharedPreferenceStorage getInstance() {
            return SharedPreferenceStorage.getInstance();
        }
    }

    // ---- helpers ----

    private void putObject(String key, Object value) {
        // A null value removes the key rather than storing the JSON text null, so the matching
        // getter reads back null, or its default, as if nothing had ever been set.
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            // apply updates the in-memory values at once and writes to disk asynchronously, so a
            // read right after this call already sees the new value.
            preferences.edit().putString(key, gson.toJson(value)).apply();
        }
    }

    private <T> T getObject(String key, Type type) {
        String json = preferences.getString(key, null);
        // A missing key and an empty string both read as null without Gson being asked.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Takes a Type rather than a Class so generic lists built with TypeToken come back
            // with their element type.
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            // Text Gson cannot parse into the requested type is logged and read as null, so the
            // getter acts as if nothing were saved; the bad text stays stored until the next write
            // replaces it.
            e.printStackTrace();
            return null;
        }
    }

    private PreferenceHelper helper() {
        // Looked up on each call rather than kept, with the application context; the base URL
        // lives in PreferenceHelper's storage, not under PREFS_NAME.
        return PreferenceHelper.companion.getInstance(context);
    }

    // ---- server and language ----

    @Override
    public String getBaseUrl() {
        return helper().getBaseUrl();
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        helper().setBaseUrl(baseUrl);
    }

    @Override
    public String getLanguageCode() {
        return preferences.getString(KEY_LANGUAGE_CODE, "AU");
    }

    @Override
    public void setLanguageCode(String languageCode) {
        // SharedPreferences treats putting a null string as removing the key, so after
        // setLanguageCode(null) the getter returns "AU" again.
        preferences.edit().putString(KEY_LANGUAGE_CODE, languageCode).apply();
    }

    // ---- device ----

    @Override
    public String getToken() {
        // Never null: a missing key reads as the empty string, so callers can test isEmpty without
        // a null check.
        String token = preferences.getString(KEY_TOKEN, "");
        return token != null ? token : "";
    }

    @Override
    public void saveToken(String token) {
        // saveToken(null) removes the key, and getToken then returns "".
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        // Null until a device is saved, or when the stored JSON no longer parses as DeviceInfo.
        return getObject(KEY_DEVICE_INFO, DeviceInfo.class);
    }

    @Override
    public void saveDeviceInfo(DeviceInfo deviceInfo) {
        putObject(KEY_DEVICE_INFO, deviceInfo);
    }

    // ---- session ----

    @Override
    public boolean isAccepted() {
        // A fresh install reads false for both the accepted and logged-in flags.
        return preferences.getBoolean(KEY_ACCEPTED, false);
    }

    @Override
    public void setAccepted(boolean accepted) {
        preferences.edit().putBoolean(KEY_ACCEPTED, accepted).apply();
    }

    @Override
    public boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    @Override
    public User getCurrentUser() {
        // Each call parses a new User, so changes to the returned object are not stored until
        // saveUserInfo is called with it.
        return getObject(KEY_USER, User.class);
    }

    @Override
    public void saveUserInfo(User user) {
        putObject(KEY_USER, user);
    }

    @Override
    public UserSettingRequestModel getUserSettings() {
        return getObject(KEY_USER_SETTINGS, UserSettingRequestModel.class);
    }

    @Override
    public void setUserSettings(UserSettingRequestModel userSettings) {
        putObject(KEY_USER_SETTINGS, userSettings);
    }

    // ---- config and reference data ----

    /**
     * Never null: before the first config load this is an AppConfig with empty values.
     */
    @Override
    public AppConfig getAppConfig() {
        AppConfig config = getObject(KEY_APP_CONFIG, AppConfig.class);
        // A fresh object on each call: edits to it are lost unless it is passed back to
        // setAppConfig.
        return config != null ? config : new AppConfig();
    }

    @Override
    public void setAppConfig(AppConfig appConfig) {
        // setAppConfig(null) removes the key, and getAppConfig then returns an empty AppConfig
        // again.
        putObject(KEY_APP_CONFIG, appConfig);
    }

    @Override
    public CountryRootData getCountryData() {
        return getObject(KEY_COUNTRY_DATA, CountryRootData.class);
    }

    @Override
    public void setCountryData(CountryRootData countryData) {
        putObject(KEY_COUNTRY_DATA, countryData);
    }

    @Override
    public TimezoneRootData getTimeZoneData() {
        return getObject(KEY_TIME_ZONE_DATA, TimezoneRootData.class);
    }

    @Override
    public void setTimeZoneData(TimezoneRootData timeZoneData) {
        putObject(KEY_TIME_ZONE_DATA, timeZoneData);
    }

    @Override
    public CountryModel getCurrentCountryModel() {
        return getObject(KEY_CURRENT_COUNTRY, CountryModel.class);
    }

    @Override
    public void setCurrentCountryModel(CountryModel countryModel) {
        putObject(KEY_CURRENT_COUNTRY, countryModel);
    }

    @Override
    public String getPhoneCode() {
        // Null, not empty, until a phone code is saved; saving null clears it back to null.
        return preferences.getString(KEY_PHONE_CODE, null);
    }

    @Override
    public void setPhoneCode(String phoneCode) {
        preferences.edit().putString(KEY_PHONE_CODE, phoneCode).apply();
    }

    @Override
    public IconStyleModel getCurrentIconStyle() {
        return getObject(KEY_ICON_STYLE, IconStyleModel.class);
    }

    @Override
    public void setCurrentIconStyle(IconStyleModel iconStyle) {
        putObject(KEY_ICON_STYLE, iconStyle);
    }

    // ---- filters ----

    @Override
    public ArrayList<Category> getListCategory() {
        // TypeToken keeps the element type that erasure drops, so Gson builds Category objects
        // instead of generic maps; null when nothing was saved.
        return getObject(KEY_LIST_CATEGORY, new TypeToken<ArrayList<Category>>() { }.getType());
    }

    @Override
    public void setListCategory(List<Category> categories) {
        // An empty list is stored as "[]" and reads back as an empty ArrayList, which is different
        // from the null returned after saving null.
        putObject(KEY_LIST_CATEGORY, categories);
    }

    @Override
    public ArrayList<EventGroup> getListEventFilter() {
        // Kept under its own key, apart from the event group filter, although both hold EventGroup
        // lists.
        return getObject(KEY_LIST_EVENT_FILTER, new TypeToken<ArrayList<EventGroup>>() { }.getType());
    }

    @Override
    public void setListEventFilter(List<EventGroup> eventGroups) {
        putObject(KEY_LIST_EVENT_FILTER, eventGroups);
    }

    @Override
    public ArrayList<EventGroup> getListEventGroupFilter() {
        return getObject(KEY_LIST_EVENT_GROUP_FILTER, new TypeToken<ArrayList<EventGroup>>() { }.getType());
    }

    @Override
    public void setListEventGroupFilter(List<EventGroup> eventGroups) {
        putObject(KEY_LIST_EVENT_GROUP_FILTER, eventGroups);
    }

    @Override
    public ArrayList<EventGroupWrapper> getEventGroupWrappers() {
        return getObject(KEY_EVENT_GROUP_WRAPPERS, new TypeToken<ArrayList<EventGroupWrapper>>() { }.getType());
    }

    @Override
    public void setEventGroupWrappers(List<EventGroupWrapper> wrappers) {
        putObject(KEY_EVENT_GROUP_WRAPPERS, wrappers);
    }

    @Override
    public boolean isDefaultFilter() {
        return preferences.getBoolean(KEY_DEFAULT_FILTER, false);
    }

    @Override
    public void setDefaultFilter(boolean defaultFilter) {
        preferences.edit().putBoolean(KEY_DEFAULT_FILTER, defaultFilter).apply();
    }

    // ---- watch zones and proximity ----

    @Override
    public ArrayList<EditWatchZones> getWatchZonesDataList() {
        // Null until saved; each setWatchZonesDataList call replaces the whole stored list, so one
        // zone is changed by writing back the full list.
        return getObject(KEY_WATCH_ZONES, new TypeToken<ArrayList<EditWatchZones>>() { }.getType());
    }

    @Override
    public void setWatchZonesDataList(List<EditWatchZones> watchZones) {
        putObject(KEY_WATCH_ZONES, watchZones);
    }

    @Override
    public ProximityZone getProximityApp() {
        return getObject(KEY_PROXIMITY, ProximityZone.class);
    }

    @Override
    public void setProximityApp(ProximityZone proximityZone) {
        putObject(KEY_PROXIMITY, proximityZone);
    }

    // ---- location ----

    /**
     * The last saved device location, or null before any was saved.
     */
    @Override
    public Location getLastUserLocation() {
        // Rebuilt from StoredLocation rather than parsed as a Location, so only the six kept
        // fields come back and fields such as altitude and bearing are left unset.
        StoredLocation stored = getObject(KEY_LAST_LOCATION, StoredLocation.class);
        if (stored == null) {
            return null;
        }
        // A stored null provider becomes the empty string, because the Location constructor takes
        // a provider name.
        Location location = new Location(stored.provider != null ? stored.provider : "");
        location.setLatitude(stored.latitude);
        location.setLongitude(stored.longitude);
        location.setAccuracy(stored.accuracy);
        location.setSpeed(stored.speed);
        location.setTime(stored.time);
        return location;
    }

    @Override
    public void saveCurrentUserLocation(Location location) {
        // A null location clears the saved one, so getLastUserLocation returns null again.
        if (location == null) {
            putObject(KEY_LAST_LOCATION, null);
            return;
        }
        // Gson sees only this plain class and never the platform Location; for example, latitude
        // -33.9 and time 5000 are written as JSON numbers and read back unchanged.
        StoredLocation stored = new StoredLocation();
        stored.provider = location.getProvider();
        stored.latitude = location.getLatitude();
        stored.longitude = location.getLongitude();
        stored.accuracy = location.getAccuracy();
        stored.speed = location.getSpeed();
        stored.time = location.getTime();
        putObject(KEY_LAST_LOCATION, stored);
    }

    /** The fields of a Location kept on disk. */
    private static final class StoredLocation {
        /**
         * Field names are the JSON keys; renaming one makes an already stored location load with
         * that field at zero, or null for provider.
         */
        String provider;
        double latitude;
        double longitude;
        float accuracy;
        float speed;
        long time;
    }

    // ---- screens ----

    @Override
    public String getCurrentEventListSortType() {
        // Both lists start on DEFAULT_SORT_TYPE and change independently once either setter is
        // called.
        return preferences.getString(KEY_EVENT_SORT, DEFAULT_SORT_TYPE);
    }

    @Override
    public void setCurrentEventListSortType(String sortType) {
        preferences.edit().putString(KEY_EVENT_SORT, sortType).apply();
    }

    @Override
    public String getCurrentReportListSortType() {
        return preferences.getString(KEY_REPORT_SORT, DEFAULT_SORT_TYPE);
    }

    @Override
    public void setCurrentReportListSortType(String sortType) {
        preferences.edit().putString(KEY_REPORT_SORT, sortType).apply();
    }

    @Override
    public boolean getShouldClearBitmapCache() {
        return preferences.getBoolean(KEY_CLEAR_BITMAP_CACHE, false);
    }

    @Override
    public void setShouldClearBitmapCache(boolean shouldClear) {
        preferences.edit().putBoolean(KEY_CLEAR_BITMAP_CACHE, shouldClear).apply();
    }

    @Override
    public boolean getShouldShowLegendOnHome() {
        // Defaults to true, unlike the other flags here, so the legend shows until false is
        // stored.
        return preferences.getBoolean(KEY_SHOW_LEGEND, true);
    }

    @Override
    public void setShouldShowLegendOnHome(boolean shouldShow) {
        preferences.edit().putBoolean(KEY_SHOW_LEGEND, shouldShow).apply();
    }

    @Override
    public boolean getHaveNewEvent() {
        return preferences.getBoolean(KEY_HAVE_NEW_EVENT, false);
    }

    @Override
    public void setHaveNewEvent(boolean haveNewEvent) {
        preferences.edit().putBoolean(KEY_HAVE_NEW_EVENT, haveNewEvent).apply();
    }

    @Override
    public int getAppOpenCount() {
        // Zero on a fresh install; counting an open means reading this value, adding one and
        // writing it back, for example reading 4 and storing 5.
        return preferences.getInt(KEY_APP_OPEN_COUNT, 0);
    }

    @Override
    public void setAppOpenCount(int count) {
        preferences.edit().putInt(KEY_APP_OPEN_COUNT, count).apply();
    }

    @Override
    public boolean getIgnoreSilent() {
        return preferences.getBoolean(KEY_IGNORE_SILENT, false);
    }

    @Override
    public void setIgnoreSilent(boolean ignoreSilent) {
        preferences.edit().putBoolean(KEY_IGNORE_SILENT, ignoreSilent).apply();
    }

    /**
     * Width and height of a report picture's frame; their ratio sizes the preview pager. 3 by 4
     * (portrait) until a picture size is stored.
     */
    @Override
    public int getPictureWidth() {
        // With no stored size, width 3 and height 4 give a width-to-height ratio of 0.75 when
        // divided as floating point.
        return preferences.getInt(KEY_PICTURE_WIDTH, 3);
    }

    @Override
    public int getPictureHeight() {
        return preferences.getInt(KEY_PICTURE_HEIGHT, 4);
    }
}
