/*
 * Drives a time-zone picker screen. An offline banner is shown or hidden from the network state at
 * creation and then from each ConnectivityEvent. Search text filters the adapter through a
 * TextWatcher. Saving takes the first selected item among the currently filtered ones. With
 * remoteSync it is sent to the server, and on success the returned account is stored, a UserEvent
 * is posted and the screen finishes. Otherwise a TimeZoneChangedEvent is posted and the screen
 * finishes. mContext and mTimeZoneAdapter must be assigned before searching, selecting, saving or
 * showing errors.
 */
package app.timezone

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.TimeZoneChangedEvent
import app.event.UserEvent
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.model.UserTimeZoneRequest
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.TimeZoneModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class TimeZoneViewModel constructor(
    @get:JvmName("getPreferenceStorage") val mPreferenceStorage: PreferenceStorage,
    private val dataManager: DataManager
) : BaseViewModel() {
    lateinit var mContext: Context
    /**
     * GONE while online and VISIBLE while offline, so the view can use it directly as the banner's
     * visibility.
     */
    var visibility = ObservableField(View.GONE)
    /**
     * Assigned by the screen after construction; any access before that throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("getTimeZoneAdapter") @set:JvmName("setTimeZoneAdapter") lateinit var mTimeZoneAdapter: TimeZoneAdapter
    /**
     * Chooses between the server update and the local event path in saveSelectedTimeZone.
     */
    var remoteSync = false
    private var user: User? = null
     val timeZoneList =  ButtonStateModel()
    val searchText = ObservableField("")
    /**
     * -1 means nothing has been selected yet.
     */
    private var selectedIndex = -1
    private fun getAccountServices(): AccountServices? {
        return accountServicesLazy.value
    }

    /**
     * The account service is created on first use, so screens that never sync remotely never build
     * it.
     */
    private val accountServicesLazy =
        lazy { ServiceFactory.makeService(AccountServices::class.java) }
    private fun bindVisibility() {
        if (UiUtils.isNetworkAvailable()) {
            visibility.set(View.GONE);
        } else {
            visibility.set(View.VISIBLE);
        }
        // The subscription is kept in disposables, which ties its lifetime to this view model.
        disposables!!.add(EventBus.subscribe(
            ConnectivityEvent::class.java
        ) { onNext: ConnectivityEvent ->
            updateVisibility(
                onNext
            )
        })
    }
    private fun updateVisibility(it: ConnectivityEvent) {

        if(it.isConnected){
            visibility.set(View.GONE);

        }else{
            visibility.set(View.VISIBLE);
        }
    }

    private fun updateUserTimeZone(request: UserTimeZoneRequest) {
        val accountServices = getAccountServices()
        performRequest(
            accountServices?.updateUserTimeZone(request),
            true,
            Callback<LoginResponse> { response: LoginResponse ->
                handleTimeZoneUpdateResponse(
                    response
                )
            },
            Callback<ErrorEntity> { error: ErrorEntity ->
                handleUpdateError(
                    error
                )
            },
            false, true
        )
    }

    /**
     * A failed response keeps the screen open and shows the server's message, or an empty message
     * when there is none.
     */
    private fun handleTimeZoneUpdateResponse(response: LoginResponse) {
        if (response.success) {
            user = response.account
            mPreferenceStorage.saveUserInfo(user)
            EventBus.post(UserEvent(user))
            navigator!!.finish()
        } else {
            DialogHelper.showMessageDialog(
                mContext,
                ResourceHelper2.Helper.getString(mContext, R.string.title_update_user_tz),
                response.errorMessage ?: "", null, null, null, null, null, true
            )
        }
    }

    val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Filtering runs after every edit, including clearSearch setting the text to empty.
            mTimeZoneAdapter.filterTimeZones(s.toString())
        }
    }


    private fun handleUpdateError(error: ErrorEntity) {
        DialogHelper.showMessageDialog(
            mContext,
            ResourceHelper2.Helper.getString(mContext, R.string.title_update_user_tz),
            error.message ?: "", null, null, null, null, null, true
        )
    }

    fun clearSearch() {
        searchText.set("")
    }


    /**
     * Runs at construction, so the banner state and connectivity subscription exist before the
     * screen assigns mContext or the adapter.
     */
    init {
        bindVisibility()
    }

    /**
     * Applies the selected time zone: sends it to the server when [remoteSync] is set,
     * otherwise posts it as an event.
     */
    fun saveSelectedTimeZone() {
        // Only filtered items are checked, so a selection hidden by the current search text counts
        // as no selection, and nothing happens.
        val hasSelection =  mTimeZoneAdapter!!.filteredItems?.firstOrNull { it?.isSelected == true}?.isSelected == true
        if (hasSelection) {
            val timeZoneName =
                mTimeZoneAdapter!!.filteredItems?.firstOrNull { it?.isSelected == true}?.timeZoneName

            if (remoteSync) {
                // The stored user is loaded here, but the request carries only the time zone name;
                // the user is replaced by the server's account on success.
                user = mPreferenceStorage.currentUser
                val timeZoneRequest = UserTimeZoneRequest()
                timeZoneRequest.timeZoneName = timeZoneName
                                   updateUserTimeZone(
                    timeZoneRequest
                )
            } else {
                EventBus.post(TimeZoneChangedEvent(timeZoneName))
                navigator!!.finish()
            }
        }
    }

    fun selectTimeZone(position: Int, data: TimeZoneModel) {
        // The adapter tracks the visible selection, which saveSelectedTimeZone later reads back
        // through isSelected.
        mTimeZoneAdapter!!.selectPosition(position)
        selectedIndex = position
    }


    fun getSearchTextWatcher(): TextWatcher {
        return getTextWatcher(searchText)
    }
}
