/*
 * Runs the home screen: a four-page ViewPager with a custom bottom tab bar that is tinted to match
 * the current page, plus a report button. setupView reads the stored theme, builds the pager and
 * wires the tab clicks. It also subscribes to app-wide bus events that switch tabs, restart the
 * screen or send the user to sign-in. onCreate counts app opens to request a store review, starts
 * the proximity service when it is enabled, and hands notification extras to handleIntent. The
 * Play Core update flow starts in setupView and is resumed in onResume.
 */
package com.elnefen.alert2me.ui.home

import app.comment.TabPagerAdapter as ViewPagerAdapter
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseActivity
import app.event.HomeTabEvent
import app.event.MenuClickEvent as NavigateEvent
import app.event.NewCommunityEvent
import app.event.RefreshActivityEvent
import app.event.EventBus as RxBus
import app.event.TabChangedEvent
import app.event.ResetMapEvent
import app.event.ThemeChangedEvent as ThemeChangeEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.model.Inbox
import com.elnefen.alert2me.data.remote.response.HighLightEvent
import com.elnefen.alert2me.services.ProximityLocationService
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.alert2me.ui.signin.SignInActivity
import app.community.CommFragment as CommunityFragment
import app.databinding.MainContentBinding
import app.alert.map.HomeTabsFragment as EventsFragment
import app.main.MainTab as MenuFeature
import app.navigation.openEventDetail
import app.navigation.openInbox
import app.navigation.showIntroGuide
import nearme.NearMeFragment
import network.ConnectivityReceiver
import location.activity.MessageType as NotificationType
import app.preferences.PreferencesHelper as PreferenceUtils
import app.result.ErrorResult
import app.util.UiUtils
import app.viewmodel.HomeViewModel
import privinia.PriviNiaFragment

/**
 * The three ConnectivityListener callbacks are empty, so the receiver registered in onStart and
 * the listener set in onResume cause no visible reaction here.
 */
class HomeActivity : BaseActivity<HomeViewModel, MainContentBinding>(), ConnectivityReceiver.ConnectivityListener {
    @get:JvmName("typedViewModel")
    private val viewModel: HomeViewModel get() = getViewModel() as HomeViewModel
    @get:JvmName("typedBinding")
    private val binding: MainContentBinding get() = getBinding() as MainContentBinding

    /**
     * 0 means light and 1 means dark; recreateWithTheme writes this value and setupView reads it
     * back.
     */
    private var themeId: Int = 0
    /**
     * Holds a color resource id, not a resolved color, because the tint helpers pass it to
     * ContextCompat.getColor.
     */
    private var themeColor: Int = 0
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Matched against the request code in onActivityResult to recognise results from the update
     * flow.
     */
    private val updateRequestCode = 1155

    /**
     * Holds markers for pages that have already loaded; only 1, the community marker, is ever
     * added, so that list loads once per activity instance.
     */
    private var loadedFlags: ArrayList<Int> = ArrayList<Int>()
    /**
     * Filled by handleIntent from lat_long_key; it stays null when the extra is missing or is not
     * a LatLng.
     */
    private var latLong: LatLng? = null

    private var networkReceiver: ConnectivityReceiver? = null


    /**
     * Kept as a field so onPageSelected can call loadCommunity on the same instance the adapter
     * shows; it is assigned in setupViewPager, before any page selection can reach it.
     */
    private lateinit var mCommunityFragment: CommunityFragment

    /**
     * A selected tab uses R.color.divider_error for both icon and label; otherwise it uses the
     * theme's tab color resource.
     */
    private fun tintCommunityTab(selected: Boolean) {
        binding.communityIcon.setColorFilter(
            ContextCompat.getColor(
                this,
                if (selected) R.color.divider_error else themeColor
            )
        )
        binding.communityText.setTextColor(
            ContextCompat.getColor(
                this,
                if (selected) R.color.divider_error else themeColor
            )
        )
    }

