package app.context;

import android.content.Context;

import com.elnefen.alert2me.A2MApplication;

/**
 * Gives code without a context of its own the application context; null before the application
 * has been created.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        try {
            return A2MApplication.Companion.getInstance();
        } catch (RuntimeException notCreatedYet) {
            // The application's instance is set in its onCreate.
            return null;
        }
    }
}
