package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.base.BaseActivity

/**
 * Registered by each screen for "android.location.PROVIDERS_CHANGED": when location is switched
 * off while the screen is open, its view model hears onLocationUnavailable (see
 * BaseActivity.onLocationProvidersChanged).
 */
class LocationProviderReceiver(private val activity: BaseActivity<*, *>) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        activity.onLocationProvidersChanged()
    }
}
