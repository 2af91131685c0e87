/*
 * Drives a phone-number entry step of an OTP flow on top of AccountViewModel. It pre-fills the
 * number and code from userModel and revalidates whenever otpState reports a text change.
 * Submission is allowed only for a valid number that differs from lastPhone. sendOtp writes the
 * number into the current user, requests an SMS code, and on success navigates to an OtpFragment
 * in VerifySmsOtp mode. context must be assigned before initOtpState, validation or any response
 * handler runs, because each of them reads it.
 */
package app.otp

import android.content.Context
import androidx.core.util.Consumer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.auth.OtpFragment
import app.auth.OtpMode
import app.callback.Callback
import app.observable.ObservableText
import app.event.EventBus
import app.event.UserEvent
import app.util.MediaUrls
import app.user.AccountViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.view.SignUpViewModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class OtpViewModel(dataManager: DataManager, preferenceStorage: PreferenceStorage) :
    AccountViewModel(dataManager, preferenceStorage) {
    lateinit var context: Context
    var onCompleteCallback: app.callback.Callback<Unit>? = null
    private val accountServicesLazy = lazy { ServiceFactory.makeService(AccountServices::class.java) }
    private val accountServices: AccountServices? by accountServicesLazy
    var lastPhone: String? = null
    private val errorMessageId = ObservableInt()
    val submitEnabled: ObservableBoolean = ObservableBoolean(false)
    val phoneNumberField: ObservableText = ObservableText("")
    val phoneCodeField: ObservableText = ObservableText("")
    val otpField: ObservableText = ObservableText("")
    val otpState: SignUpViewModel = SignUpViewModel()
    var canResend = true
    var phoneCode: String = ""

    init {
        phoneNumberField.set(userModel.mPhoneNumber.get())
        phoneCodeField.set(userModel.mPhoneCode.get())
    }

    /**
     * Handed to AccountViewModel through provideCallback. Every User it receives is rebroadcast as
     * a UserEvent.
     */
    private val userConsumer = Consumer<User> { user ->
        publishUser(user)
    }

    override fun provideCallback(): Consumer<User>? = userConsumer

    // Rejects a number equal to the previous one or one that fails validation
    private fun validateOtp() {
        // Two checks run in order, and the invalid-number message overwrites the same-number one.
        // For example, with lastPhone "5551234" and valid text "5551234", the same-number error
        // shows and submit is disabled. With text "55" that is also invalid, the invalid-phone
        // error is the one shown.
        val otpText = otpState.text.get()?.toString()
        val valid = MediaUrls.isValid(otpText, phoneCode)
        val sameAsLast = lastPhone == otpText
        if (sameAsLast) {
            otpState.errorVisible.set(true)
            errorMessageId.set(R.string.otp_same_number_error)
            otpState.errorMessage.set(ResourceHelper2.Helper.getString(context,R.string.otp_same_number_error))
        } else {
            errorMessageId.set(0)
            otpState.errorVisible.set(false)
            otpState.errorMessage.set("")
        }

        if (!valid) {
            otpState.errorVisible.set(true)
            errorMessageId.set(R.string.signup_invalid_phone_error)
            otpState.errorMessage.set(ResourceHelper2.Helper.getString(context,R.string.signup_invalid_phone_error))
        }

        submitEnabled.set(valid && !sameAsLast)
    }

    private fun publishUser(user: User?) {
        EventBus.post(UserEvent(user))
    }

    /**
     * The validity flag passed in is ignored; validation is recomputed from the current text.
     */
    private fun onPhoneChanged(isOpen: Boolean?) {
        phoneNumberField.set(otpState.text.get())
        validateOtp()
    }

    /**
     * Until this is called, text edits neither update phoneNumberField nor toggle submitEnabled.
     */
    fun observeOtpState() {
        otpState.textValidityCallback = app.callback.Callback<Any?> { t -> onPhoneChanged(t as Boolean?) }
    }

    fun sendOtp() {
        val user = userModel.getUser()
        phoneNumberField.set(otpState.text.get())
        // The stored code gets a leading plus, so a phoneCode of "44" is sent as "+44". The number
        // is parsed from the text into a Long. With no current user, an empty code and a null
        // number are passed.
        user?.phoneCode = "+$phoneCode"
                user?.phoneNumber = otpState.text.get()?.toString()
        performRequest(
            accountServices?.sendSMSPhoneOTP(user?.phoneCode ?: "", user?.phoneNumber?.toLong()),
            true,
            app.callback.Callback { response -> handleSendOtpResponse(user,response as BaseResponse) },
            app.callback.Callback { error -> handleSendOtpError(error as ErrorEntity) },
            false,
            hideLoader = true
        )
    }

    /**
     * Falls back to an empty User when none was available, so navigation still happens on success.
     */
    private fun handleSendOtpResponse(user: User? ,response: BaseResponse) {
        if (response.success) {
            errorHandler.navigate(
                OtpFragment.Companion(null).newInstance(user?: User(), false, OtpMode.VerifySmsOtp.value)
            )
        } else {
            DialogHelper.showDialog(
                context,
                ResourceHelper2.Helper.getString(context,R.string.error), response.errorMessage ?: "", isCancelable = true
            )
        }
    }

    /**
     * Covers transport or service errors, as opposed to a response that carries success=false.
     */
    private fun handleSendOtpError(response: ErrorEntity) {
        DialogHelper.showDialog(
            context,
            ResourceHelper2.Helper.getString(context,R.string.error), response.message?:"", isCancelable = true
        )
    }

    private fun notifyCompleted(result: Unit) {
        onCompleteCallback?.accept(Unit)
    }

    /**
     * Wires the confirm action of otpState to onCompleteCallback through notifyCompleted. context
     * must already be set, because it is passed on to otpState here.
     */
    fun initOtpState() {
        otpState.setContext(context)
        otpState.visibleFlag.set(true)
        otpState.emailEnabled.set(true)
        otpState.setConfirmCallback(app.callback.Callback<Any?> { notifyCompleted(Unit) })
    }
}
