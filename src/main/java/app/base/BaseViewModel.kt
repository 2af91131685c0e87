/*
 * Base for the app's screen view models: it implements the data-binding Observable contract
 * through a PropertyChangeRegistry, owns a CompositeDisposable that onCleared disposes, and sends
 * network calls through performRequest. performRequest posts ShowLoaderEvent and HideLoaderEvent
 * on EventBus around RequestHelper.makeRequest. When the server answers 423, it renews the tokens
 * kept by PreferenceHelper through TokenService and replays the original request once. Failures
 * reach the user through AuthRepository.showError, either from showMessage or, for raw throwables,
 * from handleError. Several accessors return the same disposables and errorHandler objects under
 * other names.
 */
package app.base

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.auth.AuthRepository
import app.context.AppContextProvider
import app.event.EventBus
import com.elnefen.alert2me.R.string as StringRes
import app.result.ErrorResult
import app.result.HideLoaderEvent
import app.result.ShowLoaderEvent
import com.elnefen.alert2me.ui.shared.nolocationservices.NoLocationServicesActivity
import com.elnefen.core.remote.error.RetrofitException
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.helpers.RequestHelper
import com.elnefen.core.remote.provider.ServiceFactory
import com.elnefen.core.remote.service.ResetTokenResponse
import com.elnefen.core.remote.service.TokenService
import core.ColorUtils
import core.PreferenceHelper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.callback.Callback

open class BaseViewModel : ViewModel(), Observable {

