/*
 * Backs a screen for reporting a media item. It loads the violation types, translates their names
 * and submits a report for a chosen media and violation type through the report service. A
 * connectivity subscription starts at construction and keeps the offline indicator in step with
 * network events. checkConnectionAndProceed runs the success callback only when a connection is
 * present. The context passed to setContext serves only string lookups and alert dialogs, so it
 * should be set before any request or check can fail.
 */
package app.model.media

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.extensions.performRequest
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.ReportViolationResponse
import com.elnefen.alert2me.data.remote.response.TranslationDataModel
import com.elnefen.alert2me.data.remote.response.TranslationDataType
import com.elnefen.alert2me.data.remote.response.ViolationModel
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class ViolationViewModel(
    private val dataManager: DataManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Stays null until setContext is called.
     */
    private var context: Context? = null
    /**
     * The service is built lazily on the first request, not when the view model is constructed.
     */
    private val reportService: ReportService? by lazy {
        ServiceFactory.makeService(ReportService::class.java)
    }

    /**
     * Null until the first successful fetch, after which each successful response replaces it with
     * a fresh list.
     */
    var violationTypes: ArrayList<ViolationModel>? = null
        private set

    val buttonModel = ButtonStateModel()

    // Offline indicator: hidden while a connection is available
    val visibility = ObservableField(View.GONE)
    val secondaryVisibility = ObservableField(View.GONE)
    val messageField = ObservableInt(View.GONE)

    private var successCallback: Callback<Unit>? = null

    init {
        setupVisibility()
    }

    fun setContext(ctx: Context?) {
        context = ctx
    }

    fun setSuccessCallback(callback: Callback<Unit>?) {
        successCallback = callback
    }

    /**
     * On failure the error dialog is shown and the consumer is not called.
     */
    fun fetchViolationTypes(consumer: Callback<Unit>) {
        performRequest(
            reportService?.getViolationTypes(),
            true,
            { resp -> handleViolationTypes(consumer, resp!!) },
            { err -> showErrorDialog(err!!) },
            false,
            false
        )
    }

    /**
     * Names are overwritten in place on the response's models, and an empty or null translation
     * keeps the received name. The consumer is notified even when success is false, so the caller
     * must check violationTypes itself.
     */
    private fun handleViolationTypes(consumer: Callback<Unit>, response: ReportViolationResponse) {
        if (response.success) {
            violationTypes = ArrayList()
            val data = response.data
            if (data != null) {
                for (violation in data) {
                    val translated = TranslationDataModel().trans(TranslationDataType.MEDIA_VIOLATION_TYPE, violation.name)
                    if (!translated.isNullOrEmpty()) violation.name = translated
                    violationTypes?.add(violation)
                }
            }
        }
        consumer.accept(Unit)
    }

    private fun showErrorDialog(error: ErrorEntity) {
        val title = ResourceHelper.getString(context, R.string.cab_ox_error)
        DialogHelper.instance.showAlert(context, title, error.message ?: "", ResourceHelper.getString(context, R.string.cancel), ResourceHelper.getString(context, R.string.yes), {}, {}, {}, true)
    }

    /**
     * The initial state comes from the current connection and later states from ConnectivityEvent
     * updates. The subscription is kept in disposables.
     */
    private fun setupVisibility() {
        visibility.set(if (UiUtils.isConnected()) View.GONE else View.VISIBLE)
        disposables.add(
            EventBus.subscribe(ConnectivityEvent::class.java) { connectivityEvent ->
                applyConnectivityVisibility(connectivityEvent!!)
            })
    }

    private fun applyConnectivityVisibility(connectivityEvent: ConnectivityEvent) {
        visibility.set(if (connectivityEvent.isConnected) View.GONE else View.VISIBLE)
    }

    /**
     * Without a connection the success callback is skipped and a no-connection alert is shown
     * instead.
     */
    fun checkConnectionAndProceed() {
        if (UiUtils.isConnected()) {
            successCallback?.accept(Unit)
        } else {
            val title = ResourceHelper.getString(context, R.string.cab_ox_error)
            val message = ResourceHelper.getString(context, R.string.cab_alert_no_connection)
            DialogHelper.instance.showAlert(context, title, message, ResourceHelper.getString(context, R.string.cancel), ResourceHelper.getString(context, R.string.yes), {}, {}, {}, true)
        }
    }

    /**
     * Follows the same flow as fetchViolationTypes, except that the final performRequest flag is
     * true here.
     */
    fun submitViolationReport(mediaId: Int, violationTypeId: Int, consumer: Callback<Unit>) {
        performRequest(
            reportService?.reportViolation(mediaId, violationTypeId),
            true,
            { resp -> handleReportResponse(consumer, resp!!) },
            { err -> showReportError(err!!) },
            false,
            true
        )
    }

    /**
     * On success the consumer runs before the server message is shown.
     */
    private fun handleReportResponse(consumer: Callback<Unit>, response: BaseResponse) {
        if (response.success) {
            consumer.accept(Unit)
            errorHandler.showMessage(response.message)
        }
    }

    private fun showReportError(error: ErrorEntity) {
        val title = ResourceHelper.getString(context, R.string.cab_ox_error)
        DialogHelper.instance.showAlert(context, title, error.message ?: "", ResourceHelper.getString(context, R.string.cancel), ResourceHelper.getString(context, R.string.yes), {}, {}, {}, true)
    }
}
