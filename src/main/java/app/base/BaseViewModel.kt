package app.base

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.q_2
import app.auth.AuthRepository
import app.context.AppContextProvider
import app.event.EventBus
import app.res.StringRes
import app.result.ErrorResult
import app.result.HideLoaderEvent
import app.result.ShowLoaderEvent
import com.elnefen.core.remote.error.RetrofitException
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.helpers.RequestHelper
import com.elnefen.core.remote.provider.ServiceFactory
import com.elnefen.core.remote.service.ResetTokenResponse
import com.elnefen.core.remote.service.TokenService
import core.ColorUtils
import core.PreferenceHelper
import p8.t_2
import s8.a_2
import app.callback.c_2

/**
 * Owns the disposables released in onCleared, an error display helper, and performRequest, which
 * wraps RequestHelper with loader events and token refresh.
 */
open class BaseViewModel : ViewModel() {

    protected val tag = this::class.java.simpleName
    private var disposables: a_2 = a_2()
    private val errorHandler: AuthRepository = AuthRepository(q_2())
    val tokenService: TokenService? by lazy { ServiceFactory.makeService(TokenService::class.java) }

    // Const
    private companion object {
        /**
         * An HTTP status with this code makes performRequest refresh the tokens and repeat the
         * request.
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
        observableField: ObservableField<String>,
        onChange: ((Unit) -> Unit)? = null
    ): TextWatcher {
        return ObservableTextWatcher(observableField, onChange)
    }

    /**
     * Every text change is written into the observable, and onChange runs after it.
     */
    class ObservableTextWatcher(
        private val observable: ObservableField<String>,
        private val onChange: ((Unit) -> Unit)?
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            onChange?.invoke(Unit)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            observable.set(s.toString())
        }
    }

    /**
     * Loader events are posted only when showLoader and hideLoader are both true. Error messages
     * are shown only when showLoader is true. On a 423 with a stored refresh token, the tokens are
     * refreshed and the same request is made once more.
     */
    fun <T> performRequest(
        request: t_2<T>?,
        showLoader: Boolean = false,
        responseConsumer: c_2<T>,
        errorConsumer: c_2<ErrorEntity>? = null,
        showToast: Boolean = true,
        hideLoader: Boolean = true,
        context: Context? = AppContextProvider.getContext()?.applicationContext
    ) {
        if (showLoader && hideLoader)
            // Posted before the request so that the HideLoaderEvent sent on success or failure
            // pairs with it.
            EventBus.post(ShowLoaderEvent())
        RequestHelper.makeRequest(request, showLoader, { response ->
            responseConsumer.a(response)
            if (showLoader && hideLoader) {
                EventBus.post(HideLoaderEvent())
            }
        }, { error ->
            if (error.httpCode == TOKEN_INVALID) {
                val prefs =
                    PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)
                val refreshToken = prefs?.getRefreshToken() ?: ""
                // Without a refresh token, errorConsumer is not called; ErrorResult is posted
                // instead.
                if (refreshToken.isEmpty()) {
                    showMessage(hideLoader, showToast, showLoader, error.message ?: "")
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
                        // Both tokens are saved before the retry. A missing value is saved as "".
                        saveRefreshToken(response.data?.refreshToken ?: "")
                        RequestHelper.makeRequest(
                            request,
                            showLoader,
                            { apiResponse ->
                                responseConsumer.a(apiResponse)
                                if (showLoader && hideLoader) {
                                    EventBus.post(HideLoaderEvent())
                                }
                            },
                            { error ->
                                errorConsumer?.a(error)
                                // A failed retry goes straight to the error path with no further
                                // refresh, so a repeated 423 ends here.
                                showMessage(hideLoader, showToast, showLoader, error.message ?: "")
                            },
                            context)
                    }
                }
            } else {
                errorConsumer?.a(error)
                showMessage(hideLoader, showToast, showLoader, error.message ?: "")
            }
        }, context)
    }

    fun refreshTokenAndRetry(
        hideLoader: Boolean,
        showLoader: Boolean,
        showToast: Boolean,
        refreshToken: String,
        successConsumer: c_2<ResetTokenResponse>
    ) {
        // The stored access token is sent together with the refresh token. A missing token becomes
        // "".
        val prefs =
            PreferenceHelper.getInstance(AppContextProvider.getContext()?.applicationContext)?.getUserToken()
                ?: ""
        performRequest(
            tokenService?.resetToken(prefs, refreshToken),
            true,
            successConsumer,
            { error ->
                showMessage(hideLoader, showLoader, showToast, error.message ?: "")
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
     * Nothing is shown unless showLoader is set, so requests without a loader fail silently in the
     * UI.
     */
    private fun showMessage(hideLoader: Boolean, showToast: Boolean, showLoader: Boolean, message: String) {
        if (showLoader) {
            if (hideLoader)
                EventBus.post(HideLoaderEvent())
            if (showToast)
                errorHandler.showError(message)
        }
    }

    fun getDisposables(): a_2 {
        return disposables
    }

    fun getErrorHandler(): AuthRepository {
        return errorHandler
    }

    override fun onCleared() {
        // Subscriptions are disposed before the ViewModel is torn down.
        disposables.f()
        super.onCleared()
    }


    /**
     * Errors that are not a RetrofitException reach showError with a null message.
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
                            // Returns early so the session message is shown once and the general
                            // showError below is skipped.
                            return@let
                        }

                        else -> errorMessage = ColorUtils.getString(
                            AppContextProvider.getContext()?.applicationContext,
                            StringRes.time_out_text
                        )
                    }
                }
            }
            errorHandler.showError(errorMessage)
        }
    }
}
