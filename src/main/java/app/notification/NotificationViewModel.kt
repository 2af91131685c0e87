/*
 * Backs the notification list: it loads pages of notifications from NotificationService newest
 * first, marks one or all as read, and deletes rows. Results go back through callbacks or through
 * the NotificationAdapter that the screen passes in with setAdapter. Every call goes through
 * BaseViewModel.performRequest, so loader events and error messages follow its flags. From
 * construction it listens for ConnectivityEvent on EventBus and toggles emptyVisibility; that
 * subscription ends when onCleared disposes the shared container.
 */
package app.notification

import android.content.Context
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.comment.NotificationAdapter
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.UnreadClearedEvent
import app.base.BaseViewModel
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.data.model.NotificationModel
import com.elnefen.alert2me.data.remote.response.GetListNotificationResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.data.remote.service.NotificationService
import com.elnefen.core.remote.provider.ServiceFactory
import app.callback.Callback

class NotificationViewModel : BaseViewModel() {

    private val emptyVisibility = ObservableField(GONE)
    private var notifications = arrayListOf<NotificationModel>()
    private val paging = ButtonStateModel()
    private val loading = ObservableBoolean(true)
    private var page = 1
    private var pageSize = 30
    private var pageCount = 1
    private var selectedIndex = 1
    private var adapter: NotificationAdapter? = null
    lateinit var context: Context

    /**
     * This block runs before the notificationService delegate declared below is initialised,
     * because Kotlin runs initialisers in declaration order, so observeNetwork must not use that
     * service.
     */
    init {
        observeNetwork()
    }

    private val notificationService by lazy {
        ServiceFactory.makeService(
            NotificationService::class.java
        )
    }

    private fun observeNetwork() {
        // The current connection state sets the view once; later changes arrive through
        // ConnectivityEvent.
        if (UiUtils.isConnected()) {
            emptyVisibility.set(GONE)
        } else {
            emptyVisibility.set(VISIBLE)
        }

        getDisposables().add(EventBus.subscribe(ConnectivityEvent::class.java) {
            updateOnNetworkChange(it)
        })
    }

    private fun updateOnNetworkChange(connected: ConnectivityEvent) {
        if (connected.isConnected)
            emptyVisibility.set(GONE)
        else
            emptyVisibility.set(VISIBLE)
    }

    /**
     * Requests page number page with pageSize items, sorted by createdAt descending (page 1 of 30
     * by default). The flag given to performRequest is always true and the caller's showLoader
     * becomes hideLoader, so showLoader = false posts no loader events, but a failure still shows
     * its message. Answers with success = false are dropped without calling successConsumer.
     */
    fun loadNotifications(showLoader: Boolean, successConsumer: Callback<GetListNotificationResponse>) {
        performRequest(
            notificationService?.getListNotification(
                pageSize.toString(),
                page.toString(),
                "desc",
                "createdAt"
            ),
            true,
            { response: GetListNotificationResponse ->
                if (response.success) {
                    successConsumer.accept(response)
                }
            },
            null,
            true,
            showLoader
        )
    }

    fun markRead(notification: NotificationModel) {
        performRequest(
            notificationService?.markReadNotification(notification.id.toString()),
            true,
            { response: BaseResponse ->
                if (response.success) {
                    // Entries are matched by id, so every entry in notifications with that id is
                    // flagged read, even if the passed object is not the one in the list; the
                    // whole list is then handed to the adapter again.
                    for (value in notifications) {
                        if (value.id == notification.id) {
                            value.status = true
                        }
                    }
                    adapter?.setNotifications(notifications)
                }
            },
            null,
            true,
            false
        )
    }

    fun markAllRead(successConsumer: Callback<BaseResponse>) {
        performRequest(
            notificationService?.markReadAllNotification(),
            true,
            { response: BaseResponse ->
                if (response.success) {
                    successConsumer.accept(response)
                    // This event is posted only for a successful answer, and only after the
                    // caller's consumer has run.
                    EventBus.post(UnreadClearedEvent())
                }
            },
            { error ->
                getErrorHandler().showError(error.message)
            },
            true,
            true
        )
    }

    fun deleteNotification(notification: NotificationModel, position: Int) {
        performRequest(
            notificationService?.deleteNotification(notification.id),
            true,
            { response: BaseResponse ->
                if (response.success) {
                    // position must still be the row's adapter position when the answer arrives; a
                    // refused or failed delete redraws that row instead of removing it.
                    adapter?.removeNotification(position)
                } else {
                    adapter?.notifyItemChanged(position)
                }
            },
            { adapter?.notifyItemChanged(position) },
            true,
            true
        )
    }

    fun getPaging() = paging
    fun getPage() = page
    fun getLoading() = loading
    fun getNotifications() = notifications
    fun getEmptyVisibility() = emptyVisibility
    fun setPage(page: Int) {
        this.page = page
    }

    fun getPageSize() = pageSize
    fun getPageCount() = pageCount
    fun setPageCount(pageCount: Int) {
        this.pageCount = pageCount
    }
    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    /**
     * The row confirmed in the swipe dialog: it becomes the selected one and is deleted on the
     * server.
     */
    fun selectNotification(notification: NotificationModel, position: Int) {
        // The position is recorded before the delete starts; in this class it is read again only
        // by getSelectedIndex.
        selectedIndex = position
        deleteNotification(notification, position)
    }

    fun getAdapter(): NotificationAdapter? {
        return adapter
    }

    fun setAdapter(adapter: NotificationAdapter?) {
        this.adapter = adapter
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }
}
