/*
 * RegionViewModel backs a region-selection screen. It loads a country's provinces, updates user
 * settings and saves the chosen regions to the server. Saving is a chain: saveRegion checks the
 * selection size against the app config, sends updateRegion, and on success fetches the user
 * details. It then stores the account and token, calls onRegionSaved and publishes a RefreshEvent.
 * loadingVisibility follows connectivity through an EventBus subscription made in init, and
 * mContext must be set before any path that shows a dialog.
 */
package com.elnefen.alert2me.ui.help.region

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import app.callback.Callback
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.ProvinceModel
import com.elnefen.alert2me.data.model.RegionData
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.ProvinceResponse
import com.elnefen.alert2me.data.remote.response.RegionResponse
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import core.PreferenceHelper
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.RefreshEvent
import app.view.ButtonStateModel
import app.adapter.SelectionHandler
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils

class RegionViewModel constructor(
    private val mDataManager: DataManager,
    @get:JvmName("getPreferenceStorage") val mPreferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Built lazily on first use by the same factory call as accountServices; only
     * handleRegionResponse uses it, to reload the user after a region save.
     */
    private val userServices by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    /**
     * If PreferenceHelper returns no instance, the token is not stored and no error is raised.
     */
    private fun saveUserToken(token:String) {
        val prefHelper = PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext)
        if (prefHelper != null) {
            prefHelper.userToken = token
        }
    }

    /**
     * Must be assigned before saveRegion or any failure path runs, because each of them reads it
     * to build a dialog; otherwise it throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    var selectionHandler: SelectionHandler? = null
    /**
     * Called only when both the region update and the follow-up user-details request succeed and
     * an account is returned.
     */
    var onRegionSaved:Callback<RegionResponse>? = null

    private val accountServices by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }

    // Hidden while the device is connected, shown while it is offline.
    val loadingVisibility = ObservableField(View.GONE)
    val cache = ButtonStateModel()

    private var maxRegionCount = 18

    private var selectedRegions = ArrayList<ProvinceModel>()

    init {

        setupBindings()
    }

    private fun setupBindings() {

        // Sets the starting state from a direct network check, so the view is correct before any
        // ConnectivityEvent arrives.
        if (UiUtils.isNetworkAvailable())
            loadingVisibility.set(View.GONE)
        else
            loadingVisibility.set(View.VISIBLE)


        // Added to disposables so the subscription is held with the view model's other
        // subscriptions.
        disposables.add(EventBus.listen(ConnectivityEvent::class.java, this::onConnectivityChanged))

    }

    private fun onConnectivityChanged(connectivityEvent: ConnectivityEvent) {

        when {
            connectivityEvent.isConnected -> {
                loadingVisibility.set(View.GONE)
            }
            else -> {
                loadingVisibility.set(View.VISIBLE)
            }
        }


    }

    fun loadProvinces(
        countryCode: String,
        onProvinceSuccessConsumer: Callback<ProvinceResponse>
    ) {
        // When offline, no request is made and the consumer is never called.
        if (UiUtils.isNetworkAvailable())
            performRequest(
                accountServices?.getListCountryProvinces(countryCode),
                showLoader = true,
                responseConsumer = { notifyProvinceSuccess(onProvinceSuccessConsumer, it) },
                hideLoader = true
            )
    }

    private fun notifyProvinceSuccess(onProvinceSuccessConsumer: Callback<ProvinceResponse>, response: ProvinceResponse) {
        onProvinceSuccessConsumer.accept(response)
    }

    private fun handleSettingsResponse(
        onSuccessConsumer: Callback<SettingsResponse>,
        response: SettingsResponse
    ) {
        // On failure the consumer is skipped and the server's errorMessage is shown, or an empty
        // message if it is null.
        if (response.success) {
            onSuccessConsumer.accept(response)
        } else {
            DialogHelper.showAlert(mContext, ResourceHelper2.getString(mContext, R.string.msg_failed), response.errorMessage ?: "", isCancelable = true)
        }
    }

    private fun showErrorDialog(entity: ErrorEntity) {
        DialogHelper.showAlert(
            mContext,
            ResourceHelper2.getString(mContext, R.string.msg_failed),
            entity.message ?: "",
            isCancelable = true
        )

    }

    fun updateSettings(model: UserSettingRequestModel?, onSuccessConsumer: Callback<SettingsResponse>) {

        // A null model gives performRequest a null call, so no settings call is built for it.
        performRequest(
            model?.let { accountServices?.updateSettingsCurrentUser(it) },
            responseConsumer = { handleSettingsResponse(onSuccessConsumer, it) },
            errorConsumer = ::showErrorDialog,showLoader = true,
            hideLoader = true
        )
    }

    private fun handleRegionResponse(response: RegionResponse) {
        if (response.success) {
            // A successful save starts a second request for the user details, so the stored
            // account matches the server after the change.
            performRequest(
                userServices?.getUserDetail(),
                showLoader = true,
                responseConsumer = {loginResponse->
                    onLoginSuccess(response, loginResponse)
                },
                errorConsumer = {error->
                    this.showLoginError(error)

                }
            )
        } else {
            DialogHelper.showAlert(mContext, ResourceHelper2.getString(mContext, R.string.msg_failed), response.errorMessage ?: "", isCancelable = true)
        }
    }

    private fun onLoginSuccess(
        response: RegionResponse,
        loginResponse: LoginResponse?
    ) {
        // With no account in the reply, nothing follows: no message, no stored user, no callback
        // and no RefreshEvent.
        if (loginResponse?.account != null) {
            errorHandler.showMessage(ResourceHelper2.getString(mContext, R.string.msg_regions_saved))
            mPreferenceStorage.saveUserInfo(loginResponse.account)
            // The token is saved only when the account carries one, so an old token stays in place
            // otherwise.
            loginResponse.account?.token?.let { saveUserToken(it) }
            onRegionSaved?.accept(response)
            EventBus.publish(RefreshEvent())

        }
    }

    private fun showLoginError(entity: ErrorEntity) {
        DialogHelper.showAlert(
            mContext, ResourceHelper2.getString(mContext, R.string.msg_failed), entity.message
                ?: "",
            isCancelable = true
        )
    }

    fun saveRegion() {

        // A null selection counts as 0. Example: with maxStateNumber 5, six selected provinces
        // show the error and return before any request; exactly five are sent.
        if (RegionActivity.getSelectedProvinces()?.size ?: 0 > mPreferenceStorage.getAppConfig().maxStateNumber) {
            DialogHelper.showAlert(mContext, ResourceHelper2.getString(mContext, R.string.error), mContext.getString(R.string.msg_max_no_state_error2, mPreferenceStorage.getAppConfig().maxStateNumber.toString()), isCancelable = true)
            return
        }
        // Falls back to an empty RegionData when the selection builds nothing, so a request is
        // still sent.
        var regionData = RegionActivity.selection.buildRegionData() ?: RegionData()



        // The current user's id is converted to a string as the path argument; the response goes
        // to handleRegionResponse.
        performRequest(
            accountServices?.updateRegion(mPreferenceStorage.getCurrentUser()?.id.toString(), regionData),
            showLoader = true,
            responseConsumer = ::handleRegionResponse,
            hideLoader = true
        )
    }
}
