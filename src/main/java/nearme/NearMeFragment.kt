package nearme

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.databinding.RefreshListBinding
import app.databinding.TabsBinding
import app.privinia.PriviNiaViewModel
import app.privinia.PriviNiaViewModel2
import app.privinia.SwipeDragCallback
import app.ui.base.BaseFragment
import com.elnefen.alert2me.R
import com.elnefen.alert2me.ui.event.eventfilter.EventFilterActivity
import com.elnefen.alert2me.ui.privinia.addwatchzone.AddEditStaticZoneActivity
import com.elnefen.alert2me.ui.privinia.selectsound.SelectSoundActivity
import databinding.MobileWatchZoneBinding

/**
 * The zone tab of HomeActivity (fragment_privinia_list), on PriviNiaViewModel: its first page is
 * the near-me card (the proximity zone's switch, its alert sound, its filters), its second the
 * device's static watch zones, reloaded on a pull to refresh and deleted by a swipe, with the add
 * control that opens the zone editor without a zone.
 */
class NearMeFragment : BaseFragment<PriviNiaViewModel, TabsBinding>(), SwipeDragCallback.ViewForegroundProvider {

    lateinit var nearMe: MobileWatchZoneBinding
        private set
    lateinit var zones: RefreshListBinding
        private set

    override fun getViewModelClass(): Class<PriviNiaViewModel> = PriviNiaViewModel::class.java

    override fun getLayoutId(): Int = R.layout.fragment_privinia_list

    override fun onViewCreated() {
        super.onViewCreated()
        viewModel.mContext = requireContext()
        viewModel.observeSoundChanges()
        nearMe = page(R.layout.fragment_mobile_watch_zone)
        zones = page(R.layout.fragment_static_watch_zone)

        nearMe.toggle.setOnClickListener { onProximityToggled(nearMe.toggle.isChecked) }
        nearMe.soundRow.setOnClickListener { viewModel.navigator.startActivity(SelectSoundActivity::class.java) }
        nearMe.filterRow.setOnClickListener {
            viewModel.navigator.startActivity(EventFilterActivity::class.java, EventFilterActivity.Companion.createArgs(true))
        }
        zones.root.findViewById<View>(R.id.add_zone_button).setOnClickListener {
            startActivity(Intent(requireContext(), AddEditStaticZoneActivity::class.java))
        }
        zones.refreshLayout.setOnRefreshListener {
            zones.refreshLayout.isRefreshing = false
            viewModel.reload()
        }
        ItemTouchHelper(object : SwipeDragCallback(this) {
            override fun getForegroundView(viewHolder: RecyclerView.ViewHolder): View = viewHolder.itemView
        }).attachToRecyclerView(zones.recyclerView)

        binding.viewPager.adapter = Pages(
            listOf(nearMe.root, zones.root),
            listOf(getString(R.string.tab_near_me), getString(R.string.tab_watch_zones))
        )
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        viewModel.reload()
    }

    /** A swiped zone is deleted; the list drops it once the server confirms. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        viewModel.deletePriviNia(viewModel.priviNiaList.items[position] as PriviNiaViewModel2)
    }

    /** Near-me alerts on or off: the proximity zone is saved, and the answer starts or stops the service. */
    private fun onProximityToggled(enabled: Boolean) {
        viewModel.proximityEnabled.set(enabled)
        viewModel.proximityZone?.enable = enabled
        viewModel.updateProximityZone()
    }

    private fun <B : ViewDataBinding> page(layout: Int): B {
        val page = DataBindingUtil.inflate<B>(layoutInflater, layout, binding.viewPager, false)
        page.lifecycleOwner = viewLifecycleOwner
        page.setVariable(viewModelVariableId, viewModel)
        page.executePendingBindings()
        return page
    }

    private class Pages(private val views: List<View>, private val titles: List<String>) : PagerAdapter() {
        override fun getCount(): Int = views.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
