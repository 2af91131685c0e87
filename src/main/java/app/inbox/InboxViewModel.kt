/*
 * Holds inbox screen state: a paged fetch of inbox messages through InboxService, and a
 * loadingVisibility flag driven by connectivity. fetchInbox sends the current limit and page as
 * strings and passes the response straight to the caller's consumer. page, pageCount, inboxItems
 * and pagingState are state for the caller to manage, and nothing in this class changes them after
 * construction.
 */
package app.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.comment.InboxAdapter
import app.event.ConnectivityEvent
import app.event.EventBus
import app.base.BaseViewModel
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.data.model.Inbox
import com.elnefen.alert2me.data.remote.response.GetInboxResponse
import com.elnefen.alert2me.data.remote.service.InboxService
import com.elnefen.core.remote.provider.ServiceFactory
import io.reactivex.functions.Consumer

class InboxViewModel : BaseViewModel() {

    lateinit var appContext: Context
    var inboxHandler: InboxAdapter? = null

    var pagingState: ButtonStateModel = ButtonStateModel()
        private set

    val refreshEnabled = ObservableBoolean(true)

    var loadingVisibility: ObservableField<Int> = ObservableField(View.GONE)
        private set

    /**
     * Starts at 1 and is sent as "1", alongside limit "30".
     */
    var page = 1
    private var limit = 30
    var pageCount = 1


    /**
     * Created on first use; being nullable, a null service passes a null request to
     * performRequest.
     */
    private val inboxService: InboxService? by lazy {
        ServiceFactory.makeService(
            InboxService::class.java
        )
    }

    var inboxItems = ArrayList<Inbox>()
        private set


    init {
        observeConnectivity()
    }

    /**
     * Does nothing when offline.
     */
    fun fetchInbox(refresh: Boolean, successConsumer: Consumer<GetInboxResponse>) {
        // When offline nothing is sent and successConsumer is never called.
        if (UiUtils.isNetworkAvailable()) {
            performRequest(
                inboxService?.getListInbox(limit.toString(), page.toString()), true,
                { response ->
                    notifySuccess(successConsumer, response)
                }
            )
        }
    }


    /**
     * Forwards every response it receives without checking any success flag.
     */
    private fun notifySuccess(
        successConsumer: Consumer<GetInboxResponse>,
        response: GetInboxResponse
    ) {
        successConsumer.accept(response)
    }


    @SuppressLint("VisibleForTests", "CheckResult")
    private fun observeConnectivity() {
        // Seeds the field from the current network state before any ConnectivityEvent is received.
        if (UiUtils.isNetworkAvailable())
            loadingVisibility.set(View.GONE)
        else
            loadingVisibility.set(View.VISIBLE)

        // The subscription is kept in the inherited disposables, so it lasts as long as they are
        // not disposed.
        disposables.add(
            EventBus.subscribe(
                ConnectivityEvent::class.java,
                Consumer { updateLoadingVisibility(it) })
        )
    }

    private fun updateLoadingVisibility(event: ConnectivityEvent) {
        // Connected hides the indicator, and disconnected shows it.
        if (event.isConnected)
            loadingVisibility.set(View.GONE)
        else
            loadingVisibility.set(View.VISIBLE)
    }


}
