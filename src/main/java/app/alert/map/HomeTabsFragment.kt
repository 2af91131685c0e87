package app.alert.map

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.elnefen.alert2me.R
import app.comment.TabPagerAdapter
import app.databinding.CardTabsBinding
import app.eventlist.EventListFragment
import app.callback.Callback
import app.event.EmptyEvent
import app.event.EventBus
import app.event.FilterEvent
import app.event.MenuClickEvent
import app.event.RefreshEvent
import app.event.ResetMapEvent
import app.event.UnreadClearedEvent
import app.main.MainTab
import app.preferences.PreferencesHelper
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import com.elnefen.alert2me.ui.home.HomeActivity

/**
 * Hosts the map and list tabs in a ViewPager, plus the refresh, analytics and filter buttons above
 * them.
 */
class HomeTabsFragment : BaseFragment<MapViewModel, CardTabsBinding>(), View.OnClickListener {

    private var mapFragment: MapFragment? = null
    private var eventListFragment: EventListFragment? = null
    private var refreshAnimation: Animation? = null
    private var mapSelected: Boolean = true
    /**
     * Starting at creation time means a filter event within 100 ms of creation is also dropped.
     */
    private var lastFilterClickTime = System.currentTimeMillis()

    private fun handleClickedId(clickedId: Int?) {
        when (clickedId) {
            R.id.iv_start -> {
                viewModel.clearCache()
            }
            R.id.iv_end -> {
                // Runs a refresh now, then restarts the refresh cycle.
                viewModel.refreshRunnable.run()
                viewModel.restartRefresh()
            }
        }
    }

    override fun onClick(v: View?) {
        handleClickedId(v?.id)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_event
    }

    override fun getViewModelClass(): Class<MapViewModel> {
        return MapViewModel::class.java
    }

    override fun onInitView() {
        super.onInitView()
        mapFragment = MapFragment()
        eventListFragment = EventListFragment()
        setupUnreadBadge()
        setupViewPager()

        viewModel.subscriptions.add(EventBus.subscribe(
            EmptyEvent::class.java, { event ->
                onNoOpEvent(event)
            }
        ))

        viewModel.subscriptions.add(EventBus.subscribe(
            RefreshEvent::class.java, { event ->
                onRefreshEvent(event)
            }
        ))

    }

    private fun startMapRefresh() {
        viewModel.updating = true
        // The updating state stays on for at least 200 ms before the refresh runs and clears it.
        Handler(Looper.getMainLooper()).postDelayed({
            finishMapRefresh()
        }, 200)
    }

    private fun finishMapRefresh() {
        viewModel.refreshRunnable.run()
        viewModel.updating = false
    }

    private fun observeMapEvents() {
        viewModel.subscriptions.add(
            EventBus.subscribe(
                ResetMapEvent::class.java,
                ::switchToMapTab
            )
        )
        viewModel.subscriptions.add(
            EventBus.subscribe(
                FilterEvent::class.java,
                ::onDebouncedFilterEvent
            )
        )
    }

    private fun switchToMapTab(event: ResetMapEvent) {
        binding.pager.currentItem = 0
    }

    private fun onDebouncedFilterEvent(event: FilterEvent) {
        val currentTime = System.currentTimeMillis()
        Log.e("EventFilter", "${currentTime - lastFilterClickTime}")
        // Events within 100 ms of the last accepted one are dropped. For example, with the last
        // accepted at 1000, an event at 1080 is ignored and one at 1100 is accepted. Only accepted
        // events move the timer.
        if (currentTime - lastFilterClickTime < 100) {
            // Ignore rapid toggles
            return
        }
        lastFilterClickTime = currentTime
        viewModel.updating = true
        startMapRefresh()
    }

    private fun observeMoreTabNavigation() {
        viewModel.mapCallback = Callback { event ->
            val activity = hostActivity
            if (activity is HomeActivity) {
                activity.selectTab(HomeActivity.Tab.MORE_TAB.index)
            }
        }
    }

    private fun setupUnreadBadge() {
        // A null user or count compares unequal to "0", so the badge flag is set.
        viewModel.loadingLive.set(viewModel.preferences.getCurrentUser()?.totalUnreadNotification != "0")
        viewModel.subscriptions.add(EventBus.subscribe(
            UnreadClearedEvent::class.java
        ) { viewModel.loadingLive.set(false) })
    }

    private fun onRefreshEvent(event: RefreshEvent) {
        startMapRefresh()
    }

