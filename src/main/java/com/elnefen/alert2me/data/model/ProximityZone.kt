package com.elnefen.alert2me.data.model

import com.google.gson.annotations.SerializedName

/**
 * Holds a device's proximity zone settings. The two initializers fill fields and return the same
 * instance, so calls can be chained. Gson maps geometry to the JSON key "geom". initRequestData
 * leaves geometry and provider untouched. mapToEventListToIdList rebuilds filterGroupId from event
 * groups.
 */
class ProximityZone {
    fun initDefaultProximityZone(deviceId: String?): ProximityZone {
        this.deviceId = deviceId
        this.radius = 0
        this.sound = "Minuet"
        this.enable = true
        return this
    }

    fun initRequestData(
        deviceId: String?,
        radius: Int? = null,
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        movement: String,
        speed: String,
        filter: EditWatchZones.PriviNiaFilter? = null,
        filterGroupId: MutableList<Int>? = null,
        enable: Boolean,
        sound: String? = "Minuet"
    ): ProximityZone {
        this.deviceId = deviceId
        this.sound = sound
        // When no radius is passed, radius becomes null and is not kept at 0.
        this.radius = radius
        this.latitude = latitude
        this.longitude = longitude
        this.accuracy = accuracy
        this.movement = movement
        this.speed = speed
        this.filterGroupId = filterGroupId
        this.enable = enable
        return this
    }
    /**
     * An empty list returns early and leaves the ids unchanged. A null list leaves filterGroupId
     * as an empty list. For example, groups with ids 3 and 7 where only 7 has its filter on
     * produce [7].
     */
    fun mapToEventListToIdList(eventList: List<EventGroup>?) {

        if (eventList?.isEmpty() == true) return

        if (filterGroupId == null) filterGroupId = ArrayList()
        
        filterGroupId?.clear()
        eventList?.forEach {
            if (it.isFilterOn) {
                filterGroupId?.add(it.id.toInt())
            }
        }
    }

     var filterGroupId: MutableList<Int>? = null

     var deviceId: String? = null

     var longitude: Double = 0.0

     var latitude: Double = 0.0

     var radius: Int? = null

     var enable: Boolean = true

    @SerializedName("geom")
     var geometry: Geometry? = null

     var accuracy: Float? = 0f

     /**
      * The default is the value string of StatusMovementType.NOT_MOVING.
      */
     var movement: String = StatusMovementType.NOT_MOVING.value

     var speed: String? = null

     var provider: String? = null

     var sound: String? = null
}
