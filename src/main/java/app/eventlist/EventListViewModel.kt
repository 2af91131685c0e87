/*
 * Loads pages of events and reports for a list screen, choosing a distance-sorted request (which
 * needs the user's location) or a plain sorted request from the stored sort type. Each fetch sets
 * loadingFlag, hands the service call and two lambdas to performRequest, and the matching
 * companion handler clears the flag and passes a response to the caller's Callback. On success,
 * when ads are enabled, the handlers also ask adManager for a loading placeholder. Categories and
 * both sort types are read once when the view model is created.
 */
package app.eventlist

import android.content.Context
import android.location.Location
import androidx.databinding.ObservableField
import app.alert.map.EventListAdapter
import app.callback.Callback
import app.observable.ObservableText
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.GpsTracker
import app.util.ResourceHelper
import com.google.gson.Gson
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.Category
import com.elnefen.alert2me.data.model.EventGroup
import com.elnefen.alert2me.data.remote.response.EventListDataResponse
import com.elnefen.alert2me.data.remote.response.ReportListResponse
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

/**
 * Categories are loaded in init, so creating this view model does a blocking read before the
 * constructor returns.
 */
class EventListViewModel(private val mDataManager: DataManager, pref: PreferenceStorage) : BaseViewModel() {

    /**
     * Built on first use; if makeService returns null, the safe calls below pass null to
     * performRequest instead of a call.
     */
    private val eventService: EventServices? by lazy {
        ServiceFactory.makeService(EventServices::class.java)
    }

    private val reportService: ReportService? by lazy {
        ServiceFactory.makeService(ReportService::class.java)
    }

    /**
     * Sent as text in every request, always with a page size of 40; nothing in this class changes
     * it, so callers set the page before fetching.
     */
    var page: Int = 1
    var secondaryPage = 1
    var pendingItems: ArrayList<Any> = arrayListOf()
        private set
    var observableState = ObservableField<Any?>()
        private set
    /**
     * Must be assigned before resolveUserLocation or any failure alert runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * True while a request is in flight. fetchEventList skips the call when it is already true;
     * fetchReportList does not check it.
     */
    val loadingFlag = ObservableText(false)
    val preferences = pref
    /**
     * Compared against SortType values; any other value, including null, takes the plain list
     * request.
     */
    var eventSortType: String? = null
    var reportSortType: String? = null
    var categories = arrayListOf<Category>()
        private set

    /**
     * Optional; when it is null, the placeholder step after a successful load does nothing.
     */
    var adManager: EventListAdapter? = null

    /**
     * Categories load first, then the sort types saved in preferences replace the null defaults.
     */
    init {
        loadCategories()
        eventSortType = pref.getCurrentEventListSortType()
        reportSortType = pref.getCurrentReportListSortType()

    }

    private fun loadCategories() {
        // blockingFirst blocks the calling thread until the first emission and throws if the
        // stream completes without emitting.
        val categoriesFromDatabase =
            mDataManager.getCategories().blockingFirst()
        categoriesFromDatabase.forEach { category ->
            categories.add(category)
        }
        // Preferences are used only when the database gave no categories; the stored list then
        // replaces the field's reference rather than being copied into it.
        if (categories.isEmpty()) {
            // Fall back to the categories kept in preferences
            val listCategory = preferences.getListCategory()
            if (listCategory != null && listCategory.isNotEmpty()) {
                categories = listCategory
            }
        }
    }

    fun resolveUserLocation(): Location? {
        var location = preferences.getLastUserLocation()

        // A stored location with either coordinate at exactly 0.0 counts as unset. For example,
        // latitude 0.0 and longitude 31.2 trigger a GPS lookup. A null stored location compares
        // unequal to 0.0, so it is returned as null without asking GPS.
        if (location?.longitude == 0.0 || location?.latitude == 0.0) {
            // Whatever GpsTracker returns is saved as the current location, so the next call reads
            // it from preferences instead of GPS.
            location = GpsTracker(mContext).getLocation()

            //save location
            preferences.saveCurrentUserLocation(location)
        }

        return location
    }

