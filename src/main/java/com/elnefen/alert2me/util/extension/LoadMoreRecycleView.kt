/*
 * Extends RecyclerView to ask a listener for more items once the last item scrolls into view. A
 * load fires only when the caller has set loading to true, a listener is attached and the
 * loadTriggered latch is clear. The latch stays set after firing, so the caller must call
 * clearLoadTriggered once the next page is handled, or no further loads will fire.
 */
package com.elnefen.alert2me.util.extension

import listener.EventItemListener
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

class LoadMoreRecycleView(context: Context, attrs: AttributeSet) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {
    /**
     * Set from outside via setLoading; it must be true for any load-more request to fire.
     */
    private var loading = false
    /**
     * Latch that stops the many onScrolled calls made while the end is visible from firing more
     * than one load.
     */
    private var loadTriggered = false
    /**
     * Tracks the latest scroll state; only onScrollStateChanged writes it.
     */
    private var scrollState = SCROLL_STATE_IDLE
    private var onLoadMoreListener: EventItemListener? = null

    init {
        resetState()
    }

    private fun resetState() {
        loading = false
        loadTriggered = false
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun clearLoadTriggered() {
        loadTriggered = false
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        scrollState = state

        when (state) {
            SCROLL_STATE_DRAGGING -> Log.d(TAG, "Scrolling now")
            SCROLL_STATE_SETTLING -> Log.d(TAG, "Scroll Settling")
            SCROLL_STATE_IDLE -> Log.d(TAG, "The RecyclerView is not scrolling")
            else -> {
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)

        val layoutManager = layoutManager

        // GridLayoutManager extends LinearLayoutManager, so the first branch already covers grids.
        // Any other layout manager yields 0, which only matches when the list holds exactly one
        // item.
        val lastVisibleItem: Int = if (layoutManager is LinearLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else if (layoutManager is GridLayoutManager) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            0
        }

        val totalItemCount = layoutManager?.itemCount ?: 0
        layoutManager?.childCount

        // With 20 items, the end is reached when the last visible position is 19, that is 20 - 1.
        if (lastVisibleItem == totalItemCount - 1) {
            if (!loadTriggered && loading && onLoadMoreListener != null) {
                loadTriggered = true
                // The listener runs later from the view's message queue rather than during the
                // scroll callback.
                post { notifyLoadMore(this) }
            }
        }
    }

    fun setOnLoadMoreListener(onLoadMoreListener: EventItemListener) {
        this.onLoadMoreListener = onLoadMoreListener
    }

    companion object {
        private const val TAG = "LoadMoreRecycleView"

        /**
         * Checks the listener again, because it is read when the posted runnable runs and not when
         * it was posted.
         */
        private fun notifyLoadMore(recycleView: LoadMoreRecycleView) {
            if (recycleView.onLoadMoreListener != null) {
                recycleView.onLoadMoreListener!!.onLoadMore()
            }
        }
    }
}
