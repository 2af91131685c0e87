/*
 * Declares the app's stored state as typed get and set pairs, grouped by topic: server and country
 * code, device, session, config and reference data, filters, watch zones and proximity, location,
 * and per-screen values. Objects and lists are handed in whole and read back whole, with no
 * partial updates. Callers change a value by reading it, altering it and passing it back to the
 * setter. The picture width and height are the only values this interface reads without a matching
 * setter.
 */
package com.elnefen.alert2me.data;

import android.location.Location;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored state: device and user, session flags, settings, synced reference data and
 * the filters, zones and counters the screens keep between runs. SharedPreferenceStorage
 * implements it.
 */
public interface PreferenceStorage {

    // ---- server (shared with core.PreferenceHelper) and the kept country code ----
    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    String getLanguageCode();

    void setLanguageCode(String languageCode);

    // ---- device ----
    String getToken();

    /**
     * Pairs with getToken even though the names differ; the token saved here is what getToken
     * reads back.
     */
    void saveToken(String token);

    DeviceInfo getDeviceInfo();

    void saveDeviceInfo(DeviceInfo deviceInfo);

    // ---- session ----
    boolean isAccepted();

    void setAccepted(boolean accepted);

    boolean isLoggedIn();

    void setLoggedIn(boolean loggedIn);

    User getCurrentUser();

    /**
     * Pairs with getCurrentUser, so a user saved here is what that getter returns.
     */
    void saveUserInfo(User user);

    UserSettingRequestModel getUserSettings();

    void setUserSettings(UserSettingRequestModel userSettings);

    // ---- config and reference data ----
    AppConfig getAppConfig();

    void setAppConfig(AppConfig appConfig);

    CountryRootData getCountryData();

    void setCountryData(CountryRootData countryData);

    TimezoneRootData getTimeZoneData();

    void setTimeZoneData(TimezoneRootData timeZoneData);

    CountryModel getCurrentCountryModel();

    void setCurrentCountryModel(CountryModel countryModel);

    String getPhoneCode();

    void setPhoneCode(String phoneCode);

    IconStyleModel getCurrentIconStyle();

    void setCurrentIconStyle(IconStyleModel iconStyle);

    // ---- filters ----
    ArrayList<Category> getListCategory();

    /**
     * List getters return ArrayList while setters accept any List, so callers may pass an
     * immutable or fixed-size list in and still get a mutable ArrayList back.
     */
    void setListCategory(List<Category> categories);

    ArrayList<EventGroup> getListEventFilter();

    /**
     * Event filters and event group filters are two separate pairs, so writing one leaves the
     * other as it was.
     */
    void setListEventFilter(List<EventGroup> eventGroups);

    ArrayList<EventGroup> getListEventGroupFilter();

    void setListEventGroupFilter(List<EventGroup> eventGroups);

    ArrayList<EventGroupWrapper> getEventGroupWrappers();

    void setEventGroupWrappers(List<EventGroupWrapper> wrappers);

    boolean isDefaultFilter();

    void setDefaultFilter(boolean defaultFilter);

    // ---- watch zones and proximity ----
    ArrayList<EditWatchZones> getWatchZonesDataList();

    void setWatchZonesDataList(List<EditWatchZones> watchZones);

    ProximityZone getProximityApp();

    void setProximityApp(ProximityZone proximityZone);

    // ---- location ----
    Location getLastUserLocation();

    /**
     * Pairs with getLastUserLocation; there is no setLastUserLocation.
     */
    void saveCurrentUserLocation(Location location);

    // ---- screens ----
    String getCurrentEventListSortType();

    void setCurrentEventListSortType(String sortType);

    String getCurrentReportListSortType();

    void setCurrentReportListSortType(String sortType);

    boolean getShouldClearBitmapCache();

    void setShouldClearBitmapCache(boolean shouldClear);

    boolean getShouldShowLegendOnHome();

    void setShouldShowLegendOnHome(boolean shouldShow);

    boolean getHaveNewEvent();

    void setHaveNewEvent(boolean haveNewEvent);

    /**
     * The count is stored exactly as given, so raising it is the caller's read, add one and write.
     */
    int getAppOpenCount();

    void setAppOpenCount(int count);

    boolean getIgnoreSilent();

    void setIgnoreSilent(boolean ignoreSilent);

    /**
     * Read-only here: width and height have getters only, so their stored values can only come
     * from outside this interface.
     */
    int getPictureWidth();

    int getPictureHeight();
}