    /**
     * The handlers take the view model as a parameter, so they reach its context, preferences and
     * adapter through that argument.
     */
    companion object {
        /**
         * On success the response goes to the caller before the ad placeholder is added. On
         * failure an alert shows the server message, or an empty string when there is none. The
         * loading flag is cleared in both cases.
         */
        private fun onEventsLoaded(
            successConsumer: Callback<Any>,
            viewModel: EventListViewModel,
            response: EventListDataResponse
        ) {
            if (response.success) {
                successConsumer.accept(response)
                if (viewModel.preferences.getAppConfig().isAds) {
                        viewModel.adManager?.addLoadingPlaceholder()
                }
            } else {
                DialogHelper.showAlert(
                    viewModel.mContext,
                    ResourceHelper.getString(viewModel.mContext, R.string.error),
                    response.errorMessage ?: "",
                    cancelable = true
                )
            }

            viewModel.loadingFlag.set(false)
        }

        /**
         * Clears the flag and hands the caller an empty default response, so the caller gets a
         * callback even when the request fails.
         */
        private fun onEventsFailed(
            viewModel: EventListViewModel,
            successConsumer: Callback<Any>,
            entity: ErrorEntity
        ) {
            viewModel.loadingFlag.set(false)

            successConsumer.accept(EventListDataResponse())
        }

        /**
         * Handles the distance-sorted event request in the same way as onEventsLoaded.
         */
        private fun onEventsLoadedByDistance(
            successConsumer: Callback<Any>,
            viewModel: EventListViewModel,
            response: EventListDataResponse
        ) {
            if (response.success) {
                successConsumer.accept(response)
                if (viewModel.preferences.getAppConfig().isAds) {
                    viewModel.adManager?.addLoadingPlaceholder()
                }
            } else {
                DialogHelper.showAlert(
                    viewModel.mContext,
                    ResourceHelper.getString(viewModel.mContext, R.string.error),
                    response.errorMessage ?: "",
                    cancelable = true
                )
            }

            viewModel.loadingFlag.set(false)
        }

        private fun onEventsFailedByDistance(
            viewModel: EventListViewModel,
            successConsumer: Callback<Any>,
            entity: ErrorEntity
        ) {
            viewModel.loadingFlag.set(false)

            successConsumer.accept(EventListDataResponse())
        }

        /**
         * Unlike the event handlers, a refresh adds no ad placeholder; only loading a further page
         * does.
         */
        private fun onReportsLoadedByDistance(
            successConsumer: Callback<Any>,
            viewModel: EventListViewModel,
            isRefresh: Boolean,
            response: ReportListResponse
        ) {
            if (response.success) {
                successConsumer.accept(response)
                if(viewModel.preferences.getAppConfig().isAds){
                    if (!isRefresh) {
                            viewModel.adManager?.addLoadingPlaceholder()
                    }
                }
            } else {
                DialogHelper.showAlert(
                    viewModel.mContext,
                    ResourceHelper.getString(viewModel.mContext, R.string.error),
                    response.errorMessage ?: "",
                    cancelable = true
                )
            }

            viewModel.loadingFlag.set(false)
        }

        /**
         * Like onEventsFailed, but the caller receives an empty ReportListResponse.
         */
        private fun onReportsFailedByDistance(
            viewModel: EventListViewModel,
            successConsumer: Callback<Any>,
            entity: ErrorEntity
        ) {
            viewModel.loadingFlag.set(false)

            successConsumer.accept(ReportListResponse())
        }

        /**
         * Handles the plain report request in the same way as the distance-sorted one above.
         */
        private fun onReportsLoaded(
            successConsumer: Callback<Any>,
            viewModel: EventListViewModel,
            isRefresh: Boolean,
            response: ReportListResponse
        ) {
            if (response.success) {
                successConsumer.accept(response)
                if(viewModel.preferences.getAppConfig().isAds){
                    if (!isRefresh) {
                        viewModel.adManager?.addLoadingPlaceholder()
                    }
                }
            } else {
                DialogHelper.showAlert(
                    viewModel.mContext,
                    ResourceHelper.getString(viewModel.mContext, R.string.error),
                    response.errorMessage ?: "",
                    cancelable = true
                )
            }

            viewModel.loadingFlag.set(false)
        }

        private fun onReportsFailed(
            viewModel: EventListViewModel,
            successConsumer: Callback<Any>,
            entity: ErrorEntity
        ) {
            viewModel.loadingFlag.set(false)

            successConsumer.accept(ReportListResponse())
        }
    }

    /**
     * Each value is the literal sort key sent to the server: DATE sends "updatedAt" and STATUS
     * sends "severity".
     */
    enum class SortType(val value: String) {
        DISTANCE("distance"),
        DATE("updatedAt"),
        STATUS("severity")
    }

