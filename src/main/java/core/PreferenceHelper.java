/*
 * Wraps the app's default SharedPreferences and stores the user and refresh tokens, the API base
 * URL, overridable hosts for map and weather requests, and the UI language code. A single instance
 * is created lazily by Companion.getInstance from the first non-null context and kept in a static
 * field. Every getter returns a fallback when a key is unset. Every setter uses apply(), which
 * updates the in-memory values at once and writes to disk in the background.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Helper class for managing SharedPreferences
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    public static final Companion companion = new Companion();

    /**
     * Supported languages
     */
    public enum Language {
        /** Vietnamese */
        VN("vi"),
        /** English */
        EN("en");

        private final String code;

        Language(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Companion object for singleton pattern
     */
    public static final class Companion {
        private Companion() { }

        /**
         * Gets singleton instance
         *
         * @param context Application context
         * @return PreferenceHelper instance
         */
        public PreferenceHelper getInstance(Context context) {
            // With no instance yet and a null context this returns null, which callers such as
            // LocaleHelper check for. Once the instance exists, any context passed later is
            // ignored.
            if (PreferenceHelper.getInstance() == null && context != null) {
                setInstance(new PreferenceHelper(context));
            }
            return PreferenceHelper.getInstance();
        }
    }

    /**
     * Every key carries the same prefix, so these entries cannot collide with other keys in the
     * shared default preferences file.
     */
    private static final String USER_TOKEN = "CoreSharedPreferenceHelper.USER_TOKEN";
    private static final String REFRESH_TOKEN = "CoreSharedPreferenceHelper.REFRESH_TOKEN";
    private static final String BASE_URL = "CoreSharedPreferenceHelper.BASE_URL";
    private static final String LANGUAGE_CODE = "CoreSharedPreferenceHelper.LANGUAGE_CODE";
    private static final String GOOGLE_BASE_URL = "CoreSharedPreferenceHelper.GOOGLE_BASE_URL";
    private static final String WEATHER_BASE_URL = "CoreSharedPreferenceHelper.WEATHER_BASE_URL";

    private final SharedPreferences preferences;

    protected PreferenceHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }



    public String getUserToken() {
        // An unset token reads as "", so callers test for an empty string rather than null.
        String token = preferences.getString(USER_TOKEN, "");
        return token != null ? token : "";
    }

    public String getRefreshToken() {
        String token = preferences.getString(REFRESH_TOKEN, "");
        return token != null ? token : "";
    }

    public String getBaseUrl() {
        String url = preferences.getString(BASE_URL, "");
        return url != null ? url : "";
    }

    public String getLanguageCode() {
        // When no code is stored, the default follows the device locale: a device set to "vi" gets
        // "vi", and any other device, for example one set to "fr", gets "en".
        String code = preferences.getString(
                LANGUAGE_CODE,
                Locale.getDefault().getLanguage().equals(Language.VN.getCode()) ? Language.VN.getCode() : Language.EN.getCode()
        );
        return code == null ? "" : code;
    }

    public void setUserToken(String token) {
        // Both branches store a string with the token's content. A null token throws
        // NullPointerException at length() before anything is written.
        String userToken = token.length() == 0 ? token : String.valueOf(token);
        preferences.edit().putString(USER_TOKEN, userToken).apply();
    }

    public void setRefreshToken(String token) {
        // A null token throws NullPointerException here, so nothing is stored for null.
        token.length();
        preferences.edit().putString(REFRESH_TOKEN, token).apply();
    }

    public void setBaseUrl(String url) {
        preferences.edit().putString(BASE_URL, url).apply();
    }

    /** Where the Google geocode and place-search calls go (Google's own host unless set). */
    public String getGoogleBaseUrl() {
        // The default host is returned only while no override is stored. Once setGoogleBaseUrl has
        // run, the saved value wins.
        return preferences.getString(GOOGLE_BASE_URL, "https://maps.googleapis.com/");
    }

    public void setGoogleBaseUrl(String url) {
        preferences.edit().putString(GOOGLE_BASE_URL, url).apply();
    }

    /** Where the community tab's weather request goes (Yahoo's own host unless set). */
    public String getWeatherBaseUrl() {
        return preferences.getString(WEATHER_BASE_URL, "https://weather-ydn-yql.media.yahoo.com/");
    }

    public void setWeatherBaseUrl(String url) {
        preferences.edit().putString(WEATHER_BASE_URL, url).apply();
    }

    public void setLanguageCode(String code) {
        preferences.edit().putString(LANGUAGE_CODE, code).apply();
    }

    /**
     * The no-argument overload never creates an instance and returns null until a context-taking
     * call has created one.
     */
    public static PreferenceHelper getInstance() {
        return instance;
    }

    public static PreferenceHelper getInstance(Context context) {
        return companion.getInstance(context);
    }

    /**
     * Replacing the instance makes every later getInstance call return the new value, since the
     * companion checks this static field first.
     */
    public static void setInstance(PreferenceHelper value) {
        instance = value;
    }
}
