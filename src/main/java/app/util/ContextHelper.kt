package app.util

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * Location access for screens.
 */
object ContextHelper {

    /** The fused location client for the context (the screen asks it for the last location). */
    @JvmStatic
    fun getContext(context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)
}