    /**
     * Returns at once while an earlier load is still running. The isRefresh flag is passed through
     * to performRequest.
     */
    fun fetchEventList(isRefresh: Boolean, successConsumer: Callback<Any>) {
        println("==== getListEvent Event List V Model")
        if (loadingFlag.get() == true) return // Return if inProgress

        // Gathers layer names from every event group whose filter is on, taking only the first
        // displayFilter entry of each group. For example, a group with entries whose layers are
        // [a, b] and [c] adds a and b. Groups with a null or empty displayFilter add nothing.
        var layerList = arrayListOf<String>()
        preferences.getListEventFilter()?.let {
            val filetedEventFIlter = it.filterTo(ArrayList<EventGroup>()) { eventGroup ->
                eventGroup.isFilterOn
            }
            val filterList =
                filetedEventFIlter.map { eventGroup -> eventGroup.displayFilter?.let { it.firstOrNull()?.layers } }
            filterList.forEach {
                it?.let { layers ->
                    layers.forEach { s ->
                        layerList.add(s)
                    }
                }
            }
        }

        // Set only after the layers are built and just before the request, so the early return
        // above never leaves the flag set.
        loadingFlag.set(true)

        // The distance request needs a location. If none is resolved, latitude and longitude are
        // sent as the text "null".
        if (eventSortType == SortType.DISTANCE.value) {
            // Get the current GPS location of user
            val location = resolveUserLocation()

            // Sends the user's saved layers and the filter layers as JSON arrays, with an empty
            // array when there are no settings. Longitude is the last argument, after both layer
            // lists.
            performRequest(eventService?.getEventsListSortByDistance(
                40, page.toString(), location?.latitude.toString(),
                Gson().toJson(preferences.getUserSettings()?.layers
                        ?: ArrayList<String>()), Gson().toJson(layerList), location?.longitude.toString()
            ), true, { eventListDataModel: Any ->
                onEventsLoadedByDistance(
                    successConsumer, this, eventListDataModel as EventListDataResponse
                )
            }, { errorEntity: Any ->
                onEventsFailedByDistance(
                    this, successConsumer, errorEntity as ErrorEntity
                )
            }, false, isRefresh)

        } else {
            // Reached for any sort type other than distance; a null sort type still sends
            // "distance" to this plain endpoint.
            performRequest(
                eventService?.getEventsList(
                    40,
                    page.toString(),
                    eventSortType
                        ?: SortType.DISTANCE.value, Gson().toJson(preferences.getUserSettings()?.layers
                        ?: ArrayList<String>()), Gson().toJson(layerList)
                ), true, { eventListDataModel: Any ->
                    onEventsLoaded(
                        successConsumer, this, eventListDataModel as EventListDataResponse
                    )
                }, { errorEntity: Any ->
                    onEventsFailed(this, successConsumer, errorEntity as ErrorEntity)
                }, false, isRefresh
            )

        }
    }

    /**
     * Reports use no layer filters, and unlike fetchEventList, overlapping calls are not skipped.
     */
    fun fetchReportList(isRefresh: Boolean, successConsumer: Callback<Any>) {
        loadingFlag.set(true)

        // Uses the same location rules as the event list: an unresolved location is sent as "null"
        // text.
        if (reportSortType == SortType.DISTANCE.value) {
            val location = resolveUserLocation()
            performRequest(
                reportService?.getReportsListSortByDistance(
                    40, page.toString(), location?.latitude.toString(), location?.longitude.toString()
                ),
                true,
                { reportListDataModel: Any ->
                    onReportsLoadedByDistance(
                        successConsumer,
                        this,
                        isRefresh,
                        reportListDataModel as ReportListResponse
                    )
                },
                { errorEntity: Any ->
                    onReportsFailedByDistance(
                        this,
                        successConsumer,
                        errorEntity as ErrorEntity
                    )
                },
                false, isRefresh
            )

        } else {
            // A null reportSortType falls back to the distance key here, as it does for events.
            performRequest(
                reportService?.getReportsList(40, page.toString(), reportSortType ?: SortType.DISTANCE.value),
                true,
                { reportListDataModel: Any ->
                    onReportsLoaded(
                        successConsumer,
                        this,
                        isRefresh,
                        reportListDataModel as ReportListResponse
                    )
                },
                { errorEntity: Any ->
                    onReportsFailed(
                        this,
                        successConsumer,
                        errorEntity as ErrorEntity
                    )
                },
                false, isRefresh
            )
        }
    }


}
