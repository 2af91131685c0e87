package app.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnefen.alert2me.R
import app.analytics.Analytics
import listener.EventItemListener
import app.comment.NotificationAdapter
import app.comment.NotificationViewHolder
import app.comment.OnNotificationClickListener
import app.databinding.FormBaseBinding2
import app.databinding.RecyclerLayoutBindingBase
import app.ui.base.BaseFragment
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.callback.Callback
import app.privinia.SwipeDragCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.NotificationModel
import com.elnefen.alert2me.data.remote.response.GetListNotificationResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse

/**
 * Fragment displaying a list of notifications with various actions.
 * Extends [BaseFragment] and implements functionalities including:
 * - Loading notifications from the ViewModel.
 * - Mark Notification as Read feature and a "clear all" action.
 * - Handling swipe-to-delete/clear notifications.
 * - Responding to user interactions such as clicks on notifications.
 */
class NotificationListFragment : BaseFragment<NotificationViewModel, RecyclerLayoutBindingBase>(),
    OnNotificationClickListener, EventItemListener, SwipeRefreshLayout.OnRefreshListener,
    SwipeDragCallback.ViewForegroundProvider {

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var selectedNotification: NotificationModel? = null
    private var binding: FormBaseBinding2? = null

    companion object {}

    override fun getViewModelClass(): Class<NotificationViewModel> = NotificationViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_notification_list

    /**
     * Called after the view is created.
     * Sets up the ViewModel, configures the toolbar and the RecyclerView,
     * sets up the dialog, swipe-to-refresh, loads notifications when the list is empty
     * and attaches swipe-to-delete functionality.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        val context = requireContext()
        viewModel.context = context
        observeViewModel()
        setupRecyclerView()
        setupDialog()
        setupSwipeRefresh()
        // Fetches only when the retained list is empty and the device is online, so a recreated
        // view reuses the notifications already held by the ViewModel.
        if (viewModel.getNotifications().isNullOrEmpty() && UiUtils.isConnected()) {
            loadNotifications(true)
        }
        attachSwipeToDelete()
    }

    /**
     * Clears references when the view is destroyed to avoid memory leaks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and its binding are rebuilt by setupDialog on the next onViewCreated.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        binding = null
        selectedNotification = null
    }

    /**
     * Binds the toolbar model and sets its title, subtitle and actions.
     */
    private fun observeViewModel() {
        getBinding().includedToolbar.setItemModel(viewModel.getPaging())
        viewModel.getPaging().setOnBack { viewModel.navigator.navigateBack() }
        viewModel.getPaging().title.set(ResourceHelper2.getString(requireContext(), R.string.notifications))
        viewModel.getPaging().subtitle.set(ResourceHelper2.getString(requireContext(), R.string.clear_all))
        val showSheet = Callback<Any> {
            bottomSheetDialog?.let {
                // The guard prevents showing the sheet twice or while the fragment is detached.
                if (!it.isShowing && isAdded) {
                    it.show()
                }
            }
        }
        // The "Clear all" word and the right icon this page shows beside it are one action: both
        // open the sheet, and the icon carries the word (setOnNext shows it).
        viewModel.getPaging().setOnSkip(showSheet)
        viewModel.getPaging().setOnNext(showSheet)
        getBinding().includedToolbar.iconRight.contentDescription = ResourceHelper2.getString(requireContext(), R.string.clear_all)
    }

    /**
     * Initializes the bottom sheet dialog used for confirming the "clear all" action.
     */
    private fun setupDialog() {
        val inflater = LayoutInflater.from(baseActivity)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottomsheet_alert_list_action, null, false)
        bottomSheetDialog = BottomSheetDialog(getBinding().root.context)
        // After inflate the root is non-null, so the assertion holds.
        bottomSheetDialog?.setContentView(binding?.root!!)
        (binding?.root?.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(baseActivity as Context, R.color.transparent)
        )
        binding?.actionButtonOne?.setOnClickListener {
            // Only a successful response shows the message and reloads from page 1.
            viewModel.markAllRead {
                onDeleteResponse(it)
            }
            // The sheet closes at once without waiting for the server reply.
            bottomSheetDialog?.hide()
        }
    }

    /**
     * Handles user action after attempting to delete/clear all notifications.
     */
    private fun onDeleteResponse(response: BaseResponse) {
        if (response.success) {
            viewModel.navigator.showMessage(response.message)
            onRefresh()
        }
    }

    /**
     * Processes the paginated response for notifications,
     * updates the list and UI accordingly.
     *
     * @param it API response with notification list.
     * @param reset Flag indicating whether the list should be reset.
     */
    private fun handleListResponse(it: GetListNotificationResponse, reset: Boolean) {
        // Missing paging fields fall back to 1. With page 1 and page count 1, onLoadMore requests
        // nothing more.
        viewModel.setPage(it.data?.currentPage ?: 1)
        // onLoadMore compares the current page with the total page count. For example, currentPage
        // 2 and totalPages 5 allows three more loads.
        viewModel.setPageCount(it.data?.totalPages ?: 1)

        // The refresh spinner stops for every response, whether or not it contains items.
        getBinding().swipeRefresh.isRefreshing = false
        // An empty page leaves the current list untouched, even when reset is requested.
        if (!it.data?.data.isNullOrEmpty()) {
            if (reset) {
                viewModel.getNotifications().clear()
            }
            if (!it.data?.data.isNullOrEmpty()) {
                viewModel.getNotifications().addAll(it.data?.data!!)
                viewModel.getAdapter()?.setNotifications(viewModel.getNotifications())
            }
            getBinding().recyclerView.clearLoadTriggered()
            viewModel.getLoading().set(false)
        } else {
            viewModel.getLoading().set(true)
        }
    }

    private fun setupRecyclerView() {
        // The adapter receives the same list the ViewModel fills, and setNotifications passes it
        // again after each page.
        viewModel.setAdapter(NotificationAdapter(viewModel.getNotifications(), this))
        getBinding().recyclerView.adapter = viewModel.getAdapter()
        getBinding().recyclerView.setOnLoadMoreListener(this)
        getBinding().recyclerView.setLoading(true)
        getBinding().recyclerView.clearLoadTriggered()
    }

    private fun setupSwipeRefresh() {
        getBinding().swipeRefresh.setOnRefreshListener(this)
        getBinding().swipeRefresh.setColorSchemeResources(
            R.color.blueAlert,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
    }

    /**
     * Asks for confirmation after a swipe; on cancel the swiped item is restored.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        DialogHelper.instance.showAlert(
            requireContext(),
            ResourceHelper2.getString(requireContext(), R.string.delete),
            ResourceHelper2.getString(requireContext(), R.string.notification_read),
            ResourceHelper2.getString(requireContext(), R.string.cancel),
            ResourceHelper2.getString(requireContext(), R.string.yes),
            Callback {
                viewModel.getAdapter()?.notifyItemChanged(position)
            },
            Callback {
                onItemClicked(position)
            },
            Callback { },
            false
        )
    }

    private fun onItemClicked(position: Int) {
        // The position must still index into notifications, or this lookup throws.
        val notification = viewModel.getNotifications()[position]
        viewModel.selectNotification(notification, position)
    }

    private fun attachSwipeToDelete() {
        val swipeHandler = object : SwipeDragCallback(this) {
            /**
             * Returns the part of the item that moves during a swipe.
             */
            override fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View {
                // Every row is assumed to be a NotificationViewHolder; any other holder fails this
                // cast.
                return (viewHolder as NotificationViewHolder).binding.foregroundView
            }
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(getBinding().recyclerView)
    }

    /**
     * Called when a notification item is clicked. Marks it as read.
     */
    override fun onNotificationClick(notification: NotificationModel, position: Int) {
        val event = Event()
        // A notification without an eventId is tracked with id 0.
        event.id = notification.eventId?.toLong() ?: 0
        Analytics.trackEvent(viewModel.navigator, event, false)
        viewModel.markRead(notification)
    }

    /**
     * Loads more notifications if more pages are available (paging support).
     */
    override fun onLoadMore() {
        // Pages are 1-based. At page 3 of 3 nothing is requested.
        if (viewModel.getPage() < viewModel.getPageCount()) {
            // The page number is advanced before the request is made.
            viewModel.setPage(viewModel.getPage() + 1)
            loadNotifications()
        }
    }

    /**
     * Triggered when the user swipes to refresh. Reloads the notifications from start.
     */
    override fun onRefresh() {
        if (UiUtils.isConnected()) {
            // Both values are reset to 1 so load-more stays idle until the first response supplies
            // the real page count.
            viewModel.setPage(1)
            viewModel.setPageCount(1)
            // Reset replaces the list. The built-in spinner is skipped because the swipe-refresh
            // indicator is already visible.
            loadNotifications(true, false)
        } else {
            getBinding().swipeRefresh.isRefreshing = false
        }
    }

    /**
     * Loads notifications from the ViewModel with optional reset and loading indicator.
     *
     * @param reset Whether to reset the list.
     * @param showLoading Whether to show the loading spinner.
     */
    private fun loadNotifications(
        reset: Boolean = false,
        showLoading: Boolean = true,
    ) {
        viewModel.loadNotifications(showLoading) {
            // Load-more is finished before the response is handled, then again inside
            // handleListResponse when items arrive.
            getBinding().recyclerView.clearLoadTriggered()
            // The callback result is assumed non-null; a null response throws here.
            handleListResponse(it!!, reset)
        }
    }
}
