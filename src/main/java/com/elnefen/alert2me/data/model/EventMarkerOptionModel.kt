package com.elnefen.alert2me.data.model

import com.google.android.gms.maps.model.MarkerOptions

/**
 * An event with the map markers drawn for it.
 */
class EventMarkerOptionModel(
    var event: Event?,
    var listMarkerOption: ArrayList<MarkerOptions>
)
