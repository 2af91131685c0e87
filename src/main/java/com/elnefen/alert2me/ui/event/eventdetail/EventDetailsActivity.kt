/*
 * Shows one event passed in the launching intent: a map with the event's marker above a three-tab
 * pager, inside a collapsing app bar. onCreate reads the event and a map-click flag from the
 * extras, styles the toolbar and asks the view model to load details. On success, onEventLoaded
 * creates the comments and history fragments once, requests the map asynchronously and builds the
 * pager on the first load only. onMapReady places the marker, animates the camera, then corrects
 * it 600 ms later by a density-based pixel offset. Map and marker clicks, back navigation and
 * focusing post events on EventBus.
 */
package com.elnefen.alert2me.ui.event.eventdetail

import app.comment.TabPagerAdapter
import app.callback.Callback
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.SphericalUtil
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.remote.response.ShareEventResponse
import com.elnefen.alert2me.ui.widget.EventIcon
import app.comments.CommentsFragment
import app.databinding.CollapsingTabsBinding
import app.event.sections.EventDetailViewModel
import app.event.EventBus
import app.event.PlaybackEvent
import app.event.ResetEvent
import app.event.ResetMapEvent
import info.EventInfoFragment
import app.preferences.PreferencesHelper
import app.report.EventReportsFragment
import app.util.DialogHelper
import app.util.MarkerFactory
import app.util.ResourceHelper2
import app.util.UiUtils

/**
 * Event Details Screen.
 */
