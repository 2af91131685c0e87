/*
 * Lets the user choose a report type and a distance from two snapping horizontal lists, type
 * details, optionally pin a precise point on a map shown in a full-screen dialog, and then open
 * the photo screen. onInitView wires the toolbar, both lists and the click handlers. The picker
 * dialog gets its map asynchronously, and from then on map taps and address search results both go
 * through updateSelectedLocation to redraw the single marker, while the picked coordinates go into
 * selectedLocation. Confirming the dialog checks that point against the configured radius before
 * storing it as the view model's pending location. Submitting saves the collected values through
 * AddReportActivity's companion and starts TakePhotoActivity.
 */
package app.addreport

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.elnefen.alert2me.R
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.response.ReportType
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity
import app.ui.base.BaseFragment
import app.callback.Callback
import app.comment.ReportTypeAdapter
import app.databinding.FragmentAddReportBinding
import app.databinding.PriviNiaCardBinding
import app.event.ConnectivityEvent
import app.event.EventBus
import com.google.android.material.snackbar.Snackbar
import app.preferences.PreferencesHelper
import app.event.AddReportEvent
import app.snap.OnSnapPositionChangedListener
import app.snap.SnapScrollListener
import app.util.DialogHelper
import app.util.MapShapeFactory
import app.util.ResourceHelper2
import app.util.UiUtils
import java.util.ArrayList

