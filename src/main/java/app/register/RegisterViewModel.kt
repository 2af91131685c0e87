/*
 * Holds the sign-up form state shared by the e-mail and details screens: one SignUpViewModel per
 * input, the observable flags the layouts bind to, and the chosen register type with any social
 * token. The screens call setContext, then setupInputFields, then observeInputs. After that, every
 * text change reruns updateFormState, which sets passwordFormValid and continueEnabled. Those two
 * flags gate validateEmailDomain and onRegisterClicked, which send requests built from the trimmed
 * field texts through performRequest. Server outcomes lead either to navigation or to the
 * errorCallback and emailNotActivatedCallback that the screens set.
 */
package app.register

import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.auth.OtpFragment
import app.auth.OtpMode
import app.base.BaseViewModel
import app.callback.Callback
import app.event.RefreshEvent
import app.navigation.navigateAfterLogin
import app.view.ButtonStateModel
import app.view.SignUpViewModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.RegisterUser
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.HttpErrorCode
import com.elnefen.alert2me.data.remote.request.LoginWithFBRequest
import com.elnefen.alert2me.data.remote.request.LoginWithGoogleRequest
import com.elnefen.alert2me.data.remote.request.LoginWithTwitterRequest
import com.elnefen.alert2me.data.remote.request.RegisterType
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import io.reactivex.disposables.CompositeDisposable

/**
 * Sign-up: the e-mail screen (SignInFragment: e-mail, password, confirmation and the social
 * buttons) and the details screen (RegisterFragment: names, country, postcode). One instance
 * serves both screens, so the e-mail and password typed first travel into the register request.
 * A social sign-in whose user is not found continues on the details screen with the social token.
 */
