/*
 * Backs the community screen by loading a month of highlighted events near the stored proximity
 * zone into an adapter, fetching weather and air quality for the device location, and exposing the
 * results as observable fields and LiveData for data binding. Requests run asynchronously and land
 * in response handlers that update the shared observables, the adapter items and the paging
 * counters. Events get their colours and icons only if loadCategories has filled the category list
 * before the highlight response arrives. setContext must be called before any error dialog or
 * event click, since both read the lateinit context. Event bus subscriptions for refresh requests
 * and connectivity are made at construction and held in disposables.
 */
package app.community

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import app.alert.map.EventDetailViewModel
import app.callback.Callback
import app.comment.EventListAdapter
import app.date.DateFormatter
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.RefreshRequestEvent
import app.navigation.openEventDetail
import core.NetworkUtils
import core.PreferenceHelper
import app.observable.ObservableText
import app.base.BaseViewModel
import app.util.UiUtils
import app.util.DialogHelper
import app.util.GpsTracker
import app.util.ResourceHelper
import com.android.volley.Request
import com.android.volley.VolleyError
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.Category
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.ProximityZone
import com.elnefen.alert2me.data.remote.YahooRequestManager
import com.elnefen.alert2me.data.remote.YahooWeatherRequest
import com.elnefen.alert2me.data.remote.response.AirQualityResponse
import com.elnefen.alert2me.data.remote.response.HighLightEvent
import com.elnefen.alert2me.data.remote.response.HighlightEventResponse
import com.elnefen.alert2me.data.remote.response.SummaryResponse
import com.elnefen.alert2me.data.remote.response.YahooWeatherResponse
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class CommunityViewModel(
    val dataManager: DataManager,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Set through setContext and read by the error dialogs and onEventClicked; reading it before
     * it is set throws UninitializedPropertyAccessException, which onEventClicked catches but the
     * dialog paths do not.
     */
    lateinit var mContext: Context

    fun setContext(context: Context) {
        mContext = context
    }

    private var callback: Callback<Any>? = null
    /**
     * Holds EventDetailViewModel items built from highlight responses; page 1 replaces the items
     * and other pages are appended.
     */
    private val eventAdapter: app.comment.EventListAdapter = app.comment.EventListAdapter()
    /**
     * True when the latest events list is empty; it starts true and is then updated by
     * eventsObserver.
     */
    private val emptyState: ObservableBoolean = ObservableBoolean(true)
    private val summaryLoaded: ObservableText = ObservableText(true)
    /**
     * Filled by loadCategories and searched by applyCategoryStatus; it is never cleared, so each
     * loadCategories call appends the source's categories again.
     */
    private var categories: ArrayList<Category> = arrayListOf()

    private val cityText: ObservableField<String> = ObservableField("")
    private val radiusText: ObservableField<String> = ObservableField("")
    private val temperatureText: ObservableField<String> = ObservableField("")
    private val conditionText: ObservableField<String> = ObservableField("")

    private val aqiText: ObservableField<String> = ObservableField("")
    /**
     * Holds a hex colour string that getAqiLabel sets alongside each label.
     */
    private val aqiColor: ObservableField<String> = ObservableField("#000000")

    private var progressVisibility: ObservableField<Int> = ObservableField(View.GONE)
    private var summaryProgressVisibility = ObservableInt(View.VISIBLE)
    private val refreshEnabled = ObservableText(false)

    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val showSponsored = true

    private val pageLoading = MutableLiveData<Boolean>()
    private var eventsLiveData: MutableLiveData<List<Event>> = MutableLiveData()
    private var eventsObserver: Observer<List<Event>>
    /**
     * Read once at construction; the highlight and summary requests send its coordinates, so a
     * zone saved later is not seen by this instance.
     */
    private var zone: ProximityZone? = preferenceStorage.getProximityApp()

    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Overwritten by the server's currentPage after each successful highlight response and reused
     * by refreshPage.
     */
    private var currentPage = 1
    private var totalPages = 1

    private var refreshRunnable: Runnable



    /**
     * Kotlin runs property initializers and this block in declaration order, so only fields
     * declared above are ready here; summaryLiveDataLazy and eventServices below are only touched
     * later from callbacks.
     */
    init {
        // Setting a value before observeForever makes LiveData deliver this empty list at once, so
        // emptyState is also set by the observer from the start.
        eventsLiveData.value = mutableListOf()
        eventsObserver = Observer { events: List<Event> ->
            updateEmptyState(events)

        }
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        eventsLiveData.observeForever(eventsObserver)

        refreshRunnable = Runnable { refreshPage() }

        // A RefreshRequestEvent reloads the current page; the subscription is disposed with the
        // other disposables.
        val disposable = EventBus.subscribe(RefreshRequestEvent::class.java) { event: RefreshRequestEvent ->
            onRefreshRequested(
                event
            )
        }
        disposables.add(disposable)

        observeConnectivity()

    }


    private fun buildWeatherUrl(
        lat: String,
        lon: String
    ): String {
        // Appends the query to the base URL from preferences without encoding; lat "10.5" and lon
        // "20.25" give the base followed by "forecastrss?lat=10.5&lon=20.25&format=json".
        return PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext).weatherBaseUrl + "forecastrss?lat=" + lat + "&lon=" + lon + "&format=json"
    }

    private fun fetchWeather(lat: String, lon: String) {
        System.out.println("======== get Yahoo Wx Comm View Model")
        // The response is handled later through onWeatherResponse or onWeatherError.
        YahooRequestManager.getInstance(A2MApplication.getInstance().applicationContext)!!
                .addToRequestQueue(
                    YahooWeatherRequest<YahooWeatherResponse>(
                        Request.Method.GET,
                        buildWeatherUrl(lat, lon),
                        null,
                        { r -> onWeatherResponse(r) },
                        { e -> onWeatherError(e) }
                    )
                )
    }

    private fun onWeatherResponse(response: YahooWeatherResponse) {

        Log.i("thisTag", response.toString())
        cityText.set(response.location?.city)
        // The reported temperature is treated as Fahrenheit and converted; 77 gives (77-32)/1.8 =
        // 25, shown as "25°C".
        temperatureText.set((response.current_observation?.condition?.temperature?.let{ fahrenheitToCelsius(it.toFloat())}).toString() + "°C")
        conditionText.set(response.current_observation?.condition?.text)
        // Signals observers of getSummaryLiveData that the weather part is ready; only a
        // successful response sets it.
        summaryLiveDataLazy.value = true

    }

    /**
     * Failures are only logged, so the city, temperature and condition fields keep their previous
     * values.
     */
    private fun onWeatherError(error: VolleyError) {
        Log.i("thisTag", error.toString())
    }


    private fun observeConnectivity() {

        // Sets the starting state once; afterwards only ConnectivityEvents change
        // progressVisibility. When offline at start the summary spinner is also hidden, and
        // onConnectivityChanged never shows it again.
        if (UiUtils.isNetworkConnected()) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
            summaryProgressVisibility.set(View.GONE)
        }

        val disposable = EventBus.subscribe(
            ConnectivityEvent::class.java)
            { event -> onConnectivityChanged(event)}

        disposables.add(disposable)

    }

    private fun onConnectivityChanged(event: ConnectivityEvent) {
        if (event.isConnected) {
            progressVisibility.set(View.GONE)
        } else {
            progressVisibility.set(View.VISIBLE)
        }
    }


    private fun loadCategories() {
        // blockingFirst blocks the calling thread until the categories source emits its first
        // value, so loadInitialData returns only after that.
        val result = dataManager.categories.blockingFirst()
        for (r in result) {
            categories.add(r)
        }

        // The stored list is used only when the data manager gave nothing; a null or empty stored
        // list leaves categories empty.
        if (categories.isEmpty()) {
            val listCategoryObtained: ArrayList<Category>? = preferenceStorage.getListCategory()

            if (listCategoryObtained != null && !listCategoryObtained.isEmpty()){
                categories = listCategoryObtained
            }
        }

    }


    /**
     * Marks loading and reloads currentPage, which after a response is the page number the server
     * reported.
     */
    private fun refreshPage() {
        loadingLiveData.setValue(true)
        loadHighlightEvents(currentPage)
    }

    private fun applyCategoryStatus(event: Event): Event {

        // Matching ignores case using the default locale; if no category matches, a fresh Event()
        // is returned and the input is left untouched.
        val category = categories.find { category ->
            category.category?.lowercase(Locale.getDefault()) == event.category?.lowercase(
                Locale.getDefault()
            )
        } ?: return Event()
        category.statuses?.let { statuses ->
            for (j in statuses.indices) {
                if (event.statusCode == statuses[j]?.code) {
                    event.primaryColor = statuses[j]?.iconColor
                    event.secondaryColor = statuses[j]?.textHeaderColor
                    event.textColor = statuses[j]?.textColor
                    event.name = statuses[j]?.name
                    event.iconLine = statuses[j]?.iconLine
                    event.iconInner = statuses[j]?.iconInner
                }
            }
        }
        return event
    }


    private fun updateEmptyState(events: List<Event>) {
        emptyState.set(events.isEmpty())
    }

    private fun onRefreshRequested(event: RefreshRequestEvent) {
        refreshRunnable.run()
    }

    // Maps an AQI value to its label and sets the matching colour
    private fun getAqiLabel(aqi: Int): String {
        var label: String
        // Bands by upper bound: up to 50, 100, 150, 200 and 300, then everything above. For
        // example 120 falls in the third band, sets "#FF9933" and returns "Unhealthy for Sensitive
        // Groups"; 350 returns "350-Hazardous". Negative values fall in the first band.
        if (aqi < 51) {
            aqiColor.set("#009966")
            label = "Good"
        } else if (aqi < 101) {
            aqiColor.set("#FFDE33")
            label = "Moderate"
        } else if (aqi < 151) {
            aqiColor.set("#FF9933")
            label = "Unhealthy for Sensitive Groups"
        } else if (aqi < 201) {
            aqiColor.set("#CC0033")
            label = "Unhealthy"
        } else if (aqi < 301) {
            aqiColor.set("#660099")
            label = "Very Unhealthy"
        } else {
            aqiColor.set("#7E0023")
            label = "$aqi-Hazardous"
        }
        return label
    }


    private fun fahrenheitToCelsius(fahrenheit: Float): Int {
        // The Int conversion truncates toward zero: 100°F gives 68/1.8 = 37.78, returned as 37.
        return (((fahrenheit - 32) / 1.8f).toInt())
    }


    private fun fetchAirQuality(lat: String, lon: String) {

        System.out.println("======== getAirQuality Comm View Model")

        // The result arrives later through onAirQualityResponse or onAirQualityError.
        dataManager.getAirQualityByLatLng(
            lat, lon,
            "YOUR_AQICN_TOKEN",
            { r -> onAirQualityResponse(r) },
            { e -> onAirQualityError(e)}
        )
    }

    private fun onAirQualityResponse(response: AirQualityResponse) {
        if (response.data != null) {
            val aqi = response.data.aqi
            // This local holds the label, not a colour; getAqiLabel also updates the aqiColor
            // field as a side effect. With aqi 42 the text becomes "Air Quality: 42 - Good".
            val aqiColor = response.data.aqi?.let { getAqiLabel(it) }
            aqiText.set("Air Quality: $aqi" + " - $aqiColor")
        }
    }

    private fun onAirQualityError(e: Throwable) {
        Log.i(tag, "error" + e.message)
    }


    /**
     * Computes the first and last day of the current month from the device clock; for a 30-day
     * month startDate is day 1 and endDate day 30, both as yyyy-MM-dd. A null from the formatter
     * becomes an empty string.
     */
    private fun updateDateRange() {
        val calendar = Calendar.getInstance()

        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        startDate = DateFormatter.format(calendar.time, "yyyy-MM-dd", Locale.getDefault(), true) ?: ""

        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        endDate = DateFormatter.format(calendar.time, "yyyy-MM-dd", Locale.getDefault(), true) ?: ""
    }

    /**
     * Each call recomputes the month range, so a refresh after the month changes queries the new
     * month.
     */
    private fun loadHighlightEvents(page: Int) {
        pageLoading.setValue(true)
        updateDateRange()
        performRequest(
            eventServices?.getHighLightEvents(200, page,
                zone?.latitude.toString(),
                zone?.longitude.toString(), startDate, endDate), true, { r -> onHighlightEventsResponse(page, r) },
            { e -> onHighlightError(e) }, showToast = false
        )
    }

    private fun onHighlightEventsResponse(page: Int, response: HighlightEventResponse) {
        if (response.success) {
            // Missing paging data falls back to page 1.
            currentPage = response.data?.currentPage ?: 1
            totalPages = response.data?.totalPages ?: 1
            pageLoading.setValue(false)
            loadingLiveData.setValue(false)

            val temp: List<HighLightEvent>? = response.data?.eventList
            // applies the category status colours and icons to each converted event
            val eventList = temp?.map { r ->
                val event = r.convertToEventModel()
                applyCategoryStatus(event)
                event
            }

            // Setting the value triggers eventsObserver, so emptyState follows this full list, not
            // the filtered adapter items.
            eventsLiveData.value = eventList ?: emptyList()

            val listReuslt = mutableListOf<EventDetailViewModel>()
            eventsLiveData.value?.forEach { event: Event ->
                if (event.area?.isEmpty() == true || event.id == 0L) {
                    return@forEach
                }
                listReuslt.add(EventDetailViewModel(event, showSponsored, preferenceStorage, true))
            }

            // Page 1 replaces the adapter contents; any other page is appended to what is already
            // there.
            if (page == 1) {
                eventAdapter.items.clear()
            }

            if (listReuslt.isNotEmpty()) eventAdapter.items.addAll(listReuslt)
        } else {
            pageLoading.setValue(false)
            loadingLiveData.setValue(false)
            DialogHelper.showPermissionDialog(
                mContext,
                ResourceHelper.getString(mContext, R.string.error_occur_nexpectedly_label),
                response.errorMessage ?: "", cancelable = true
            )
        }
    }

    /**
     * Transport errors get the same handling as an unsuccessful response, using the error entity's
     * message.
     */
    private fun onHighlightError(entity: ErrorEntity) {

        pageLoading.setValue(false)
        loadingLiveData.setValue(false)


        DialogHelper.showPermissionDialog(
            mContext,
            ResourceHelper.getString(mContext, R.string.error_occur_nexpectedly_label),
            entity.message ?: "", cancelable = true
        )

    }


    /**
     * Created on first access through getSummaryLiveData or onWeatherResponse.
     */
    private val summaryLiveDataLazy: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }


    /**
     * Built on first request; the safe calls pass null to performRequest if the factory returns
     * null.
     */
    private val eventServices: EventServices? by lazy { ServiceFactory.makeService(EventServices::class.java)}


    fun getLoadingLiveData(): MutableLiveData<Boolean> {
        return loadingLiveData
    }


    /**
     * Opens the air quality site in a browser, started from the clicked view's context.
     */
    fun openAqiWebsite(view: View){
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse("http://aqicn.org/here/"))
        ContextCompat.startActivity(view.context, browse, null)
    }


    private fun showNearMeRadius() {
        // A config value of 5 shows "Radius: 5Km".
        val nearMeRadius = preferenceStorage.getAppConfig().nearMeRadius
        radiusText.set("Radius: $nearMeRadius" + "Km")
    }



    /**
     * Hands the response to the caller's consumer before the flags are updated.
     */
    private fun onSummarySuccess(successConsumer: Callback<Any>, response: SummaryResponse) {
        successConsumer.accept(response)
        summaryLoaded.setValue(true)
        summaryProgressVisibility.set(View.GONE)
        pageLoading.setValue(false)
    }

    /**
     * Errors are not reported; the same flags are reset as on success so the spinner stops.
     */
    private fun onSummaryError(entity: ErrorEntity) {
        summaryProgressVisibility.set(View.GONE)
        summaryLoaded.setValue(true)
        pageLoading.setValue(false)
    }

    /**
     * Weather, air quality and radius are requested only when a location fix exists and the
     * network is up; categories are loaded in every case, blocking after those requests are
     * queued.
     */
    fun loadInitialData() {
        System.out.println("==== initFirstTimeView Community View Model")

        val applicationContext: Context =
            A2MApplication.getInstance().applicationContext

        val location = GpsTracker(applicationContext).getLocation()

        if (location != null
            && NetworkUtils
                .isNetworkConnected(
                    A2MApplication.getInstance()
                        .applicationContext
                )
        ) {
            fetchAirQuality(location.latitude.toString(),
                location.longitude.toString()
            )
            fetchWeather(
                location.latitude.toString(),
                location.longitude.toString()

            )
            showNearMeRadius()
        }

        loadCategories()
    }


    /**
     * The item at position must be an EventDetailViewModel; a bad cast, an index out of range or
     * an unset mContext is caught and only printed.
     */
    fun onEventClicked(position: Int) {
        try {
            val viewModel =
                eventAdapter.items[position] as EventDetailViewModel
            val event = viewModel.event.get() ?: return
            openEventDetail(mContext, event, false)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes Unit to the registered callback; nothing happens when none is set.
     */
    fun dispatchCallback() {
        if (callback != null) {
            callback?.accept(Unit)
        }
    }


    fun setCallback(c: Callback<Any>?) {
        callback = c
    }

    override fun onCleared() {
        // Detaches the observer added in init; without this the forever observer would keep
        // holding this view model.
        eventsLiveData.removeObserver(eventsObserver)
        super.onCleared()
    }

    fun getEventAdapter(): app.comment.EventListAdapter {
        return eventAdapter
    }



    fun getEmptyState(): ObservableBoolean {
        return emptyState
    }

    fun getAqiText(): ObservableField<String> {
        return aqiText
    }

    fun getAqiColor(): ObservableField<String> {
        return aqiColor
    }


    fun getSummaryLoaded(): ObservableText {
        return summaryLoaded
    }


    fun getCityText(): ObservableField<String> {
        return cityText
    }



    fun getRefreshEnabled(): ObservableText {
        return refreshEnabled
    }

    fun getSummaryProgressVisibility(): ObservableInt? {
        return summaryProgressVisibility
    }

    fun getProgressVisibility(): ObservableField<Int> {
        return progressVisibility
    }

    fun getRadiusText(): ObservableField<String> {
        return radiusText
    }

    fun getSummaryLiveData(): MutableLiveData<Boolean> {
        return summaryLiveDataLazy
    }

    fun getTemperatureText(): ObservableField<String> {
        return temperatureText
    }

    fun getConditionText(): ObservableField<String> {
        return conditionText
    }

    fun getRefreshRunnable(): Runnable? {
        return refreshRunnable
    }

    /**
     * summaryLoaded goes false here and back to true on success or error, so it marks an
     * unfinished summary request; the request uses the same month range and zone as the highlight
     * events.
     */
    fun loadCommunitySummary(successConsumer: Callback<Any>) {
        updateDateRange()
        summaryLoaded.setValue(false)
        performRequest(
            eventServices?.getCommunitySummary( zone?.latitude.toString(),
                zone?.longitude.toString(), startDate, endDate),
            true, { r -> onSummarySuccess(successConsumer, r) },
            { e -> onSummaryError(e) }, false, false
        )
    }


}
