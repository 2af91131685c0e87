/*
 * Holds app-wide settings in static fields behind one shared instance. The instance getters and
 * setters read and write those statics, so every caller sees the same values.
 */
package core;

/**
 * Application state manager
 */
public final class AppState {

    public static final AppState instance = new AppState();

    private static String baseUrl = "";
    /**
     * The language code starts as uppercase "EN". The default language below is the lowercase code
     * taken from the Language enum.
     */
    private static String languageCode = "EN";
    private static String userToken = "";
    private static String refreshToken = "";
    private static String sessionId = "";
    private static final String errorMessageKey = "errorMessage";
    /**
     * Reads the enum when the class loads and is never reassigned here. LocaleHelper falls back to
     * it when no stored code can be read.
     */
    private static String defaultLanguage = PreferenceHelper.Language.EN.getCode();

    /**
     * The app version the server is told in the Accepts-version header; A2MApplication sets it at
     * start.
     */
    public static String appVersion = "";

    private AppState() { }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setLanguageCode(String languageCode) {
        AppState.languageCode = languageCode;
    }

    public void setBaseUrl(String baseUrl) {
        AppState.baseUrl = baseUrl;
    }

}
