package app.util

import com.elnefen.alert2me.data.model.Area
import com.elnefen.alert2me.data.model.Event
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Map markers for events.
 */
object MarkerFactory {

    /** A marker at the area's point, titled with the event's name and its location as snippet. */
    @JvmStatic
    fun createMarker(event: Event?, area: Area?): MarkerOptions {
        return MarkerOptions()
            .position(LatLng(area?.latitude ?: 0.0, area?.longitude ?: 0.0))
            .title(event?.name)
            .snippet(area?.location)
    }
}