    private fun tintEventTab(selected: Boolean) {
        binding.eventIcon.setColorFilter(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
        binding.eventText.setTextColor(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
    }

    private fun tintMoreTab(selected: Boolean) {
        binding.moreIcon.setColorFilter(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
        binding.moreText.setTextColor(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
    }

    private fun tintZoneTab(selected: Boolean) {
        binding.zoneIcon.setColorFilter(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
        binding.zoneText.setTextColor(ContextCompat.getColor(this, if (selected) R.color.divider_error else themeColor))
    }

    /** Light theme: dark status-bar icons; dark theme: light ones. */
    private fun setLightTheme(light: Boolean) {
        // Assigning the whole value replaces every system UI flag, so passing false clears any
        // other flag that was set, not only the light-status-bar flag.
        window.decorView.systemUiVisibility = if (light) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    private fun recreateWithTheme(isDark: Boolean) {
        // For example, isDark = true stores 1, so the next setupView picks the dark tab color and
        // light status-bar icons.
        PreferenceUtils.put(this, "THEME_ID_KEY", if (isDark) 1 else 0)

        // Recreate home activity
        val intent = Intent(this, HomeActivity::class.java)
        // The new instance runs setupView again and so rereads the stored theme; this one is
        // finished so two home screens do not stay in the stack.
        finish()
        startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

    private fun registerConnectivityReceiver() {
        // Connectivity Tracking
        if (networkReceiver == null) {
            networkReceiver = ConnectivityReceiver()
        }

        // Listens for the system connectivity broadcast; the receiver object is created once and
        // reused on later onStart calls.
        val filter = android.content.IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkReceiver, filter)
    }


    override fun setupView() {
        super.setupView()
        println("==== Setting up view Home Activity")
        // A missing key yields the default 0, which means the light theme.
        themeId = PreferenceUtils.get(this, "THEME_ID_KEY", 0) as Int

        themeColor = if (themeId == 0) {
            setLightTheme(true)
            R.color.home_tab_color_light
        } else {
            setLightTheme(false)
            R.color.home_tab_color_dark
        }

        setupViewPager()
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.getScreenHeight())
        binding.root.setLayoutParams(params)
        // Each tab click goes through selectTab, which moves the pager and retints the bar; the
        // NavigateEvent handler below reuses these listeners through performClick.
        binding.eventTab.setOnClickListener{ view: View? ->
            selectTab(Tab.EVENT_TAB.index)
        }

        binding.communityTab.setOnClickListener { view: View? ->
            selectTab(Tab.COMMUNITY_TAB.index)
        }
        binding.zoneTab.setOnClickListener { view: View? ->
            selectTab(Tab.ZONE_TAB.index)
        }
        binding.moreTab.setOnClickListener{ view: View? ->

           selectTab(Tab.MORE_TAB.index)
        }

        binding.reportButton.setOnClickListener { view: View? ->
            println("..... clicking report button")
            startActivity(AddReportActivity.Companion.createIntent(this, true))
        }
        viewModel.disposables.add(RxBus.listen(HomeTabEvent::class.java) { t: HomeTabEvent? ->
            binding.viewPager.setCurrentItem(0)
        })
        viewModel.disposables.add(RxBus.listen(ThemeChangeEvent::class.java) { event: ThemeChangeEvent ->
            recreateWithTheme(event.isDark)
        })
        viewModel.disposables.add(RxBus.listen(RefreshActivityEvent::class.java) { event: RefreshActivityEvent ->
            finish()
            startActivity(intent)
        })
        viewModel.disposables.add(RxBus.listen(ErrorResult::class.java) { event: ErrorResult? ->
            Log.d(
                logTag, "TokenInvalid"
            )
            val intent = Intent(this, SignInActivity::class.java)
            // Clearing the task removes this screen and everything under it, so Back from sign-in
            // cannot return to a signed-in home screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            intent.putExtra(
                "REGISTER_BOOL_EXTRA",
                true
            )
            startActivity(intent)
            finish()
        })
        viewModel.disposables.add(RxBus.listen(NavigateEvent::class.java) { event: NavigateEvent ->
            when (event.tab) {
                // Menu features map to bottom-bar controls: NearMe and PriviNia go to the zone
                // tab; Profile, Icon, Feedback and Region go to the more tab; Map and List go to
                // events. Report opens the add-report screen, and any other feature is ignored.
                MenuFeature.NearMe, MenuFeature.PriviNia -> {
                    binding.zoneTab.setPressed(true)
                    binding.zoneTab.performClick()
                }

                MenuFeature.Profile, MenuFeature.Icon, MenuFeature.Feedback, MenuFeature.Region -> {
                    binding.moreTab.setPressed(true)
                    binding.moreTab.performClick()
                }

                MenuFeature.Map, MenuFeature.List -> {
                    binding.eventTab.setPressed(true)
                    binding.eventTab.performClick()
                }

                MenuFeature.Report -> {
                    binding.reportButton.setPressed(true)
                    binding.reportButton.performClick()
                }

               MenuFeature.Community -> {
                    binding.communityTab.setPressed(true)
                    binding.communityTab.performClick()
                }

                else -> {
            }
            }
        })

        // The update check runs once per setupView. It starts an immediate update only when an
        // update is available and the immediate type is allowed.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode)
            }
        }

    }

    private fun handleIntent() {
        val extras = intent.extras

        if (extras != null) {
            // Get the integer from the key
            val typeId = extras.getInt("type_key")
            // A missing type_key reads as 0 from the Bundle. Only the EVENT and INBOX codes are
            // acted on, and other values are ignored.
            if (typeId == NotificationType.EVENT.code) {
                latLong = extras["lat_long_key"] as? LatLng
                var highlightEvent: HighLightEvent? = null
                try {
                    val eventString = extras.getString("data_key")
                    // A missing or malformed data_key leaves highlightEvent null, because Gson
                    // returns null for a null string and parse errors are caught, so no detail is
                    // opened.
                    highlightEvent = Gson().fromJson<HighLightEvent>(
                        eventString,
                        HighLightEvent::class.java
                    )
                } catch (err: Exception) {
                }

                highlightEvent?.let {
                    val event = it.convertToEventModel()
                    println("=== Home Activity Starting Event Detail")
                    openEventDetail(viewModel.navigator, event)
                    // The map reset is published only when both the event parsed and a location
                    // was supplied; intents from newDetailIntent never carry lat_long_key.
                    latLong?.let {
                        RxBus.publish(ResetMapEvent(it))
                    }
                }
            } else if (typeId == NotificationType.INBOX.code) {
                var inboxModel: Inbox? = null
                try {
                    val inboxModelString = extras.getString("data_key")
                    // Parsing follows the same rule as the event branch: on failure the inbox
                    // model stays null and nothing is opened.
                    inboxModel = Gson().fromJson<Inbox>(
                        inboxModelString,
                        Inbox::class.java
                    )
                } catch (err: Exception) {
                }

                inboxModel?.let {
                    openInbox(viewModel.navigator, it)
                }
            }
        }
    }

    private fun updateTabSelection(i: Int) {
        // Exactly one tab is tinted as selected. Any index outside 0..3 falls to the last branch,
        // which tints the more tab just as MORE_TAB does.
        if (i == Tab.EVENT_TAB.index) {
            tintEventTab(true)
            tintCommunityTab(false)
            tintZoneTab(false)
            tintMoreTab(false)
        } else if (i == Tab.COMMUNITY_TAB.index) {
            tintEventTab(false)
            tintCommunityTab(true)
            tintZoneTab(false)
            tintMoreTab(false)
        } else if (i == Tab.ZONE_TAB.index) {
            tintEventTab(false)
            tintCommunityTab(false)
            tintZoneTab(true)
            tintMoreTab(false)
        } else if (i == Tab.MORE_TAB.index) {
            tintEventTab(false)
            tintCommunityTab(false)
            tintZoneTab(false)
            tintMoreTab(true)
        } else {
            tintEventTab(false)
            tintCommunityTab(false)
            tintZoneTab(false)
            tintMoreTab(true)
        }
    }

    private fun setupViewPager() {
        println("==== setupViewPager Home Activity")
        println("***************** ")

        mCommunityFragment = CommunityFragment()

        // Pages are added in tab order, and selectTab uses each Tab index directly as the pager
        // position.
        val adapter = ViewPagerAdapter(
            supportFragmentManager
        )

        adapter.addPage(EventsFragment(), this.getString(R.string.tab_alerts) + " " + getString(R.string.tab_map))
        adapter.addPage(mCommunityFragment, this.getString(R.string.tab_community))
        adapter.addPage(NearMeFragment(), this.getString(R.string.tab_near_me))
        adapter.addPage(PriviNiaFragment(), this.getString(R.string.tab_watch_zones))

        binding.viewPager.adapter = adapter
        // With four pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            override fun onPageSelected(i: Int) {
                println("======= onPageSelected Home Activity")
                selectTab(i)
                // On each page change the steps run in this order: the tab bar is retinted, the
                // keyboard is hidden, TabChangedEvent is broadcast with the position, and the
                // position is stored in the shared lastTab.
                UiUtils.hideKeyboard(this@HomeActivity, currentFocus)
                RxBus.publish(
                    TabChangedEvent(
                       i,
                    )
                )
                setLastTab(i)
                println("===========")
                println("position::: ${getLastTab()}")
                println("===========")

                if (i == Tab.COMMUNITY_TAB.index) {
                    // The stored flag is cleared right after NewCommunityEvent is published, so
                    // each new community event is announced once.
                    if (viewModel.preferenceStorage
                            .getHaveNewEvent()
                    ) {
                        RxBus.publish(NewCommunityEvent())
                        viewModel.preferenceStorage.setHaveNewEvent(false)
                    }

                }
                if (i == Tab.EVENT_TAB.index) {

                    println("I have slected event")

                }else if (i == Tab.COMMUNITY_TAB.index) {

                    println("I have slected community")
                    // The community list is loaded only the first time its tab is shown
                    val hasLoad = loadedFlags.find { any -> any == 1 }
                    if (hasLoad == null) {
                        mCommunityFragment.loadCommunity()
                        loadedFlags.add(1)
                    }
                }
            }
        })
        // Calling updateTabSelection directly ensures the first tab is tinted at startup.
        selectTab(Tab.EVENT_TAB.index) // Set initial tab

