/*
 * Hosts the event filter card list in either the event filter screen or the static zone editor,
 * and sets the title, reset banner and padding to suit the host. Callers configure it through
 * newInstance and the setters before its view is initialised, because initView reads editing and
 * priviNia only once. In editing mode the cards come from the zone's group ids; otherwise the view
 * model loads the user's settings from the server. refresh hands saving to the view model, and the
 * FilterEvent that follows a successful save is passed to the host's FilterCallback.
 */
package defaultfilter

import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel
import app.databinding.RecyclerLayoutBinding2
import app.util.ResourceHelper
import app.event.EventBus
import app.event.FilterEvent
import filtering.FilterHost

class DefaultFilterFragment : BaseFragment<DefaultFilterViewModel, RecyclerLayoutBinding2>(), EventFilterActivity.Refreshable {

    /**
     * Read in initView to choose between the zone form and a server load; it stays false unless
     * set before the view is initialised.
     */
    private var editing: Boolean = false
    private var priviNia: AddPriviNiaViewModel.PriviNiaForm? = null
    /**
     * Set only through setFilterCallback, which newInstance does not call; while it is null, saved
     * filters notify no one.
     */
    private var filterCallback: FilterHost.FilterCallback? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_default_filter
    }

    override fun getViewModelClass(): Class<DefaultFilterViewModel> {
        return DefaultFilterViewModel::class.java
    }

    /**
     * Called by the host screen. The view model checks permission, sends the checked groups and,
     * on success, closes the screen.
     */
    override fun refresh() {
        viewModel.save()
    }

    override fun initView() {
        super.initView()
        // The view model keeps this context for the permission dialog that save may show.
        viewModel.setContext(requireContext())

        if (editing) {
            // A filterGroupId that is not an ArrayList casts to null, and a null list makes the
            // cards keep their stored on/off flags instead of taking the zone's ids.
            viewModel.applyFilters(priviNia?.zone?.filterGroupId as? ArrayList<Int>)
            // The cards' switches choose the groups the zone is saved with.
            priviNia?.filterGroups = viewModel.adapter.items.mapNotNull { it.group.get() }
        } else {
            viewModel.loadSettings()
        }

        setupFilterViews()

        // Saved filters are announced with a FilterEvent; the host hears of them through its callback.
        viewModel.subscriptions.add(EventBus.subscribe(FilterEvent::class.java) { filterCallback?.onFiltersSaved() })
    }

    private fun setupFilterViews() {

        // Near-me filtering in the event filter screen hides the reset banner. The plain event
        // filter screen shows the banner and pads the list by spacing_large. The zone editor hides
        // it. Any other host keeps the layout's defaults.
        if (activityBase is EventFilterActivity && (activityBase as EventFilterActivity).nearMe) {

            binding.resetLayout.visibility = View.GONE
            viewModel.title.set(ResourceHelper.getString(requireContext(), R.string.near_me_filters))
        }

        if (activityBase is EventFilterActivity && !(activityBase as EventFilterActivity).nearMe) {

            binding.resetLayout.visibility = View.VISIBLE
            viewModel.title.set(ResourceHelper.getString(requireContext(), R.string.defaultFilter))

            val bottom =
                resources.getDimension(R.dimen.spacing_large).toInt()

            binding.recyclerView.setPadding(0, 0, 0, bottom)
        }

        if (activityBase is AddEditStaticZoneActivity) {

            binding.resetLayout.visibility = View.GONE
            viewModel.title.set(ResourceHelper.getString(requireContext(), R.string.zone_filters_title))
        }

        // resetVisible is set true for every host, whatever resetLayout visibility was chosen
        // above.
        viewModel.resetVisible.set(true)
        // The reset button's text is inserted into the filter_reset_alert format string, and the
        // result is parsed as HTML so its markup shows as styling.
        binding.title.text = HtmlCompat.fromHtml(
            String.format(
                ResourceHelper.getString(requireContext(), R.string.filter_reset_alert),
                ResourceHelper.getString(requireContext(), R.string.reset_button_text)
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.resetButton.setOnClickListener { onResetClicked(it) }
    }

    /**
     * Only dismisses the banner: no filter changes, and the bottom padding added for the banner is
     * removed.
     */
    private fun onResetClicked(view: View) {
        viewModel.resetVisible.set(false)
        binding.recyclerView.setPadding(0, 0, 0, 0)
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun setFilterCallback(filterCallback: FilterHost.FilterCallback?) {
        this.filterCallback = filterCallback
    }

    fun setPriviNia(priviNia: AddPriviNiaViewModel.PriviNiaForm?) {
        this.priviNia = priviNia
    }

    companion object {

        /**
         * editing and priviNia must be set before loadData runs, because loadData reads them to
         * choose between the zone's ids and a server load.
         */
        fun newInstance(editing: Boolean, priviNia: AddPriviNiaViewModel.PriviNiaForm?): DefaultFilterFragment {
            val fragment = DefaultFilterFragment()

            fragment.setEditing(editing)
            fragment.setPriviNia(priviNia)

            return fragment
        }
    }
}
