package startup;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Early start-up step run from Application.attachBaseContext, before any other class of the app
 * is loaded: the multidex install. From API 21 the runtime loads every classes*.dex of the APK
 * itself, so there is nothing to extract or patch and the call only logs that.
 */
public final class Bootstrap {
    private static final String TAG = "Bootstrap";

    private static boolean installed;

    private Bootstrap() {
    }

    public static synchronized void init(Context context) {
        if (installed) {
            return;
        }
        installed = true;
        Log.i(TAG, "Runtime on API " + Build.VERSION.SDK_INT + " has multidex support, nothing to install");
    }
}
