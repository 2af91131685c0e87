/*
 * Drives the login screen: it sends email/password or social-provider credentials to the account
 * service and, on success, stores the returned user's settings, tokens and default filters before
 * navigating on. Email login builds a LoginRequest carrying the stored device token, encrypts its
 * JSON with a freshly generated key, and wraps that key with a fixed public key. Each login path
 * sends a success response that has an account into saveLoggedInUser, which fills in default
 * layers and language, persists tokens, then loads event groups and only then marks the user
 * logged in and navigates. When the server reports a device-authentication failure,
 * refreshDeviceToken fetches a new FCM token, reports old and new tokens to the server, and then
 * reruns the same login. mContext must be set before any path that shows a dialog or sets field
 * hints, and every event-bus and Rx subscription is collected in disposables.
 */
package app.register

import com.google.android.gms.common.api.ApiException
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import core.PreferenceHelper
import app.event.ConnectivityEvent
import app.event.PasswordSetupEvent as EmailChangedEvent
import app.event.EventBus
import app.view.ButtonStateModel
import app.view.SignUpViewModel
import app.navigation.navigateAfterLogin
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.RequestCrypto
import app.util.ResourceHelper2
import app.util.UiUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.RegisterUser
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.HttpErrorCode
import com.elnefen.alert2me.data.remote.request.LoginEncryptRequest
import com.elnefen.alert2me.data.remote.request.LoginRequest
import com.elnefen.alert2me.data.remote.request.LoginWithFBRequest
import com.elnefen.alert2me.data.remote.request.LoginWithGoogleRequest
import com.elnefen.alert2me.data.remote.request.LoginWithTwitterRequest
import com.elnefen.alert2me.data.remote.request.RegisterType
import com.elnefen.alert2me.data.remote.request.UpdateDeviceTokenRequest
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.data.remote.service.DeviceServices
import com.elnefen.alert2me.ui.signin.forgotpassword.ForgotPasswordActivity
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import java.util.ArrayList
import com.facebook.login.LoginManager
import app.callback.Callback
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * LoginViewModel - User 登录视图模型
 *
 * 继承自：BaseViewModel
 *
 * 主要职责：
 * 1. 处理邮箱/密码登录
 * 2. 处理第三方登录（Google、Apple、Facebook、Twitter）
 * 3. 管理登录后的用户数据保存
 * 4. 处理设备 token 更新
 * 5. 处理登录异常情况
 *
 *
 * 登录方式：
 *
 * 1. 邮箱/密码登录
 *    - 请求数据加密后发送
 *
 * 2. Google 登录
 *    - 从 Google 登录返回的 Intent 中获取账户
 *
 * 3. Apple 登录
 *    - 使用 access token
 *
 * 4. Facebook 登录
 *    - 使用 access token
 *
 * 5. Twitter 登录
 *    - 使用 access token 和 secret
 *
 */
