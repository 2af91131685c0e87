package app.auth

import app.event.EventBus
import app.event.FlowFinishedEvent
import app.event.PasswordSetupEvent
import app.event.UserEvent
import app.analytics.Analytics
import app.observable.ObservableText
import core.PreferenceHelper
import app.password.PasswordFragment
import app.register.LoginViewModel
import app.util.DialogHelper
import app.util.RequestCrypto
import app.util.ResourceHelper2
import app.util.UiUtils
import android.text.TextWatcher
import android.util.Base64
import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.view.ButtonStateModel
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.HttpErrorCode
import com.elnefen.alert2me.data.remote.request.LoginEncryptRequest
import com.elnefen.alert2me.data.remote.request.LoginRequest
import com.elnefen.alert2me.data.remote.request.UpdateDeviceTokenRequest
import com.elnefen.alert2me.data.remote.request.VerifyEncryptRequest
import com.elnefen.alert2me.data.remote.request.VerifyRequest
import com.elnefen.alert2me.data.remote.request.VerifyWithNewInfoRequest
import com.elnefen.alert2me.data.remote.response.ForgotPasswordResponse
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

/**
 * ViewModel for the OTP verification flows: email OTP, SMS OTP, password reset
 * and verification with new account details, selected by [step].
 */
class AuthViewModel(
    private val dataManager: DataManager,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /** The screen's context, for dialogs and strings; set by the fragment through [attachContext]. */
    lateinit var context: Context

    fun attachContext(context: Context) {
        this.context = context
    }

    /** The sign-in state shared along the flow: the email the codes are sent to. */
    val sharedViewModel = SharedSignIn()

    class SharedSignIn {
        val emailField = MutableLiveData<String>()
    }

    /** Reference to the container View, used to hide keyboard in [createOtpDigit4Watcher]. */
    var view: View? = null

    /** User model holding credentials. */
    var user: User? = null

    /** The device token stored before the latest FCM token was saved. */
    private var replacedDeviceToken = preferenceStorage.getToken()

    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }
    private val deviceServices: DeviceServices? by lazy {
        ServiceFactory.makeService(DeviceServices::class.java)
    }

    // ── Observable fields ──
    val otpDigit1 = ObservableText("-")
    val otpDigit2 = ObservableText("-")
    val otpDigit3 = ObservableText("-")
    val otpDigit4 = ObservableText("-")
    val checkedFlag = ObservableText(false)

    /** The visibility of the code form (View.VISIBLE / View.GONE). */
    val progressVisibility = ObservableField<Int>(View.VISIBLE)

    /** The screen's toolbar: its title and back action. */
    val toolbarModel = ButtonStateModel()

    /** Tracks which OTP mode is active (set via `OtpMode.value`). */
    var step: Int = OtpMode.ResetPassword.value

    /** Skips the first resend toast to avoid showing "sent" on initial screen load. */
    var firstResetSent = true
    /** Skips the first resend toast to avoid showing "sent" on initial screen load. */
    var firstOtpSent = true

    /**
     * Sends a new OTP via the appropriate channel based on [step].
     * Routes to email OTP resend, SMS OTP send, or password reset depending on mode.
     */
    private fun sendOtp(view: View) {
        // Branch order matters only for known modes. Any unrecognised step falls through to an
        // email resend handled by onResendResponse.
        if (step == OtpMode.VerifyOtp.value) {
            // Email OTP resend
            executeRequest(
                accountServices?.resentOTP(sharedViewModel.emailField.value?.trim().orEmpty()),
                showLoader = true,
                onSuccessSaveResponse = ::onResendOtpResponse
            )
        } else if (step == OtpMode.VerifySmsOtp.value) {
            // SMS OTP resend
            executeRequest(
                accountServices?.sendSMSPhoneOTP(user?.phoneCode.orEmpty(), user?.phoneNumber?.toLong()),
                showLoader = true,
                onSuccessSaveResponse = ::onSmsOtpSent,
                onErrorSaveResponse = ::onSmsOtpError,
                showDefaultError = false,
                blockUi = true
            )
        } else if (step == OtpMode.ResetPassword.value) {
            // Forgot password OTP send
            executeRequest(
                accountServices?.forgotPassword(sharedViewModel.emailField.value?.trim().orEmpty(), true),
                showLoader = true,
                onSuccessSaveResponse = ::onForgotPasswordResponse,
                onErrorSaveResponse = ::onForgotPasswordError,
                showDefaultError = false,
                blockUi = true
            )
        } else {
            // Fallback: email OTP resend
            executeRequest(
                accountServices?.resentOTP(sharedViewModel.emailField.value?.trim().orEmpty()),
                showLoader = true,
                onSuccessSaveResponse = ::onResendResponse
            )
        }
    }

    /**
     * Handles the Resend OTP button click.
     */
    fun submit(view: View) {
        sendOtp(view)
    }

    /**
     * Handles verification logic when the user submits the OTP code.
     * Uses [otpDigit1]..[otpDigit4] and [step] to determine the correct flow.
     *
     * For [OtpMode.VerifyOTPWithNewInfo], chains: verify OTP →
     * login with stored credentials → save the user → load defaults.
     */
    fun verifyCode() {
        val sb = StringBuilder().apply {
            append(otpDigit1.value)
            append(otpDigit2.value)
            append(otpDigit3.value)
            append(otpDigit4.value)
        }
        // Each digit field starts as "-" and keeps it until typed into, so the code is always four
        // characters but may hold placeholders. For example, digits 1, 2, untouched and 4 give
        // "12-4", which is sent as is.
        val otp: String = sb.toString()

        when (step) {
            OtpMode.VerifyOTPWithNewInfo.value -> {
                // Verify the OTP together with the updated account details
                executeRequest(
                    accountServices?.verifyOTPWithNewInfo(buildVerifyRequest(otp)),
                    showLoader = true,
                    onSuccessSaveResponse = ::onDeviceTokenUpdated,
                    onErrorSaveResponse = ::onEmailError,
                    showDefaultError = false
                )
            }

            OtpMode.VerifyOtp.value -> {
                executeRequest(
                    accountServices?.verifyOTP(sharedViewModel.emailField.value?.trim().orEmpty(), otp),
                    showLoader = true,
                    onSuccessSaveResponse = ::onSendCodeResponse,
                    onErrorSaveResponse = ::onAccountError,
                    showDefaultError = false
                )
            }

            OtpMode.ResetPassword.value -> {
                // A fresh AES key is generated for each request. The JSON body is AES-encrypted
                // with it, and the key itself travels RSA-encrypted under the embedded public key,
                // so the server needs both fields of VerifyEncryptRequest.
                val symmetricKey = RequestCrypto.generateKey()
                val encryptedEmail = RequestCrypto.encryptAes(
                    symmetricKey,
                    Gson().toJson(VerifyRequest(sharedViewModel.emailField.value?.trim(), otp))
                )
                // The Base64 text of the key is what gets RSA-encrypted, not the raw key bytes.
                val aesKeyBase64 = Base64.encodeToString(symmetricKey, Base64.DEFAULT)
                val encryptedKey = RequestCrypto.encryptRsa(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB",
                    aesKeyBase64
                )

                executeRequest(
                    accountServices?.verifyForgotOTP(VerifyEncryptRequest(encryptedKey, encryptedEmail)),
                    showLoader = true,
                    onSuccessSaveResponse = { onVerifyForgotResponse(otp, it) },
                    onErrorSaveResponse = ::onErrorShowMessage,
                    showDefaultError = false
                )
            }

            OtpMode.VerifySmsOtp.value -> {
                executeRequest(
                    accountServices?.verifySMSPhoneOTP(user?.phoneCode.orEmpty(), user?.phoneNumber.orEmpty(), otp),
                    showLoader = true,
                    onSuccessSaveResponse = ::onPasswordUpdated,
                    onErrorSaveResponse = ::onUpdateError,
                    showDefaultError = false,
                    blockUi = true
                )
            }
        }
    }

    /** Creates a [TextWatcher] for the first OTP digit field. */
    fun createOtpDigit1Watcher(): TextWatcher = getTextWatcher(otpDigit1)

    /** Creates a [TextWatcher] for the second OTP digit field. */
    fun createOtpDigit2Watcher(): TextWatcher = getTextWatcher(otpDigit2)

    /** Creates a [TextWatcher] for the third OTP digit field. */
    fun createOtpDigit3Watcher(): TextWatcher = getTextWatcher(otpDigit3)

    /**
     * Creates a [TextWatcher] for the fourth OTP digit field.
     * Hides the keyboard after the last digit is entered.
     */
    fun createOtpDigit4Watcher(): TextWatcher {
        return getTextWatcher(otpDigit4) {
            // The application context is used so hiding the keyboard does not depend on an
            // Activity. The container view may still be null.
            val context = A2MApplication.getInstance().applicationContext
            UiUtils.hideKeyboard(context, view)
        }
    }

    /** Called when the device FCM token has been refreshed or obtained. */
    private fun onTokenTaskComplete(successConsumer: io.reactivex.functions.Consumer<Unit>, task: Task<String>) {
        if (task.isSuccessful) {
            errorHandler.setLoading(false)
            replacedDeviceToken = preferenceStorage.getToken()

            task.result?.let { token ->
                if (token.isNotEmpty()) {
                    preferenceStorage.saveToken(token)
                }
            }

            updateDeviceToken { notifyConsumer(successConsumer) }
        } else {
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(context, R.string.general_errors_error_title),
                context.getString(R.string.device_token_request_failed) ?: "",
                isCancelable = true
            )
        }
    }

    /** Callback invoked when device token retrieval fails. Displays an error dialog. */
    private fun onTokenFailure(e: Exception) {
        errorHandler.setLoading(false)

        DialogHelper.showAlert(
            context,
            ResourceHelper2.getString(context, R.string.general_errors_error_title),
            context.getString(R.string.device_token_request_failed) ?: "",
            isCancelable = true
        )
    }

    /**
     * Saves user info, stores refresh token, and initiates loading of user defaults.
     * Applied after login success. Initializes default map layers if missing.
     */
    private fun saveLoggedInUser(user: User) {
        // Read before setUserSettings below, otherwise it would already equal the new language and
        // the change check would never fire.
        val previousLanguage = preferenceStorage.getUserSettings()?.language
        if (user.settings == null) {
            user.settings = UserSettingRequestModel()
        }
        // A null or empty layer list is replaced with the four default layers. A non-empty list
        // from the server is kept unchanged.
        if (user.settings?.layers.isNullOrEmpty()) {
            user.settings?.layers = ArrayList()
            user.settings?.layers?.add(MapLayer.EVENT.value)
            user.settings?.layers?.add(MapLayer.HOTSPOTS.value)
            user.settings?.layers?.add(MapLayer.WIND.value)
            user.settings?.layers?.add(MapLayer.AIRCRAFT.value)
        }
        // A missing language falls back to the one already stored, which may itself be null.
        if (user.settings?.language.isNullOrEmpty()) {
            user.settings?.language = previousLanguage
            disposables.add(
                dataManager.loadConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
        preferenceStorage.setUserSettings(user.settings)
        // Config is reloaded whenever the saved language differs from the previous one.
        if (previousLanguage != user.settings?.language) {
            disposables.add(
                dataManager.loadConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
        preferenceStorage.saveUserInfo(user)
        user.accessToken?.let {
            val context = A2MApplication.getInstance().applicationContext
            PreferenceHelper.getInstance(context!!)?.userToken = it
        }
        user.refreshToken?.let {
            saveRefreshToken(it)
        }
        // Logged-in state is only set once loadUserDefaults succeeds. A failure there leaves the
        // user saved but not marked logged in.
        loadUserDefaults()
    }

    /**
     * Loads default event-group filters and logs the user into analytics.
     * Called after [saveLoggedInUser].
     */
    private fun loadUserDefaults() {
        disposables.add(
            dataManager.getEventGroups()
                .doOnNext { dataManager.saveUserDefaultFilters(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        errorHandler.setLoading(false)
                        // Set only after the default filters have been saved, so a logged-in user
                        // always has filters stored.
                        preferenceStorage.setLoggedIn(true)
                        Analytics.trackLogin(errorHandler)
                    },
                    {
                        errorHandler.setLoading(false)
                        // On error the logged-in flag stays unset.
                        handleError(it)
                    }
                )
        )
    }

    // ── OTP send responses ─────────

    /** Handles the email OTP resend response. Skips the toast on the first send. */
    private fun onResendOtpResponse(baseResponse: BaseResponse) {
        if (baseResponse.success) {
            if (!firstOtpSent) errorHandler.showMessage(ResourceHelper2.getString(context, R.string.otp_sent_messsage))
            // The flag is cleared only on success. A failed first send leaves it set, so the next
            // successful send is still silent.
            firstOtpSent = false
        }
    }

    private fun onSmsOtpSent(baseResponse: BaseResponse) {
        if (baseResponse.success) {
            errorHandler.showMessage(ResourceHelper2.getString(context, R.string.otp_sent_messsage))
        } else {
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(context, R.string.general_errors_error_title),
                baseResponse.errorMessage?: "", isCancelable = true
            )
        }
    }

    private fun onSmsOtpError(error: ErrorEntity) {
        DialogHelper.showAlert(
            context,
            ResourceHelper2.getString(context, R.string.general_errors_error_title),
            error.message?: "", isCancelable = true
        )
    }

    private fun onForgotPasswordResponse(response: ForgotPasswordResponse) {
        if (response.success) {
            errorHandler.showMessage(ResourceHelper2.getString(context, R.string.otp_sent_messsage))
        } else {
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(context, R.string.general_errors_error_title),
                response.errorMessage?: "",
                isCancelable = true
            )
        }
    }

    private fun onForgotPasswordError(error: ErrorEntity) {
        DialogHelper.showAlert(
            context,
            ResourceHelper2.getString(context, R.string.general_errors_error_title),
            error.message?: "",
            isCancelable = true
        )
    }

    /** Handles the fallback OTP resend response. Skips toast on first load. */
    private fun onResendResponse(baseResponse: BaseResponse) {
        if (baseResponse.success) {
            if (!firstResetSent) errorHandler.showMessage(baseResponse.message)
            // Cleared only on success, mirroring firstOtpSent, so a failed first load does not use
            // up the skipped toast.
            firstResetSent = false
        }
    }

    // ── Email OTP verification flow ─────────────────────────────────────

    /**
     * Builds a [VerifyWithNewInfoRequest] from the current [user] fields
     * (first name, surname, email, country, postcode, password) plus the OTP code.
     * Email is trimmed; all other fields come from the user model.
     */
    private fun buildVerifyRequest(otp: String): VerifyWithNewInfoRequest {
        val request = VerifyWithNewInfoRequest()
        request.firstName = user?.firstName
        request.surname = user?.surname
        // Only the email is trimmed. Names, postcode and password are sent exactly as entered.
        request.email = user?.email?.trim()
        request.countryCode = user?.countryCode
        request.postcode = user?.postcode
        request.password = user?.password
        request.code = otp
        return request
    }

    private fun onErrorShowMessage(error: ErrorEntity) {
        errorHandler.showMessage(error.message)
    }

    private fun onUpdateError(error: ErrorEntity) {
        errorHandler.showMessage(error.message)
    }

    /** Called after email OTP is verified. Routes based on `user.password.isNullOrEmpty()`. */
    private fun onSendCodeResponse(baseResponse: BaseResponse) {
        if (baseResponse.success) {
            // A non-empty password means the account can log in directly. login(true) makes a
            // login failure fall back to password setup instead of a dialog.
            if (user?.password.orEmpty().isNotEmpty()) {
                login(true)
            } else {
                goToPasswordSetup()
            }
        }
    }

    /** Displays an alert dialog with a custom [message]. Navigation behavior depends on [hasPassword]. */
    private fun showErrorDialog(message: String, hasPassword: Boolean) {
        // The listener ignores its argument and only forwards hasPassword to
        // onSuccessDialogConfirmed.
        val dialogClickListener = { _: Unit
            ->
            onSuccessDialogConfirmed(hasPassword)
        }
        DialogHelper.showAlert(
            context,
            ResourceHelper2.getString(context, R.string.general_errors_error_title),
            message,
            btnPosClickListener = dialogClickListener, isCancelable = true
        )
    }

    /**
     * Navigates to password setup if no password exists,
     * otherwise finishes the current OTP verification flow.
     */
    private fun onSuccessDialogConfirmed(hasPassword: Boolean) {
        if (!hasPassword) {
            goToPasswordSetup()
        } else {
            finishFlow()
        }
    }

    /** Notifies success via [successConsumer]. Used as FCM task callback. */
    private fun notifyConsumer(successConsumer: io.reactivex.functions.Consumer<Unit>) {
        successConsumer.accept(Unit)
    }

    /** Notifies success. Used as device token update callback. */
    private fun notifySuccessConsumer(successConsumer: io.reactivex.functions.Consumer<Unit>, response: BaseResponse) {
        successConsumer.accept(Unit)
    }

    /** Displays an alert dialog with the error message. */
    private fun showErrorMessage(error: ErrorEntity) {
        DialogHelper.showAlert(
            context,
            ResourceHelper2.getString(context, R.string.general_errors_error_title),
            error.message?: "",
            isCancelable = true
        )
    }

    /** Logs in with the entered email and the user's password, sending the request encrypted. */
    private fun login(hasPassword: Boolean = false, retried: Boolean = false) {
        // Same hybrid scheme as the reset verification: a new AES key per call encrypts the JSON
        // login body, and the Base64 of that key is RSA-encrypted with the same public key.
        val symmetricKey = RequestCrypto.generateKey()
        // Email comes from the shared email field, not from user.email. The device token is
        // whatever is stored at call time, which is why a token refresh is followed by a new
        // login.
        val loginRequest = LoginRequest(sharedViewModel.emailField.value?.trim().orEmpty(), user?.password.orEmpty(), preferenceStorage.getToken())
        val encryptedAuth = RequestCrypto.encryptAes(
            symmetricKey,
            Gson().toJson(loginRequest)
        )
        val aesKeyBase64 = Base64.encodeToString(
            symmetricKey,
            Base64.DEFAULT
        )
        val encryptedKey = RequestCrypto.encryptRsa(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB",
            aesKeyBase64
        )
        executeRequest(
            accountServices?.login(LoginEncryptRequest(encryptedKey, encryptedAuth)),
            true,
            onSuccessSaveResponse = {onLoginResponse(hasPassword, it)},
            onErrorSaveResponse = {onLoginError(hasPassword, retried, it)},
            showDefaultError = false,
            blockUi = true)
    }

    /**
     * Handles the login response: saves the logged-in user, or on failure goes to
     * password setup when [hasPassword] is set, otherwise shows an error dialog.
     */
    private fun onLoginResponse(hasPassword: Boolean, loginResponse: LoginResponse) {
        if (loginResponse.success) {
            // A successful response without an account saves nothing and does not navigate.
            loginResponse.account?.let(::saveLoggedInUser)
        } else {
            if (hasPassword) {
                goToPasswordSetup()
            } else {
                DialogHelper.showAlert(
                    context,
                    ResourceHelper2.getString(context, R.string.general_errors_error_title),
                    loginResponse.errorMessage?: "",
                    isCancelable = true
                )
            }
        }
    }

    /**
     * Handles login errors. On a device-authentication failure refreshes the device token
     * and retries the login; otherwise navigates to password setup or shows an error dialog.
     */
    private fun onLoginError(hasPassword: Boolean, retried: Boolean, error: ErrorEntity) {
        // The loader is cleared first because every branch below either ends the request or starts
        // a new one that sets it again.
        errorHandler.setLoading(false)

        // A device-authentication failure refreshes the token and calls login() again once, with
        // the same hasPassword. A failure on that retry is handled like any other login error.
        if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value && !retried) {
            // Refresh the device token, then retry the login
            fetchDeviceToken { timeToRetryLogin(hasPassword) }
        } else {
            if (hasPassword) {
                EventBus.post(PasswordSetupEvent(sharedViewModel.emailField.value?.trim().orEmpty()))
                errorHandler.navigateToNext()
            } else {
                DialogHelper.showAlert(
                    context,
                    ResourceHelper2.getString(context, R.string.general_errors_error_title),
                    error.message?: "",
                    isCancelable = true
                )
            }
        }
    }

    /** Retries the login after the device token has been refreshed. */
    private fun timeToRetryLogin(hasPassword: Boolean) {
        login(hasPassword, true)
    }

    /** Fetches the latest FCM token from Firebase and calls [onTokenTaskComplete]. */
    private fun fetchDeviceToken(successConsumer: io.reactivex.functions.Consumer<Unit>) {
        // The loader turned on here is turned off in onTokenTaskComplete on success or in
        // onTokenFailure.
        errorHandler.setLoading(true)
        val task = FirebaseMessaging.getInstance().getToken()
        task.addOnCompleteListener {
            if (it.exception == null) onTokenTaskComplete(successConsumer, it)
        }
            .addOnFailureListener { onTokenFailure(it) }
    }

    /** Updates the device FCM token on the backend. Conditional on the token being non-empty. */
    private fun updateDeviceToken(successConsumer: io.reactivex.functions.Consumer<Unit>) {
        val previousToken = preferenceStorage.getToken()
        // With no stored token, no request is made and successConsumer is never called. A login
        // retry queued behind it then does not happen.
        if (previousToken.isNotEmpty()) {
            val updateRequest = UpdateDeviceTokenRequest().apply {
                oldDeviceToken = replacedDeviceToken
                newDeviceToken = preferenceStorage.getToken()
            }

            executeRequest(
                deviceServices?.updateDeviceToken(updateRequest),
                true,
                onSuccessSaveResponse = {notifySuccessConsumer(successConsumer, it)},
                onErrorSaveResponse = {showErrorMessage(it)},
                blockUi = true
            )
        }
    }

    /** Handles response: navigates to [PasswordFragment] with the verified OTP code. */
    private fun onVerifyForgotResponse(otp: String, baseResponse: BaseResponse) {
        if (baseResponse.success) {
            errorHandler.navigateTo(PasswordFragment.newInstance(true, sharedViewModel.emailField.value?.trim().orEmpty(), otp))
        } else {
            errorHandler.showMessage(baseResponse.errorMessage)
        }
    }

    /** Called after the SMS OTP has been verified. Saves the user and moves on. */
    private fun onPasswordUpdated(baseResponse: BaseResponse) {
        if (baseResponse.success) {
            errorHandler.showMessage(baseResponse.message)
            // Saved only after the server confirms the SMS code, so an unverified phone number is
            // never persisted.
            preferenceStorage.saveUserInfo(user)
            errorHandler.navigateToNext()
            // Falls back to an empty User so the event always carries an object, even when user is
            // null.
            EventBus.post(UserEvent(user?: User()))
        } else {
            errorHandler.showMessage(baseResponse.errorMessage)
        }
    }

    private fun onDeviceTokenUpdated(response: BaseResponse) {
        if (response.success) {
            // Called after verifyOTPWithNewInfo succeeds. hasPassword stays false, so a login
            // failure shows a dialog rather than password setup.
            login()
        }
    }

    private fun onEmailError(error: ErrorEntity) {
        if (error.httpCode == HttpErrorCode.EMAIL_ALREADY_ACTIVATED.value) {
            // Always treated as having a password, so confirming this dialog finishes the flow.
            showErrorDialog(error.message?: "", true)
        } else {
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(context, R.string.general_errors_error_title),
                error.message?: "", isCancelable = true
            )
        }
    }

    /**
     * Handles account-related errors. For an already activated email the dialog's
     * confirmation depends on whether the user has a password.
     */
    private fun onAccountError(error: ErrorEntity) {
        if (error.httpCode == HttpErrorCode.EMAIL_ALREADY_ACTIVATED.value) {
            // On dialog confirmation, an existing password finishes the flow and a missing one
            // opens password setup.
            showErrorDialog(error.message ?: "", user?.password.orEmpty().isNotEmpty())
        } else {
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(context, R.string.general_errors_error_title),
                error.message?: "", isCancelable = true
            )
        }
    }

    /** Finishes the OTP verification flow without navigating (exit only). */
    private fun finishFlow() {
        // The event is posted before closing so listeners are notified while this screen is still
        // open.
        EventBus.post(FlowFinishedEvent())
        errorHandler.close()
    }

    /** Navigates to password setup ([PasswordFragment]) with the verified email. */
    private fun goToPasswordSetup() {
        val email = sharedViewModel.emailField.value?.trim().orEmpty()
        // The trimmed email is posted before navigating so the password screen can read it once
        // shown.
        EventBus.post(PasswordSetupEvent(email))
        errorHandler.navigateToNext()
    }

}
