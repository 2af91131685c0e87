/*
 * Handles taps on the event notification's custom layout. The intent with action ACTION_OUT_SIDE
 * carries the event JSON, and the work is posted to the main thread. There it cancels the event
 * notification by MyFirebaseMessagingService.notificationId and starts HomeActivity's detail
 * screen, or the splash screen when the JSON is empty.
 */
package com.elnefen.alert2me.services

import android.app.IntentService
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.elnefen.alert2me.ui.home.HomeActivity
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity
import location.activity.MessageType

class NotificationIntentService : IntentService("notificationService") {
    companion object {

    }
    private fun handleActionExtras(intent: Intent?) {
        postHandleAction(intent?.extras?.getString("ACTION_BUNDLE_KEY"))
    }

    private fun postHandleAction(jsonString: String?) {
        val handler = Handler(Looper.getMainLooper())
        handler.post {  cancelNotificationAndOpen(jsonString) }
    }

    private fun cancelNotificationAndOpen(jsonString: String?) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(MyFirebaseMessagingService.notificationId)

        /**
         * Enter App with app icon (splash)
         */
        val defaultIntent =  Intent(this, SplashActivity::class.java)
        /**
         * Enter App and view Event
         */
        val eventIntent = if(!jsonString.isNullOrEmpty()) {
            HomeActivity.newDetailIntent(this, MessageType.EVENT.code,jsonString)
        }
        else defaultIntent
        // NEW_TASK is required to start an activity from a service, and CLEAR_TASK discards any
        // existing stack so the chosen screen is the only one open.
        eventIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(eventIntent)
    }


    override fun onHandleIntent(intent: Intent?) {
        // A null intent or any other action is ignored.
        when (intent?.action ?: "") {
            "ACTION_OUT_SIDE" -> {
                val handler = Handler(Looper.getMainLooper())
                handler.post { handleActionExtras(intent) }
            }
        }
    }
}