class LoginViewModel(
    private val mDataManager: DataManager,     // 数据管理器（用于加载配置）
    private val mPreferenceStorage: PreferenceStorage  // 偏好设置存储
) : BaseViewModel() {

    // ========== 数据字段 ==========

    /** 邮箱输入视图模型 */
    private val emailField = SignUpViewModel()

    /** 密码输入视图模型 */
    private val passwordField = SignUpViewModel()

    /** 按钮可用状态 */
    private val buttonEnabled = ObservableBoolean(false)

    /** 操作栏模型 */
    private val toolbarModel = ButtonStateModel()

    /** 可见性（随网络状态变化） */
    private val progressVisibility = ObservableField<Int>(View.GONE)

    /** Android 上下文 */
    lateinit var mContext: Context

    /** 邮箱未激活时的回调 */
    private var callback: Callback<Unit>? = null

    /** 账户服务（延迟加载） */
    private val accountServices: Lazy<AccountServices?> = lazy(AccountServicesFactory)

    /** 设备服务（延迟加载） */
    private val deviceServices: Lazy<DeviceServices?> = lazy(DeviceServicesFactory)

    /** 保存新 token 之前的设备 token */
    private var staleDeviceToken: String? = null

    // ========== 工厂 ==========

    /** 账户服务工厂 */
    private object AccountServicesFactory : Function0<AccountServices?> {
        /**
         * Runs once, on the first read of accountServices.value; a null result makes every
         * `accountServices.value?.…` call below yield null, and that null is what reaches
         * performRequest.
         */
        override fun invoke(): AccountServices? {
            return ServiceFactory.makeService(AccountServices::class.java)
        }
    }

    /** 设备服务工厂 */
    private object DeviceServicesFactory : Function0<DeviceServices?> {
        /**
         * Runs once, on the first read of deviceServices.value, which happens only in
         * updateDeviceToken.
         */
        override fun invoke(): DeviceServices? {
            return ServiceFactory.makeService(DeviceServices::class.java)
        }
    }

    // ========== 初始化 ==========

    init {
        // Runs before the email subscription below; both subscriptions go into disposables, so
        // they live exactly as long as that container.
        setupLoadingVisibility()

        // 订阅 email 变化事件
        disposables.add(
            EventBus.subscribe(EmailChangedEvent::class.java) { emailChangedEvent ->
                emailField.text.set(emailChangedEvent.email)
            }
        )
    }

    // ========== 加载状态管理 ==========

    /**
     * 根据网络状态设置可见性，并订阅网络状态变化
     */
    private fun setupLoadingVisibility() {
        // The starting state comes from a one-time network check, and later changes come only from
        // ConnectivityEvent: VISIBLE while offline, GONE while online.
        if (UiUtils.isNetworkAvailable()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
        // 订阅网络状态变化
        disposables.add(
            EventBus.subscribe(ConnectivityEvent::class.java) { connectivityEvent ->
                if (connectivityEvent.isConnected) {
                    progressVisibility.set(View.GONE)
                } else {
                    progressVisibility.set(View.VISIBLE)
                }
            }
        )
    }

    // ========== 邮箱登录 ==========

    /**
     * 执行邮箱登录
     *
     * 流程：
     * 1. 生成密钥并加密请求数据
     * 2. 使用公钥加密该密钥
     * 3. 发送登录请求
     */
    private fun performEmailLogin() {
        // 生成密钥
        val keyBytes = RequestCrypto.generateKey()

        // 构建登录请求
        val request = LoginRequest(
            emailField.text.get()?.toString()?.trim() ?: "",
            passwordField.text.get()?.toString() ?: "",
            mPreferenceStorage.token
        )

        // 加密请求数据
        val encryptRequest = RequestCrypto.encrypt(
            keyBytes,
            Gson().toJson(request)
        )
        // The key sent to the server is this Base64 text, not the raw bytes; with the DEFAULT
        // flag, Android's Base64 wraps the output into lines.
        val key = Base64.encodeToString(keyBytes, Base64.DEFAULT)

        // 使用公钥加密密钥
        val aesKey = RequestCrypto.encryptWithPublicKey(
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB",
            key
        )

        // Only the wrapped key and the encrypted JSON go into the outgoing request, so email,
        // password and device token never travel in plain form.
        val encryptedRequest = LoginEncryptRequest(aesKey, encryptRequest)

        // 发送请求
        performRequest(
            accountServices.value?.login(encryptedRequest),
            true,
            { loginResponse ->
                if (loginResponse.success) {
                    // A success response with a null account does nothing at all: no save, no
                    // navigation and no dialog, and loading is not cleared here.
                    loginResponse.account?.let {
                        saveLoggedInUser(it)
                    }
                } else {
                    // An unsuccessful response shows the server's errorMessage, or an empty body
                    // when it is null.
                    DialogHelper.showAlert(
                        mContext,
                        ResourceHelper2.getString(mContext, R.string.error),
                        loginResponse.errorMessage ?: "",
                        success = true
                    )
                }
            },
            { error ->
                authRepository().setLoading(false)
                // Error codes are tested in order; EMAIL_NOT_ACTIVATED only runs the callback from
                // setCallback, so if none was set the user sees nothing.
                if (error.httpCode == HttpErrorCode.EMAIL_NOT_ACTIVATED.value) {
                    callback?.accept(Unit)
                } else if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value) {
                    // Gets a new FCM token, updates it on the server, then repeats the whole email
                    // login, which generates a new key and reads the fields and stored device
                    // token again.
                    refreshDeviceToken { performEmailLogin() }
                } else {
                    // Any other error code, including one with a null message, ends in a plain
                    // error alert.
                    DialogHelper.showAlert(
                        mContext,
                        ResourceHelper2.getString(mContext, R.string.error),
                        error.message ?: "",
                        success = true
                    )
                }
            },
            showToast = false,
            hideLoader = true
        )
    }

    // ========== Apple 登录 ==========

    /**
     * 使用 Apple 登录
     *
     * @param accessToken Apple 返回的 token
     * @param user Apple 返回的用户信息
     */
    fun loginWithApple(accessToken: String, user: RegisterUser) {
        // Apple login reuses LoginWithGoogleRequest with the Apple token and the current device
        // token; the trailing false and four nulls match the other social requests.
        val request = LoginWithGoogleRequest(accessToken, mPreferenceStorage.token, false, null, null, null, null)
        performRequest(
            accountServices.value?.loginWithApple(request),
            true,
            { response -> handleAppleLoginResponse(response) },
            { error -> handleAppleLoginError(accessToken, user, error) },
            showToast = false,
            hideLoader = true
        )
    }

    /**
     * 处理 Apple 登录响应
     */
    private fun handleAppleLoginResponse(loginResponse: LoginResponse) {
        // Same handling as the other providers: save the account if one is present, else show the
        // server message.
        if (loginResponse.success) {
            loginResponse.account?.let {
                saveLoggedInUser(it)
            }
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                loginResponse.errorMessage ?: "",
                success = true
            )
        }
    }

    /**
     * 处理 Apple 登录错误
     */
    private fun handleAppleLoginError(accessToken: String, user: RegisterUser, error: ErrorEntity) {
        // Loading is cleared before branching, so a retry has to turn it back on, and
        // refreshDeviceToken does that first.
        authRepository().setLoading(false)
        // The Facebook SDK session is logged out on every Apple login error, whichever branch
        // follows.
        LoginManager.getInstance().logOut()
        // If the device check fails, the login is retried; for USER_NOT_FOUND, RegisterFragment
        // opens with only the first name, the Apple token and an empty fourth argument.
        if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value) {
            refreshDeviceToken { retryAppleLogin(accessToken, user) }
        } else if (error.httpCode == HttpErrorCode.USER_NOT_FOUND.value) {
            // 用户不存在，跳转注册
            authRepository().navigate(
                RegisterFragment.Companion.newInstance(
                    RegisterType.APPLE.value,
                    RegisterUser().apply { this.firstName = user.firstName ?: "" },
                    accessToken,
                    ""
                )
            )
        } else if (error.httpCode == HttpErrorCode.EMAIL_REQUIRED.value) {
            // EMAIL_REQUIRED shows the "registered user found" alert, and its callback3 dismisses
            // through authRepository.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.login_error_title_registered_user_found),
                error.message ?: "",
                callback3 = { dismissEmailPrompt() },
                success = true
            )
        } else {
            // Every other code, including an unknown one, gets the generic error alert.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                error.message ?: "",
                success = true
            )
        }
    }

    /**
     * 重新尝试 Apple 登录
     */
    private fun retryAppleLogin(accessToken: String, user: RegisterUser) {
        // Re-entering loginWithApple rebuilds the request, so it picks up the device token just
        // saved by onFirebaseTokenResult.
        loginWithApple(accessToken, user)
    }

    /**
     * 关闭邮箱提示弹窗
     */
    private fun dismissEmailPrompt() {
        // Runs only from the EMAIL_REQUIRED alert's callback.
        authRepository().dismiss()
    }

    // ========== Facebook 登录 ==========

    /**
     * 使用 Facebook 登录
     *
     * @param accessToken Facebook access token
     * @param user Facebook 返回的用户信息
     */
    fun loginWithFacebook(accessToken: String, user: RegisterUser) {
        // Same request shape as Apple and Google, with the Facebook access token first and the
        // stored device token second.
        val request = LoginWithFBRequest(accessToken, mPreferenceStorage.token, false, null, null, null, null)
        performRequest(
            accountServices.value?.loginWithFB(request),
            true,
            { response -> handleFacebookLoginResponse(response) },
            { error -> handleFacebookLoginError(accessToken, user, error) },
            showToast = false,
            hideLoader = true
        )
    }

    /**
     * 处理 Facebook 登录错误
     */
    private fun handleFacebookLoginError(accessToken: String, user: RegisterUser, error: ErrorEntity) {
        // Loading is cleared first, and the Facebook session is logged out in every branch, the
        // retry branch included.
        authRepository().setLoading(false)
        LoginManager.getInstance().logOut()
        // The retry reuses the same Facebook access token, which must still be valid when the new
        // device token has been accepted.
        if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value) {
            refreshDeviceToken { retryFacebookLogin(accessToken, user) }
        } else if (error.httpCode == HttpErrorCode.USER_NOT_FOUND.value) {
            // 用户不存在，跳转注册
            authRepository().navigate(
                RegisterFragment.Companion.newInstance(
                    RegisterType.FACEBOOK.value,
                    RegisterUser().apply {
                        // First and last names are copied from the provider's user, with nulls
                        // becoming empty strings; the fourth argument stays empty, because only
                        // Twitter passes a secret there.
                        this.firstName = user.firstName ?: ""
                        this.surname = user.surname ?: ""
                    },
                    accessToken,
                    ""
                )
            )
        } else if (error.httpCode == HttpErrorCode.EMAIL_REQUIRED.value) {
            // EMAIL_REQUIRED shows the "registered user found" alert instead of opening
            // registration.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.login_error_title_registered_user_found),
                error.message ?: "",
                callback3 = { dismissFacebookEmailPrompt() },
                success = true
            )
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                error.message ?: "",
                success = true
            )
        }
    }

    /**
     * 关闭 Facebook 邮箱提示弹窗
     */
    private fun dismissFacebookEmailPrompt() {
        // Runs only from the Facebook EMAIL_REQUIRED alert's callback.
        authRepository().dismiss()
    }

    /**
     * 重新尝试 Facebook 登录
     */
    private fun retryFacebookLogin(accessToken: String, user: RegisterUser) {
        // Re-enters loginWithFacebook so the request is rebuilt with the freshly stored device
        // token.
        loginWithFacebook(accessToken, user)
    }

    /**
     * 处理 Facebook 登录响应
     */
    private fun handleFacebookLoginResponse(loginResponse: LoginResponse) {
        // Save the account if one is present, else show the server's message.
        if (loginResponse.success) {
            loginResponse.account?.let {
                saveLoggedInUser(it)
            }
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                loginResponse.errorMessage ?: "",
                success = true
            )
        }
    }

    // ========== Google 登录 ==========

    /**
     * 使用 Google 登录
     *
     * @param intent Google 登录返回的 Intent
     */
    fun loginWithGoogle(intent: Intent) {
        // The task comes from the sign-in result Intent. A failed sign-in makes getResult throw
        // ApiException, which is caught below before any request is sent.
        val completedTask = GoogleSignIn.getSignedInAccountFromIntent(intent)
        // The try also covers building and sending the request, but performRequest reports its
        // errors through the error lambda, not through this catch.
        try {
            // 获取 Google 账户信息
            val account = completedTask.getResult(ApiException::class.java)
            // A missing account or id token is sent as an empty string, so the server, not this
            // code, rejects it.
            val accessToken = account?.idToken ?: ""
            // Google uses the same request class as Apple, with the id token as the first
            // argument.
            val request = LoginWithGoogleRequest(accessToken, mPreferenceStorage.token, false, null, null, null, null)
            performRequest(
                accountServices.value?.loginWithGoogle(request),
                true,
                { response -> handleGoogleLoginResponse(response) },
                { error -> handleGoogleLoginError(accessToken, intent, account, error) },
                showToast = false,
                hideLoader = true
            )
        } catch (e: ApiException) {
            // Only ApiException is caught here. The user sees a fixed message, and no alert dialog is
            // shown.
            authRepository().showError("error login with google")
        }
    }

    /**
     * 处理 Google 登录响应
     */
    private fun handleGoogleLoginResponse(loginResponse: LoginResponse) {
        // Save the account if one is present, else show the server's message.
        if (loginResponse.success) {
            loginResponse.account?.let {
                saveLoggedInUser(it)
            }
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                loginResponse.errorMessage ?: "",
                success = true
            )
        }
    }

    /**
     * 处理 Google 登录错误
     */
    private fun handleGoogleLoginError(accessToken: String, intent: Intent, account: GoogleSignInAccount?, error: ErrorEntity) {
        // Unlike the other social error handlers, this one does not log out of the Facebook SDK.
        authRepository().setLoading(false)
        if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value) {
            // The retry passes the original Intent, so loginWithGoogle reads the same sign-in
            // result again instead of asking the user to sign in again.
            refreshDeviceToken { retryGoogleLogin(intent) }
        } else if (error.httpCode == HttpErrorCode.USER_NOT_FOUND.value) {
            // 用户不存在，跳转注册
            authRepository().navigate(
                RegisterFragment.Companion.newInstance(
                    RegisterType.GOOGLE.value,
                    RegisterUser().apply {
                        // Names come from the Google account, not from a RegisterUser, and a null
                        // account gives empty names.
                        this.firstName = account?.givenName ?: ""
                        this.surname = account?.familyName ?: ""
                    },
                    accessToken,
                    ""
                )
            )
        } else if (error.httpCode == HttpErrorCode.EMAIL_REQUIRED.value) {
            // EMAIL_REQUIRED shows the "registered user found" alert, and dismissal goes through
            // dismissGoogleEmailPrompt.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.login_error_title_registered_user_found),
                error.message ?: "",
                callback3 = { dismissGoogleEmailPrompt() },
                success = true
            )
        } else {
            // Any other failure shows the server's message, or an empty body when it is null.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                error.message ?: "",
                success = true
            )
        }
    }

    /**
     * 重新尝试 Google 登录
     */
    private fun retryGoogleLogin(intent: Intent) {
        // Goes through the full Intent parsing again, so a sign-in result that now throws
        // ApiException ends in showError.
        loginWithGoogle(intent)
    }

    /**
     * 关闭 Google 邮箱提示弹窗
     */
    private fun dismissGoogleEmailPrompt() {
        // Runs only from the Google EMAIL_REQUIRED alert's callback.
        authRepository().dismiss()
    }

    // ========== Twitter 登录 ==========

    /**
     * 使用 Twitter 登录
     *
     * @param accessToken Twitter access token
     * @param tokenSecret Twitter access token secret
     * @param user Twitter 返回的用户信息
     */
    fun loginWithTwitter(accessToken: String, tokenSecret: String, user: RegisterUser) {
        // Twitter is the only request carrying two credentials: the token and the secret come
        // before the device token.
        val request = LoginWithTwitterRequest(accessToken, tokenSecret, mPreferenceStorage.token, false, null, null, null, null)
        performRequest(
            accountServices.value?.loginWithTwitter(request),
            true,
            { response -> handleTwitterLoginResponse(response) },
            { error -> handleTwitterLoginError(accessToken, tokenSecret, user, error) },
            showToast = false,
            hideLoader = true
        )
    }

    /**
     * 处理 Twitter 登录响应
     */
    private fun handleTwitterLoginResponse(loginResponse: LoginResponse) {
        if (loginResponse.success) {
            loginResponse.account?.let {
                saveLoggedInUser(it)
            }
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                loginResponse.errorMessage ?: "",
                success = true
            )
        }
    }

    /**
     * 处理 Twitter 登录错误
     */
    private fun handleTwitterLoginError(accessToken: String, tokenSecret: String, user: RegisterUser, error: ErrorEntity) {
        // Loading is cleared and the Facebook session is logged out before the code is examined.
        authRepository().setLoading(false)
        LoginManager.getInstance().logOut()
        if (error.httpCode == HttpErrorCode.FAIL_TO_AUTHENTICATE_DEVICE.value) {
            // The retry keeps the same token, secret and user, so only the device token changes
            // between attempts.
            refreshDeviceToken { retryTwitterLogin(accessToken, tokenSecret, user) }
        } else if (error.httpCode == HttpErrorCode.USER_NOT_FOUND.value) {
            // 用户不存在，跳转注册
            authRepository().navigate(
                RegisterFragment.Companion.newInstance(
                    RegisterType.TWITTER.value,
                    RegisterUser().apply { this.firstName = user.firstName ?: "" },
                    accessToken,
                    tokenSecret
                )
            )
        } else if (error.httpCode == HttpErrorCode.EMAIL_REQUIRED.value) {
            // EMAIL_REQUIRED shows the "registered user found" alert; here, unlike the other
            // providers, registration receives the secret as its fourth argument.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.login_error_title_registered_user_found),
                error.message ?: "",
                callback3 = { dismissTwitterEmailPrompt() },
                success = true
            )
        } else {
            // Any remaining code gets the generic error alert.
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                error.message ?: "",
                success = true
            )
        }
    }

    /**
     * 重新尝试 Twitter 登录
     */
    private fun retryTwitterLogin(accessToken: String, tokenSecret: String, user: RegisterUser) {
        // Rebuilds the Twitter request with the newly stored device token.
        loginWithTwitter(accessToken, tokenSecret, user)
    }

    /**
     * 关闭 Twitter 邮箱提示弹窗
     */
    private fun dismissTwitterEmailPrompt() {
        // Runs only from the Twitter EMAIL_REQUIRED alert's callback.
        authRepository().dismiss()
    }

    // ========== 用户数据保存 ==========

    /**
     * 保存登录用户信息
     *
     * 流程：
     * 1. 确保图层设置存在
     * 2. 确保语言设置存在
     * 3. 保存偏好设置
     * 4. 语言变化时重新加载配置
     * 5. 保存用户信息和 token，加载用户默认设置
     */
    private fun saveLoggedInUser(user: User) {
        // 之前保存的语言
        val language = mPreferenceStorage.userSettings?.language

        // 1. 确保图层设置
        if (user.settings == null) {
            // Replacing a null settings object means the safe calls below always reach a real
            // object, so the layer and language defaults take effect.
            user.settings = UserSettingRequestModel()
        }
        // A null or empty layer list gets four defaults, EVENT, HOTSPOTS, WIND and AIRCRAFT, in
        // that order; a non-empty list from the server is kept unchanged.
        if (user.settings?.layers == null || user.settings?.layers?.isEmpty() == true) {
            user.settings?.layers = ArrayList()
            user.settings?.layers?.add(MapLayer.EVENT.value)
            user.settings?.layers?.add(MapLayer.HOTSPOTS.value)
            user.settings?.layers?.add(MapLayer.WIND.value)
            user.settings?.layers?.add(MapLayer.AIRCRAFT.value)
        }

        // 2. 语言为空时使用之前保存的语言
        if (user.settings?.language.isNullOrEmpty()) {
            // An empty language falls back to the one stored before this login, and config loads
            // here; for example, stored "en" with server "" gives "en", and the check below then
            // finds no change, so only one load runs.
            user.settings?.language = language
            // The emitted value is ignored and no error handler is passed; only the load's side
            // effects matter, and the subscription is kept in disposables.
            disposables.add(
                mDataManager.loadConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            )
        }
        // 3. 保存偏好设置
        mPreferenceStorage.userSettings = user.settings

        // 4. 处理语言变化
        if (language != user.settings?.language) {
            // Compares against the language stored before login; stored "en" with server "fr"
            // loads config once here, and stored "en" with server "en" loads nothing.
            disposables.add(mDataManager.loadConfig().observeOn(AndroidSchedulers.mainThread()).subscribe())
        }
        // User info is saved after the settings, so both reflect the filled-in defaults.
        mPreferenceStorage.saveUserInfo(user)

        // A null access token skips the call, and whatever token was stored earlier stays.
        user.accessToken?.let { access_token ->
            storeAccessToken(access_token)
        }
        // A null refresh token likewise skips saveRefreshToken.
        user.refreshToken?.let { refresh_token ->
            saveRefreshToken(refresh_token)
        }
        // 5. 加载用户默认设置
        loadUserDefaults()
    }

    /**
     * 存储访问令牌
     */
    private fun storeAccessToken(accessToken: String) {
        // The access token goes into PreferenceHelper through the application context, a different
        // store from mPreferenceStorage; a null helper means it is not written.
        val appContext = A2MApplication.getInstance().applicationContext
        val ph = PreferenceHelper.getInstance(appContext)
        ph?.userToken = accessToken
    }

    /**
     * 加载用户默认设置
     *
     * 获取事件分组并保存为默认过滤器，完成后标记为已登录并跳转
     */
    private fun loadUserDefaults() {
        // The logged-in flag waits on event groups: saveUserDefaultFilters runs in doOnNext on the
        // emitting thread, and only then does work move to the main thread.
        disposables.add(
            mDataManager.getEventGroups()
                .doOnNext { list -> getDataManager().saveUserDefaultFilters(list) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Loading goes off, then the logged-in flag is set, then navigation runs, so
                    // the next screen already sees the flag.
                    authRepository().setLoading(false)
                    getPreferenceStorage().setLoggedIn(true)
                    authRepository().navigateAfterLogin()
                }, { e ->
                    authRepository().setLoading(false)
                    // On error, setLoggedIn(true) is never called, even though settings, user info
                    // and tokens were already saved above.
                    handleError(e)
                })
        )
    }

    /**
     * 更新设备 token
     *
     * @param callback 更新成功后的回调
     */
    private fun updateDeviceToken(callback: Callback<Unit>) {
        // When no device token is stored, no request is sent, the callback does not run and
        // loading is cleared. The callback runs only after the server accepts the update.
        if (mPreferenceStorage.token.length > 0) {
            // The old token is the value captured by onFirebaseTokenResult, or the current one if
            // there was none; for example, stored "A" and new "B" sends old "A" and new "B", and
            // an empty new token sends "A" and "A".
            val request = UpdateDeviceTokenRequest().apply {
                this.oldDeviceToken = staleDeviceToken ?: mPreferenceStorage.token
                this.newDeviceToken = mPreferenceStorage.token
            }
            // The callback, which reruns the login, fires only when this request succeeds;
            // failures go to handleDeviceTokenError.
            performRequest(
                deviceServices.value?.updateDeviceToken(request),
                true,
                { callback.accept(Unit) },
                { error -> handleDeviceTokenError(error) },
                hideLoader = true
            )
        } else {
            // No stored token ends the flow silently: loading is cleared and the login is not
            // retried.
            authRepository().setLoading(false)
        }
    }

    /**
     * 处理设备 token 更新错误
     */
    private fun handleDeviceTokenError(error: ErrorEntity) {
        // A failed update clears loading and shows the server message; the login is not retried.
        authRepository().setLoading(false)
        DialogHelper.showAlert(
            mContext,
            ResourceHelper2.getString(mContext, R.string.error),
            error.message ?: "",
            success = true
        )
    }

    /**
     * 重新获取 FCM token 并更新设备 token
     *
     * 流程：
     * 1. 显示加载状态，从 Firebase 获取 FCM token
     * 2. 如果成功，保存到 preferenceStorage
     * 3. 调用 updateDeviceToken 更新服务器，成功后执行回调
     * 4. 如果失败，显示错误提示
     */
    private fun refreshDeviceToken(successConsumer: Callback<Unit>) {
        // Loading turns on before the asynchronous fetch, and each failure branch below turns it
        // off again.
        authRepository().setLoading(true)
        // The complete listener skips tasks with an exception and leaves them to the failure
        // listener, so each outcome is handled once.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task -> if (task.exception == null) onFirebaseTokenResult(task, successConsumer) }
            .addOnFailureListener { e ->
                onFirebaseTokenFailure(e)
            }
    }

    /**
     * Reached only for tasks with no exception: a success, or a cancellation.
     */
    private fun onFirebaseTokenResult(task: Task<String>, successConsumer: Callback<Unit>) {
        // The complete listener handles success and cancellation; failures go to the failure
        // listener. An unsuccessful task clears loading and shows the push-notification error
        // instead of retrying.
        if (task.isSuccessful) {
            // task.result is read only after isSuccessful, so it does not throw here.
            val token = task.result
            // The current token is captured before it is overwritten, so updateDeviceToken can
            // send it as the old value.
            staleDeviceToken = mPreferenceStorage.token
            // An empty or null token is not saved, and the update then sends the stored token as
            // both old and new.
            if (!token.isNullOrEmpty()) {
                mPreferenceStorage.saveToken(token)
            }
            // Wraps successConsumer, so the original login reruns only after the server accepts
            // the update.
            updateDeviceToken { successConsumer.accept(Unit) }
        } else {
            // A cancelled fetch clears loading and shows the push-notification error.
            authRepository().setLoading(false)
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.error),
                mContext.getString(R.string.push_notification_error) ?: "",
                success = true
            )
        }
    }

    /**
     * The exception is not shown; the user always gets the fixed push-notification message.
     */
    private fun onFirebaseTokenFailure(exception: Exception) {
        authRepository().setLoading(false)
        DialogHelper.showAlert(
            mContext,
            ResourceHelper2.getString(mContext, R.string.error),
            mContext.getString(R.string.push_notification_error) ?: "",
            success = true
        )
    }

    // ========== 绑定方法 ==========

    /**
     * 处理登录按钮点击
     * 隐藏键盘后执行邮箱登录
     */
    fun onLoginClicked(view: View) {
        // The view's own context is used to hide the keyboard, not mContext.
        val context1 = view.context
        // The keyboard is hidden before the request starts, so it no longer covers dialogs or the
        // loader.
        UiUtils.hideKeyboard(context1, view)
        // 执行邮箱登录
        performEmailLogin()
    }

    /**
     * 初始化表单字段
     *
     * 设置输入框标题
     */
    fun setupFieldHints() {
        // Needs mContext; the two configure calls differ only in the title, the ninth argument
        // (true for the password field) and the eleventh (true for the email field).
        val emailTitle = ResourceHelper2.getString(mContext, R.string.registration_form_email)
        emailField.configure(
            emailTitle, true, "", "", false, false, false, false, false, false, true, false, false,
            null, null, null, null, false
        )

        val passwordTitle = ResourceHelper2.getString(mContext, R.string.registration_form_password)
        passwordField.configure(
            passwordTitle, true, "", "", false, false, false, false, true, false, false, false, false,
            null, null, null, null, false
        )
    }

    /**
     * 导航到忘记密码页面
     */
    fun navigateToForgotPassword() {
        // Opens forgot-password as a separate activity; this view model holds no state for it.
        authRepository().startActivity(ForgotPasswordActivity::class.java)
    }

    // ========== Getters ==========

    fun getToolbarModel() = toolbarModel
    /**
     * loadUserDefaults reaches the data manager and preference storage through these getters, not
     * the constructor fields.
     */
    fun getDataManager() = mDataManager
    fun getEmailField() = emailField
    fun getPasswordField() = passwordField
    fun getProgressVisibility() = progressVisibility
    fun getButtonEnabled() = buttonEnabled
    fun getPreferenceStorage() = mPreferenceStorage

    // ========== Setters ==========

    fun setCallback(callback: Callback<Unit>?) {
        // Passing null removes the handler, and an EMAIL_NOT_ACTIVATED error then shows nothing.
        this.callback = callback
    }

    // ========== Observables ==========

    /**
     * 观察输入字段变化
     *
     * 根据邮箱输入框的回调更新按钮可用状态
     */
    fun observeEmailField() {
        // buttonEnabled starts false and this class sets it only here, so the button stays
        // disabled until this runs and the email field reports whether its text is valid.
        emailField.textValidityCallback = Callback<Boolean> { buttonEnabled.set(it ) }
    }
}
