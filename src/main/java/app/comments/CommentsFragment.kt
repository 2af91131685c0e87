/*
 * Shows one event's comments in a swipe-to-refresh list with a text box for posting, as plain
 * comments or report comments depending on a reportMode flag. initViews reads the arguments, then
 * wires the send button, the refresh gesture and the two view-model listeners. After that it sets
 * the theme color that the input watcher later reads. Swiping calls the matching load method, and
 * the view model's load-complete callback stops the spinner. A successful post calls back here to
 * scroll to the newest row.
 */
package app.comments

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elnefen.alert2me.R
import app.callback.Callback
import app.databinding.RecyclerRefreshBinding
import app.util.UiUtils as KeyboardUtils
import app.ui.base.BaseFragment
import app.util.UiUtils
import app.preferences.PreferencesHelper
import com.elnefen.alert2me.data.remote.response.CommentModel
import com.elnefen.alert2me.ui.event.eventdetail.EventDetailsActivity

class CommentsFragment : BaseFragment<CommentViewModel, RecyclerRefreshBinding>() {

    /**
     * Both values are set by newInstance and then read again from the arguments in initViews, so
     * the argument values are the ones in use after recreation.
     */
    private var eventId: Int? = null
    private var reportMode = false

    /**
     * Holds a color resource id, not a resolved color. It stays 0 until applyTheme runs.
     */
    private var accentColor = 0

    /**
     * After every edit the send icon is tinted and enabled from the text. Empty text gets
     * accentColor and disables the icon; any text gets gray_ultra_light and enables it.
     */
    private fun setupCommentInputWatcher() {
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                binding.imageView.setColorFilter(ContextCompat.getColor(
                    hostActivity as Context,
                    if (text.isEmpty()) accentColor else R.color.gray_ultra_light
                ))
                binding.imageView.isEnabled = text.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_event_comment_tab
    }

    override fun initViews() {
        arguments?.let {
            // The cast keeps a missing or null eventId as null, and getBoolean gives false when
            // reportMode is absent.
            eventId = it.get("eventId") as Int?
            reportMode = it.getBoolean("reportMode")
        }
        setupListeners()

        applyTheme()

        setupCommentInputWatcher()
    }

    override fun getViewModelClass(): Class<CommentViewModel> {
        return CommentViewModel::class.java
    }

    private fun setupListeners() {
        UiUtils.setupHeader(binding.headerLayout)
        binding.imageView.setOnClickListener(
            View.OnClickListener { view: View? ->
                this.onSendClicked(
                    view
                )
            })
        viewModel.setOnCommentPostedListener(Callback { comment ->
            this.onCommentAdded(
                comment
            )
        })
        binding.refreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { this.onRefresh() })
        binding.refreshLayout.setColorSchemeResources(
            R.color.colorPrimary,
            android.R.color.holo_green_dark,
            android.R.color.holo_orange_dark,
            android.R.color.holo_blue_dark
        )
        viewModel.setOnLoadCompleteListener(Callback { unit ->
            this.onLoadComplete(
                unit
            )
        })
    }

    /**
     * Empty input sends nothing. Otherwise the text goes to the report or plain post method, and
     * the box is cleared and the keyboard hidden without waiting for the server answer.
     */
    private fun onSendClicked(view: View?) {
        if (binding.searchEdit.text == null || binding.searchEdit.text!!.isEmpty()) {
            return
        }
        if (reportMode) {
            viewModel.postReportComment(eventId, binding.searchEdit.text.toString())
        } else {
            viewModel.postComment(eventId, binding.searchEdit.text.toString())
        }
        binding.searchEdit.setText("")
        KeyboardUtils.hideKeyboard(binding.searchEdit.context, binding.root)

    }

    /**
     * Scrolls to the newest comment after a 100 ms delay, through scrollToLatest.
     */
    private fun onCommentAdded(comment: CommentModel?) {
        this.scrollToLatest(100)
    }

    private fun onRefresh() {
        if (reportMode) {
            viewModel.loadReportedComments(this.eventId)
        } else {
            viewModel.loadEventComments(this.eventId)
        }
    }

    private fun onLoadComplete(unit: Unit) {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * The item count is captured now, not when the delayed task runs. For example, with 5 items it
     * posts a scroll to position 4 after delayMillis. With no adapter or zero items nothing is
     * posted.
     */
    private fun scrollToLatest(delayMillis: Int) {
        val adapter: RecyclerView.Adapter<*>? = binding.recyclerView.adapter
        val itemCount = (if ((adapter == null)) 0 else adapter.itemCount)
        if (itemCount <= 0) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            this.scrollToPosition(
                itemCount
            )
        }, delayMillis.toLong())
    }

    private fun scrollToPosition(itemCount: Int) {
        binding.recyclerView.smoothScrollToPosition(itemCount - 1)
        val isEventDetail = (hostActivity is EventDetailsActivity)
    }

    /**
     * Reads the stored theme id with a default of 0. A value of 0 picks R.color.accent, and any
     * other value picks R.color.gray_medium.
     */
    private fun applyTheme() {
        val id =
            PreferencesHelper.get(
                hostActivity,
                "THEME_ID_KEY",
                0
            )
        accentColor = if (id == 0) R.color.accent else R.color.gray_medium
    }

    companion object {
        fun newInstance(eventId: Int?, reportMode: Boolean): CommentsFragment {
            val fragment = CommentsFragment()
            // Both values are assigned to fields, and kept in the arguments too, so a fragment that
            // the system recreates gets them back.
            fragment.eventId = eventId
            fragment.reportMode = reportMode
            fragment.arguments = bundleOf("eventId" to eventId, "reportMode" to reportMode)
            return fragment
        }
    }
}
