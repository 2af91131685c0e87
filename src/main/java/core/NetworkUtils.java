package core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network utilities for checking connectivity
 */
public final class NetworkUtils {

    public static final NetworkUtils instance = new NetworkUtils();

    /** Java callers that name the helpers NetworkUtils.Companion reach the same statics. */
    public static final NetworkUtils Companion = instance;

    private NetworkUtils() { }

    /**
     * Checks if network is connected
     *
     * @param context Application context
     * @return True if connected
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a missing or unexpected service, or no active network all give false
        // instead of throwing.
        Object connectivityManager = context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        ConnectivityManager cm = connectivityManager instanceof ConnectivityManager ? 
                (ConnectivityManager) connectivityManager : null;
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

}
