package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.context.AppContextProvider
import com.elnefen.alert2me.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import core.NetworkUtils

/**
 * Screen, keyboard, network, location and map helpers for code without a context of its own
 * (the application context is used).
 */
class UiUtils {

    companion object {

        /** Java callers that name the helpers UiUtils.INSTANCE reach the same companion. */
        @JvmField
        val INSTANCE: Companion = this

        private val context: Context?
            get() = AppContextProvider.getContext()

        // region network
        /** True when the device has a connected network. */
        @JvmStatic
        fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkConnected(context)

        @JvmStatic
        fun isNetworkConnected(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isConnected(): Boolean = isNetworkAvailable()

        @JvmStatic
        fun isOnline(): Boolean = isNetworkAvailable()
        // endregion

        // region screen
        @JvmStatic
        fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

        @JvmStatic
        fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

        /**
         * The height of the event detail screen, whose collapsing header holds the event's map:
         * EventDetailsActivity fixes its root to it, so the screen takes the screen's whole height
         * (as home's root does) rather than following the window.
         */
        @JvmStatic
        fun getMapHeight(): Int = getScreenHeight()

        /** A tablet is a screen at least 600dp wide in its smallest dimension. */
        @JvmStatic
        fun isTablet(): Boolean {
            val configuration = context?.resources?.configuration ?: return false
            return configuration.smallestScreenWidthDp >= 600
        }
        // endregion

        // region keyboard and messages
        @JvmStatic
        fun hideKeyboard(context: Context?, view: View?) {
            if (context == null || view == null) return
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun showMessage(context: Context?, message: String?) {
            if (context == null || message.isNullOrEmpty()) return
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        /** The header row of a list screen shows only while the device is online. */
        @JvmStatic
        fun setupHeader(header: LinearLayout?) {
            header?.visibility = if (isNetworkAvailable()) View.VISIBLE else View.GONE
        }
        // endregion

        // region location
        /** True when location permission has been granted to the app. */
        @JvmStatic
        fun isPermissionGranted(): Boolean {
            val context = context ?: return false
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

        /** True when the device's GPS provider is switched on. */
        @JvmStatic
        fun isGpsEnabled(): Boolean {
            val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        // endregion

        // region map
        /** Gives the map the app's style (res/raw/map_style.json). */
        @JvmStatic
        fun applyTheme(context: Context?, map: GoogleMap?) {
            if (context == null || map == null) return
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        }

        @JvmStatic
        fun applyMapStyle(context: Context?, map: GoogleMap?) = applyTheme(context, map)

        @JvmStatic
        fun setupMap(context: Context?, map: GoogleMap?) = applyTheme(context, map)
        // endregion
    }
}
