/*
 * Forwards all six arguments unchanged to BaseViewModel's performRequest. Callers that omit them
 * get showLoader false, no error consumer, and showToast and hideLoader true.
 */
package app.extensions

import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest with its own parameters, for callers that import it from here.
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    showToast: Boolean = true,
    hideLoader: Boolean = true
) {
    // The last two flags are passed by name, so they cannot be swapped by position.
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        showToast = showToast,
        hideLoader = hideLoader
    )
}
