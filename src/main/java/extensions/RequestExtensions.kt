package extensions

import android.text.TextWatcher
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.core.remote.helpers.ErrorEntity
import io.reactivex.Single

/**
 * BaseViewModel.performRequest; showError is BaseViewModel's showToast.
 */
fun <T> BaseViewModel.performRequest(
    request: Single<T>?,
    showLoader: Boolean = false,
    success: Callback<T>,
    error: Callback<ErrorEntity>? = null,
    showError: Boolean = true
) {
    performRequest(
        request,
        showLoader,
        success,
        error,
        showToast = showError
    )
}

/** A TextWatcher that writes every change of the text into the field. */
fun BaseViewModel.bindTextWatcher(field: ObservableField<String>): TextWatcher {
    return getTextWatcher(field)
}
