/*
 * Drives a password screen in two modes: changing the signed-in account's password, or, when
 * verifyMode is set, setting a new password from an email and a code. Three text-field models
 * report validity changes that recompute submitEnabled, and the confirm field also shows a
 * mismatch error. submit serializes a request body with Gson, encrypts it with a freshly generated
 * key, wraps that key and sends both through performRequest. The success and error handlers reset
 * loading and then clear fields or show messages. Connectivity events toggle the offline
 * indicator, and context must be set before setupFieldHints, with observeFields called so validity
 * changes reach submitEnabled.
 */
package app.password

import android.content.Context
import android.util.Base64
import android.view.View
import androidx.core.util.Consumer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event.ConnectivityEvent
import app.event.EventBus
import app.user.AccountViewModel
import app.util.RequestCrypto
import app.util.ResourceHelper
import app.util.UiUtils
import app.validation.ValidationUtils
import app.view.ButtonStateModel
import app.view.SignUpViewModel
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.request.UpdatePasswordEncryptRequest
import com.elnefen.alert2me.data.remote.request.UpdatePasswordRequest
import com.elnefen.alert2me.data.remote.request.VerifyEncryptRequest
import com.elnefen.alert2me.data.remote.request.VerifyRequest
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

/**
 * Inherits userModel, callback and the profile update flow from AccountViewModel, and supplies
 * userUpdateCallback as the consumer run after a profile update succeeds.
 */
