/*
 * Backs a feedback screen. A non-blank message is sent with its category through the lazily built
 * account service. On success the server message is shown, the error handler is closed and
 * successListener fires. Separately, progressVisibility follows connectivity events from the event
 * bus, and that subscription is kept in disposables.
 */
package app.feedback

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.base.BaseViewModel
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.provider.ServiceFactory
import core.ColorUtils

class FeedbackViewModel(
    mDataManager: DataManager,
    mPreferenceStorage: PreferenceStorage
) : BaseViewModel() {


    private val dataManager = mDataManager
    private val preferenceStorage = mPreferenceStorage
    val feedbackState: ButtonStateModel = ButtonStateModel()
    var closeListener: app.callback.Callback<Unit>? = null
    var successListener: app.callback.Callback<Unit>? = null
    var submitListener: app.callback.Callback<Unit>? = null
    lateinit var context: Context
    val progressVisibility: ObservableField<Int> = ObservableField(View.GONE)
    /**
     * The service is only built on the first non-blank submit. Because the property is nullable, a
     * null service makes the call below pass null to performRequest instead of throwing here.
     */
    private val accountServicesLazy = lazy { ServiceFactory.makeService(AccountServices::class.java) }
    private val accountServices: AccountServices? by accountServicesLazy


    init {
        observeConnectivity()
    }


    /**
     * Sets the starting value before any event arrives: GONE on tablets, VISIBLE otherwise. After
     * that, every ConnectivityEvent overrides it.
     */
    private fun observeConnectivity() {
        if (UiUtils.isTablet()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
        disposables.add(
            EventBus.subscribe(ConnectivityEvent::class.java) { event ->
                onConnectivityChanged(event)
            }
        )
    }

    /**
     * The indicator shows while offline and hides while connected, whatever the starting value
     * was.
     */
    private fun onConnectivityChanged(event: ConnectivityEvent) {
        if (event.isConnected) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
    }

    fun notifyClosed() {
        if (closeListener != null) {
            closeListener!!.accept(Unit)
        }
    }

    /**
     * Only notifies the listener. The request itself is issued by submitFeedback.
     */
    fun onSubmitClick() {
        submitListener?.accept(Unit)
    }

    fun submitFeedback(feedbackMessage: String, category: String) {
        // Trimming first means a message such as "   " counts as empty, so it shows the
        // feedback_desc string and sends nothing.
        if (feedbackMessage.trim().length == 0) {
            errorHandler.showMessage(
                ColorUtils.Helper.getString(
                    A2MApplication.getInstance().applicationContext,
                    R.string.feedback_desc
                )
            )
        } else {
                    performRequest(
                        accountServices?.sendFeedback(category, feedbackMessage, "1.4.2"),
                        true,
                        app.callback.Callback<BaseResponse> { t -> handleFeedbackResponse(t) }
                    )

        }
    }

    /**
     * On failure no listener is called and the handler stays open, so the user can retry.
     */
    private fun handleFeedbackResponse(t: BaseResponse) {
        if (t.success) {
            errorHandler.showMessage(t.message)
            errorHandler.close()
            if (successListener != null) successListener!!.accept(Unit)
        } else errorHandler.showMessage(t.errorMessage)
    }
}