    private fun onNoOpEvent(event: EmptyEvent) {

    }

    private fun setupViewPager() {
        val adapter = TabPagerAdapter(childFragmentManager)
        // This is the instance placed in the pager, replacing the one created in onInitView.
        mapFragment = MapFragment.newInstance()
        adapter.addPage(mapFragment!!, getString(R.string.map))
        adapter.addPage(eventListFragment!!, getString(R.string.list))
        binding.pager.adapter = adapter
        // A limit of 2 keeps both pages alive, so the map is not rebuilt when switching tabs.
        binding.pager.offscreenPageLimit = 2
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mapSelected = position == 0

                updateFabVisibility()
                val hostedActivity = hostActivity
                if (hostedActivity is BaseActivity) {
                    hostedActivity.onFragmentSelected()
                }
                binding.iconEnd.visibility = if (mapSelected) View.VISIBLE else View.GONE

                binding.cardSecond.cardElevation = (if (mapSelected) 5 else 0).toFloat()
                // The list scrolls to top only the first time it is shown. The flag clears only
                // after the delayed scroll runs.
                if (position == 1 && canAutoScroll) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        eventListFragment?.scrollToTop(true)
                        canAutoScroll = false
                    }, 300)
                }
            }
        })

        binding.tabLayout.setupWithViewPager(binding.pager)

        viewModel.subscriptions.add(EventBus.subscribe(MenuClickEvent::class.java) { event ->
            handleTabSwitchEvent(event)
        })



    }

    private fun handleTabSwitchEvent(event: MenuClickEvent) {
        when (event.tab) {
            MainTab.Map -> {
                println("======= This is Map ")
                val handler = Handler(Looper.getMainLooper())
                // The tab switch happens 500 ms after the menu event.
                handler.postDelayed({
                    selectMapTab()
                }, 500)
            }

            MainTab.List -> {
                println("======= This is List ")
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    selectListTab()
                }, 500)
            }
            else -> {}
        }
    }

    private var canAutoScroll = true
    private fun selectMapTab() {
        binding.pager.currentItem = 0
    }

    private fun selectListTab() {
        binding.pager.currentItem = 1
    }

    private fun updateFabVisibility() {
        if (mapSelected) {
            binding.closeButton.visibility = View.GONE
        } else {
            // The refresh icon is hidden on the list tab, so its spin is stopped.
            binding.iconEnd.clearAnimation()
            binding.closeButton.visibility = View.VISIBLE
        }
    }

    private fun onFilterToggleClick(view: View) {
        view.isSelected = !view.isSelected

        if (view.isSelected) {
            binding.closeButton.setColorFilter(
                ContextCompat.getColor(
                    hostActivity as Context,
                    R.color.filterSelected
                )
            )
        } else {
            updateFilterIconColor()
        }
        // The selected filter state is also pushed to the shared HomeActivity instance.
        HomeActivity.instance.setFilterSelected(view.isSelected)
    }

    private fun updateFilterIconColor() {
        val themeId = PreferencesHelper.get(
            hostActivity,
            "THEME_ID_KEY",
            0
        )
        // Theme 0 uses close_icon; any other theme id uses iconColor.
        if (themeId == 0) {
            binding.closeButton.setColorFilter(
                ContextCompat.getColor(
                    hostActivity as Context,
                    R.color.close_icon
                )
            )
        } else {
            binding.closeButton.setColorFilter(
                ContextCompat.getColor(
                    hostActivity as Context,
                    R.color.iconColor
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshAnimation = AnimationUtils.loadAnimation(hostActivity, R.anim.rotation)
        // Spin and clickability change only while the map tab is selected. Updates received on the
        // list tab leave the icon as it was.
        viewModel.refreshLiveData.observe(viewLifecycleOwner) { isLoading ->
            with(binding.iconEnd){
                if(mapSelected){
                if(isLoading){
                    isClickable=false
                    clearAnimation()
                    startAnimation(refreshAnimation)
                }
                else{
                    isClickable=true
                    clearAnimation()
                }
            }
            }
            }
        binding.iconStart.setOnClickListener(this)
        binding.iconEnd.setOnClickListener(this)
        // closeButton acts as the filter toggle, not a close action.
        binding.closeButton.setOnClickListener(::onFilterToggleClick)
        updateFilterIconColor()
        observeMapEvents()
        observeMoreTabNavigation()

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        observeMapEvents()
    }

    companion object {
    }
}
