package app.remote

import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest under the names the splash uses: a failed request's message is
 * shown (BaseViewModel's showToast) only when both showErrorDialog and showRetry are left on.
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    showErrorDialog: Boolean = true,
    showRetry: Boolean = true
) {
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        showToast = showErrorDialog && showRetry
    )
}