        println("***************** ")
    }

    /**
     * Public so other code holding this activity can switch pages. It sets the pager position and
     * the tint together, so the two stay in step.
     */
    fun selectTab(i: Int) {
        println("VALUE: ${i}")
        binding.viewPager.currentItem = i
        updateTabSelection(i)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the update flow are inspected, and a non-OK result is only logged.
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Log.d(logTag, "Update flow failed! Result code: $resultCode")
            }
        }
    }

    /**
     * The index is used as both the ViewPager position and the value compared in
     * updateTabSelection and onPageSelected.
     */
    enum class Tab(val index: Int) {
        EVENT_TAB(0),
        COMMUNITY_TAB(1),
        ZONE_TAB(2),
        MORE_TAB(3);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate overwrites the shared reference, so it points at the most recently created
        // home screen.
        instance = this
        println("====== onCreate Home Activity")
        // The counter rises on every onCreate, including restarts for theme or refresh. A stored
        // 19 becomes 20, which first meets the threshold, and each later creation requests the
        // review flow again.
        val newCount = viewModel.preferenceStorage.getAppOpenCount() + 1
        viewModel.preferenceStorage.setAppOpenCount(newCount)
        if (newCount >= 20) {
            // show review modal
            val reviewManager = ReviewManagerFactory.create(this)
            val reviewFlow = reviewManager.requestReviewFlow()
            // A failed request is only logged, and the review dialog's outcome is not inspected.
            reviewFlow.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    val reviewInfo = request.result
                    val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener { _ ->
                        // Log that the review dialog is closed
                        Log.d(logTag, "Review completed")
                    }
                } else {
                    Log.e(logTag, "Request review failed")
                }
            }
        }

        // startup proximity service
        println("====== Proximity will start if enabled")
        val proximityApp = viewModel.preferenceStorage.getProximityApp()
        // The service is started only when the stored proximity settings exist and are enabled.
        if (proximityApp != null) {
            val enabled = proximityApp.enable
            if (enabled) {
                var isRunning: Boolean = false
                // If the running check throws, isRunning stays false and the service is started
                // anyway.
                try {
                    isRunning = isProximityServiceRunning()
                } catch (err: Exception) {

                }

                if (!isRunning) {
                    // The start intent is stored in a shared field on the service class before
                    // starting, so other code can reuse it.
                    ProximityLocationService.lastIntent =
                        Intent(
                            this@HomeActivity,
                            ProximityLocationService::class.java
                        )
                    startService(ProximityLocationService.lastIntent)
                    Log.d("Proxy App", "Starting ....ProximityLocationService")
                }

                Log.d("Proxy App", "${isProximityServiceRunning()}")

                Log.d("Proxy App", "${isProximityServiceRunning()}")

            }
        }

        setExitConfirmEnabled(true)
        // Handle Tutorial here
        val shouldShowGuide = viewModel.preferenceStorage.getShouldShowLegendOnHome()
        // The intro guide is opened through the navigator whenever the stored preference is true.
        if (shouldShowGuide) {
            println("==== Show Intro Guide")
            showIntroGuide(viewModel.navigator, true)
        }
        // Runs last, after the review, service and guide steps, so a notification's detail or
        // inbox screen opens on top of them.
        handleIntent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any fragment still in the intro container is removed, allowing state loss because the
        // activity is already going away.
        val fragment = supportFragmentManager.findFragmentById(R.id.barsterIntroContainer)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
        this.unregisterReceiver(networkReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent is required because handleIntent reads the activity's
        // intent, not the parameter.
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        // Resumes an immediate update that was already in progress when the user left, so the
        // update screen reappears on return.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode)
            }
        }
        ConnectivityReceiver.setListener(this)
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {

    }

    override fun onNetworkAvailable() {

    }

    override fun onNetworkLost() {

    }

    override fun attachBaseContext(base: Context) {
        // The locale comes from saved user settings and falls back to "en" when the storage
        // instance or settings are null.
        val tempStorageHelper = SharedPreferenceStorage.getInstance()
        val tempSetting = tempStorageHelper?.getUserSettings()
        val lang = tempSetting?.getLanguage() ?: "en"

        super.attachBaseContext(updateBaseContextLocale(base, true, lang))
    }

    override fun getViewModelClass(): Class<*> {
        return HomeViewModel::class.java
    }

    private fun isProximityServiceRunning(): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // Each entry is compared by class name with ProximityLocationService, and the first match
        // returns true.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            Log.d("Proxy App", "PROCESS (HA) -- $service")
            Log.d("Proxy App", "PROCESS >>>" + service.service.className)

            if (ProximityLocationService::class.java.getName().equals(service.service.className)) {
                return true
            }
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button acts as Back, and other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on every onStart, and the receiver is unregistered in onDestroy.
        registerConnectivityReceiver()

    }

    /** The events tab's filter toggle, pushed here by HomeTabsFragment: the event list opens or closes its sort panel. */
    fun setFilterSelected(selected: Boolean) {
        // Writes into the shared LiveData, so observers of getBus receive the latest filter state;
        // LiveData's setValue must run on the main thread.
        bus.value = selected
    }

    companion object {
        /** The latest created home screen. */
        lateinit var instance: HomeActivity

        /**
         * Shared across instances, so the last selected page position survives restarts of the
         * screen.
         */
        private var lastTab = 0
        fun getLastTab(): Int {
            return lastTab
        }

        /**
         * One LiveData shared by all home screens; it holds Any, so observers must cast the value,
         * which is currently a Boolean from setFilterSelected.
         */
        private val bus =  MutableLiveData<Any>()
        fun getBus(): MutableLiveData<Any> {
            return bus
        }

        fun setLastTab(value: Int) {
            lastTab = value
        }

        // method to start home screen with desire detail
        // with data
        fun newDetailIntent(context: Context, type: Int, data: String?): Intent {
            // Builds an intent for a fresh home task that carries type_key and data_key, which
            // handleIntent reads to open an event detail or an inbox item.
            println("I AM CREATING A NEW HOME VIEW FOR A DETAIL")
            val myIntent = Intent(context, HomeActivity::class.java)
            // Clearing the task ensures the new home screen runs onCreate, and with it
            // handleIntent, rather than reusing an existing instance.
            myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            myIntent.putExtra("data_key", data)
            myIntent.putExtra("type_key", type)
            return myIntent
        }

    }
}
