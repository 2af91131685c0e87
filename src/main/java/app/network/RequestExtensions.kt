package app.network

import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest; handleErrors decides whether a failed request's message is shown
 * (BaseViewModel's showToast).
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    handleErrors: Boolean = true
) {
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        showToast = handleErrors
    )
}
