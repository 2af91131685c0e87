package app.request

import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest; hideLoading is BaseViewModel's hideLoader.
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    hideLoading: Boolean = true
) {
    performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        hideLoader = hideLoading
    )
}

/**
 * The same request made for the given view model. refreshOnStart is BaseViewModel's hideLoader:
 * with it (and showLoader) the loader is shown when the request starts and hidden when it ends.
 */
@JvmName("performRequestFor")
fun <T> performRequest(
    viewModel: BaseViewModel,
    request: Single<T>?,
    showLoader: Boolean = false,
    responseConsumer: Callback<T>,
    errorConsumer: Callback<ErrorEntity>? = null,
    refreshOnStart: Boolean = true
) {
    viewModel.performRequest(
        request,
        showLoader,
        responseConsumer,
        errorConsumer,
        hideLoader = refreshOnStart
    )
}
