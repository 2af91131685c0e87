/*
 * Shows the community event list in a load-more recycler view, using the CommunityViewModel shared
 * with the parent fragment. It gives the view model a context first, then wires the list. Each
 * tap's adapter position goes to the view model, and the view model's loading flag drives the
 * pull-to-refresh indicator.
 */
package app.community

import android.content.Context
import android.view.View
import com.elnefen.alert2me.R
import app.comment.RecyclerItemClickListener
import app.databinding.LoadMoreListBinding
import listener.EventItemListener
import app.ui.base.BaseFragment

class EventsFragment  : BaseFragment<CommunityViewModel, LoadMoreListBinding>(), EventItemListener
{
    override fun getLayoutId(): Int = R.layout.fragment_highlight

    // Load-more requests from the list end here and do nothing, even though setupEventList
    // registers this fragment as the listener.
    override fun onLoadMore() {

    }

    override fun getViewModelClass(): Class<CommunityViewModel> = CommunityViewModel::class.java
    /** The community tab's pages share its CommunityViewModel (location data, summary flag, events). */
    override fun getViewModelStoreOwner(): androidx.lifecycle.ViewModelStoreOwner = requireParentFragment()
    override fun onViewCreated() {
        super.onViewCreated()
        getViewModel().setContext(requireContext())
        setupEventList()
    }


    private fun setupEventList() {
        binding.recyclerView.apply {
            setOnLoadMoreListener(this@EventsFragment)

            // The list starts in its loading state with any earlier load trigger cleared.
            setLoading(true)
            clearLoadTriggered()

            // Open the tapped event
            addOnItemTouchListener(RecyclerItemClickListener(
                getBaseActivity() as Context,
                this,
                object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Only the index is passed on; the tapped view is not used.
                        getViewModel().onEventClicked(position)
                    }

                    override fun onItemLongClick(view: View, position: Int) {
                    }
                }
            ))
        }

        // Mirror the loading state on the refresh indicator
        getViewModel().getLoadingLiveData().observe(this) { isLoading ->
            binding.refreshLayout.setRefreshing(isLoading)
        }
    }

}
