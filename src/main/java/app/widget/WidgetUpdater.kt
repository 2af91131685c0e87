/*
 * Refreshes two home-screen widgets. Each puts a heading, four event counts by status, a
 * last-updated label and a logo tap that opens SplashActivity into one RemoteViews and pushes it
 * to AppWidgetManager. The heading comes from the saved region, or, when the near-me setting is
 * true, from a reverse-geocoded address of the current GPS fix. The counts come from an events
 * summary fetched by region or by location. Address and summary work is posted to the main looper
 * and later changes the same RemoteViews and pushes it again, so the first push shows only the
 * static parts.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import app.callback.Callback
import app.util.GpsTracker
import app.util.ResourceHelper2
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.SharedPreferenceStorage
import com.elnefen.alert2me.data.remote.response.AddressResponse
import com.elnefen.alert2me.data.remote.response.EventsStatus
import com.elnefen.alert2me.data.remote.response.EventsWidgetSummaryResponse
import com.elnefen.alert2me.data.remote.response.WidgetSettingsEnum
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.alert2me.data.remote.service.GoogleServices
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity
import com.elnefen.alert2me.ui.widget.emergencywarning.CountryRegionWidget
import com.elnefen.alert2me.ui.widget.emergencywarning.EmergencyWarningWidget
import com.elnefen.core.remote.helpers.RequestHelper
import com.elnefen.core.remote.provider.ServiceFactory
import java.util.Locale

object WidgetUpdater {

    /**
     * Created on first use and shared by every call; settings are re-read on each use, so changes
     * take effect on the next refresh.
     */
    private val preferenceStorage: SharedPreferenceStorage by lazy { SharedPreferenceStorage(Gson()) }

    /**
     * Nullable, so request sites call it with ?. and hand any null result straight to
     * RequestHelper.makeRequest.
     */
    private val eventServices: EventServices? by lazy {
        ServiceFactory.makeService(
            EventServices::class.java
        )
    }

    /**
     * Built with the application context rather than the caller's context, so it does not keep a
     * short-lived context alive.
     */
    private val googleServices: GoogleServices? by lazy {
        ServiceFactory.makeGoogleService(
            GoogleServices::class.java,
            A2MApplication.getInstance().applicationContext
        )
    }

    /**
     * Builds the region-code widget. Near-me mode leaves the heading to the address callback.
     * Otherwise the heading is set before the first push.
     */
    fun updateCountryWidget(context: Context) {

        val appWidgetManager = AppWidgetManager.getInstance(context)

        val widgetComponent = ComponentName(context, CountryRegionWidget::class.java)

        val widgetView = RemoteViews(context.packageName, R.layout.country_region_widget)

        val intent = Intent(context, SplashActivity::class.java)

        // Request code 0 with the same SplashActivity intent yields the same PendingIntent token
        // in both update methods.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        // Only an explicit true selects location mode; null settings or a null flag fall through
        // to the saved region.
        val isLocationSet = (preferenceStorage.userSettings?.widgetSettings?.nearMe == true)

        when {
            isLocationSet -> {

                postAddressLookup {
                    bindLocationText(widgetView, appWidgetManager, widgetComponent, it)
                }

            }
            else -> {

                // With no saved region, the heading falls back to WidgetSettingsEnum.CODE.value,
                // the same fallback the country summary request uses.
                val widgetText =

                    preferenceStorage.userSettings?.widgetSettings?.region?.code
                        ?: WidgetSettingsEnum.CODE.value

                widgetView.setTextViewText(R.id.app_widget_2x2_heading_tv, widgetText)
            }
        }

        // For each status the first matching entry wins, and a missing status or null data shows
        // "0". For example, data holding only an EMERGENCY_WARNING entry with numberOfEvents 3
        // shows 3, 0, 0, 0.
        postSummaryLoad {

            // Update EmergencyWarning Count
            widgetView.setTextViewText(

                R.id.app_widget_2x2_high_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.EMERGENCY_WARNING.value
                }?.numberOfEvents ?: 0}"
            )

            // Update WatchAndAct Count
            widgetView.setTextViewText(

                R.id.app_widget_2x2_medium_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.WATCH_AND_ACT.value
                }?.numberOfEvents ?: 0}"
            )

            // Update AllClear Count
            widgetView.setTextViewText(

                R.id.app_widget_2x2_low_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.ALL_CLEAR.value
                }?.numberOfEvents ?: 0}"
            )

            // Update Advice
            widgetView.setTextViewText(

                R.id.app_widget_2x2_advice_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.ADVICE.value
                }?.numberOfEvents ?: 0}"
            )

            // Update App Widget
            appWidgetManager.updateAppWidget(widgetComponent, widgetView)

        }

        // The label is looked up in the saved language, not the device locale, and defaults to
        // "en" when none is stored.
        val widgetLastUpdatedText = ResourceHelper2.Helper.getString(

            Locale(preferenceStorage.userSettings?.language ?: "en"), R.string.str_widget_updated_last, context
        )

        // This first push happens before any posted callback can run, so the counts keep whatever
        // the widget last showed until the summary arrives.
        widgetView.setTextViewText(

            R.id.app_widget_2x2_last_updated_tv, widgetLastUpdatedText
        )

        // Add official app logo click wise launch
        widgetView.setOnClickPendingIntent(R.id.app_widget_2x2_logo, pendingIntent)

        // Update Widget
        appWidgetManager.updateAppWidget(widgetComponent, widgetView)
    }

    /**
     * Same flow as updateCountryWidget with a different layout and component. The only difference
     * is how the heading is built in region mode.
     */
    fun updateEmergencyWidget(context: Context) {

        val appWidgetManager = AppWidgetManager.getInstance(context)

        val widgetComponent = ComponentName(context, EmergencyWarningWidget::class.java)

        val widgetView = RemoteViews(context.packageName, R.layout.emergency_warning_widget)

        val intent = Intent(context, SplashActivity::class.java)

        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val isLocationSet = (preferenceStorage.userSettings?.widgetSettings?.nearMe == true)

        when {

            isLocationSet -> {

                postAddressLookup {
                    bindLocationText(widgetView, appWidgetManager, widgetComponent, it)
                }
            }

            else -> {

                // Joins the English name and country code with ", ". A region with nameEn "X" and
                // no country code shows "X, ".
                val widgetText =

                    "${preferenceStorage.userSettings?.widgetSettings?.region?.nameEn ?: WidgetSettingsEnum.NAME_EN.value}, ${
                        preferenceStorage.userSettings?.widgetSettings?.region?.countryCode ?: ""
                    }"

                widgetView.setTextViewText(R.id.app_widget_2x2_heading_tv, widgetText)
            }
        }

        postSummaryLoad {


            // Update EmergencyWarning Count
            widgetView.setTextViewText(

                R.id.app_widget_2x2_high_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.EMERGENCY_WARNING.value
                }?.numberOfEvents ?: 0}"
            )

            // Update WatchAndAct Count
            widgetView.setTextViewText(

                R.id.app_widget_2x2_medium_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.WATCH_AND_ACT.value
                }?.numberOfEvents ?: 0}"
            )

            // Update AllClear Value
            widgetView.setTextViewText(

                R.id.app_widget_2x2_low_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.ALL_CLEAR.value
                }?.numberOfEvents ?: 0}"
            )

            // Update Advice
            widgetView.setTextViewText(

                R.id.app_widget_2x2_advice_value_tv,

                "${it.data?.firstOrNull { region ->
                    region.status == EventsStatus.ADVICE.value
                }?.numberOfEvents ?: 0}"

            )

            // Update App Widget
            appWidgetManager.updateAppWidget(widgetComponent, widgetView)
        }

        // last updated view
        val widgetLastUpdatedText = ResourceHelper2.Helper.getString(

            Locale(preferenceStorage.userSettings?.language ?: "en"), R.string.str_widget_updated_last, context
        )

        widgetView.setTextViewText(

            R.id.app_widget_2x2_last_updated_tv, widgetLastUpdatedText
        )

        // Add official app logo click wise launch
        widgetView.setOnClickPendingIntent(R.id.app_widget_2x2_logo, pendingIntent)

        // Update Widget
        appWidgetManager.updateAppWidget(widgetComponent, widgetView)
    }

    /**
     * The summary request is started from a later main-loop turn, not from inside the caller's
     * update method.
     */
    private fun postSummaryLoad(successConsumer: Callback<EventsWidgetSummaryResponse>) {
        Handler(Looper.getMainLooper()).post { getSummary(successConsumer) }
    }

    private fun getSummary(successConsumer: Callback<EventsWidgetSummaryResponse>) {

        // Reads near-me again when the posted task runs, so the source can differ from the heading
        // branch if settings changed in between.
        val byLocation = (preferenceStorage.userSettings?.widgetSettings?.nearMe == true)

        if (byLocation) {

            postLocationSummary {

                successConsumer.accept(it)
            }

        } else {
            postCountrySummary {
                successConsumer.accept(it)
            }
        }
    }

    /**
     * This second post delays the region request by one more main-loop turn.
     */
    private fun postCountrySummary(successConsumer: Callback<EventsWidgetSummaryResponse>) {
        Handler(Looper.getMainLooper()).post { getCountrySummary(successConsumer) }
    }

    private fun getCountrySummary(successConsumer: Callback<EventsWidgetSummaryResponse>) {

        // The single region code is serialized with Gson as a one-element JSON array string, which
        // the endpoint receives.
        val regionCode =
            preferenceStorage.userSettings?.widgetSettings?.region?.code ?: WidgetSettingsEnum.CODE.value

        RequestHelper.makeRequest(

            eventServices?.getWidgetEventsSummaryByRegion(Gson().toJson(arrayListOf(regionCode))),

            true,

            responseConsumer = {

                if (it.success) {

                    // Only responses flagged success reach the widget. Failures and errors are
                    // dropped silently, and the counts stay as they were.
                    successConsumer.accept(it)
                }
            },

            errorConsumer = {})
    }

    /**
     * This second post delays the location request by one more main-loop turn.
     */
    private fun postLocationSummary(successConsumer: Callback<EventsWidgetSummaryResponse>) {
        Handler(Looper.getMainLooper()).post {
            getLocationSummary(successConsumer)
        }
    }

    private fun getLocationSummary(successConsumer: Callback<EventsWidgetSummaryResponse>) {

        // Each call builds a new GpsTracker. If it returns a null location, null latitude and
        // longitude are passed to the request.
        val gpsTracker = GpsTracker(A2MApplication.getInstance().applicationContext)

        val location = gpsTracker.location

        RequestHelper.makeRequest(

            eventServices?.getWidgetEventsSummaryByLocation(location?.latitude, location?.longitude),
            true,

            responseConsumer = {
                if (it.success) {

                    // Same rule as the region request: only successful responses update the
                    // counts.
                    successConsumer.accept(it)
                }
            },

            errorConsumer = {})
    }

    /**
     * The address callback runs after the caller's synchronous push, so it overwrites the heading
     * set on the shared RemoteViews.
     */
    private fun postAddressLookup(consumer: Callback<AddressResponse>) {
        Handler(Looper.getMainLooper()).post { getAddress(consumer) }
    }

    private fun getAddress(successConsumer: Callback<AddressResponse>) {

        val gpsTracker = GpsTracker(A2MApplication.getInstance().applicationContext)

        val location = gpsTracker.location

        // Formats "latitude,longitude", e.g. "12.5,3.25". A null location produces "null,null".
        val latLng = "${location?.latitude},${location?.longitude}"

        RequestHelper.makeRequest(

            googleServices?.getAddress(
                latLng, preferenceStorage.languageCode
            ),

            true,

            responseConsumer = { response ->
                // Only deliver addresses that contain at least one result
                successConsumer.takeIf { response.resuls.isNullOrEmpty().not() }?.accept(response)
            },

            errorConsumer = {})
    }

    /**
     * Writes the location heading into the same RemoteViews that the summary callback also
     * changes, and pushes it at once. Whichever callback runs later sends both its own change and
     * the other's.
     */
    private fun bindLocationText(

        widgetView: RemoteViews, appWidgetManager: AppWidgetManager,
        widgetComponent: ComponentName, it: AddressResponse
    ) {

        // Prefers the state and falls back to the country only when the state is an empty string.
        // For example, state "" and country "C" gives "C".
        val countryName = it.state.ifEmpty { it.country }

        widgetView.setTextViewText(R.id.app_widget_2x2_heading_tv, countryName)

        appWidgetManager.updateAppWidget(widgetComponent, widgetView)
    }

}
