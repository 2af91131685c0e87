/*
 * Builds the filter cards from the stored event group lists and saves the user's choice either as
 * account settings or as the proximity zone's groups. applyFilters, called directly or after
 * loadSettings fetches the server settings, records the selected ids and the mode, rebuilds the
 * adapter's items and marks each group on or off by id. save later reads the groups back from
 * those same cards, and the proximityMode chosen in applyFilters decides which save path runs. On
 * success, the settings path stores the groups locally, posts a FilterEvent and finishes the
 * screen.
 */
package defaultfilter

import android.content.Context
import android.util.Log
import androidx.databinding.ObservableField
import app.base.BaseViewModel
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.EventGroup
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.data.remote.response.ProximityResponse
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.ui.help.region.RegionActivity
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import app.event.EventBus
import app.event.FilterEvent
import app.util.DialogHelper
import app.util.ResourceHelper
import app.util.UiUtils

class DefaultFilterViewModel(
    private val dataManager: DataManager,
    val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    val adapter = CardAdapter()
    /**
     * Set only by applyFilterGroups and read by save to choose between updating the proximity zone
     * and updating the account settings.
     */
    private var proximityMode: Boolean = false
    private var context: Context? = null

    /**
     * Ids of the groups to switch on; null means each group keeps its stored isFilterOn flag.
     */
    private var selectedGroupIds: ArrayList<Int>? = ArrayList()

    /**
     * Read from storage once, when the first card with a positive wrapperId needs a label.
     */
    val wrappers by lazy { preferenceStorage.getEventGroupWrappers() }

    val title = ObservableField<String>()
    val resetVisible = ObservableField<Boolean>()

    private val accountServices: AccountServices? by lazy {
        ServiceFactory.makeService(AccountServices::class.java) as AccountServices?
    }

    /**
     * Both are read from storage when the view model is built. save reloads userSettings before
     * changing it, but proximityZone stays the copy taken here.
     */
    private var proximityZone: ProximityZone? = preferenceStorage.getProximityApp()
    private var userSettings: UserSettingRequestModel? = preferenceStorage.userSettings

    fun applyFilters(groupIds: ArrayList<Int>?, proximity: Boolean = false) {
        applyFilterGroups(groupIds, proximity)
    }

    /**
     * Fetches the current user's settings; a successful response passes its event filters to
     * applyFilters.
     */
    fun loadSettings() {
        performRequest(
            accountServices?.getSettingsCurrentUser(),
            showLoader = true,
            responseConsumer = { response -> onSettingsLoaded(response) },
            errorConsumer = { onSettingsLoadError(it) },
            showToast = true
        )
    }

    fun openRegion() {
        errorHandler.startActivity(RegionActivity::class.java)
    }

    /**
     * Permission is checked before the loading indicator appears, so a refusal shows only the
     * dialog and leaves the screen as it was.
     */
    fun save() {

        if (!UiUtils.isPermissionGranted()) {
            DialogHelper.showDialog(
                context,
                ResourceHelper.getString(context, R.string.app_name),
                ResourceHelper.getString(context, R.string.permission_denied),
                cancelable = true
            )
            return
        }

        errorHandler.showLoading(true)

        // Collects each card's group in adapter order and skips cards whose group field is empty.
        val filterGroup = ArrayList<EventGroup>()

        for (item in adapter.items) {
            item.group.get()?.let { obj -> filterGroup.add(obj as EventGroup) }
        }

        if (proximityMode) {

            proximityZone?.let {

                dataManager.apply {

                    Log.d("Proxy App", "UPDATE REQUEST >>> createUpdateProximityZone (Default Filter VM)")
                    // When no last location is known, latitude and longitude are sent as 0.0 and
                    // speed as "0".
                    it.latitude = getLastUserLocation()?.latitude?: 0.0
                    it.longitude = getLastUserLocation()?.longitude?: 0.0
                    it.speed = getLastUserLocation()?.speed?.toString() ?: "0"
                    it.mapToEventListToIdList(filterGroup)
                    createUpdateProximityZone(
                        it,
                        { response -> onProximityUpdated(filterGroup, response) },
                        { e -> onProximityError(e) }
                    )
                }
            }

        } else {

            // Only switched-on groups are sent: for groups 2 (on), 4 (off) and 9 (on) the list is
            // [2, 9].
            val ids = arrayListOf<Int>()

            for (group in filterGroup) {
                if (group.isFilterOn) {
                    ids.add(group.id.toInt())
                }
            }

            // Re-read from storage so the edit starts from the latest stored settings; the request
            // then sends what storage holds after this write.
            userSettings = preferenceStorage.userSettings
            userSettings?.setEventFilters(ids)

            preferenceStorage.setUserSettings(userSettings)

            performRequest(
                accountServices?.updateSettingsCurrentUser(preferenceStorage.getUserSettings()),
                showLoader = true,
                responseConsumer = { response -> onFilterSettingsSaved(filterGroup, response) },
                errorConsumer = { onFilterSaveError(it) },
                showToast = true
            )
        }
    }

    private fun onSettingsLoaded(response: SettingsResponse) {

        if (response.success) {

            // A successful response without data gets a fresh settings model that carries the
            // stored language, or "en" when none is stored.
            if (response.data == null) {
                response.data = UserSettingRequestModel()
                response.data?.setLanguage(preferenceStorage.getUserSettings()?.getLanguage() ?: "en")
            }

            // Null or empty layers are replaced by four defaults: event, hotspots, wind and
            // aircraft.
            if (response.data?.getLayers().isNullOrEmpty()) {
                response.data?.setLayers(ArrayList())
                response.data?.getLayers()?.apply {
                    add(MapLayer.EVENT.value)
                    add(MapLayer.HOTSPOTS.value)
                    add(MapLayer.WIND.value)
                    add(MapLayer.AIRCRAFT.value)
                }
            }

            preferenceStorage.setUserSettings(response.data)
            // The completed settings are stored first, and their event filters then choose which
            // cards are on.
            applyFilters(response.data?.getEventFilters())
        }
    }

    private fun onSettingsLoadError(entity: ErrorEntity) {
        errorHandler.showMessage(entity.message)
    }

    /**
     * Runs only when the response reports success; otherwise nothing is stored and the screen
     * stays open.
     */
    private fun onFilterSettingsSaved(filterGroup: ArrayList<EventGroup>, response: SettingsResponse) {
        if (response.success) {

            errorHandler.showMessage(response.message)

            dataManager.saveUserDefaultFilters(filterGroup)

            dataManager.setDefaultFilter(true)

            preferenceStorage.setListEventFilter(filterGroup)

            preferenceStorage.setUserSettings(response.data)

            // The fragment subscribes to this event and turns it into the host's onFiltersSaved
            // call.
            EventBus.post(FilterEvent())

            errorHandler.finish()
        }
    }

    private fun onFilterSaveError(entity: ErrorEntity) {
        errorHandler.showMessage(entity.message)
    }

    private fun onProximityUpdated(filterGroup: ArrayList<EventGroup>, response: ProximityResponse) {

        // Stores the groups, closes the screen, then stores the zone with the location and groups
        // set in save.
        preferenceStorage.setListEventGroupFilter(filterGroup)

        errorHandler.finish()

        // also update proximity zone
        preferenceStorage.setProximityApp(proximityZone)
    }

    /**
     * Only the loading indicator is hidden; the screen stays open.
     */
    private fun onProximityError(e: Throwable) {
        errorHandler.showLoading(false)
    }

    /**
     * Both comparators sort groups by ascending localOrder.
     */
    class LocalOrderComparator : Comparator<EventGroup> {
        override fun compare(o1: EventGroup, o2: EventGroup): Int {
            return compareValues(o1.localOrder, o2.localOrder)
        }
    }

    class GroupOrderComparator : Comparator<EventGroup> {

        override fun compare(o1: EventGroup, o2: EventGroup): Int {
            return compareValues(o1.localOrder, o2.localOrder)
        }
    }

    private fun applyFilterGroups(groupIds: ArrayList<Int>?, proximity: Boolean) {
        // Items are cleared first, so an empty or missing stored list leaves no cards.
        adapter.items.clear()
        selectedGroupIds = groupIds
        proximityMode = proximity

        if (proximity) {
            // The proximity path reads the event group filter list and adds cards to the existing
            // list in place. The other path reads the event filter list, swaps in a new list and
            // calls notifyDataSetChanged.
            val filterGroup = preferenceStorage.getListEventGroupFilter()
                ?.sortedWith(GroupOrderComparator())
            if (filterGroup.isNullOrEmpty()) return

            for (group in filterGroup) {

                // With ids [3, 7], groups 3, 5 and 7 end up on, off and on.
                if (selectedGroupIds != null) {
                    group.isFilterOn = false
                    if (selectedGroupIds?.contains(group.id.toInt()) == true) {
                        group.isFilterOn = true
                    }
                }

                var label = ""

                // Groups with a wrapperId of 0 or less, or with no matching wrapper, get an empty
                // label.
                if (group.wrapperId > 0) {
                    label = wrappers?.firstOrNull { it.id == group.wrapperId }?.label ?: ""
                }

                val cardViewModel = CardViewModel(group, label)
                adapter.items.add(cardViewModel)
            }

        } else {

            val filterGroup = preferenceStorage.getListEventFilter()
                ?.sortedWith(LocalOrderComparator())
            if (filterGroup.isNullOrEmpty()) return

            val items = arrayListOf<CardViewModel>()

            for (group in filterGroup) {

                if (selectedGroupIds != null) {
                    group.isFilterOn = false
                    if (selectedGroupIds?.contains(group.id.toInt()) == true) {
                        group.isFilterOn = true
                    }
                }

                var label = ""

                if (group.wrapperId > 0) {
                    label = wrappers?.firstOrNull { it.id == group.wrapperId }?.label ?: ""
                }

                val cardViewModel = CardViewModel(group, label)
                items.add(cardViewModel)
            }

            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    fun setContext(context: Context?) {
        this.context = context
    }
}
