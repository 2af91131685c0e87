/*
 * Works out which language the UI should use and returns a Context whose configuration carries
 * that locale. The language comes from the stored preference, and the AppState default is used
 * when there is none. setLanguage saves a new code first and then builds the context the same way.
 * Both paths also change the process-wide default Locale.
 */
package core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleHelper {

    private String getLanguage(Context context) {
        PreferenceHelper preferenceHelper = PreferenceHelper.companion.getInstance(context);
        String language = null;
        // getLanguageCode never returns null, so the AppState default is used only when no
        // PreferenceHelper exists yet and the context is null.
        if (preferenceHelper != null) {
            language = preferenceHelper.getLanguageCode();
        }
        if (language == null) {
            language = AppState.instance.getDefaultLanguage();
        }
        return language;
    }

    private Context createLocalizedContext(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // Setting the JVM default locale also changes locale-dependent formatting everywhere in
        // the process, not only in the returned context.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The resources' configuration is copied rather than edited in place, so the original
        // context keeps its locale. Only the context returned here is localized.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        Context configuredContext = context.createConfigurationContext(configuration);
        return configuredContext;
    }

    public Context wrapContext(Context context) {
        String languageCode = getLanguage(context);
        return createLocalizedContext(context, languageCode);
    }

    public Context setLanguage(Context context, String language) {
        PreferenceHelper preferenceHelper = PreferenceHelper.companion.getInstance(context);
        // If no helper can be made, the choice is not saved, but the returned context still uses
        // the requested language.
        if (preferenceHelper != null) {
            preferenceHelper.setLanguageCode(language);
        }
        return createLocalizedContext(context, language);
    }
}
