/*
 * Backs an address picker: it turns typed search text into a list of addresses that carry a
 * postcode, works out a default address from the device location, and saves the chosen postcode
 * either to the signed-in user's profile or as an event when signed out. Text pushed into
 * searchSubject is debounced and sent to a text search, then each hit is looked up by place id,
 * and only lookups with a postal code reach addressList and its adapter. The device address comes
 * from the fused last location through the platform Geocoder, falling back to a GPS fix sent to a
 * web geocoding call; either way it becomes both currentAddress and selectedAddress. onInit must
 * run before the adapter is given to a view and before a signed-in save, because it installs the
 * selection listener, replaces the list and adapter, and builds mUserModel.
 */
package app.address.search

import android.app.Activity
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.util.GpsTracker
import app.util.UiUtils
import app.view.ButtonStateModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.net.PlacesClient
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.model.UserViewModel
import com.elnefen.alert2me.data.remote.response.AddressComponentModel
import com.elnefen.alert2me.data.remote.response.AddressResponse
import com.elnefen.alert2me.data.remote.response.AddressTextSearchResponse
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.ResultModel
import com.elnefen.alert2me.data.remote.service.GoogleServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import core.ColorUtils
import app.event.AddressUpdateEvent
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.UserEvent
import extensions.bindTextWatcher
import extensions.performRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class AddressSearchViewModel(private val preferenceStorage: PreferenceStorage, private val dataManager: DataManager) :
    BaseViewModel() {
    val dataState: ButtonStateModel = ButtonStateModel()
    val searchText: ObservableField<String> = ObservableField("")
    val postcode = ObservableField("")
    val loadingVisibility = ObservableField(View.GONE)
    val resultsVisibility = ObservableField(View.GONE)
    var loggedIn: Boolean = false
    /**
     * Used only to look up the hint string, so it must be assigned before selectCurrentAddress or
     * saveSelection can show that hint.
     */
    lateinit var mContext: Context
    private var selectionListener: SelectionListener? = null
    /**
     * The address found from the device location; selectCurrentAddress copies it back into
     * selectedAddress.
     */
    private var currentAddress: SelectedAddress? = null
    /**
     * What saveSelection will save: the device address by default, or the row picked through the
     * selection listener.
     */
    private var selectedAddress: SelectedAddress? = null
    /**
     * Row highlighted in the adapter; -1 means no row, which is the state when the device address
     * is selected.
     */
    private var selectedIndex: Int = -1
    private var addressList: ArrayList<SelectedAddress> = ArrayList()
    /**
     * This first adapter has a null listener and the first list; onInit swaps in a new list and an
     * adapter wired to the listener, so read this property again after onInit.
     */
    var adapter: AddressAdapter = AddressAdapter(addressList, selectionListener)
        private set
    /**
     * Built on first use from the application context, so no network service exists until a search
     * or geocoding call needs one.
     */
    private val googleServices: GoogleServices? by lazy {
        ServiceFactory.makeGoogleService(
            GoogleServices::class.java,
            A2MApplication.getInstance().applicationContext
        )
    }
    /**
     * A BehaviorSubject also replays its latest text to a new subscriber; the init block holds the
     * subscription that drives the search.
     */
    val searchSubject = BehaviorSubject.create<String>()
    private var searchDisposable: Disposable? = null
    private lateinit var mUserModel: UserViewModel
    var locationClient: FusedLocationProviderClient? = null
    var placesClient: PlacesClient? = null


    init {
        // Debounced text search; every hit is then resolved to an address by its place id
        searchDisposable = searchSubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .map{it -> it.trim()}
            .switchMap {
                // The inner request emits at most one response and completes only on error;
                // switchMap drops the previous inner stream when newer text arrives, so a slow
                // earlier search can no longer deliver results.
                return@switchMap Observable.create<AddressTextSearchResponse> { emitter->
                    if (it.isNotEmpty()) {
                        val call = googleServices?.textSearch(it)
                        performRequest(call, true, success = { result ->
                            emitter.onNext(result)
                        }, error = { error ->
                            logError(error)
                            emitter.onComplete()
                        }, showError = false)
                    } else {
                        // Blank or all-space text yields an empty response, which clears the list
                        // through onSearchResults.
                        emitter.onNext(AddressTextSearchResponse())
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onSearchResults(result)
            }, { error ->
                // search errors are ignored
            })
        // Kept with the connectivity subscription in disposables, alongside the view model's other
        // subscriptions.
        searchDisposable?.let { disposables.add(it) }
        initLocationState()
    }

    private fun onSearchResults(result: AddressTextSearchResponse) {
        // The list is cleared at once, then each place-id lookup appends its own row when its
        // callback runs, so row order follows callback order, not search rank.
        if ((result.results?.size ?: 0) > 0) {
            addressList.clear()
            adapter.notifyDataSetChanged()
            result.results?.forEach {
                val call =
                    googleServices?.getAddressByPlaceId(it.placeId ?: "")
                performRequest(call, true, success = { text ->
                    addAddressResult(text)
                }, error = { error ->
                    logError(error)
                }, showError = false)
            }
        } else {
            addressList.clear()
            adapter.notifyDataSetChanged()
        }
    }

    private fun addAddressResult(text: AddressResponse) {
        // Lookups without a postal code are dropped, so ten text hits may yield fewer than ten
        // rows.
        if (text.postalCode.isNotEmpty()) {
            val selectedAddress = SelectedAddress()
            selectedAddress.postcode = text.postalCode
            selectedAddress.formattedAddress = text.resuls?.first()?.formattedAddress
            selectedAddress.countryName = findCountryComponent(text.resuls)?.longName
            selectedAddress.countryCode = findCountryComponent(text.resuls)?.shortName
            addressList.add(selectedAddress)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Checks only the first result and the first type of each component: types ["country",
     * "political"] match, ["political", "country"] do not.
     */
    private fun findCountryComponent(resuls: List<ResultModel>?): AddressComponentModel? {
        return resuls?.first()?.addressComponent?.firstOrNull {
            it.type?.first() == "country"
        }
    }

    private fun logError(error: ErrorEntity?) {
        if (error?.message != null) {
            // Errors without a message are not logged at all.
            Log.e(tag, error.message!!)
        }
    }

    private fun onLocationTask(it: Task<Location?>) {
        // A failed task or a null last location both fall back to the GPS-and-web path.
        if (it.isSuccessful && it.result != null) {
            resolveLatLng(LatLng(it.result?.latitude ?: 0.0, it.result?.longitude ?: 0.0))
        } else {
            reverseGeocodeDevice()
        }
    }

    private fun resolveLatLng(latLng: LatLng?) {
        val applicationContext = A2MApplication.getInstance().applicationContext ?: return
        val geocoder = Geocoder(applicationContext)
        try {
            // Asks for one match and takes index 0; no match, a missing geocoder backend or an IO
            // failure all throw and land in the catch.
            val address = geocoder.getFromLocation(
                latLng?.latitude ?: 0.0, latLng?.longitude
                    ?: 0.0, 1
            )!!.get(0)
            if (!address.postalCode.isNullOrEmpty()) {
                val selectedAddress = SelectedAddress()
                selectedAddress.postcode = address.postalCode
                // Missing parts become empty text, so a null adminArea gives a label like "Yarra,
                // , 12, Australia".
                selectedAddress.formattedAddress =
                    "${address.subAdminArea ?: ""}, ${address.adminArea ?: ""}, ${address.featureName
                        ?: ""}, ${address.countryName ?: ""}"
                currentAddress = selectedAddress
                this@AddressSearchViewModel.selectedAddress = currentAddress
                postcode.set(selectedAddress.label)
            } else {
                reverseGeocodeDevice()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            reverseGeocodeDevice()
        }
        // Signed in, the results area is shown only when the device postcode equals the stored
        // user's postcode.
        if (loggedIn) {
            resultsVisibility.set(if (currentAddress?.postcode.equals(preferenceStorage.currentUser?.postcode)) View.VISIBLE else View.GONE)
        }
    }

    private fun reverseGeocodeDevice() {
        val applicationContext = A2MApplication.getInstance().applicationContext!!
        val gpsTracker = GpsTracker(applicationContext)
        // Without a GPS fix the method stops quietly and the device address stays unset.
        val location = gpsTracker.location ?: return
        // Sent as "latitude,longitude", for example "-37.81,144.96", with the stored language code
        // for localized names.
        val latLng = "${location?.latitude},${location?.longitude}"
        val language = preferenceStorage.languageCode
        val call = googleServices?.getAddress(latLng, language)
        performRequest(call, true,
            success = { addressResponse ->
                applyAddressResponse(addressResponse)
            }, showError = false)
    }

    private fun applyAddressResponse(addressResponse: AddressResponse?) {
        val selectedAddress = SelectedAddress()
        selectedAddress.postcode = addressResponse?.postalCode

        // A null or empty result list gives an empty formatted address, while the postcode may
        // still be null.
        selectedAddress.formattedAddress = if (addressResponse?.resuls.isNullOrEmpty()) "" else addressResponse?.resuls?.first()?.formattedAddress
        currentAddress = selectedAddress
        this.selectedAddress = currentAddress
        postcode.set(selectedAddress.label)
    }

    private fun initLocationState() {

        // While GPS is off the loading indicator is shown; after this, connectivity events alone
        // drive the same field.
        if (UiUtils.isGpsEnabled()) {
            loadingVisibility.set(View.GONE)
        } else {
            loadingVisibility.set(View.VISIBLE)
        }
        disposables.add(
            EventBus.observe(ConnectivityEvent::class.java) { event ->
                updateLocationState(event)
            }
        )
    }

    private fun updateLocationState(event: ConnectivityEvent) {

        if (event.isConnected) {
            loadingVisibility.set(View.GONE)
        } else {
            loadingVisibility.set(View.VISIBLE)
        }
    }

    private fun initUserModel(currentUser: User?) {
        // A missing device record falls back to id 0; with no stored user, mUserModel stays
        // uninitialized.
        val deviceId = preferenceStorage.deviceInfo?.id ?: 0L
        if (currentUser != null) {
            mUserModel = UserViewModel(currentUser, deviceId)
        }
    }

    fun createTextWatcher(): TextWatcher {
        return bindTextWatcher(searchText)
    }

    fun requestLocation(context: Context?) {
        // With GPS off or no locationClient, nothing is requested and the device address stays
        // unset.
        if (UiUtils.isGpsEnabled()) {
            locationClient?.lastLocation
                ?.addOnCompleteListener(context as Activity) {
                    onLocationTask(it)
                }
        }
    }

    /**
     * Only the text and the rows are reset; selectedAddress and the highlighted index keep their
     * values.
     */
    fun clearSearch() {
        searchText.set("")
        addressList.clear()
        adapter.notifyDataSetChanged()
    }

    fun selectCurrentAddress() {
        selectedAddress = currentAddress
        resultsVisibility.set(View.VISIBLE)
        if (selectedAddress?.postcode.isNullOrEmpty())
            uiState().showMessage(ColorUtils.string(mContext, R.string.change_address_hint))
        // Clearing the highlight shows that the device address, not a list row, is now the
        // selection.
        selectedIndex = -1
        adapter.select(selectedIndex)
    }

    fun saveSelection() {
        var selection_postcode: String
        try {
            // A numeric entry overrides the selected postcode as typed: "3000"
            // stays "3000", "0800" stays "0800". Non-numeric text such as "Richmond" throws and
            // falls back to the selected postcode, or "" when nothing is selected.
            selection_postcode = searchText.get().also { it?.toInt() }.toString()
        } catch (e: Exception) {
            selection_postcode = selectedAddress?.postcode ?: ""
        }

        // Both branches save the same values; they differ only in whether a selected postcode
        // exists. With nothing selected and text "Richmond", selection_postcode is "" and the hint
        // is shown instead.
        if (!selectedAddress?.postcode.isNullOrEmpty()) {
            //selected from options in Address search results
            saveAddress(selection_postcode, selectedAddress?.countryCode ?: "")
        } else {
            if (selection_postcode.isNotEmpty()) {
                //postcode is entered manually
                saveAddress(selection_postcode, selectedAddress?.countryCode ?: "")
            } else {
                uiState().showMessage(ColorUtils.string(mContext, R.string.change_address_hint))
            }
        }
    }

    /**
     * Signed out, the postcode and country code travel only as an AddressUpdateEvent; signed in,
     * the country code is not used.
     */
    private fun saveAddress(selection_postcode: String, selection_countryCode: String) {
        if (loggedIn) {
            // Needs the mUserModel built by onInit; the local model is changed before the server
            // call so updateProfile can send it, and failures roll it back.
            val user = mUserModel.getUser()
            user?.postcode = selection_postcode
            mUserModel.updateUser(user)
            mUserModel.mPostcode.set(selection_postcode)
            updateProfile(user)
        } else {
            EventBus.post(
                AddressUpdateEvent(
                    selection_postcode,
                    selection_countryCode
                )
            )
            uiState().hideLoading()
        }
    }

    private fun updateProfile(user: User?) {
        // Loading is switched on before the user is checked, and later cleared by the success or
        // failure handlers.
        uiState().setLoading(true)
        user?.let {
            dataManager.updateUserProfile(it, { loginResponse ->
                handleLoginResponse(loginResponse)
            }, { error ->
                rollbackUserUpdate(error)
            })
        }
    }

    /**
     * Restores the user model to its state before the local edit in saveAddress, then reports the
     * error.
     */
    private fun rollbackUserUpdate(error: Throwable?) {
        uiState().setLoading(false)
        mUserModel.rollbackToOrigin()
        handleError(error)
    }

    private fun handleLoginResponse(loginResponse: LoginResponse) {
        // On success the returned account is broadcast, applied to the model and persisted;
        // without an account only the message is shown.
        if (loginResponse.success) {
            val account = loginResponse.account
            uiState().setLoading(false)
            if (account != null) {
                EventBus.post(UserEvent(account))
                mUserModel.updateUser(account)
                preferenceStorage.saveUserInfo(account)
            }
            uiState().hideLoading()
            uiState().showMessage(loginResponse.message)

        } else {
            uiState().setLoading(false)
            // A rejected update also restores the original user model, matching the
            // network-failure path.
            mUserModel.rollbackToOrigin()
            uiState().showMessage(loginResponse.errorMessage)
        }
    }

    fun onInit() {
        selectionListener = object :
            SelectionListener {
            override fun onAddressSelected(selectedAddress: SelectedAddress?, index: Int?) {
                this@AddressSearchViewModel.selectedAddress = selectedAddress
                // Picking a row hides the results area, which selectCurrentAddress and
                // resolveLatLng can show again.
                resultsVisibility.set(View.GONE)
                // A null index selects row 0.
                selectedIndex = index ?: 0
                adapter.select(selectedIndex)
            }
        }
        // Any rows already in the earlier list are dropped, so a search finished before onInit is
        // not shown by the new adapter.
        addressList = ArrayList()
        adapter = AddressAdapter(
            addressList,
            selectionListener
        )
        initUserModel(preferenceStorage.currentUser)
    }

}
