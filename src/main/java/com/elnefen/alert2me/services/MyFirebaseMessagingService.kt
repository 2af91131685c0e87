/*
 * Receives Firebase Cloud Messaging pushes and token refreshes and turns data payloads into local
 * notifications, but only while the user is logged in. onMessageReceived collects the data map and
 * notification block, and showDataNotification picks the title and body and branches on the
 * numeric type. showNotification then creates both channels and builds either a custom RemoteViews
 * layout (event) or a plain notification (inbox). It posts the notification, wakes the screen and,
 * for events, plays a raw sound resource. Taps on the event layout reach NotificationIntentService
 * through a service PendingIntent, and the current ringtone and media player are kept in
 * A2MApplication between alerts.
 */
package com.elnefen.alert2me.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.util.ResourceHelper
import app.util.SoundPlayer
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.remote.request.UpdateDeviceTokenRequest
import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.alert2me.ui.home.HomeActivity
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity
import com.elnefen.core.remote.helpers.RequestHelper
import com.elnefen.core.remote.provider.ServiceFactory
import core.ColorUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import location.activity.MessageType
import java.util.Locale
import java.util.Random

class MyFirebaseMessagingService :
    FirebaseMessagingService() {

    companion object {
        private val TAG = "MyFirebaseMsgService"

        /**
         * Serves as both the event channel id (as a string) and the event notification id, so each
         * new event replaces the one already shown.
         */
        private val eventNotificationId = 123
        /**
         * Channel id and notification id for inbox messages, so a new inbox message likewise
         * replaces the previous one.
         */
        private val defaultNotificationId = 124

        /**
         * Exposes the event id so NotificationIntentService can cancel the event notification
         * after a tap.
         */
        val notificationId: Int
            get() = eventNotificationId
    }

    /**
     * Glide's into() must run on the main thread, which is why showNotification posts this call
     * through a main-looper Handler; the target writes the bitmap into the RemoteViews and
     * re-posts the notification under its id.
     */
    private fun loadNotificationImage(context: Context,imageUrl: String?, notification: NotificationTarget) {
        Glide.with(context).asBitmap().load(imageUrl).into(notification)
    }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A null storage instance counts as logged out, so such messages are dropped before
        // anything is logged.
        if(SharedPreferenceStorage.instance?.isLoggedIn != true)
        return
        Log.d(TAG, "From: " + remoteMessage.getFrom())

        // Check if message contains a data payload.
        var data: Map<String,String>? = null
        var notification : RemoteMessage.Notification? = null
        // Data stays null when the map is empty, and showDataNotification then shows nothing even
        // if a notification block is present.
        if (remoteMessage.getData().isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData())
            data = remoteMessage.getData()
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification()?.getBody())
            notification = remoteMessage.getNotification()
        }

        showDataNotification(data,notification)
    }


    private fun buildRemoteViews(title: String?,body : String?, intent: Intent?): RemoteViews {
        // Chooses gray_light in night mode and grey otherwise; the same colour is applied to both
        // title and body.
        val notification = if(isDarkMode()) R.color.gray_light else R.color.grey
        // The event layout is inflated from R.layout.leak_canary_notification, and the view ids
        // set below must exist in that layout.
        val views = RemoteViews(packageName, R.layout.leak_canary_notification)

        views.setTextViewText(R.id.notification_title, title)
        views.setTextViewText(R.id.notification_text, body)
        views.setTextColor(
            R.id.notification_title, ContextCompat.getColor(
                A2MApplication.getInstance().applicationContext,
                notification
            )
        )
        views.setTextColor(
            R.id.notification_text, ContextCompat.getColor(
                A2MApplication.getInstance().applicationContext,
                notification
            )
        )
        // All four views use request code 9 and the same intent, so they resolve to one
        // PendingIntent. Matching ignores extras, so later notifications share it; in both branches
        // FLAG_UPDATE_CURRENT overwrites its extras, so a tap carries the newest jsonData (the
        // event notification, one id, shows only the newest event).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a PendingIntent must declare its mutability, and this branch marks it
            // mutable.
            views.setOnClickPendingIntent(R.id.notification,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_title,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_text,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_small_icon,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
        } else {
            // Below API 31 the same service intent is wrapped as immutable.
            views.setOnClickPendingIntent(R.id.notification,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_title,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_text,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setOnClickPendingIntent(R.id.notification_small_icon,
                PendingIntent.getService(this,9,intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        return views
    }

    private fun isDarkMode(): Boolean {
        // Keeps only the night bits of uiMode, so UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both count as light mode.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
    /**
     * Called when the FCM registration token is refreshed.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token")

        // An empty token is never sent, so the stored token stays as it was.
        if(token.isNotEmpty()) {
            sendUpdatedToken(token)
        }
    }

    /**
     * If logged in, send the current token to the server:
     * the service requires the old token and the new token to update
     */
    private fun sendUpdatedToken(token: String) {
        val storage = SharedPreferenceStorage.instance
        // Created lazily, so no DeviceServices instance is made when the user is logged out.
        val service: Lazy<DeviceServices?> = lazy { ServiceFactory.makeService(
            DeviceServices::class.java
        ) }

        if(storage != null && storage.isLoggedIn) {
            val request = UpdateDeviceTokenRequest().apply {
                // The previously saved token is sent as the old one, so the server can swap it for
                // the new one.
                oldDeviceToken = storage.token
                newDeviceToken = token
            }
            // The new token is saved locally only in the success callback, so after a failure the
            // old token stays stored and is sent again as oldDeviceToken on the next refresh.
            RequestHelper.makeRequest(service.value?.updateDeviceToken(request),false,{
                SharedPreferenceStorage.instance?.saveToken(token)
            },{
            })
        }
    }

    /**
     * Read the message payload and show a notification for event and inbox messages
     */
    private fun showDataNotification(data: Map<String, String>?,notification: RemoteMessage.Notification?){
        if(data != null) {
            var title: String? = data["title"]
            var body: String? = data["body"]
            // Data fields win, and the notification block replaces both only when either one is
            // missing. For example, data with a title but no body yields both title and body from
            // the notification block; with no block, the nulls stay.
            if(title == null || body == null) {
                if(notification != null) {
                    title = notification.getTitle()
                    body = notification.getBody()
                }
            }
            // A missing type gives null and matches no branch, and any code other than event or
            // inbox shows nothing.
            when(data["type"]?.toInt()) {
                MessageType.EVENT.code -> {
                    val eventJson = data["event"]
                    val soundName = data["sound"]
                    val googleMapImage = data["ggMapsUrl"]
                    Log.d("eventJson",data.toString())
                    showNotification(title,body, MessageType.EVENT.code,eventJson,soundName,googleMapImage)
                }
                MessageType.INBOX.code -> {
                    val notificationJson = data["significantNotifications"]
                    // Inbox passes empty sound and image values, so neither the raw sound nor the
                    // map image step runs for it.
                    showNotification(title,body, MessageType.INBOX.code,notificationJson,"","")
                }
            }


        }
    }

    /**
     * Sets up channels, builds and posts the notification, then wakes the screen; the sound steps
     * at the end run only for events.
     */
    private fun showNotification(title: String?,body: String?,type: Int,jsonData: String?,soundName: String?,googleMapImage: String?) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        /**
         * Create Sound Object
         */
        val notificationSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        //For Event channel
        val eventChannel = NotificationChannel(
            /* id = */ eventNotificationId.toString(),
            /* name = */ getString(R.string.event_alert_channel_name),
            /* importance = */ NotificationManager.IMPORTANCE_HIGH,
        )
        // The event channel itself is silent, so the only audio for an event is the ringtone
        // played at the end of this method.
        eventChannel.setSound(null, null)
        eventChannel.enableVibration(true)
        // Re-creating a channel with an existing id leaves its sound and importance as already
        // set, so edits here do not change channels on installed devices.
        notificationManager.createNotificationChannel(eventChannel)

        // For default app channel
        val appChannel = NotificationChannel(
            /* id = */ defaultNotificationId.toString(),
            /* name = */ getString(R.string.notification_channel_name),
            /* importance = */ NotificationManager.IMPORTANCE_HIGH,
        )
        appChannel.setSound(notificationSound,audioAttributes)
        appChannel.enableVibration(true)
        notificationManager.createNotificationChannel(appChannel)
        /**
         * Enter App with app icon (splash)
         */
        val defaultIntent =  Intent(this,SplashActivity::class.java)
        /**
         * Enter app and view event
         */
        val eventIntent = if(!jsonData.isNullOrEmpty())  HomeActivity.newDetailIntent(this, type, jsonData) else defaultIntent
        /**
         * Pending intent opening the app
         */
        val pendingIntent = PendingIntent.getActivity(this,
            Random().nextInt(),
            eventIntent,
            PendingIntent.FLAG_MUTABLE
        )
        /**
         * Create Intent for start Service  NotificationService
         */
        val intentDraging = Intent(this,NotificationIntentService::class.java)
        // The action string and extra key must match what NotificationIntentService reads, and the
        // JSON travels as a string extra.
        intentDraging.action = "ACTION_OUT_SIDE"
        intentDraging.putExtra("ACTION_BUNDLE_KEY",jsonData)
        // Build Notification
        val channelId = if(type == MessageType.EVENT.code) eventNotificationId.toString() else defaultNotificationId.toString()
        let {
            val builder = NotificationCompat.Builder(this, channelId)
            // For events the custom layout is kept in views so the image target can update it
            // later, while inbox notifications leave views null.
            val views = if(type == MessageType.EVENT.code) {
                val ronView = buildRemoteViews(title,body,intentDraging)
                builder.apply {
                    setSmallIcon(R.drawable.ic_icon_notification)
                    setAutoCancel(true)
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCustomContentView(ronView)
                    setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    // add pending for action Icon
                    addAction(R.drawable.ic_new_2_mate_logo,"View",pendingIntent)
                }
                ronView
            } else {
                builder.apply {
                    setSmallIcon(R.drawable.ic_icon_notification)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                }
                null
            }
            val notification = builder.build()
            // Each type reuses one fixed id, so only the newest event and the newest inbox
            // notification stay visible.
            val notificationId = if(type == MessageType.EVENT.code) eventNotificationId else defaultNotificationId
            // The image load is posted and completes after the notify call below, and the target
            // then re-posts the same id with the bitmap filled in.
            if(!googleMapImage.isNullOrEmpty() && type == MessageType.EVENT.code) {
                val imageTarget = NotificationTarget(
                    this,
                    R.id.notification_small_icon,
                    views,
                    notification,
                    notificationId
                )
                // Main thread
                val handler = Handler(Looper.getMainLooper())
                handler.post {loadNotificationImage(this,googleMapImage, imageTarget) }
            }
            notificationManager.notify(notificationId,notification)
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the 10000 ms
            // timeout passed to acquire releases the lock automatically.
            val wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        or PowerManager.ACQUIRE_CAUSES_WAKEUP, "A2Mate:wakelock"
            )
            wakeLock.acquire(10000)
            // A sound name of "none" stops here, after the notification is posted and the screen
            // woken but before any sound.
            if(soundName == "none")
                return

            println("MY SOUND NAME IS: $soundName" )
            if(type == MessageType.EVENT.code && !soundName.isNullOrEmpty()) {
                // Any Do Not Disturb mode (zen_mode other than 0) suppresses the custom sound.
                if (Settings.Global.getInt(this.contentResolver, "zen_mode") != 0)
                    return
                val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                var mySoundNameID = -1
                // Names ending in .caf skip the lookup and fall through to the fallback sound.
                // Other names are lowercased to match raw resource names, so "Alarm" looks up
                // R.raw.alarm.
                if (!soundName.endsWith(".caf")) {
                    mySoundNameID = ResourceHelper.getResourceId(
                        soundName.lowercase(Locale.getDefault()),
                        R.raw::class.java
                    )
                }
                /**
                 * Stop current player
                 */
                val ignoreSilent = SharedPreferenceStorage.instance?.ignoreSilent
                // While music is active, the player stored in A2MApplication is passed to
                // SoundPlayer.stopSound before the new sound starts.
                if(audioManager.isMusicActive) {
                    SoundPlayer.instance.stopSound(A2MApplication.getMediaPlayer())
                }
                /**
                 * Ringtone
                 */
                println("MY SOUND NAME ID: " + mySoundNameID)
                // -1 means the lookup found nothing, so "minuet" is the fallback; if that resource
                // is also missing, no sound plays.
                if (mySoundNameID == -1) mySoundNameID = ResourceHelper.getResourceId(
                    "minuet",
                    R.raw::class.java
                )
                if (mySoundNameID != -1) {
                    val notificationSoundMy = Uri.parse(
                        "android.resource://" +
                                packageName
                                + "/" + mySoundNameID
                    )
                    val myNotification = RingtoneManager.getRingtone(
                        applicationContext,
                        notificationSoundMy
                    )
                    // An earlier event's ringtone that is still playing is stopped, and the new
                    // ringtone is then stored in its place.
                    if (A2MApplication.getRingtone() != null) {
                        if (A2MApplication.getRingtone()?.isPlaying == true) {
                            A2MApplication.getRingtone()?.stop()
                        }
                    }
                    myNotification.play()
                    A2MApplication.setRingtone(myNotification)
                    // Only when the ringer is silent or vibrate and the ignoreSilent preference is
                    // true is the same raw sound also played through a MediaPlayer on the music
                    // stream.
                    if (audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL
                        && ignoreSilent == true) {
                        val mediaPlayer = MediaPlayer.create(
                            this@MyFirebaseMessagingService, mySoundNameID
                        )
                        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        // A music volume of 0 is raised to half the maximum by integer division,
                        // so a maximum of 15 gives 7.
                        if (volume == 0)
                            audioManager
                                .setStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2,
                                    0
                                )
                        mediaPlayer.isLooping = false
                        mediaPlayer.start()
                        // Stored so the next alert can pass it to SoundPlayer.stopSound.
                        A2MApplication.setMediaPlayer(mediaPlayer)
                    }
                }
            }
        }
    }
}
