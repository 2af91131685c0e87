package app.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseActivity
import command.CommandEvent
import command.UiCommand
import java.util.ArrayDeque

/**
 * What a view model asks of its screen: loading, messages, navigation, finishing. Each action is
 * queued as a UiCommand and handed to the observing activity through [getEvents]; the activity
 * runs the queued commands in order, so none is lost when several are sent before it observes.
 */
class AuthRepository(private val events: MutableLiveData<CommandEvent<UiCommand>>) {

    private val pending = ArrayDeque<UiCommand>()

    fun getEvents(): LiveData<CommandEvent<UiCommand>> = events

    /** Queues the command and wakes the observing activity on the main thread. */
    fun execute(command: UiCommand) {
        synchronized(pending) { pending.add(command) }
        val drain = CommandEvent<UiCommand>(UiCommand { activity -> runPending(activity) })
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events.value = drain
        } else {
            Handler(Looper.getMainLooper()).post { events.value = drain }
        }
    }

    private fun runPending(activity: BaseActivity) {
        while (true) {
            val next = synchronized(pending) { pending.pollFirst() } ?: return
            next.execute(activity)
        }
    }

    // region loading
    fun setLoading(loading: Boolean) {
        execute(UiCommand { if (loading) it.showProgress() else it.hideProgress() })
    }

    fun showLoading(loading: Boolean) = setLoading(loading)

    fun hideLoading() = setLoading(false)

    fun showProgress(isCancelable: Boolean = false) = setLoading(true)

    fun hideProgress() = setLoading(false)
    // endregion

    // region messages
    /** A null or empty message shows nothing. */
    fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        execute(UiCommand { Toast.makeText(it, message, Toast.LENGTH_LONG).show() })
    }

    fun showError(message: String?) = showMessage(message)

    fun showError() = showMessage(null)

    /** Messages are toasts, which go away by themselves. */
    fun hideError() {
    }

    fun dismissError() = hideError()
    // endregion

    // region fragments
    /** Shows the fragment as the screen's content, without a way back to the previous one. */
    fun showFragment(fragment: Fragment) {
        execute(UiCommand { it.replaceFragment(fragment, false, false) })
    }

    fun navigateToReplacing(fragment: Fragment) = showFragment(fragment)

    /** Shows the fragment on top of the current one; Back returns to it. */
    fun navigateTo(fragment: Fragment) {
        execute(UiCommand { it.pushFragment(fragment) })
    }

    fun navigate(fragment: Fragment) = navigateTo(fragment)

    fun pushFragment(fragment: Fragment) = navigateTo(fragment)

    /** Goes back one step (the previous fragment, or the previous screen). */
    fun goBack() {
        execute(UiCommand { it.navigateBack() })
    }

    fun navigateBack() = goBack()

    fun back() = goBack()

    /** A help link's choice: the help screen closes whole (Help and About us), home shows. */
    fun closeMenu() = finish()

    /** The flow's step is done: back to the step that opened it. */
    fun navigateToNext() = goBack()

    /** Closes the current fragment; with none left, the screen. */
    fun dismiss() {
        execute(UiCommand { it.popFragment() })
    }

    /** Drops every fragment on the back stack. */
    fun clear() {
        execute(UiCommand {
            val manager = it.supportFragmentManager
            while (manager.backStackEntryCount > 0) manager.popBackStackImmediate()
        })
    }
    // endregion

    // region screens
    fun finish() {
        execute(UiCommand { it.finish() })
    }

    fun finishScreen() = finish()

    fun close() = finish()

    fun setResult(intent: Intent) {
        execute(UiCommand {
            it.setResult(android.app.Activity.RESULT_OK, intent)
            it.finish()
        })
    }

    /** Runs the screen's refresh (its layout-ready step and its view model's onResume). */
    fun refresh() {
        execute(UiCommand { it.refresh() })
    }

    /** The back action of the icon style and report category headers: one step back. */
    fun retry() = goBack()

    /** Starts the activity; the bundle reaches it as its "BUNDLE_EXTRA". */
    fun startActivity(activityClass: Class<*>, bundle: Bundle? = null, finishCurrent: Boolean = false) {
        execute(UiCommand {
            val intent = Intent(it, activityClass)
            if (bundle != null) intent.putExtra("BUNDLE_EXTRA", bundle)
            it.startActivity(intent)
            if (finishCurrent) it.finish()
        })
    }

    /** Opens the address in the device's browser. */
    fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        execute(UiCommand { it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) })
    }

    fun launchUrl(url: String?) = openUrl(url)
    // endregion
}
