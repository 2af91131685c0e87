/*
 * Each wrapper forwards the request, the loader flag and both consumers to the member
 * performRequest unchanged, and maps one option under a new name.
 */
package network

import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest; hideLoadingOnComplete is BaseViewModel's hideLoader.
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    hideLoadingOnComplete: Boolean = true
) {
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        hideLoader = hideLoadingOnComplete
    )
}

/**
 * BaseViewModel.performRequest; a silent request shows no message when it fails.
 */
fun <T> BaseViewModel.request(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    silent: Boolean = false
) {
    // silent = true sends showToast = false. The default false keeps the failure message.
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        showToast = !silent
    )
}