class EventDetailsActivity : BaseActivity<EventDetailViewModel, CollapsingTabsBinding>(),
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnMapReadyCallback {
    /**
     * JvmName renames these getters so their JVM signatures do not clash with the inherited
     * getViewModel() and getBinding(); each access casts the base-class value to the concrete
     * type.
     */
    @get:JvmName("typedViewModel")
    private val viewModel: EventDetailViewModel get() = getViewModel() as EventDetailViewModel
    @get:JvmName("typedBinding")
    private val binding: CollapsingTabsBinding get() = getBinding() as CollapsingTabsBinding


    companion object {
        private const val EVENT_EXTRA = "EVENT_EXTRA"
        private const val ALLOW_MAP_CLICK = "ALLOW_MAP_CLICK"

        /**
         * Writes the extras that onCreate reads back under the same two keys; the event goes in
         * through putSerializable.
         */
        fun buildArguments(event: Event, allowMapClick: Boolean): Bundle {
            return Bundle().apply {
                putSerializable(EVENT_EXTRA, event)
                putBoolean(ALLOW_MAP_CLICK, allowMapClick)
            }
        }
    }

    private var event: Event? = null
    private var googleMap: GoogleMap? = null
    /**
     * Only the marker this screen added, so it can be removed before a redraw; while it is null,
     * map and marker clicks do nothing beyond posting PlaybackEvent.
     */
    private var selectedMarker: Marker? = null

    private var commentsFragment: CommentsFragment? = null
    private var updatesFragment: EventReportsFragment? = null

    /**
     * Keeps true unless the launching bundle overrides it in onCreate.
     */
    private var allowMapClick: Boolean = true

    override fun getLayoutId(): Int = R.layout.activity_event_detail

    override fun getViewModelClass() = EventDetailViewModel::class.java

    /** true: dark status-bar icons (over the light theme's bar); false: light icons. */
    private fun setDarkTheme(darkIcons: Boolean) {
        // Assigning the whole flag word replaces every other system UI flag, and 0 clears them
        // all, not just the light status bar flag.
        window.decorView.systemUiVisibility = if (darkIcons) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else 0
    }

    override fun onBeforeCreate() {
        super.onBeforeCreate()
        // A stored theme id of 0, also the default when nothing is stored, gives dark status-bar
        // icons; any other value gives light icons.
        val themeId =
            PreferencesHelper[this@EventDetailsActivity, "THEME_ID_KEY", 0]
        if (themeId == 0) {
            setDarkTheme(true)
        } else {
            setDarkTheme(false)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after super.onBackPressed, so listeners are reset even as the screen closes; the
        // home button and the avatar image come through here too.
        EventBus.post(ResetEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* If the current activity is called with event data */
        if (getIntentBundle() != null) {
            event = getIntentBundle()?.get(EVENT_EXTRA) as Event
            // getBoolean returns false for a missing key, so the true fallback only applies when
            // the bundle call itself yields null.
            allowMapClick = getIntentBundle()?.getBoolean(ALLOW_MAP_CLICK) ?: true
        }

        // setupToolbar reads viewModel.event rather than the event field, and it runs before any
        // details have been loaded here.
        setupToolbar()

        viewModel.setReportIdValue(event?.id?.toInt() ?: 0)
        // Reloads only for a success on this event's id, and clears the timeline first so
        // loadEventInfo does not append a second copy; a missing event compares as null, so no id
        // matches it.
        viewModel.successCallback = Callback { id ->
            if (id == event?.id?.toInt()) {
                viewModel.timelineItems.items.clear()
                loadEventInfo()
            }
        }
        // Same clear-then-load order as the callback, for the first load.
        viewModel.timelineItems.items.clear()
        loadEventInfo()

    }

    override fun onMapReady(map: GoogleMap) {
        this.googleMap = map
        this.googleMap?.uiSettings?.isZoomControlsEnabled = true

        this.googleMap?.uiSettings?.isCompassEnabled = true
        this.googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        UiUtils.setupMap(this, map)

        // Runs after each getMapAsync result, which attachMap requests on every successful load,
        // so a reload redraws the marker and repeats the camera moves.
        placeEventMarker()
    }

    private fun loadEventInfo() {
        viewModel.mContext = this
        // Resizes the root to the map height from UiUtils each time details load.
        binding.root.layoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.getMapHeight()
            )
        styleTitle()
        event?.let { e ->
            viewModel.loadEventDetails(e, binding.timeText, { onEventLoaded() }, { showError((it as? String).orEmpty()) })
        }


        binding.editImage.setOnClickListener { onShareClicked(it) }
    }

    private fun onEventLoaded() {
        // A null commentsFragment marks the first success; later reloads keep the existing
        // fragments and pager and only ask for the map again.
        val firstLoad = commentsFragment == null
        if (firstLoad) {
            commentsFragment =
                CommentsFragment.newInstance(event?.id?.toInt(), event?.category.equals(EventCategory.REPORT.value))
            updatesFragment =
                EventReportsFragment.newInstance(viewModel.event, viewModel.mediaList)
        }
        attachMap()
        if (firstLoad) setupViewPager()
    }

    private fun showError(it: String) {
        // The exact text CASE_404 selects the not-found dialog; any other message is shown as-is,
        // and dismissing either dialog finishes the activity.
        if (it == "CASE_404") {
            DialogHelper.showAlert(
                this@EventDetailsActivity,
                ResourceHelper2.getString(this@EventDetailsActivity, R.string.not_found_title),
                ResourceHelper2.getString(this@EventDetailsActivity, R.string.unable_to_load_incident),
                null,
                null,
                null,
                { onNotFoundDismissed() },
                null,
                true
            )
        } else {
            DialogHelper.showAlert(this@EventDetailsActivity, ResourceHelper2.getString(this@EventDetailsActivity, R.string.error), it, null, null, null, { onErrorDismissed() }, null, true)
        }
    }

    private fun onNotFoundDismissed() {
        this@EventDetailsActivity.finish()
    }

    private fun onErrorDismissed() {
        this@EventDetailsActivity.finish()
    }

    private fun onShareClicked(v: View) {
        viewModel.shareEvent {
            // The shareEvent result is cast to ShareEventResponse; a response without data or link
            // shares an empty string.
            shareEventLink(it as ShareEventResponse)
        }

    }

    private fun shareEventLink(it: ShareEventResponse) {

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            val url = it.data?.shareLink ?: ""
            putExtra(Intent.EXTRA_TEXT, url)
        }

        startActivity(Intent.createChooser(sendIntent, ResourceHelper2.getString(this, R.string.share_with)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item goes through onBackPressed so ResetEvent is posted as well.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onMapClick(p0: LatLng) {
        // PlaybackEvent is posted on every map tap; focusing needs a placed marker and
        // allowMapClick.
        EventBus.post(PlaybackEvent())
        if (selectedMarker != null && allowMapClick) {
            focusOnLocation(p0)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        EventBus.post(PlaybackEvent())
        if (selectedMarker != null && allowMapClick) {
            // Focuses on this screen's marker position, not on the clicked marker's; returning
            // true consumes the click so the map's default marker handling does not run.
            focusOnLocation(selectedMarker!!.position)

        }
        return true
    }

    private fun focusOnLocation(pos: LatLng) {
        EventBus.post(ResetMapEvent(pos))
        // Besides posting the target, clears the loading indicator that the history tab may have
        // shown.
        viewModel.loadingVisibility.set(View.GONE)
    }

    private fun styleTitle() {
        // Colors a fixed character range of the help string: offsets 15 to 26 for English (end 27
        // is exclusive) and 36 to 53 otherwise; a missing language setting counts as English.
        val str: Spannable = SpannableString(ResourceHelper2.getString(this, R.string.event_details_help))
        val language = viewModel.preferences.userSettings?.language ?: "en"
        if (language == "en") {
            str.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@EventDetailsActivity, R.color.orange_dark)),
                15,
                27,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            str.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this@EventDetailsActivity, R.color.orange_dark)),
                36,
                54,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.infoText6.text = str
    }

    private fun setupViewPager() {
        // Page order is fixed: info at 0, comments at 1, history at 2, and the listener below
        // switches on these positions.
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addPage(EventInfoFragment(), ResourceHelper2.getString(this, R.string.incident_details))
        adapter.addPage(commentsFragment!!, ResourceHelper2.getString(this, R.string.comments))
        adapter.addPage(updatesFragment!!, ResourceHelper2.getString(this, R.string.incident_history))
        binding.pager.adapter = adapter
        // A limit of 2 keeps both other pages alive from any tab, so none of the three fragments
        // is recreated while swiping.
        binding.pager.offscreenPageLimit = 2

        binding.tabLayout.setupWithViewPager(binding.pager)
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    1 -> {
                        val viewmodel =
                            (commentsFragment?.viewModel)
                        // Comments load once, on the first visit to the tab; REPORT events fetch
                        // reported comments and all other categories fetch event comments.
                        if (viewmodel?.isFirstLoad() == true) {
                            if (!viewModel.event.category.equals(EventCategory.REPORT.value)) {
                                (commentsFragment?.viewModel)
                                    ?.loadEventComments(viewModel.event.id.toInt())
                            } else {
                                (commentsFragment?.viewModel)
                                    ?.loadReportedComments(viewModel.event.id.toInt())
                            }
                        }
                    }
                    // History loads whenever no reports are held yet, so an empty result is
                    // requested again on each visit; the second argument is true for every
                    // non-REPORT category.
                    2 -> if (updatesFragment?.reports == null || updatesFragment!!.reports!!.isEmpty()) {
                        viewModel.loadingVisibility.set(View.VISIBLE)
                        (updatesFragment
                            ?.viewModel)
                            ?.loadReports(
                                viewModel.event.id,
                                viewModel.event.category != EventCategory.REPORT.value
                            )
                    }
                }
            }
        })
    }


    private fun attachMap() {
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map_frame_holder) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    private fun setupToolbar() {
        if (viewModel.event.secondaryColor != null) {
            window.statusBarColor = Color.parseColor("${viewModel.event.secondaryColor}")
        }

        binding.infoText7.text = viewModel.event.type

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                binding.infoText7.visibility = View.VISIBLE
            } else {
                binding.infoText7.visibility = View.GONE
            }
        })

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.avatarImage.setOnClickListener {
            onBackPressed()
        }

        // Refusing drag stops the user from dragging the app bar itself; the behavior is installed
        // by replacing the layout params.
        val dragable = AppBarLayout.Behavior()
        dragable.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })

        val params = binding.appBar.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = dragable
        binding.appBar.layoutParams = params
    }

    private fun placeEventMarker() {

        googleMap?.let { map ->
            val markerOpts: MarkerOptions

            // Events with an area get options from MarkerFactory using the view model's marker
            // area; other events use the first point of their geometry.
            if (!viewModel.event.area.isNullOrEmpty()) {
                val area = viewModel.findMarkerArea()

                markerOpts = MarkerFactory.createMarker(viewModel.event, area)
            } else {
                // The innermost coordinate list is read as longitude first, latitude second; a
                // missing value falls back to 0.0.
                val lng = viewModel.event.geometry?.coordinates?.firstOrNull()?.firstOrNull()?.firstOrNull()
                    ?: 0.0

                val lat = viewModel.event.geometry?.coordinates?.firstOrNull()?.firstOrNull()?.get(1)
                    ?: 0.0

                markerOpts = MarkerOptions()
                    .position(LatLng(lat, lng))
                    .title(viewModel.event.type)
                    .zIndex(viewModel.event.severity)
            }
            val eventIcon = EventIcon(this, viewModel.event, true, -1)
            val bitmap = eventIcon.createBitmap()
            markerOpts.icon(
                bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }
            )


            // computeOffset with heading 0 moves the target 100 metres north of the marker, which
            // is framed at zoom 15.
            val newPosition = SphericalUtil.computeOffset(markerOpts.position, 100.0, 0.0)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(newPosition, 15f)
            map.animateCamera(cameraUpdate)

            // Removing the old marker first keeps one marker per redraw even when onMapReady fires
            // again after a reload.
            selectedMarker?.remove()
            selectedMarker = this.googleMap?.addMarker(markerOpts)

            // Click listeners are set only after the marker exists, so taps before the map is
            // ready never reach this activity.
            map.setOnMarkerClickListener(this)
            map.setOnMapClickListener(this)
            scheduleCameraMove(newPosition)
        }
    }

    private fun scheduleCameraMove(newPosition: LatLng) {
        // Posting on the main looper with a 600 ms delay lets the animated move run first; the
        // correction then works from the projection at that moment.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            moveCameraAboveMarker(newPosition)
        }, 600)
    }

    private fun moveCameraAboveMarker(position: LatLng) {
        val dm = DisplayMetrics()
        this@EventDetailsActivity.windowManager.defaultDisplay.getMetrics(dm)
        val density = dm.densityDpi
        // Pixel offset by screen density used to shift the camera below the marker
        val offset = when (density) {
            DisplayMetrics.DENSITY_LOW -> 30
            DisplayMetrics.DENSITY_MEDIUM -> 40
            DisplayMetrics.DENSITY_HIGH -> 60
            DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH -> 80
            else -> 70
        }
        val proj = googleMap?.projection
        val screenPos = proj?.toScreenLocation(position)
        if (screenPos != null) {
            // Moves the camera centre down by offset times 1.1 pixels, so the given position rises
            // on screen; at high density 60 becomes 66 pixels, and at xhigh or xxhigh 80 becomes
            // 88.
            val transMarker = Point(screenPos.x, screenPos.y + (offset * 1.1).toInt())
            val markerLatLng = proj?.fromScreenLocation(transMarker)
            val pos = markerLatLng?.let { CameraUpdateFactory.newLatLng(it) }
            if (pos != null) {
                googleMap?.moveCamera(pos)
            }
        }
    }
}