class PasswordViewModel(
    dataManager: DataManager,
    preferenceStorage: PreferenceStorage
) : AccountViewModel(dataManager, preferenceStorage) {

    /**
     * False selects the change path: the current password is required and an update request is
     * sent. True selects the verify path: email, code and new password are sent as a verify
     * request. The flag is read on every validity change and on every submit.
     */
    var verifyMode = false
    /**
     * Read only when hiding the keyboard after a successful verify request.
     */
    var view: View? = null
    /**
     * Must be assigned before setupFieldHints, which reads string resources from it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Created on first use, which is inside submit; because it is nullable, a null service passes
     * a null call to performRequest.
     */
    private val services: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }
    /**
     * GONE while a network is available and VISIBLE while offline, so a bound offline indicator
     * shows only without a connection.
     */
    val visibility = ObservableField(View.GONE)
    val alertState = ButtonStateModel()
    val currentPassword = SignUpViewModel()
    val newPassword = SignUpViewModel()
    val confirmPassword = SignUpViewModel()

    var email = ""
    var code = ""

    /**
     * Starts false and changes only through updateSubmitState, so the button stays off until a
     * field reports validity.
     */
    val submitEnabled = ObservableBoolean(false)

    /**
     * Runs during construction after the base class has loaded the user, so the indicator starts
     * in the right state before any binding reads it.
     */
    init {
        setupVisibility()
    }

    private val userUpdateCallback = Consumer<User> { user ->
        clearFieldsOnUserChange(user)
    }

    override fun provideCallback(): Consumer<User>? = userUpdateCallback

    fun setupVisibility() {
        if (UiUtils.isNetworkAvailable())
            visibility.set(View.GONE)
        else
            visibility.set(View.VISIBLE)
        // The subscription is kept in disposables with the base class's other subscriptions, and
        // each later ConnectivityEvent updates visibility again.
        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) { data ->
            onNetworkStatusChanged(data as ConnectivityEvent)
        })
    }

    fun clearFields() {
        currentPassword.text.set("")
        newPassword.text.set("")
        confirmPassword.text.set("")
    }

    fun setupFieldHints() {
        // Hint and secure (password) entry; every other option off.
        currentPassword.configure(
            "", true, ResourceHelper.getString(context, R.string.current_password), "", false, false, false, false, true,
            false, false, false, false, null, null, null, null, false
        )
        // Hint, secure (password) entry and a clear control that empties the field; every other option off.
        confirmPassword.configure(
            "", true, ResourceHelper.getString(context, R.string.confirm_password), "", false, false, false, false, true,
            false, false, false, true, null, null, { confirmPassword.text.set("") }, null, false
        )
        // Hint, secure (password) entry and a clear control that empties the field; every other option off.
        newPassword.configure(
            "", true, ResourceHelper.getString(context, R.string.new_password), "", false, false, false, false, true,
            false, false, false, true, null, null, { newPassword.text.set("") }, null, false
        )
    }

    /**
     * Without this call no validity callback is registered, so submitEnabled stays false and the
     * mismatch error never appears.
     */
    fun observeFields() {
        currentPassword.setTextValidityCallback { valid -> onCurrentPasswordChanged(valid as Boolean) }
        newPassword.setTextValidityCallback { valid -> onNewPasswordChanged(valid as Boolean) }
        confirmPassword.setTextValidityCallback { valid -> onConfirmPasswordChanged(valid as Boolean) }
    }

    private fun onNetworkStatusChanged(message: ConnectivityEvent) {
        if (message.isConnected())
            visibility.set(View.GONE)
        else
            visibility.set(View.VISIBLE)
    }

    private fun clearFieldsOnUserChange(user: User) {
        currentPassword.text.set("")
        newPassword.text.set("")
        confirmPassword.text.set("")
    }

    private fun onCurrentPasswordChanged(isValid: Boolean) {
        updateSubmitState()
    }

    private fun onNewPasswordChanged(isValid: Boolean) {
        updateSubmitState()
    }

    /**
     * Besides the shared submit check, this toggles the mismatch message on the confirm field,
     * using the same passwordsMatch test that gates submission.
     */
    private fun onConfirmPasswordChanged(isValid: Boolean) {
        updateSubmitState()
        confirmPassword.updateErrorState(
            R.string.error_password_mismatch,
            ValidationUtils.passwordsMatch(newPassword.text.get(), confirmPassword.text.get())
        )
    }

    /**
     * In change mode the current password must be non-blank after trimming, and the new and
     * confirm texts must match. For example, a current value of two spaces gives false even when
     * both new fields match. In verify mode only the match counts.
     */
    private fun updateSubmitState() {
        if (!verifyMode) {
            val current = currentPassword.text.get()?.toString()
            val isEnabled =
                current != null && current.trim().isNotEmpty() &&
                    ValidationUtils.passwordsMatch(newPassword.text.get(), confirmPassword.text.get())
            submitEnabled.set(isEnabled)
        } else {
            val isEnabled = ValidationUtils.passwordsMatch(newPassword.text.get(), confirmPassword.text.get())
            submitEnabled.set(isEnabled)
        }
    }

    private fun handleUpdateSuccess(response: BaseResponse) {
        // Fields are cleared only on success, and a failed response stops loading and shows the server message.
        if (response.success) {
            // Loading is turned off before the fields are cleared and the loader is hidden.
            errorHandler.setLoading(false)
            currentPassword.text.set("")
            newPassword.text.set("")
            confirmPassword.text.set("")
            errorHandler.hideLoading()
        } else {
            errorHandler.setLoading(false)
            errorHandler.showMessage(response.errorMessage)
        }
    }

    /**
     * Restores userModel to its origin and passes the error message to callback if one is set; the
     * fields keep their text.
     */
    private fun handleUpdateError(entity: ErrorEntity) {
        errorHandler.setLoading(false)
        userModel.rollbackToOrigin()
        callback?.accept(entity.message)
    }

    /**
     * Fills the shared alert model with the completion title, hides its body text and makes back
     * hide the loader.
     */
    fun showAlert(context: Context) {
        alertState.title.set(
            ResourceHelper.getString(context, R.string.alert_complete_update_password)
        )
        alertState.textVisibility.set(View.GONE)
        alertState.setOnBack { onAlertBack(Unit) }
    }

    private fun onAlertBack(unit: Unit) {
        errorHandler.hideLoading()
    }

    fun onCancel() {
        errorHandler.hideLoading()
    }

    /**
     * On success it shows the server message, dismisses the error handler and hides the keyboard
     * using the application context; otherwise it only shows the error message.
     */
    private fun handleVerifySuccess(response: BaseResponse) {
        if (response.success) {
            errorHandler.showMessage(response.message)
            errorHandler.dismiss()
            UiUtils.hideKeyboard(A2MApplication.getInstance().applicationContext, view)
        } else {
            errorHandler.showMessage(response.errorMessage)
        }
    }

    private fun handleVerifyError(entity: ErrorEntity) {
        errorHandler.showMessage(entity.message)
    }

    // The JSON payload is encrypted with a fresh key, which is itself encrypted with the server's public key
    fun submit() {
        // Change mode sends the current password and the confirm text as the new one. The
        // newPassword text itself is not sent, so only the match check in updateSubmitState ties
        // the two together.
        if (!verifyMode) {
            val key =
                RequestCrypto.generateKey()
            val data = UpdatePasswordRequest(
                currentPassword.text.get()?.toString(),
                confirmPassword.text.get()?.toString()
            )
            val json = Gson().toJson(data)
            // The raw key encrypts the JSON, and the key is then Base64-encoded and wrapped with
            // the embedded public key string so the server can recover it.
            val encodedKeyToServer =
                RequestCrypto.encryptData(key, json)
            val encodedKey = Base64.encodeToString(key, Base64.DEFAULT)
            val encryptedKey =
                RequestCrypto.encryptKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB",
                    encodedKey
                )
            // Carries only the wrapped key and the encrypted payload; no field is sent in clear.
            val request = UpdatePasswordEncryptRequest(encryptedKey, encodedKeyToServer)
            // The update handlers call setLoading(false) themselves, which pairs with
            // hideLoader being off here.
            performRequest(
                services?.updatePassword(request),
                true,
                { response -> handleUpdateSuccess(response as BaseResponse) },
                { error -> handleUpdateError(error as ErrorEntity) },
                hideLoader = false
            )
        } else {
            val key =
                RequestCrypto.generateKey()
            // Verify mode sends email and code as they were set on this model, plus the
            // newPassword text; the confirm field is not sent.
            val cloud = VerifyRequest(
                email,
                code,
                newPassword.text.get()?.toString()
            )
            val json = Gson().toJson(cloud)
            val encodedKeyToServer =
                RequestCrypto.encryptData(key, json)
            val encodedKey = Base64.encodeToString(key, Base64.DEFAULT)
            val encryptedKey =
                RequestCrypto.encryptKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB",
                    encodedKey
                )
            val request =
                VerifyEncryptRequest(encryptedKey, encodedKeyToServer)
            // Uses the default hideLoader of performRequest, unlike the update path.
            performRequest(
                services?.verifyForgotOTP(request),
                true,
                { response -> handleVerifySuccess(response as BaseResponse) },
                { entity -> handleVerifyError(entity as ErrorEntity) }
            )
        }
    }
}