class RegisterViewModel(
    private val mPreferenceStorage: SharedPreferenceStorage,
    private val mDataManager: DataManager
) : BaseViewModel() {

    /**
     * configureRules reads label strings from this context; until setContext runs it is null and
     * every label comes out empty.
     */
    private var context: Context? = null

    private val toolbarModel = ButtonStateModel()
    private val emailInput = SignUpViewModel()
    private val passwordInput = SignUpViewModel()
    private val confirmPasswordInput = SignUpViewModel()
    private val firstNameInput = SignUpViewModel()
    private val surnameInput = SignUpViewModel()
    private val locationInput = SignUpViewModel()
    private val postcodeInput = SignUpViewModel()
    private val timeZoneInput = SignUpViewModel()
    private val regionPickerInput = SignUpViewModel()

    private val continueEnabled = ObservableBoolean(false)
    private val passwordFormValid = ObservableBoolean(false)
    private val progressVisibility = ObservableField<Int>(View.GONE)


    /**
     * Starts as a normal sign-up. A social type makes onRegisterClicked send the form through that
     * provider's login call instead of register.
     */
    private var registerType = RegisterType.NORMAL.value
    /**
     * Set by the social sign-in flows. The secret is sent only to Twitter, and both are handed on
     * to the details screen when the social user is unknown.
     */
    private var socialAccessToken = ""
    private var socialAccessSecret = ""
    private var enabled = true
    private var regionId = -1
    private var secondaryRegionId = -1
    private var pendingPostcode = ""
    private var timeZoneId = ""

    private var emailNotActivatedCallback: Callback<Any?>? = null
    private var errorCallback: Callback<Any?>? = null

    /**
     * Created on first use through ServiceFactory. If no service is made, each call below passes
     * performRequest a null request.
     */
    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    fun getPreferenceStorage() = mPreferenceStorage
    fun getDataManager() = mDataManager
    fun getToolbarModel() = toolbarModel
    fun getEmailInput() = emailInput
    fun getPasswordInput() = passwordInput
    fun getConfirmPasswordInput() = confirmPasswordInput
    fun getFirstNameInput() = firstNameInput
    fun getSurnameInput() = surnameInput
    fun getLocationInput() = locationInput
    fun getPostcodeInput() = postcodeInput
    fun getTimeZoneInput() = timeZoneInput
    fun getRegionPickerInput() = regionPickerInput
    fun getContinueEnabled() = continueEnabled
    fun getPasswordFormValid() = passwordFormValid
    fun getProgressVisibility() = progressVisibility
    /** Listeners the details screen registers on the event bus; released with this view model. */
    fun getSubscriptions(): CompositeDisposable = subscriptions

    /**
     * Must run before setupInputFields, whose labels are read from this context; every input,
     * including the time-zone and region pickers, also receives it.
     */
    fun setContext(context: Context) {
        this.context = context
        listOf(
            emailInput, passwordInput, confirmPasswordInput, firstNameInput, surnameInput,
            locationInput, postcodeInput, timeZoneInput, regionPickerInput
        ).forEach { it.setContext(context) }
    }

    fun setRegisterType(registerType: Int) {
        this.registerType = registerType
    }

    fun setSocialAccessToken(token: String) {
        socialAccessToken = token
    }

    fun setSocialAccessSecret(secret: String) {
        socialAccessSecret = secret
    }

    fun getEnabled() = enabled
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setRegionId(regionId: Int) {
        this.regionId = regionId
    }

    fun setSecondaryRegionId(regionId: Int) {
        secondaryRegionId = regionId
    }

    fun getPendingPostcode() = pendingPostcode
    fun setPendingPostcode(postcode: String) {
        pendingPostcode = postcode
    }

    fun getTimeZoneId() = timeZoneId
    fun setTimeZoneId(id: String) {
        timeZoneId = id
    }

    fun setEmailNotActivatedCallback(callback: Callback<Any?>?) {
        emailNotActivatedCallback = callback
    }

    fun setErrorCallback(callback: Callback<Any?>?) {
        errorCallback = callback
    }

    /**
     * The label and validation rules of each field: e-mail rules for the e-mail, password rules
     * (with the minimum length) for both passwords, name rules for the names.
     */
    fun setupInputFields() {
        // Named arguments switch on only the rule set each field needs; all other flags keep their
        // false defaults.
        configureRules(emailInput, R.string.registration_form_email, emailEnabled = true)
        configureRules(passwordInput, R.string.registration_form_password, passwordEnabled = true, requiresMinLength = true)
        configureRules(confirmPasswordInput, R.string.confirm_password, passwordEnabled = true, requiresMinLength = true)
        configureRules(firstNameInput, R.string.first_name, nameRules = true)
        configureRules(surnameInput, R.string.surname, nameRules = true)
        // The postcode gets a label but none of the specific rule flags.
        configureRules(postcodeInput, R.string.postcode)
    }

    private fun configureRules(
        input: SignUpViewModel,
        label: Int,
        emailEnabled: Boolean = false,
        passwordEnabled: Boolean = false,
        requiresMinLength: Boolean = false,
        nameRules: Boolean = false
    ) {
        // The positional list follows SignUpViewModel.configure's own order; only the label,
        // nameRules, passwordEnabled, emailEnabled and requiresMinLength vary between fields.
        input.configure(
            context?.getString(label).orEmpty(), true, "", "", false, nameRules, false, false, passwordEnabled, false,
            emailEnabled, requiresMinLength, false, null, null, null, null, false
        )
    }

    /**
     * Every edit re-checks the form: the e-mail screen needs a valid e-mail and two equal valid
     * passwords, the details screen needs both names, a country and a postcode.
     */
    fun observeInputs() {
        // One shared callback, so a change in any field rechecks the flags of both screens
        // together.
        val recheck = Callback<Any?> { updateFormState() }
        // The time-zone and region-picker inputs are left out, so they never affect either
        // enabling flag.
        listOf(
            emailInput, passwordInput, confirmPasswordInput, firstNameInput, surnameInput,
            locationInput, postcodeInput
        ).forEach { it.setTextValidityCallback(recheck) }
        // Runs once at once so the flags reflect text already in the fields rather than staying
        // false until the first edit.
        updateFormState()
    }

    private fun text(input: SignUpViewModel): String = input.text.get()?.toString()?.trim() ?: ""

    private fun updateFormState() {
        val email = text(emailInput)
        val password = text(passwordInput)
        // Example: a non-empty e-mail with password "abcd1234" (8 characters) and the same
        // confirmation passes, but "abcd123" fails on length. Both passwords are trimmed first, so
        // "abcd1234 " matches "abcd1234". Only the e-mail's non-emptiness is checked here.
        passwordFormValid.set(
            email.isNotEmpty() && password.length >= 8 && password == text(confirmPasswordInput)
        )
        // Only checks that each field is non-empty; the text's content is not examined.
        continueEnabled.set(
            text(firstNameInput).isNotEmpty() && text(surnameInput).isNotEmpty() &&
                text(locationInput).isNotEmpty() && text(postcodeInput).isNotEmpty()
        )
    }

    /** The register request: the e-mail screen's credentials and the details screen's fields. */
    fun buildRegisterUser(): RegisterUser {
        return RegisterUser().apply {
            email = text(emailInput)
            password = text(passwordInput)
            firstName = text(firstNameInput)
            surname = text(surnameInput)
            postcode = text(postcodeInput)
            // The country code comes from the stored language code, not from any form field.
            countryCode = mPreferenceStorage.languageCode
        }
    }

    /** E-mail screen: checks the address with the server, then opens the details screen. */
    fun validateEmailDomain() {
        // While the form is invalid the server check is skipped and nothing is shown.
        if (!passwordFormValid.get()) return
        performRequest(
            accountServices?.checkRegisterEmail(text(emailInput)),
            true,
            { response ->
                if (response.success) {
                    // Opens the details screen as a normal sign-up with no prefilled user and
                    // empty social token and secret.
                    authRepository().navigate(
                        RegisterFragment.Companion.newInstance(RegisterType.NORMAL.value, null, "", "")
                    )
                } else {
                    // The server refused with success false; a null message reaches the callback
                    // as an empty string.
                    errorCallback?.accept(response.errorMessage ?: "")
                }
            },
            { error -> errorCallback?.accept(error.message ?: "") }
        )
    }

    /** E-mail screen: on to the e-mail sign-in screen with the fields cleared. */
    fun resetAndShowLogin() {
        // Clears only the e-mail screen's three fields; the details fields keep their text.
        listOf(emailInput, passwordInput, confirmPasswordInput).forEach { it.text.set("") }
        authRepository().navigate(SignInFragment2.Companion.createInstance())
    }

    /**
     * Details screen: a normal sign-up registers and goes on to the e-mail OTP; a social sign-up
     * sends the social token again with register set and the form's fields.
     */
    fun onRegisterClicked(view: View) {
        // The same guard as the e-mail screen: nothing is sent until every details field is
        // filled.
        if (!continueEnabled.get()) return
        val user = buildRegisterUser()
        // A register type outside these five cases does nothing, since the when has no else
        // branch.
        when (registerType) {
            RegisterType.NORMAL.value -> performRequest(
                accountServices?.register(user),
                true,
                { response ->
                    if (response.success) {
                        openOtp(user)
                    } else {
                        errorCallback?.accept(response.errorMessage ?: "")
                    }
                },
                { error -> handleRegisterError(error) }
            )
            // Social types reuse their login call with register true, carrying the form's names,
            // postcode and country code.
            RegisterType.FACEBOOK.value -> loginWithFacebook(true, user)
            RegisterType.GOOGLE.value -> loginWithGoogle(true, user)
            RegisterType.APPLE.value -> loginWithApple(true, user)
            RegisterType.TWITTER.value -> loginWithTwitter(true, user)
        }
    }

    private fun openOtp(registerUser: RegisterUser) {
        // The OTP screen takes a User, so the e-mail and password are copied over from the
        // register request.
        val user = User()
        user.email = registerUser.email
        user.password = registerUser.password
        authRepository().navigate(OtpFragment.Companion(null).newInstance(user, true, OtpMode.VerifyOtp.value))
    }

    private fun handleRegisterError(error: ErrorEntity) {
        // An e-mail that is not yet activated goes to its own callback, with a RefreshEvent,
        // instead of the generic error message.
        if (error.httpCode == HttpErrorCode.EMAIL_NOT_ACTIVATED.value) {
            emailNotActivatedCallback?.accept(RefreshEvent())
        } else {
            errorCallback?.accept(error.message ?: "")
        }
    }

    fun loginWithGoogle(register: Boolean, user: RegisterUser) {
        val request = LoginWithGoogleRequest(
            socialAccessToken, mPreferenceStorage.token, register,
            user.postcode, user.countryCode, user.firstName, user.surname
        )
        socialLogin(accountServices?.loginWithGoogle(request), RegisterType.GOOGLE.value, user)
    }

    fun loginWithApple(register: Boolean, user: RegisterUser) {
        // Apple builds the same LoginWithGoogleRequest with the same fields; only the endpoint
        // differs.
        val request = LoginWithGoogleRequest(
            socialAccessToken, mPreferenceStorage.token, register,
            user.postcode, user.countryCode, user.firstName, user.surname
        )
        socialLogin(accountServices?.loginWithApple(request), RegisterType.APPLE.value, user)
    }

    fun loginWithFacebook(register: Boolean, user: RegisterUser) {
        val request = LoginWithFBRequest(
            socialAccessToken, mPreferenceStorage.token, register,
            user.postcode, user.countryCode, user.firstName, user.surname
        )
        socialLogin(accountServices?.loginWithFB(request), RegisterType.FACEBOOK.value, user)
    }

    fun loginWithTwitter(register: Boolean, user: RegisterUser) {
        // Twitter is the only provider whose request also carries the access secret.
        val request = LoginWithTwitterRequest(
            socialAccessToken, socialAccessSecret, mPreferenceStorage.token, register,
            user.postcode, user.countryCode, user.firstName, user.surname
        )
        socialLogin(accountServices?.loginWithTwitter(request), RegisterType.TWITTER.value, user)
    }

    /**
     * A found user is saved and signed in; "user not found" opens the details screen prefilled
     * with the social names and token.
     */
    private fun socialLogin(request: io.reactivex.Single<LoginResponse>?, type: Int, user: RegisterUser) {
        performRequest(
            request,
            true,
            { response ->
                val account = response.account
                // A successful response with no account falls through both branches: nothing is
                // saved and no error is reported.
                if (response.success && account != null) {
                    // The user info and tokens are stored and the logged-in flag set before
                    // navigateAfterLogin replaces the task with the home screen.
                    mPreferenceStorage.saveUserInfo(account)
                    account.accessToken?.let { saveAccessToken(it) }
                    account.refreshToken?.let { saveRefreshToken(it) }
                    mPreferenceStorage.setLoggedIn(true)
                    authRepository().navigateAfterLogin()
                } else if (!response.success) {
                    errorCallback?.accept(response.errorMessage ?: "")
                }
            },
            { error ->
                if (error.httpCode == HttpErrorCode.USER_NOT_FOUND.value) {
                    // The unknown social user goes on to the details screen with this type, user,
                    // token and secret, so the later register click takes the social branch again.
                    authRepository().navigate(
                        RegisterFragment.Companion.newInstance(type, user, socialAccessToken, socialAccessSecret)
                    )
                } else {
                    // Other failures, including an e-mail that is not yet activated, are handled
                    // as in the normal register.
                    handleRegisterError(error)
                }
            }
        )
    }
}