    /** Bindings observing this view model; filled through add/removeOnPropertyChangedCallback. */
    @Transient
    private val propertyCallbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        propertyCallbacks.remove(callback)
    }

    /** Tells the bindings that the property with this BR id changed. */
    fun notifyPropertyChanged(fieldId: Int) {
        // Each registered callback receives this view model as sender and fieldId as the property
        // id; by data-binding convention, id 0 (BR._all) marks every property as changed.
        propertyCallbacks.notifyCallbacks(this, fieldId, null)
    }

    protected val tag = this::class.java.simpleName
    /**
     * The JvmName is needed because the getter's default JVM name, getDisposables, would clash
     * with the explicit getDisposables() below; errorHandler and navigator are renamed for the
     * same clash with getErrorHandler() and getNavigator().
     */
    @get:JvmName("disposablesRef")
    val disposables: CompositeDisposable = CompositeDisposable()
    @get:JvmName("errorHandlerRef")
    val errorHandler: AuthRepository = AuthRepository(MutableLiveData())
    /**
     * The service is created on first access, which in this class is the first token refresh; a
     * null service makes the resetToken call below a null request.
     */
    val tokenService: TokenService? by lazy { ServiceFactory.makeService(TokenService::class.java) }

    // Const
    private companion object {
        /**
         * HTTP status that performRequest treats as a refused access token and answers with a
         * token refresh.
         */
        const val TOKEN_INVALID = 423
    }

    open fun onStart() {

    }

    open fun onResume() {

    }

    open fun onStop() {

    }

    fun getTextWatcher(
        observableField: ObservableField<in String>,
        onChange: ((Unit) -> Unit)? = null
    ): TextWatcher {
        return ObservableTextWatcher(observableField, onChange)
    }

    class ObservableTextWatcher(
        private val observable: ObservableField<in String>,
        private val onChange: ((Unit) -> Unit)?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            onChange?.invoke(Unit)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Copies the text into the field on every change; Android calls onTextChanged before
            // afterTextChanged, so onChange already sees the updated field.
            observable.set(s.toString())
        }
    }

    fun <T> performRequest(
        request: Single<T>?,
        showLoader: Boolean = false,
        responseConsumer: Callback<T>,
        errorConsumer: Callback<ErrorEntity>? = null,
        showToast: Boolean = true,
        hideLoader: Boolean = true,
        context: Context? = AppContextProvider.getContext()?.applicationContext
    ) {
        // The loader is posted only when both flags hold; with showLoader = true and hideLoader =
        // false, neither a ShowLoaderEvent here nor a HideLoaderEvent on success is posted.
        if (showLoader && hideLoader)
            EventBus.post(ShowLoaderEvent())
        RequestHelper.makeRequest(request, showLoader, { response ->
            responseConsumer.accept(response)
            if (showLoader && hideLoader) {
                EventBus.post(HideLoaderEvent())
            }
        }, { error ->
            if (error.httpCode == TOKEN_INVALID) {
                // A missing preferences instance counts as an empty refresh token, which skips the
                // renewal.
                val prefs =
                    PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)
                val refreshToken = prefs?.getRefreshToken() ?: ""
                if (refreshToken.isEmpty()) {
                    showMessage(hideLoader, showToast, showLoader, error.message ?: "")
                    // On this path errorConsumer is not called; only the message and this
                    // ErrorResult go out.
                    EventBus.post(ErrorResult(false, "", null))
                } else {
                    // Refresh the tokens, then repeat the original request
                    refreshTokenAndRetry(
                        hideLoader,
                        showLoader,
                        showToast,
                        refreshToken
                    ) { response: ResetTokenResponse ->
                        saveAccessToken(response.data?.accessToken ?: "")
                        // Both tokens from the reset answer are stored before the replay, and a
                        // missing value is stored as an empty string.
                        saveRefreshToken(response.data?.refreshToken ?: "")
                        // The same Single is subscribed again; this error lambda does not check
                        // for 423, so a second refusal goes to errorConsumer and showMessage
                        // instead of starting another refresh, which limits the retry to one.
                        RequestHelper.makeRequest(
                            request,
                            showLoader,
                            { apiResponse ->
                                responseConsumer.accept(apiResponse)
                                if (showLoader && hideLoader) {
                                    EventBus.post(HideLoaderEvent())
                                }
                            },
                            { error ->
                                errorConsumer?.accept(error)
                                showMessage(hideLoader, showToast, showLoader, error.message ?: "")
                            },
                            context)
                    }
                }
            } else {
                errorConsumer?.accept(error)
                showMessage(hideLoader, showToast, showLoader, error.message ?: "")
            }
        }, context)
    }

    /**
     * performRequest under the names the sign-in screens use: showDefaultError is showToast and
     * blockUi is hideLoader (with showLoader, the loader covers the screen until the answer).
     */
    fun <T> executeRequest(
        request: Single<T>?,
        showLoader: Boolean = false,
        onSuccessSaveResponse: Callback<T>,
        onErrorSaveResponse: Callback<ErrorEntity>? = null,
        showDefaultError: Boolean = true,
        blockUi: Boolean = true
    ) {
        performRequest(
            request,
            showLoader,
            onSuccessSaveResponse,
            onErrorSaveResponse,
            showToast = showDefaultError,
            hideLoader = blockUi
        )
    }

    /**
     * Sends the stored access token together with the given refresh token to
     * TokenService.resetToken; the replay of the original request is done by successConsumer, as
     * performRequest's 423 branch passes it.
     */
    fun refreshTokenAndRetry(
        hideLoader: Boolean,
        showLoader: Boolean,
        showToast: Boolean,
        refreshToken: String,
        successConsumer: Callback<ResetTokenResponse>
    ) {
        val prefs =
            PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)?.getUserToken()
                ?: ""
        // The reset call always runs with showLoader = true and the default showToast = true,
        // whatever the original request used.
        performRequest(
            tokenService?.resetToken(prefs, refreshToken),
            true,
            successConsumer,
            { error ->
                showMessage(hideLoader, showToast, showLoader, error.message ?: "")
            },
            hideLoader = hideLoader
        )
    }

    fun saveRefreshToken(token: String) {
        val prefs =
            PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)
        prefs?.setRefreshToken(token)
    }

    fun saveAccessToken(token: String) {
        val prefs =
            PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)
        prefs?.setUserToken(token)
    }

    /**
     * Nothing happens unless showLoader is true. Example: showLoader = true, hideLoader = false,
     * showToast = true posts no HideLoaderEvent but shows the message.
     */
    private fun showMessage(hideLoader: Boolean, showToast: Boolean, showLoader: Boolean, message: String) {
        if (showLoader) {
            if (hideLoader)
                EventBus.post(HideLoaderEvent())
            if (showToast)
                errorHandler.showError(message)
        }
    }

    fun getDisposables(): CompositeDisposable {
        return disposables
    }

    fun getErrorHandler(): AuthRepository {
        return errorHandler
    }

    /** The same container as disposables, under the names other screens use. */
    @get:JvmName("subscriptionsRef")
    val subscriptions: CompositeDisposable get() = disposables
    @get:JvmName("compositeDisposableRef")
    val compositeDisposable: CompositeDisposable get() = disposables
    fun compositeDisposable(): CompositeDisposable = disposables

    /** The same AuthRepository as errorHandler, under the names other screens use. */
    val authRepository: AuthRepository get() = errorHandler
    fun authRepository(): AuthRepository = errorHandler
    @get:JvmName("navigatorRef")
    val navigator: AuthRepository get() = errorHandler
    fun navigator(): AuthRepository = errorHandler
    fun getNavigator(): AuthRepository = errorHandler
    fun uiState(): AuthRepository = errorHandler

    /**
     * Called by the screen when location permission is refused or location services are off:
     * opens the screen that explains it and leads to the settings.
     */
    open fun onLocationUnavailable() {
        errorHandler.startActivity(NoLocationServicesActivity::class.java)
    }

    override fun onCleared() {
        // Disposing ends every subscription in the container, including the EventBus subscriptions
        // that subclasses add; RxJava disposes anything added afterwards at once.
        disposables.dispose()
        super.onCleared()
    }


    /**
     * A null error does nothing; for a RetrofitException, its kind picks server text or a string
     * resource for the message.
     */
    fun handleError(error: Throwable?) {
        error?.let {
            var errorMessage: String? = null

            when (error) {
                is RetrofitException -> {
                    when (error.kind) {
                        RetrofitException.Kind.HTTP -> {
                            errorMessage =
                                error.errorData?.errorMessage ?: error.message
                        }

                        RetrofitException.Kind.NETWORK -> errorMessage = ColorUtils.getString(
                            AppContextProvider.getContext()?.applicationContext,
                            StringRes.no_internet_text
                        )

                        RetrofitException.Kind.HTTP_403 -> {
                            val message = ColorUtils.getString(
                                AppContextProvider.getContext()?.applicationContext,
                                StringRes.session_expired
                            )
                            errorHandler.showError(message)
                            // Leaves the let block, so the session-expired text is the only
                            // message shown for a 403.
                            return@let
                        }

                        else -> errorMessage = ColorUtils.getString(
                            AppContextProvider.getContext()?.applicationContext,
                            StringRes.time_out_text
                        )
                    }
                }
            }
            // A throwable that is not a RetrofitException leaves errorMessage null, and that null
            // reaches showError; Retrofit kinds other than HTTP, NETWORK and HTTP_403 get the
            // timeout text.
            errorHandler.showError(errorMessage)
        }
    }
}
