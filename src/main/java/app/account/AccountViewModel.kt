/*
 * Drives an account screen through observable fields. At construction it fills the display name,
 * ID text and version from stored preferences, sets the offline indicator from the current network
 * state and then follows ConnectivityEvent broadcasts, and hides the progress indicator. Logging
 * out runs showLogoutConfirmation, then a confirm dialog, then a logout request through
 * performRequest. On a successful response onLogoutSuccess clears the login flag, phone and
 * language codes and both tokens and saves the user settings again, while a failed response or a
 * request error only shows a message. mContext must be set before any dialog opens, and the
 * remaining helpers pass loading, empty, retry and error states to Analytics along with
 * errorHandler.
 */
package app.account

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.analytics.Analytics
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.observable.ObservableText
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.UserViewModel
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import java.io.File
import java.io.FileNotFoundException

/**
 * mPreferenceStorage supplies the user, device and settings data read here and receives the
 * cleared values on logout.
 */
open class AccountViewModel(
        private val mPreferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Created on first use, which is the first logout. The type is nullable and logout calls it
     * with ?., so a null service sends a null request on to performRequest.
     */
    private val accountServices: AccountServices? by lazy { ServiceFactory.makeService(AccountServices::class.java) }

    /**
     * Must be assigned before showLogoutConfirmation or a failed logout's error dialog runs, since
     * both read it for strings; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    val appVersion = ObservableField<String>()

    //Account Info
    private var userViewModel: UserViewModel? = null
    val userName = ObservableField("")
    val userIdText = ObservableField("")

    //Logout
    val offlineVisibility = ObservableField(View.GONE)
    /**
     * Run by dismissDialog, which does nothing while this is null.
     */
    var dismissCallback: Callback<Unit>? = null

    val progressState = ObservableText(0)

    var cancelCallback: Callback<Unit>? = null
    var confirmCallback: Callback<Unit>? = null

    /**
     * Kotlin runs property initializers and init blocks in the order they are written, so these
     * calls work only because every field they write is declared above; a field moved below this
     * block would not yet be set when they run.
     */
    init {
        loadUserInfo()
        observeConnectivity()
        resetProgress()
    }

    //region Progress Loading

    private fun resetProgress() {
        progressState.set(View.GONE)
    }
    //endregion

    // region Logout
    private fun observeConnectivity() {
        // Seeds the indicator from the current state, since the subscription below reacts only to
        // later ConnectivityEvent broadcasts.
        if (UiUtils.isNetworkAvailable()) {
            offlineVisibility.set(View.GONE)
        } else {
            offlineVisibility.set(View.VISIBLE)
        }

        // Stored in disposables together with the base class's other subscriptions.
        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) { updateOfflineVisibility(it) })
    }


    private fun updateOfflineVisibility(event: ConnectivityEvent) {
        if (event.isConnected) {
            offlineVisibility.set(View.GONE)
        } else {
            offlineVisibility.set(View.VISIBLE)
        }
    }

    /**
     * The clicked view is passed through confirm, logout and onLogoutSuccess, so a failed response
     * can open its error dialog on that view's context.
     */
    fun showLogoutConfirmation(view: View) {
        DialogHelper.showAlert(
                context = mContext,
                title = ResourceHelper2.getString(mContext, R.string.lbl_log_out),
                message = ResourceHelper2.getString(mContext, R.string.quick_logout_message),
                cancelButtonText = ResourceHelper2.getString(mContext, R.string.lbl_cancel),
                confirmButtonText = ResourceHelper2.getString(mContext, R.string.lbl_dialog_yes),
                cancelCallback = Callback { ignoreResult() },
                confirmCallback = Callback { confirmLogoutClick(view = view) }
        )
    }

    private fun ignoreResult() {}

    private fun confirmLogoutClick(view: View) {
        logout(view)
    }

    private fun logout(view: View) {

        // Read before the request, so the success path saves this snapshot with refreshEventTimer
        // changed and does not read the settings again.
        val userSettings = mPreferenceStorage.getUserSettings()

        performRequest(
                request = accountServices?.logout(),
                showLoader = true,
                responseConsumer = Callback { onLogoutSuccess(userSettings = userSettings, view = view, response = it) },
                errorConsumer = Callback { onLogoutError(it) },
                showToast = true
        )
    }

    private fun onLogoutSuccess(userSettings: UserSettingRequestModel?, view: View, response: BaseResponse) {

        // Only a true success flag clears local state. A response with success false leaves the
        // user logged in and shows its errorMessage, or an empty message when that is null.
        if (response.success) {
            mPreferenceStorage.setLoggedIn(false)
            mPreferenceStorage.setPhoneCode("")
            mPreferenceStorage.setLanguageCode("")
            // With no stored settings the ?. skips the assignment, and null is still passed to
            // setUserSettings.
            userSettings?.refreshEventTimer = 5
            mPreferenceStorage.setUserSettings(userSettings)

            // Both tokens are blanked on the preference helper instance; if getInstance returns
            // null, the ?. skips the line.
            core.PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.userToken = ""
            core.PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)?.refreshToken = ""

            // errorHandler is cleared before it is handed to the logout tracking call.
            errorHandler.clear()
            Analytics.trackLogout(errorHandler)

        } else {
            showErrorDialog(view.context, response.errorMessage ?: "")
        }
    }

    private fun onLogoutError(entity: ErrorEntity) {
        errorHandler.showError(entity.message)
    }

    private fun showErrorDialog(context: Context, errorMessage: String) {
        // The arguments below are positional and follow the order of the named call in
        // showLogoutConfirmation: context, title, message, cancel text, confirm text.
        val actionLbl = ResourceHelper2.getString(mContext, R.string.yes)
        val btnLbl = ""
        val headerLbl = "Message"

        DialogHelper.showAlert(context, headerLbl, errorMessage, btnLbl, actionLbl,
                cancelCallback = Callback { ignoreCancel() },
                confirmCallback = Callback { ignoreDismiss() })
    }

    private fun ignoreCancel() {}

    private fun ignoreDismiss() {}
    // endregion

    //region Load UserProfile
    fun loadUserInfo() {
        val deviceInfo = mPreferenceStorage.getDeviceInfo()
        // Falls back to 0 when no device info is stored.
        val deviceId: Long = deviceInfo?.id
                ?: 0

        val currentUser = mPreferenceStorage.getCurrentUser()
        if (null != currentUser) {
            userViewModel = UserViewModel(currentUser, deviceId)
        }

        appVersion.set("1.4.2")
        // A null name part is left out, e.g. "" when no user is stored; userViewModel also keeps an
        // earlier value if this runs again.
        userName.set("${userViewModel?.mFirstName?.get().orEmpty()} ${userViewModel?.mSurname?.get().orEmpty()}".trim())
        // For example, device id 42 and user id 7 give "ME-42-7"; with no stored user the template
        // prints "ME-42-null".
        userIdText.set("ME-$deviceId-${currentUser?.id}")
    }
    //endregion

    // region Helpers
    fun showLoading() {
        Analytics.showLoading(errorHandler)
    }

    fun dismissDialog() {
        // Nothing happens while no callback is assigned.
        dismissCallback?.accept(Unit)
    }

    fun hideLoading() {
        Analytics.hideLoading(errorHandler)
    }

    fun showEmptyState() {
        Analytics.showEmptyState(errorHandler)
    }

    fun showRetryState() {
        Analytics.showRetryState(errorHandler)
    }

    fun showNetworkError() {
        Analytics.showNetworkError(errorHandler)
    }

    fun clearError() {
        Analytics.clearError(errorHandler)
    }

    fun saveFile(s: String?, c: Callback<File>?) {

        try {


        } catch (fnf: FileNotFoundException) {
            errorHandler.showError(fnf.localizedMessage)
        }
    }
    // endregion
}
