package app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Values read from the device through a Context.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * The device's identifier (Settings.Secure.ANDROID_ID), or null when the device has none.
     */
    public static String readValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
