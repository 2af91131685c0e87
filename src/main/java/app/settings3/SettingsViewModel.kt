/*
 * Keeps a settings screen's offline notice in step with network connectivity, sends setting
 * updates to the account service and sets up the toolbar. The visibility flag is seeded from the
 * current connection state during construction, then changed by every ConnectivityEvent. mContext
 * must be assigned before updateSettings or setupToolbar runs, because both read it and an unset
 * lateinit throws. Update results reach the caller's callback only when the response reports
 * success; otherwise a dialog shows the error text.
 */
package app.settings3

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class SettingsViewModel(val mPreferenceStorage: PreferenceStorage) : BaseViewModel() {
    /**
     * Created on first access; because it is nullable, a null service makes updateSettings pass a
     * null request to performRequest.
     */
    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java)
    }
    lateinit var mContext: Context

    // Hidden while the device is connected, shown otherwise
    var visibility = ObservableField<Int>(View.GONE)
        private set

    /**
     * Must stay below the visibility initializer, since Kotlin runs initializers in declaration
     * order and visibility would still be null here otherwise.
     */
    init {
        initObservers()
    }

    private fun initObservers() {
        if (UiUtils.isNetworkConnected()) {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
        }
        // The subscription goes into the inherited disposables collection rather than being
        // dropped, so its handle is kept.
        disposables.add(
            EventBus.subscribe(
                ConnectivityEvent::class.java
            ) { event: ConnectivityEvent ->
                if (event.isConnected()) {
                    visibility.set(View.GONE)
                } else {
                    visibility.set(View.VISIBLE)
                }
            }
        )
    }

    fun updateSettings(model: UserSettingRequestModel, onSuccessConsumer: Callback<SettingsResponse>) {
        performRequest(
            accountServices?.updateSettingsCurrentUser(model),
            true,
            { response: SettingsResponse ->
                if (response.success) {
                    onSuccessConsumer.accept(response)
                } else {
                    DialogHelper.showDialog(
                        mContext,
                        ResourceHelper2.getString(mContext, R.string.rh_signin_profile),
                        response.errorMessage ?: "",
                        cancelable = true
                    )
                }
            },
            { entity: ErrorEntity ->
                DialogHelper.showDialog(
                    mContext,
                    ResourceHelper2.getString(mContext, R.string.rh_signin_profile),
                    entity.message ?: "",
                    cancelable = true
                )
            },
            showToast = true
        )
    }

    fun showProgress() {
        errorHandler.showProgress(isCancelable = true)
    }


    val message = ObservableField<String>("")

    /**
     * Needs mContext set first, because the title is resolved from a string resource through it.
     */
    fun setupToolbar() {
        toolbarViewModel.title.set(ResourceHelper2.getString(mContext, R.string.rh_settings))
        toolbarViewModel.setOnBack { errorHandler.goBack() }
    }

    val toolbarViewModel: ButtonStateModel = ButtonStateModel()

    /** The stored settings the widget screen reads and replaces (getUserSettings/setUserSettings). */
    val userSettingsHolder: PreferenceStorage
        get() = mPreferenceStorage
}