class AddReportFragment : BaseFragment<AddReportViewModel, FragmentAddReportBinding>(),
    AutoCompleteLocation.Listener {

    /**
     * Set only by newInstance; its typeList feeds the report type list and the snap listener that
     * sets reportType.
     */
    private var category: ReportCategory? = null
    /**
     * Stays null until the type list reports a snapped position.
     */
    private var reportType: ReportType? = null
    /**
     * Parsed from the name of the snapped distance option; stays 0 until the distance list first
     * snaps.
     */
    private var distance: Int = 0
    /**
     * True when the stored THEME_ID_KEY value is 0, which is also the default when the key is
     * absent.
     */
    private var darkTheme: Boolean = false
    /**
     * One Location object reused for every pick; latitude and longitude both 0.0 mean no point has
     * been chosen.
     */
    private val selectedLocation = Location("selectedLocation")
    private var typeOptions: ArrayList<ReportType>? = null
    /**
     * At most one marker is tracked, and it is removed before each new one is added.
     */
    private var selectedMarker: Marker? = null

    /**
     * Looks up the address first so it can become the new marker's title, replaces the old marker,
     * then centres the camera. It does not store the coordinates; each caller copies them into
     * selectedLocation itself.
     */
    private fun updateSelectedLocation(selectedLocation: LatLng, googleMap: GoogleMap) {
        val address = viewModel.getAddress(selectedLocation)
        removeMarker()
        addMarker(selectedLocation, address, googleMap)
        moveCamera(selectedLocation, googleMap)
        UiUtils.hideKeyboard(baseActivity as Context, binding.root)
    }

    /**
     * Zoom 13 is used for picked points, while the locate button uses 14.
     */
    private fun moveCamera(selectedLocation: LatLng, googleMap: GoogleMap) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLocation, 13f))
    }

    /**
     * Sets the banner from a direct network check so it is correct before any event arrives. Each
     * call adds another subscription to viewModel.subscriptions, and every time the picker dialog
     * opens this method runs again.
     */
    private fun observeConnectivity(binding: PriviNiaCardBinding) {
        if (UiUtils.isNetworkAvailable()) {
            binding.layout.visibility = View.GONE
        } else {
            binding.layout.visibility = View.VISIBLE
        }
        viewModel.subscriptions.add(
            EventBus.subscribe(ConnectivityEvent::class.java) { connectivityEvent ->
                updateConnectivityBanner(
                    binding = binding,
                    connectivityEvent = connectivityEvent
                )
            }
        )
    }

    /**
     * Hidden while connected and shown while offline, the same rule as the initial check.
     */
    private fun updateConnectivityBanner(
        binding: PriviNiaCardBinding,
        connectivityEvent: ConnectivityEvent
    ) {
        if (connectivityEvent.isConnected) {
            binding.layout.visibility = View.GONE
        } else {
            binding.layout.visibility = View.VISIBLE
        }
    }


    /**
     * A result without geometry falls back to 0.0/0.0, which counts as "nothing picked" on
     * confirm. Before onMapReady has set mGoogleMap, only the field is updated and no marker is
     * shown.
     */
    override fun onAddressSelected(selectedPlace: AddressTextSearchModel) {
        val selectedLocation = LatLng(
            selectedPlace.geometry?.location?.lat?.toDouble() ?: 0.0,
            selectedPlace.geometry?.location?.lng?.toDouble() ?: 0.0
        )

        // Reading the lateinit mGoogleMap before onMapReady has assigned it would throw, so this
        // check guards the call.
        if (::mGoogleMap.isInitialized) {
            updateSelectedLocation(
                selectedLocation = selectedLocation,
                googleMap = mGoogleMap
            )
        }
        // Copied into the shared Location so that onPickLocationConfirm validates this search
        // result.
        this.selectedLocation.latitude = selectedLocation.latitude
        this.selectedLocation.longitude = selectedLocation.longitude
    }

    /**
     * Clearing the search text leaves any point already picked in place.
     */
    override fun onTextCleared() {

    }

    companion object {
        /**
         * The category is set directly on the new instance's field, and setupCategoryList later
         * reads it.
         */
        fun newInstance(category: ReportCategory?): AddReportFragment {
            return AddReportFragment().apply {
                this.category = category
            }
        }
    }

    /**
     * Assigned only in onMapReady. moveToUserLocation reads it safely because the fab listener
     * that calls it is set inside onMapReady.
     */
    private lateinit var mGoogleMap: GoogleMap
    override fun getLayoutRes() = R.layout.fragment_add_report

    override fun onInitView() {
        super.onInitView()

        darkTheme = PreferencesHelper[
                baseActivity as Context,
                "THEME_ID_KEY",
                0] == 0

        viewModel.setFullScreen(darkTheme)

        viewModel.setContext(requireContext())

        // The fused location client goes to the view model only when the activity reports location
        // permission.
        baseActivity?.let {
            if (it.hasLocationPermission()) {
                viewModel.setDistanceContext(
                    LocationServices.getFusedLocationProviderClient(baseActivity as Context)
                )
            }
        }

        // With no pending location a fresh one is requested. Otherwise the pending point left from
        // an earlier pick is cleared, so a new view starts without it.
        if (viewModel.getPendingLocation() == null) {
            viewModel.requestLocation(context)
        } else {
            viewModel.clearPendingLocation()
        }

        // populateDistanceOptions must run before setupDistanceList, because that list's adapter
        // and snap listener both read typeOptions.
        setupToolbar()
        populateDistanceOptions()
        setupCategoryList()
        setupDistanceList()

        // Submits from the view model take the Unit overload, which navigates with an
        // AddReportEvent. The submit button takes the View overload, which opens the photo screen.
        viewModel.setOnSubmitListener { onSubmitClick(it) }

        binding.accuratePick.setOnClickListener { onPickLocationClick(it) }
        binding.help.setOnClickListener { onHelpClick(it) }

        viewModel.messages.observe(this) {
            showMessage(it)
        }

        // Tapping the background layout hides the soft keyboard.
        binding.layout.setOnClickListener { hideKeyboard(it) }

        binding.submit.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Ignores its argument and goes back through the view model's navigator.
     */
    private fun refreshLocation(refreshEvent: Unit) {
        viewModel.navigator.back()
    }

    private fun setupToolbar() {
        viewModel.toolbar.title.set(
            ResourceHelper2.getString(requireContext(), R.string.report_incident)
        )
        viewModel.toolbar.setOnBack { refreshLocation(Unit) }
        // The toolbar model is bound but kept hidden.
        viewModel.toolbar.visibility.set(View.GONE)
        binding.toolbar.setItemModel(viewModel.toolbar)
    }

    /**
     * Builds eight options, 0 through 35 in steps of 5, with each number kept as text in name.
     * setupDistanceList turns it back into an Int.
     */
    private fun populateDistanceOptions() {
        typeOptions = arrayListOf()
        typeOptions?.add((ReportType().apply {
            this.name = "0"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "5"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "10"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "15"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "20"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "25"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "30"
        }))
        typeOptions?.add((ReportType().apply {
            this.name = "35"
        }))
    }

    private fun removeMarker() {
        selectedMarker?.remove()
    }

    private fun setupCategoryList() {
        val snapHelper = LinearSnapHelper()
        val onCategorySnapPositionChangedListener = SnapScrollListener(
            snapHelper, SnapScrollListener.Mode.NOTIFY_ON_SCROLL,
            object : OnSnapPositionChangedListener {
                override fun onPositionSelected(position: Int) {
                    // A null category or typeList leaves reportType null. Otherwise it becomes the
                    // type at the snapped index.
                    reportType = category?.typeList?.get(position)
                }
            }
        )
        binding.reportTypeList.adapter = ReportTypeAdapter(
            category?.typeList,
            CategoryScrollNoop(), false
        )
        snapHelper.attachToRecyclerView(binding.reportTypeList)
        binding.reportTypeList.addOnScrollListener(onCategorySnapPositionChangedListener)
        // After 500 ms the list scrolls to index 2, the third type.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.reportTypeList.scrollToPosition(2)
        }, 500)
    }

    private fun setupDistanceList() {
        val snapHelper = LinearSnapHelper()
        val onSnapPositionChangedListener = SnapScrollListener(
            snapHelper, SnapScrollListener.Mode.NOTIFY_ON_SCROLL,
            object : OnSnapPositionChangedListener {
                override fun onPositionSelected(position: Int) {
                    val people = typeOptions
                    // For example, snapping to position 3 gives "15", so distance becomes 15. A
                    // null list or name gives 0.
                    distance = people?.get(position)?.name?.toInt() ?: 0
                }
            }
        )
        binding.distance.adapter = ReportTypeAdapter(typeOptions, DistanceScrollNoop(), true)
        snapHelper.attachToRecyclerView(binding.distance)
        binding.distance.addOnScrollListener(onSnapPositionChangedListener)

    }

    /**
     * Keeps the returned marker so removeMarker can remove it, and opens its info window at once
     * so the address title shows without a tap.
     */
    private fun addMarker(
        latLng: LatLng,
        address: String,
        googleMap: GoogleMap
    ) {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.marker)
        val icon = MapShapeFactory.toIcon(drawable, .9f)
        val opt =
            MarkerOptions().position(latLng).icon(icon).title(address)
        selectedMarker = googleMap.addMarker(opt)
        selectedMarker?.showInfoWindow()
    }

    /**
     * Builds the event from the current selections, the typed details, the view model's LatLng and
     * event, and navigates to it.
     */
    private fun onSubmitClick(app: Unit) {
        viewModel.navigator.navigateTo(
            AddReportEvent.factory.create(
                reportType, distance,
                binding.details.text.toString(),
                viewModel.getLatLng(),
                category,
                viewModel.getEvent()
            )
        )
    }

    /**
     * Clears the navigator and stores the report state, including the activity's current location
     * text and the view model's event, before starting TakePhotoActivity. The media list is
     * cleared first so the photo screen starts empty.
     */
    private fun onSubmitClick(it: View) {
        viewModel.navigator.clear()
        AddReportActivity.Companion.saveReportState(
            reportType,
            distance,
            binding.details.text.toString(),
            viewModel.getLatLng(),
            category,
            AddReportActivity.Companion.getCurrentLocationTxt()
        )
        AddReportActivity.Companion.setEvent(viewModel.getEvent())
        TakePhotoActivity.clearMedia()
        startActivity(android.content.Intent(requireContext(), TakePhotoActivity::class.java))
    }

    /**
     * Shows the risk explanation, and only confirming it runs finishWithPhoto.
     */
    private fun onHelpClick(it: View?) {
        showConfirmation(
            context?.resources?.getString(R.string.report_risk_message_title),
            context?.resources?.getString(R.string.report_risk_message_intro)
        )
        { finishWithPhoto(it) }
    }

    /**
     * Finishes the host activity and then clears any captured media.
     */
    private fun finishWithPhoto(refreshEvent: Unit) {
        baseActivity?.finish()
        TakePhotoActivity.clearMedia()
    }

    private fun onPickLocationClick(it: View?) {
        showLocationPicker()
    }

    private fun showMessage(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }

    private fun hideKeyboard(it: View) {
        UiUtils.hideKeyboard(it.context, it)
    }

    /**
     * Cancel runs a no-op and confirm passes Unit to the callback. A null title or message is
     * turned into text with toString.
     */
    private fun showConfirmation(
        title: String?,
        message: String?,
        callback: Callback<Unit>
    ) {
        DialogHelper.showAlert(
            baseActivity as Context,
            title.toString(),
            message.toString(),
            onCancel = { noOpConfirm(it) },
            onConfirm = { onConfirmed(callback, it) })
    }

    private fun noOpConfirm(event: Unit) {
        // NOOP
    }

    private fun onConfirmed(callback: Callback<Unit>, it: Unit) {
        callback.accept(Unit)
    }

    /**
     * Without a context there is nothing to build the dialog with, so it returns.
     */
    private fun showLocationPicker() {
        if (context == null) {
            return
        }
        val builder = AlertDialog.Builder(
            context, R.style.MaterialAlertDialog_Theme_Fullscreen
        )
        val factory = LayoutInflater.from(context)
        val dialogBinding: PriviNiaCardBinding = DataBindingUtil.inflate(
            factory,
            R.layout.layout_confirm_location_dialog, null, false
        )
        builder.setView(dialogBinding.root)
        // The offline banner inside the dialog tracks connectivity while the dialog is open.
        observeConnectivity(dialogBinding)
        val dialog = builder.show()
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawableResource(R.color.fullscreen)
        // The dialog is stretched to the full screen width and height.
        dialog.window?.setLayout(UiUtils.getScreenWidth(), UiUtils.getScreenHeight())
        dialogBinding.locationInput.setAutoCompleteTextListener(this)
        // With no last user location this is 0.0/0.0, which then becomes both the radius centre
        // and the locate-button target.
        val sourceLatLng =
            LatLng(
                viewModel.userLocationSource.lastUserLocation?.latitude ?: 0.0,
                viewModel.userLocationSource.lastUserLocation?.longitude ?: 0.0
            )
        val manager = fragmentManager
        // The map fragment is looked up by id in the fragment manager, and the same reference is
        // removed again when the dialog is dismissed.
        val mapFragment = manager?.findFragmentById(R.id.map)
        val fragment = mapFragment as? SupportMapFragment
        fragment?.getMapAsync { googleMap: GoogleMap ->
            onMapReady(
                sourceLatLng, dialogBinding, googleMap
            )
        }
        dialogBinding.firstText.setOnClickListener { v: View -> dismissDialog(dialog, v) }
        dialogBinding.button.setOnClickListener { v: View ->
            onPickLocationConfirm(
                dialog, v
            )
        }
        // Any dismissal removes that map fragment, whether it comes from cancel, the close text or
        // a confirm.
        dialog.setOnDismissListener { di: DialogInterface? ->
            removeMapFragment(
                mapFragment, di
            )
        }
    }

    /**
     * Stores the map, applies the theme and hides the built-in locate button. The my-location
     * layer is enabled only with permission. It then redraws a previously confirmed pending point
     * and outlines the allowed area around the user.
     */
    private fun onMapReady(
        sourceLatLng: LatLng,
        dialogBinding: PriviNiaCardBinding,
        googleMap: GoogleMap
    ) {
        mGoogleMap = googleMap
        UiUtils.applyTheme(context, mGoogleMap)
        mGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        if (baseActivity?.hasLocationPermission() == true) {
            mGoogleMap.isMyLocationEnabled = true
        }
        googleMap.setOnMapClickListener { location: LatLng ->
            onMapLocationPicked(
                googleMap,
                location
            )
        }
        if (viewModel.getPendingLocation() != null) {
            updateSelectedLocation(
                viewModel.getPendingLocation()!!, mGoogleMap
            )
        }
        // One colour value is passed for both colour arguments of drawRadius.
        val rad: Int = ContextCompat.getColor(requireContext(), R.color.shape_radius)
        MapShapeFactory.drawRadius(
            mGoogleMap,
            sourceLatLng,
            viewModel.dataManager.appConfig.reportAccurateRadius.toDouble() * 1000,
            rad, rad
        )
        dialogBinding.fab.setOnClickListener { v: View ->
            moveToUserLocation(
                sourceLatLng, v
            )
        }
    }

    private fun onMapLocationPicked(
        googleMap: GoogleMap,
        location: LatLng
    ) {

        // A copy of the tapped point is drawn and then stored in selectedLocation, exactly as a
        // search result is handled.
        val selectedLocation =
            LatLng(location.latitude, location.longitude)

        updateSelectedLocation(selectedLocation, googleMap)
        this.selectedLocation.latitude = selectedLocation.latitude
        this.selectedLocation.longitude = selectedLocation.longitude

    }

    private fun moveToUserLocation(
        sourceLatLng: LatLng,
        v: View
    ) {
        // Centres on the user location captured when the dialog opened, not on a newer fix.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 14f))
    }

    private fun dismissDialog(dialog: AlertDialog, v: View) {
        dialog.dismiss()
    }

    private fun onPickLocationConfirm(
        dialog: AlertDialog,
        v: View
    ) {
        // With nothing picked, the dialog just closes and the pending location is left unchanged.
        if (selectedLocation.latitude == 0.0 && selectedLocation.longitude == 0.0) {
            dialog.dismiss()
            return
        }

        // Locations outside the accurate report radius are rejected
        if ((viewModel.dataManager.lastUserLocation?.distanceTo(selectedLocation)
                ?: 0.0f) >
            viewModel.dataManager.appConfig.reportAccurateRadius * 1000
        ) {
            // Location.distanceTo returns metres. With a radius of 3 the limit is 3000, so a point
            // 3500 m away shows this alert and the dialog stays open. Without a last user location
            // the distance counts as 0 and the point is accepted.
            val context = requireContext()
            DialogHelper.showAlert(
                context,
                ResourceHelper2.getString(
                    requireContext(),
                    R.string.precise_location_exceed_radius
                ),
                ResourceHelper2.getString(
                    requireContext(),
                    R.string.ok
                ),
                cancelable = true
            )
        } else {
            // A successful confirm closes the dialog before the point is stored as the pending
            // location.
            dialog.dismiss()
            // The old pending location is cleared before the selected point is stored.
            viewModel.clearPendingLocation()
            viewModel.setPendingLocation(LatLng(selectedLocation.latitude, selectedLocation.longitude))
        }

    }

    /**
     * Removes the fragment in a new transaction, and only when the lookup found one.
     */
    private fun removeMapFragment(fragment: Fragment?, di: DialogInterface?) {
        if (fragment != null) {
            fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
        }

    }

    override fun getViewModelClass() = AddReportViewModel::class.java

}
