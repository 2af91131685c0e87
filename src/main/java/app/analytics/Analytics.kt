package app.analytics

import android.content.Context
import android.content.Intent
import android.widget.Toast
import app.auth.AuthRepository
import app.model.media.MediaItem
import app.navigation.navigateAfterLogin
import app.navigation.openEventDetail
import app.navigation.openRegisteredDeviceScreen
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.ui.event.notificationlist.NotificationListActivity
import com.elnefen.alert2me.ui.reports.picturepreview.MediaPreviewActivity
import command.UiCommand

/**
 * The steps the screens take at the points of their flows (signed in, signed out, an event or a
 * media item chosen, loading and error states), carried out through the screen's navigator.
 */
object Analytics {

    /** Signed in: the home screen replaces the sign-in screens. */
    @JvmStatic
    fun trackLogin(navigator: AuthRepository) {
        navigator.navigateAfterLogin()
    }

    /** Signed out: back to the sign-in screen of the registered device. */
    @JvmStatic
    fun trackLogout(navigator: AuthRepository) {
        navigator.openRegisteredDeviceScreen()
        navigator.finish()
    }

    @JvmStatic
    fun showLoading(navigator: AuthRepository) = navigator.setLoading(true)

    @JvmStatic
    fun hideLoading(navigator: AuthRepository) = navigator.setLoading(false)

    /** Nothing to show: the loader is taken away. */
    @JvmStatic
    fun showEmptyState(navigator: AuthRepository) = navigator.setLoading(false)

    /** The screen loads its content again. */
    @JvmStatic
    fun showRetryState(navigator: AuthRepository) = navigator.retry()

    @JvmStatic
    fun showNetworkError(navigator: AuthRepository) {
        navigator.execute(UiCommand { Toast.makeText(it, R.string.no_internet_text, Toast.LENGTH_LONG).show() })
    }

    @JvmStatic
    fun clearError(navigator: AuthRepository) = navigator.hideError()

    /** The chosen event's detail screen. */
    @JvmStatic
    fun trackEvent(navigator: AuthRepository, event: Event, allowMapClick: Boolean) {
        showEventDetails(navigator, event, allowMapClick)
    }

    @JvmStatic
    @JvmOverloads
    fun showEventDetails(navigator: AuthRepository, event: Event, allowMapClick: Boolean = true) {
        navigator.execute(UiCommand { openEventDetail(it, event, allowMapClick) })
    }

    /** The media viewer, opened at the chosen item. */
    @JvmStatic
    fun showMediaViewer(
        navigator: AuthRepository,
        selectedIndex: Int,
        mediaItems: ArrayList<MediaItem>,
        eventId: Int,
        isEvent: Boolean
    ) {
        val args = MediaPreviewActivity.INSTANCE.createArgs(selectedIndex, mediaItems, eventId, isEvent)
        navigator.startActivity(MediaPreviewActivity::class.java, args)
    }

    /** The bell with the unread badge on home's header: the notification list. */
    @JvmStatic
    fun clearCache(context: Context?) {
        context?.startActivity(Intent(context, NotificationListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
