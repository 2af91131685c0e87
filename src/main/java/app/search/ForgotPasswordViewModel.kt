/*
 * Runs a forgot-password screen. The email in an embedded input model is trimmed and sent to the
 * account service's forgotPassword call through performRequest. Success replaces the current
 * screen with the OTP screen in reset mode, and failure shows the error in an alert. An error
 * whose HTTP code marks the email as not activated instead offers to open the OTP screen in verify
 * mode. From construction, progressVisibility follows connectivity events, while emailEnabled
 * tracks input validity only after observeEmailEnabled is called.
 */
package app.search

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.auth.OtpFragment
import app.auth.OtpMode
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import app.view.SignUpViewModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.HttpErrorCode
import com.elnefen.alert2me.data.remote.response.ForgotPasswordResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class ForgotPasswordViewModel(private val mPreferencesStorage: PreferenceStorage) :
    BaseViewModel() {

    lateinit var context: Context
    val progressVisibility = ObservableField(View.GONE)
    val emailInput: SignUpViewModel = SignUpViewModel()
    /**
     * The service is created on first use. The result is cast to a nullable type, so a null
     * service means forgotPassword is never called and performRequest receives null.
     */
    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java) as AccountServices?
    }
    /**
     * The private setter keeps this instance fixed for callers. It stays false until
     * observeEmailEnabled wires the validity callback.
     */
    var emailEnabled = ObservableBoolean(false)
        private set
    val eventChannel: ButtonStateModel = ButtonStateModel()

    init {
        emailInput.themeMode.set(View.GONE)
        emailInput.requiresIdCheck.set(true)
        observeState()
    }

    private fun observeState() {
        // Until the first ConnectivityEvent arrives, tablets start with progress hidden and other
        // devices start with it shown.
        if (UiUtils.isTablet())
            progressVisibility.set(View.GONE)
        else
            progressVisibility.set(View.VISIBLE)

        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) {
            updateProgressVisibility(it)
        })
    }

    private fun updateProgressVisibility(event: ConnectivityEvent) {

        // Being connected hides the progress view and being disconnected shows it, which overrides
        // the initial tablet-based value.
        if (event.isConnected) progressVisibility.set(View.GONE)
        else progressVisibility.set(View.VISIBLE)
    }

    private fun handleForgotPasswordResponse(view: View, response: ForgotPasswordResponse) {
        if (response.success) {
            val user = User()
            // Null text becomes an empty string and surrounding whitespace is dropped, which
            // matches the value sent in requestPasswordReset.
            user.email = (emailInput.text.get()?.toString() ?: "").trim()
            errorHandler.navigateToReplacing(
                (OtpFragment.Companion as OtpFragment.Companion).newInstance(
                    user,
                    false,
                    OtpMode.ResetPassword.value
                ))
        } else {
            DialogHelper.showAlert(
                view.context,
                ResourceHelper2.getString(view.context, R.string.error_alert_fail_title),
                response.errorMessage ?: "",
                onConfirmProcess = { }, onCancelProcess = { }, isCancelable = true)
        }
    }

    private fun showErrorDialog(
        view: View,
        data: ErrorEntity
    ) {
        // Only this HTTP code gets a confirm action, and confirming pushes the OTP screen in
        // verify mode through sendVerifyOtp. Any other error just shows its message, or an empty
        // one when the message is null.
        if (data.httpCode == HttpErrorCode.EMAIL_NOT_ACTIVATED.value) {
            DialogHelper.showAlert(
                view.context,
                ResourceHelper2.getString(view.context, R.string.error_alert_fail_title),
                ResourceHelper2.getString(view.context, R.string.network_error_the_email_address_was_not_activated),
                onConfirmProcess = { sendVerifyOtp() },
                onCancelProcess = { })
        } else {
            DialogHelper.showAlert(
                view.context,
                ResourceHelper2.getString(view.context, R.string.error_alert_fail_title),
                data.message ?: "",
                onConfirmProcess = { }, onCancelProcess = { }, isCancelable = true)
        }
    }

    private fun sendVerifyOtp() {
        val user = User()
        user.email = (emailInput.text.get()?.toString() ?: "").trim()
        errorHandler.navigateTo(
            (OtpFragment.Companion as OtpFragment.Companion).newInstance(
                user,
                true,
                OtpMode.VerifyOtp.value
            ))

    }

    fun requestPasswordReset(view: View) {
        performRequest(
            accountServices?.forgotPassword((emailInput.text.get()?.toString() ?: "").trim()),
            true,
            { response: ForgotPasswordResponse -> handleForgotPasswordResponse(view, response) },
            { data: ErrorEntity -> showErrorDialog(view, data) },
            false,
            true
        )

    }

    fun observeEmailEnabled() {
        emailInput.setTextValidityCallback(Callback<Any> {
            // The callback value is cast to Boolean? and forced non-null, so a null validity value
            // throws NullPointerException.
            emailEnabled.set((it as Boolean?)!!)
        })
    }

}
