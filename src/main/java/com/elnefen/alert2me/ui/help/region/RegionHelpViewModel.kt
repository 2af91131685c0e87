/*
 * Backs the region help screen: it keeps the country list cached in preferences, loads a world
 * COVID summary as country models, and sends the user's region and country choices to account
 * services. A region save chains into a user detail fetch, whose success stores the account and
 * token, hands the region response to regionConsumer, clears the event icon cache and posts a
 * refresh event. Results go back to the caller through Callback consumers. mContext must be set
 * before any path that shows a dialog or reads strings. Connectivity events drive
 * progressVisibility through a subscription kept in disposables.
 */
package com.elnefen.alert2me.ui.help.region

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.callback.Callback
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.RefreshEvent
import app.event.RegionChangedEvent
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.CountryModel
import com.elnefen.alert2me.data.model.RegionData
import com.elnefen.alert2me.data.remote.response.CountryResponse
import com.elnefen.alert2me.data.remote.response.CovidSummaryResponse
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.RegionResponse
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.data.remote.service.CovidServices
import com.elnefen.alert2me.ui.widget.EventIcon
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import core.PreferenceHelper

class RegionHelpViewModel(
    private val mDataManager: DataManager,
    val mPreferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Must be assigned before saveRegion runs, since the region and user detail handlers read
     * strings and show dialogs with it; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    val stateHolder = ButtonStateModel()
    /**
     * Holds View.GONE when the network is reachable and View.VISIBLE when it is not; set by
     * observeLoading and onProgressChanged.
     */
    val progressVisibility = ObservableField(View.GONE)
    val messageField = ObservableField<String>()
    val selectedCountryIndex = ObservableInt(0)
    val selectedRegionIndex = ObservableInt(0)

    var countryConsumer: Callback<Any?>? = null
    /**
     * Receives the RegionResponse only after the region update succeeds and the follow-up user
     * detail carries an account; while null, that hand-off is skipped.
     */
    var regionConsumer: Callback<Any?>? = null

    /**
     * Two lazily built AccountServices instances: this one carries the country list and region
     * update calls, userAccountServices the user detail and country update calls.
     */
    private val countryAccountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    private val userAccountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    private val covidServices: CovidServices? by lazy {
        ServiceFactory.makeService(CovidServices::class.java)
    }

    /**
     * Fetches countries only when the cached data is null or an empty list; otherwise the cached
     * list stands and no request is made. observeLoading runs on every construction either way.
     */
    init {
        val countryData = mPreferenceStorage.getCountryData()
        if (countryData?.data.isNullOrEmpty()) {
            performRequest(
                countryAccountServices?.getListCountries(),
                true,
                { response -> onCountriesLoaded(response) },
                hideLoader = true
            )
        }
        observeLoading()
    }

    private fun onCountriesLoaded(response: CountryResponse) {
        // A failed response leaves the cache untouched, so the next construction requests the list
        // again.
        if (response.success) {
            mPreferenceStorage.setCountryData(response.data)
        }
    }

    private fun storeAuthToken(token: String) {
        // The !! throws if the application context is null.
        PreferenceHelper.getInstance(A2MApplication.getInstance().getApplicationContext()!!)?.setUserToken(
            token
        )
    }

    /**
     * Maps each summary entry, in order, to a CountryModel with code, English name and confirmed
     * count in selectedNumber; two entries give two models, and a null summary list gives an empty
     * list.
     */
    private fun toCountryModels(response: CovidSummaryResponse): ArrayList<CountryModel> {
        val models = ArrayList<CountryModel>()

        response.countryDataSummary?.forEach { summary ->
            models.add(CountryModel().apply {
                code = summary.countryCode
                countryEn = summary.countryName
                selectedNumber = summary.confirmed
            })
        }

        return models
    }

    private fun onCovidSummaryLoaded(successConsumer: Callback<Any?>, response: CovidSummaryResponse?) {
        // A null response throws NullPointerException here, inside the success path.
        successConsumer.accept(toCountryModels(response!!))
    }

    private fun showErrorMessage(entity: ErrorEntity) {
        errorHandler.showError(entity.message)
    }

    private fun onProgressChanged(event: ConnectivityEvent) {
        if (event.isConnected()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
    }

    /**
     * On success the user detail is fetched before anything is reported, and onUserDetailLoaded
     * receives both responses; on failure the server message, or an empty string, is shown in an
     * alert.
     */
    private fun onRegionResponse(response: RegionResponse) {
        if (response.success) {
            performRequest(
                userAccountServices?.getUserDetail(),
                true,
                { loginResponse -> onUserDetailLoaded(response, loginResponse) },
                { error -> onUserDetailError(error) }
            )
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getString(mContext, R.string.region_error),
                response.errorMessage ?: "",
                cancelable = true
            )
        }
    }

    private fun onUserDetailLoaded(response: RegionResponse, detailResponse: LoginResponse?) {
        // A detail response without an account does nothing at all. With one, the order is:
        // message, store account, store token if present, notify regionConsumer, clear cached
        // event icons, then post RefreshEvent.
        if (detailResponse?.account != null) {
            errorHandler.showError(ResourceHelper2.getString(mContext, R.string.region_added))
            mPreferenceStorage.saveUserInfo(detailResponse.account)
            detailResponse.account?.token?.let { token -> storeAuthToken(token) }
            regionConsumer?.accept(response)
            EventIcon.iconCache.clear()
            EventBus.post(RefreshEvent())
        }
    }

    private fun onUserDetailError(entity: ErrorEntity) {
        DialogHelper.showAlert(
            mContext,
            ResourceHelper2.getString(mContext, R.string.region_error),
            entity.message ?: "",
            cancelable = true
        )
    }

    private fun notifyLoginSuccess(consumer: Callback<Any?>, response: LoginResponse) {
        consumer.accept(response)
    }

    /**
     * Reports the error and still calls the consumer, with null, so the caller can tell failure
     * from the LoginResponse it gets on success.
     */
    private fun onCountryUpdateError(consumer: Callback<Any?>, entity: ErrorEntity) {
        errorHandler.showError(entity.message)
        consumer.accept(null)
    }

    /**
     * Success passes the converted CountryModel list to successConsumer; on error only a message
     * is shown and the consumer is not called.
     */
    fun loadWorldSummary(successConsumer: Callback<Any?>) {
        performRequest(
            covidServices?.getWorldSummary(),
            true,
            { summaryResponse -> onCovidSummaryLoaded(successConsumer, summaryResponse) },
            { error -> showErrorMessage(error) },
            hideLoader = true
        )
    }

    /**
     * Sets the initial visibility from the current network state, then follows ConnectivityEvent;
     * each call adds another subscription to disposables.
     */
    fun observeLoading() {
        if (UiUtils.isNetworkAvailable()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }

        disposables.add(
            EventBus.observe(ConnectivityEvent::class.java) { event -> onProgressChanged(event) }
        )
    }

    fun finishRegionSelection() {
        errorHandler.hideProgress()
        // Any exception from clearing provinces or posting RegionChangedEvent is caught and
        // dropped, so the event is not posted if clearing throws.
        try {
            RegionActivity.selection.clearProvinces()
            EventBus.post(RegionChangedEvent())
        } catch (ignored: Exception) {
        }
    }

    fun saveRegion() {
        // Provinces are cleared once buildRegionData has read them. If it returns null, an empty
        // RegionData is sent.
        val selection = RegionActivity.selection
        var region: RegionData? = RegionData()
        if (selection.buildRegionData() != null) {
            region = selection.buildRegionData()
        }
        selection.clearProvinces()

        // The response of the region update drives the user detail chain in onRegionResponse.
        performRequest(
            countryAccountServices?.updateRegion(mPreferenceStorage.getCurrentUser()?.id.toString(), region ?: RegionData()),
            true,
            { response -> onRegionResponse(response) },
            hideLoader = true
        )
    }

    fun updateUserCountry(countryCode: String, consumer: Callback<Any?>) {
        // With no stored user nothing is sent and the consumer is never called.
        if (mPreferenceStorage.getCurrentUser() != null) {
            performRequest(
                userAccountServices?.updateUserCountry(countryCode),
                true,
                { response -> notifyLoginSuccess(consumer, response) },
                { error -> onCountryUpdateError(consumer, error) },
                hideLoader = true
            )
        }
    }
}
