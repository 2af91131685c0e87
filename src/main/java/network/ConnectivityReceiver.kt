package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.event.ConnectivityEvent
import app.event.EventBus
import core.NetworkUtils

/**
 * Registered for connectivity changes: each change is posted as a ConnectivityEvent and told to
 * the screen that registered itself as listener.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    /** A screen that follows the connection (HomeActivity). */
    interface ConnectivityListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    /** A screen that follows the connection (SignInActivity). */
    interface Listener {
        fun onConnectivityChanged(isConnected: Boolean)
        fun onConnected()
        fun onDisconnected()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val connected = NetworkUtils.isNetworkConnected(context)
        EventBus.post(ConnectivityEvent(connected))
        connectivityListener?.let {
            it.onNetworkConnectionChanged(connected)
            if (connected) it.onNetworkAvailable() else it.onNetworkLost()
        }
        listener?.let {
            it.onConnectivityChanged(connected)
            if (connected) it.onConnected() else it.onDisconnected()
        }
    }

    companion object {
        private var connectivityListener: ConnectivityListener? = null
        private var listener: Listener? = null

        @JvmStatic
        fun setListener(listener: ConnectivityListener?) {
            connectivityListener = listener
        }

        @JvmStatic
        fun registerListener(listener: Listener?) {
            this.listener = listener
        }
    }
}
