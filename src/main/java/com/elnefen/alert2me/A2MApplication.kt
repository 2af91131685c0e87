/*
 * Sets up process-wide services as the app starts. Android calls attachBaseContext before
 * onCreate, so Bootstrap.init runs first. onCreate then starts the Facebook SDK, records the
 * instance, configures the default Realm, installs the data binding component and writes the base
 * URL, app version and language into PreferenceHelper. The companion object holds shared state:
 * the instance, a foreground flag set by appResumed and appPaused, the current MediaPlayer and
 * Ringtone, and a mute flag. getInstance works only after onCreate has assigned the lateinit
 * field.
 */
package com.elnefen.alert2me

import android.content.Context
import android.media.MediaPlayer
import android.media.Ringtone
import androidx.databinding.DataBindingUtil
import base.BaseApplication
import cache.ImageLoader
import com.facebook.FacebookSdk
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.remote.response.AppErrorResponse
import core.AppState
import core.PreferenceHelper
import app.di.ActivityComponent
import app.image.AppDataBindingComponent
import inject.ApplicationInjector
import io.realm.Realm
import io.realm.RealmConfiguration
import startup.Bootstrap

class A2MApplication : BaseApplication() {

    val items = ArrayList<Any>()

    private fun initRealm() {
        Realm.init(applicationContext)
        // The default Realm file is named A2Mate.realm at schema version 1. When the stored schema
        // differs, deleteRealmIfMigrationNeeded deletes the file instead of migrating, so saved
        // data is lost. allowWritesOnUiThread permits transactions on the main thread.
        val config = RealmConfiguration.Builder()
            .allowWritesOnUiThread(true)
            .name("A2Mate.realm")
            .schemaVersion(1)
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)
    }


    override fun createApplicationInjector(): ApplicationInjector {
        println("======== DAGGER applicationInjector")
        return ActivityComponent.builder().create(this)
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        println("=== attachBaseContext")
        // This runs before onCreate, so Bootstrap cannot rely on anything onCreate sets up, such
        // as Realm or mInstance.
        Bootstrap.init(this)
    }

    override fun getErrorResponseType() = AppErrorResponse::class.java

    private var imageLoader: ImageLoader? = null
    fun getImageLoader(context: Context): ImageLoader {
        val application = context.applicationContext as A2MApplication
        // The loader is built once and kept on the application object found through
        // context.applicationContext. Later calls from any context reuse it.
        if (application.imageLoader == null) {
            // Up to 100 files and 1 GB
            application.imageLoader = ImageLoader.Builder(this)
                .maxFilesCount(100).maxCacheSize(1 * 1024 * 1024 * 1024).build()
        }
        return application.imageLoader!!
    }
    override fun onCreate() {
        super.onCreate()
        println("=========== Starting Facebook")
        FacebookSdk.sdkInitialize(applicationContext)
        // Calling getInstance before this assignment throws UninitializedPropertyAccessException.
        mInstance = this
        println("=========== Starting Realm")
        initRealm()
        println("=========== Loading Entry Default Component")
        DataBindingUtil.setDefaultComponent(AppDataBindingComponent())
        println("=========== Sets Base for API calls")

        // If PreferenceHelper.getInstance returns null, the safe call skips the assignment without
        // any error.
        PreferenceHelper.getInstance(this)?.baseUrl = "https://api.alerts.example/"

        AppState.appVersion = "2.1.0"
        println("=========== API language call")
        // The language comes from the stored user settings. It falls back to "en" when the
        // storage, its settings or the language is null.
        PreferenceHelper.getInstance(this)?.languageCode =
            SharedPreferenceStorage.getInstance()?.userSettings?.language ?: "en"
    }

    companion object {

        fun getInstance() = mInstance

        private lateinit var mInstance: A2MApplication

        private var muted = false

        /**
         * True while one of the app's screens is in the foreground.
         */
        private var activityVisible = false
        fun appResumed() { activityVisible = true }
        fun appPaused() { activityVisible = false }

        private var mediaPlayer: MediaPlayer? = null
        fun getMediaPlayer() = mediaPlayer
        fun setMediaPlayer(media: MediaPlayer?) {
            mediaPlayer = media
        }
        private var ringtone: Ringtone? = null
        fun getRingtone() = ringtone
        fun setRingtone(ringtone: Ringtone?) {
            this.ringtone = ringtone
        }
        fun unmute() { muted = false;}
        fun mute() { muted = true;}
    }

}
