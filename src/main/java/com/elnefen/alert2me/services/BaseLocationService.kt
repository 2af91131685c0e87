/*
 * Abstract Android service that tracks location with a single listener on the passive provider and
 * passes each fix to onLocationUpdate, which subclasses override. onCreate runs in a fixed order:
 * it starts movement updates, gets the LocationManager, calls onLocationUpdate once with a null
 * location before any fix, and then registers the listener. Each fix is copied into the listener
 * and forwarded together with the current movement value. onDestroy undoes this: it disables
 * AlertIntentService, unregisters movementReceiver, removes the listener if a location permission
 * is still granted, and stops activity updates.
 */
package com.elnefen.alert2me.services

import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.elnefen.alert2me.A2MApplication

import location.activity.ActivityUpdates
import location.activity.MovementState

abstract class BaseLocationService : Service() {

    internal companion object {
        /**
         * At most one update every 300000 ms (five minutes), and only after a move of at least 30
         * metres.
         */
        private const val LOCATION_INTERVAL = 300000L
        private const val LOCATION_DISTANCE = 30f
    }

    private var locationManager: LocationManager? = null
    /**
     * Index 0 is registered in onCreate, and onDestroy loops over every entry to unregister it.
     */
    private val locationListeners = arrayOf(LocationListenerImpl("passive"))
    val pendingIntent: PendingIntent? = null
    /**
     * The listener reads this at callback time, so each fix is paired with the movement value
     * current at that moment.
     */
    var movement = MovementState.NOT_MOVING
    /**
     * Must be assigned before onDestroy, because reading an unassigned lateinit property throws.
     */
    lateinit var movementReceiver: BroadcastReceiver
    val baseCallback get() = null
    private val binder = LocalBinder()

    init {
        Log.d("Proxy App","Init BaseLocation Starting Service")
    }

    open fun onLocationUpdate(location: Location?, movement: MovementState) {
        Log.d("Proxy App", "onLocationUpdate $movement")
    }


    override fun onCreate() {
        Log.d("Proxy App", "BASE LOCATION SERVICE :: onCreate (onLocationUpdate)")
        ActivityUpdates.initMovementUpdates(this)
        initializeLocationManager("BASE LOCATION SERVICE LN 48")
        // Subclasses get a first call with a null location, so their overrides have to accept
        // null.
        onLocationUpdate(null, movement)
        try {
            Log.d("Proxy App", "requestLocationUpdates - PASSIVE (BASE LOCATION S)")

            locationManager!!.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    LOCATION_INTERVAL,
                    LOCATION_DISTANCE,
                    locationListeners[0]
            )
            Log.d("Proxy App", "requestLocationUpdates - DONE")

        } catch (ex: SecurityException) {
            Log.e(
                    "BaseLocationService",
                    "$ex fail to request location update, ignore"
            )
        } catch (ex: IllegalArgumentException) {
            Log.e(
                    "BaseLocationService",
                    "network provider does not exist, %s " + ex + ".message"
            )
        }
    }

    override fun onBind(arg0: Intent): IBinder {
        return binder
    }


    override fun onDestroy() {
        AlertIntentService.setEnabled(false)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(movementReceiver)
        Log.d("BaseLocationService", "Service stopped...")
        super.onDestroy()
        // Null only if onCreate never reached initializeLocationManager.
        if (locationManager != null) {
            for (i in locationListeners.indices) {
                try {
                    // Without any location permission there is nothing to remove
                    if (!hasPermission("android.permission.ACCESS_FINE_LOCATION") && !hasPermission(
                                    "android.permission.ACCESS_COARSE_LOCATION"
                            )
                    ) {
                        // This leaves the loop only, so removeActivityUpdates below is still
                        // reached.
                        break
                    }
                    // Any failure while removing is swallowed, so the remaining listeners and
                    // removeActivityUpdates still run.
                    locationManager!!.removeUpdates(locationListeners[i])
                } catch (ex: Exception) { }
            }
        }

        ActivityUpdates.removeActivityUpdates(this)
    }

    private fun initializeLocationManager(from :String) {
        Log.d("Proxy App", "FROM $from")
        Log.d("Proxy App", "initializeLocationManager - LOCATION_INTERVAL: $LOCATION_INTERVAL LOCATION_DISTANCE: $LOCATION_DISTANCE")
        // The manager is fetched once and reused by later calls.
        if (locationManager == null) {
            locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        }
    }

    /**
     * Checks against the application context from A2MApplication, not this service, and returns
     * false when that context is null.
     */
    private fun hasPermission(permission: String): Boolean {
        return (A2MApplication.getInstance().applicationContext != null && ContextCompat.checkSelfPermission(
                A2MApplication.getInstance().applicationContext,
                permission
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private inner class LocationListenerImpl(provider: String) : LocationListener {
        private val lastLocation: Location = Location(provider)
        override fun onLocationChanged(newLocation: Location) {
            Log.d("Proxy App", "BASE LOCATION SERVICE :: onLocationChanged (onLocationUpdate)")

            Log.d("Proxy App", "onLocationChanged: $newLocation" )
            Log.d("Proxy App", "onLocationChanged: " + newLocation.provider )
            Log.d("Proxy App", "onLocationChanged: " + newLocation.time )

            lastLocation.set(newLocation)
            onLocationUpdate(newLocation, movement)
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(
                provider: String,
                status: Int,
                extras: Bundle
        ) { }
    }

    /**
     * onBind returns this empty binder, so bound clients get a handle with no methods of its own.
     */
    inner class LocalBinder : Binder()
}
