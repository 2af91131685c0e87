/*
 * Drives an event or report detail screen: loadEventDetails is the entry point, turning a fetched
 * event, or for reports the passed item plus fetched report details and media, into observable
 * texts, visibilities, vote icons and FeedItem rows in timelineItems. bindEvent clears and
 * rebuilds that row list, so later steps such as the timestamp row, the refreshed nearby row and
 * report media are appended after it. Distance, survey state and category colours are computed on
 * the event before binding because bindEvent reads them. Voting, sharing, the survey and the media
 * split all key on reportId, which callers set with setReportIdValue.
 */
package app.event.sections

import app.date.DateFormatter
import app.date.DateParser
import app.callback.Callback
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.PlaybackEvent
import app.event.ReportUpdateEvent
import app.observable.ObservableText
import app.util.DialogHelper
import app.util.DistanceFormatter
import app.util.RequestCrypto
import app.util.ResourceHelper2
import app.util.UiUtils
import app.base.BaseViewModel
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.util.Base64
import android.view.View
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.gson.Gson
import com.elnefen.alert2me.R
import com.elnefen.alert2me.customview.MRelativeTimeTextView
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.Area
import com.elnefen.alert2me.data.model.AreaType
import com.elnefen.alert2me.data.model.Category
import com.elnefen.alert2me.data.model.CategoryStatus
import com.elnefen.alert2me.data.model.Entry
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.model.WidgetType
import com.elnefen.alert2me.data.remote.request.EventSurveyRequest
import com.elnefen.alert2me.data.remote.response.EventReportModel
import com.elnefen.alert2me.data.remote.response.EventResponse
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import com.elnefen.alert2me.data.remote.response.ReportDetailsResponse
import com.elnefen.alert2me.data.remote.response.ReportMediaResponse
import com.elnefen.alert2me.data.remote.response.ShareEventResponse
import com.elnefen.alert2me.data.remote.response.VoteResponse
import com.elnefen.alert2me.data.remote.response.VoteValue
import com.elnefen.alert2me.data.remote.service.EventServices
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.alert2me.ui.event.survey.SurveyWebViewActivity
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import java.net.URLEncoder
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

class EventDetailViewModel(
    private val dataManager: DataManager,
    val preferences: PreferenceStorage

) : BaseViewModel() {
    /**
     * Must be assigned before any dialog, report screen or 404 path runs, since those read it and
     * a lateinit read before assignment throws.
     */
    lateinit var mContext: Context

    /**
     * Created on first use; every call site goes through ?. so a null service passes a null
     * request to performRequest.
     */
    private val eventServices: EventServices? by lazy { ServiceFactory.makeService(EventServices::class.java) }
    private val reportService: ReportService? by lazy { ServiceFactory.makeService(ReportService::class.java) }

    /**
     * Receives the payload of every ReportUpdateEvent posted on the EventBus while subscribed;
     * nothing is forwarded while it is null.
     */
    var successCallback: Callback<Any>? = null

    /**
     * Category definitions that applyCategoryStatus matches against to colour an event; filled
     * once during init.
     */
    private var categories = arrayListOf<Category>()

    /**
     * Holds an int colour parsed from the event's textColor, starting at 0 until bindEvent sets
     * one.
     */
    val lineColor: ObservableText = ObservableText(0)
    val distanceText: ObservableText = ObservableText("")
    val locationText: ObservableText = ObservableText("")
    val typeText: ObservableText = ObservableText("")
    val statusText: ObservableText = ObservableText("")
    val userName: ObservableText = ObservableText("")
    val userImage: ObservableText = ObservableText("")
    val thumbUpText: ObservableText = ObservableText("")
    val thumbDownText: ObservableText = ObservableText("")
    val viewsText: ObservableText = ObservableText("")
    val officialVisibility = ObservableField(View.GONE)
    val thumbUpIcon = ObservableInt(R.drawable.ic_thumb_up)
    val thumbDownIcon = ObservableInt(R.drawable.ic_thumb_down)

    val imageVisibility = ObservableField(View.GONE)
    val loadingVisibility = ObservableField(View.GONE)
    val offlineVisibility = ObservableField(View.GONE)
    val surveyVisible = ObservableField(false)
    val reportedVisibility = ObservableField(View.GONE)


    private var reportId: Int = 0
    /**
     * Ordered rows for the detail list; bindEvent clears it, and every other method only appends
     * or removes single rows.
     */
    val timelineItems = AlertItem()
    private var thumbUpCount = 0L
    private var thumbDownCount = 0L
    /**
     * Distance to the event in metres, copied from event.distanceTo by updateDistanceText;
     * reportEvent compares it in kilometres against the allowed radius.
     */
    private var distanceMeters: Double = 0.0
    /**
     * Replaced wholesale by loadEventDetails, bindEvent and loadReport; findMarkerArea uses it by
     * default.
     */
    var event: Event = Event()
        private set
    /**
     * Media from the related-media response not tied to reportId; cleared and refilled on each
     * response.
     */
    var mediaList = arrayListOf<EventReportModel>()
        private set
    /**
     * Set only from the non-report event response, so on the report path it stays empty, keeping
     * the survey hidden and openSurvey from launching.
     */
    private var surveyUrl: String = ""

    /**
     * Categories load first and synchronously so applyCategoryStatus has them for the first event
     * response.
     */
    init {
        loadCategories()
        setupConnectivityListener()

        disposables.add(EventBus.subscribe(ReportUpdateEvent::class.java) { this.onEventPosted(it) })
    }

    private fun loadReport(success: Callback<Any>) {
        // While offline, nothing is requested and loadingVisibility is left unchanged.
        if (!UiUtils.isNetworkAvailable()) {
            return
        }

        loadingVisibility.set(View.VISIBLE)
        typeText.set(event.type)

        // Two chained requests: report details first, then, inside its success handler, the
        // related media for the event id the details produced.
        performRequest(
            reportService?.getReportDetails(event.id.toInt()),
            true,
            { response: ReportDetailsResponse ->
                updateSurveyState()
                // The user's own vote decides which thumb icon is selected.
                val currentUserVoted = response.report?.voteInformation?.currentUserVoted
                updateVoteIcons(currentUserVoted)

                val df = DecimalFormat("0.0")
                val totalView = response.report?.viewTotal

                // Views above 1000 are shown in thousands with one decimal: 1500 becomes "1.5k",
                // while exactly 1000 stays "1000".
                val totalViewText =
                    if ((totalView ?: 0) > 1000) "${df.format((totalView ?: 0).toDouble() / 1000)}k" else "${totalView ?: 0}"
                viewsText.set(totalViewText)

                val thumbUp = response.report?.voteInformation?.totalThumbUp ?: 0
                val thumbDown = response.report?.voteInformation?.totalThumbDown ?: 0
                updateVoteCounts(thumbUp, thumbDown)

                // The author's name and photo are replaced only for a public report with a user;
                // otherwise what bindEvent set stays.
                if (response.report?.user != null && response.report.isPublic) {
                    imageVisibility.set(View.VISIBLE)
                    userImage.set(preferences.appConfig.imagePath + response.report.user?.image)
                    userName.set("${response.report.user?.firstName ?: ""} ${response.report.user?.surname ?: ""}")
                }
                thumbUpCount = response.report?.voteInformation?.totalThumbUp ?: 0
                thumbDownCount = response.report?.voteInformation?.totalThumbDown ?: 0

                // The converted report replaces the bound event when present; the distance and
                // timeline steps below use this new object.
                event = response.report?.convertToEvent() ?: event

                findMarkerArea()
                // Recomputes distanceTo for the new event from the last known user location, which
                // updateDistanceText then reads.
                updateDistance(event)

                // bindEvent already appended a nearby row for the passed item; the first one is
                // removed so updateDistanceText can add it again for the refreshed event without a
                // duplicate.
                val index = timelineItems.items.find {
                    (it as? FeedItem)?.type == AlertItem.SectionType.NEARBY
                }

                index?.let {
                    timelineItems.items.remove(index)
                }
                updateDistanceText(event)

                performRequest(
                    reportService?.getReportRelatedMedia(event.id.toInt()),
                    true,
                    { mediaResponse: ReportMediaResponse ->
                        val relatedMediaList = arrayListOf<EventReportModel>()
                        // Media is split by reportId: items with no report id or another one go to
                        // mediaList, items of this report form a single FeedItem row. While
                        // reportId is still 0, items whose reportId is 0 count as this report's.
                        mediaList.clear()
                        mediaResponse.media?.forEach { mediaItem ->
                            if (mediaItem.reportId == null || mediaItem.reportId != reportId) {
                                mediaList.add(mediaItem)
                            } else {
                                relatedMediaList.add(mediaItem)
                            }
                        }
                        // The report's content becomes a "block" row coloured black, appended
                        // before the success callback.
                        val entry = Entry()
                        entry.type = "block"
                        entry.value = response.report?.content
                        statusText.set(response.report?.type?.name)

                        timelineItems.items.add(FeedItem(entry, "#000000"))
                        // The callback runs before the related media row and the timestamp row are
                        // appended, so a caller reading timelineItems here sees neither.
                        success.accept(Unit)

                        timelineItems.items.add(FeedItem(relatedMediaList, event))
                        addTimestamps()
                    },
                    { errorResponse: ErrorEntity ->
                        if (errorResponse.httpCode == 404) {
                            // Only a 404 is handled here: progress is hidden and a not-found
                            // dialog shown; other failures get no dialog from this handler.
                            authRepository.hideProgress()
                            DialogHelper.showAlertDialog(
                                mContext,
                                ResourceHelper2.getString(mContext, R.string.oops),
                                ResourceHelper2.getString(mContext, R.string.manage_alert_detail_not_found),
                                cancelable = true
                            )
                        }
                    },
                    showToast = true
                )
            },
            errorConsumer = { errorResponse ->
                if (errorResponse.httpCode == 404) {
                    // Same handling for the details request: only a 404 shows the not-found
                    // dialog.
                    authRepository.hideProgress()
                    DialogHelper.showAlertDialog(
                        mContext,
                        ResourceHelper2.getString(mContext, R.string.oops),
                        ResourceHelper2.getString(mContext, R.string.manage_alert_detail_not_found),
                        cancelable = true
                    )
                }
            },
            showToast = true
        )
    }


    /**
     * Takes the first emission of the stored categories, blocking the calling thread until it
     * arrives. If that yields none, a non-empty cached user list from preferences replaces the
     * list; otherwise it stays empty.
     */
    private fun loadCategories() {
        val cachedCategories = dataManager.categories.blockingFirst()
        for (category in cachedCategories) {
            categories.add(category)
        }
        if (categories.isEmpty()) {
            val cachedUserCategories = preferences.listCategory
            if (cachedUserCategories != null && cachedUserCategories.isNotEmpty()) {
                categories = cachedUserCategories
            }
        }
    }


    private fun onEventPosted(event: ReportUpdateEvent) {
        successCallback?.accept(event.payload)
    }

    /**
     * No area gives null, a single area is returned as is, and several give the first MARKER area,
     * else the first one. E.g. [polygon, marker] gives the marker; [polygon, polygon] gives the
     * first polygon.
     */
    fun findMarkerArea(event: Event = this.event): Area? {
        return when {
            event.area.isNullOrEmpty() -> null
            event.area?.size == 1 -> event.area?.first()
            else -> event.area?.find { it.areaType == AreaType.MARKER.value } ?: event.area?.first()
        }
    }

    /**
     * A distance of at most 1 km adds a "nearby" row: 850 m gives 0.85 and adds it, 1200 m gives
     * 1.2 and does not. A missing distanceTo counts as 0 and adds it. The text uses the user's
     * measurement setting, metres when unset.
     */
    private fun updateDistanceText(event: Event) {
        distanceMeters = event.distanceTo ?: 0.0
        if (distanceMeters / 1000 <= 1) {
            val timeLine = Entry()
            timeLine.type = "nearby"
            timelineItems.items.add(FeedItem(timeLine, event.primaryColor))
        }
        val distanceFormat = preferences.userSettings?.measurement ?: MeasurementEnum.METER.value
        distanceText.set(
            DistanceFormatter.formatDistance(
                distanceMeters,
                distanceFormat
            )
        )
    }

    /**
     * Binds the header and rebuilds timelineItems in this order after clearing: nearby row, audio
     * row when the first section has an audio URL, every section entry, each non-timeline widget,
     * then one timeline widget row. A null event changes nothing.
     */
    private fun bindEvent(event: Event?, view: MRelativeTimeTextView) {

        if (event == null) return

        // Warnings show their status, reports show no status but the reported badge, and anything
        // else shows its type. The warning check lowercases the category; the report check
        // compares it as given.
        if (event.category?.lowercase(Locale.getDefault()) == EventCategory.WARNING.value) {
            statusText.set(event.status)
        } else {
            if (event.category != EventCategory.REPORT.value) {
                statusText.set(event.type)
            } else {
                statusText.set("")
                reportedVisibility.set(View.VISIBLE)
            }
        }

        this.event = event
        val area = findMarkerArea()
        val location = area?.location ?: ""
        val state = area?.state ?: ""
        // A channel takes precedence over the user for name and photo; without a logo or user
        // image the photo is hidden.
        if (event.channel != null) {
            val name = event.channel?.name ?: ""
            val image = event.channel?.logo ?: ""
            if (image.isNotEmpty()) {
                userImage.set(preferences.appConfig.imagePath + image)
                imageVisibility.set(View.VISIBLE)
            } else {
                imageVisibility.set(View.GONE)
            }
            userName.set(name)
        } else {
            // With both names missing this yields a single space.
            val name = String.format(
                "%s %s",
                event.user?.firstName ?: "",
                event.user?.surname ?: ""
            )
            val image = event.user?.image ?: ""
            if (image.isNotEmpty()) {
                userImage.set(preferences.appConfig.imagePath + image)
                imageVisibility.set(View.VISIBLE)
            } else {
                imageVisibility.set(View.GONE)
            }
            userName.set(name)
        }

        // The official badge shows only for channels flagged official; no channel hides it.
        officialVisibility.set(
            if ((event.channel?.official == true)) View.VISIBLE else View.GONE
        )

        // Clearing drops rows from any earlier bind, so every row this screen needs must be
        // appended afterwards.
        timelineItems.items.clear()
        updateDistanceText(this.event)

        event.section?.firstOrNull()?.audioUrl?.also {
            if (it.isNotEmpty()) {
                val audioContent = Entry()
                audioContent.title = "Audio Content"
                audioContent.type = "audio"
                timelineItems.items.add(FeedItem(audioContent, event))
            }
        }

        locationText.set(String.format("%s %s - ", location, state))
        // textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; a null one
        // (a status its category does not style) leaves the line colour unset.
        event.textColor?.let { lineColor.set(Color.parseColor(it)) }

        // A date that fails to parse gives reference time 0 to the relative time view.
        val eventDate = DateParser.parse(event.updatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true)

        // Relative time is shown in the user's language, English when unset.
        view.textLocale =
            Locale(preferences.userSettings?.language ?: "en")
        view.setReferenceTime(eventDate?.time ?: 0)

        if (!event.section.isNullOrEmpty())
            for (i in 0 until event.section.size) {
                val entries = event.section[i]?.entries
                val entryCount = entries?.size ?: 0
                for (k in 0 until entryCount) {
                    val entry: Entry? = entries?.get(k)
                    timelineItems.items.add(FeedItem(entry, event.primaryColor))
                }
            }
        // Timeline widgets are kept out of this loop; only the first one found is added last as a
        // single row.
        event.widgets?.forEach { widget ->
            if (widget.name != WidgetType.TIMELINE.value) {
                val entry = Entry()
                entry.title = widget.label
                entry.type = "widget"
                entry.widget = widget
                timelineItems.items.add(FeedItem(entry, event.primaryColor))
            }
        }

        val widget = event.widgets?.find { widget ->
            widget.name == WidgetType.TIMELINE.value
        }

        widget?.also {
            val widgetEntry = Entry()

            // createdAt is parsed here without milliseconds, unlike updatedAt, then formatted with
            // the pattern hh:mm a.
            var date: String? = null
            event.createdAt?.apply {
                date = DateParser.parse(this, "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(), true)?.let { DateFormatter.format(it, "hh:mm a", Locale.getDefault(), false) }
            }

            widgetEntry.title = "$date - Created"
            widgetEntry.type = "widget"
            widgetEntry.value = "Jane Doe"
            widgetEntry.link = "facebook.com"
            widgetEntry.widget = widget
            timelineItems.items.add(FeedItem(widgetEntry, event.primaryColor))
        }
    }

    /**
     * Counts above 1000 show in thousands with one decimal: 2300 becomes "2.3k", 999 stays "999".
     */
    private fun updateVoteCounts(thumbUpCount: Long, thumbDownCount: Long) {
        val df = DecimalFormat("0.0")
        val upCountText =
            if (thumbUpCount > 1000) "${df.format(thumbUpCount.toDouble() / 1000)}k" else "$thumbUpCount"
        val downCountText =
            if (thumbDownCount > 1000) "${df.format(thumbDownCount.toDouble() / 1000)}k" else "$thumbDownCount"

        thumbUpText.set(upCountText)
        thumbDownText.set(downCountText)
    }

    /**
     * A selected drawable marks the user's vote; any other value, null included, clears both.
     * onThumbUpClicked and onThumbDownClicked read these icons back to choose between voting and
     * removing the vote.
     */
    private fun updateVoteIcons(voteValue: String?) {
        when (voteValue) {
            VoteValue.THUMB_UP.value -> {
                thumbUpIcon.set(R.drawable.ic_thumb_up_selected)
                thumbDownIcon.set(R.drawable.ic_thumb_down)
            }
            VoteValue.THUMB_DOWN.value -> {
                thumbUpIcon.set(R.drawable.ic_thumb_up)
                thumbDownIcon.set(R.drawable.ic_thumb_down_selected)
            }
            else -> {
                thumbUpIcon.set(R.drawable.ic_thumb_up)
                thumbDownIcon.set(R.drawable.ic_thumb_down)
            }
        }
    }

    /**
     * Sets the offline view from the current network state, then keeps it in step through
     * ConnectivityEvent.
     */
    private fun setupConnectivityListener() {
        val isConnected = UiUtils.isNetworkAvailable()
        offlineVisibility.set(if (isConnected) View.GONE else View.VISIBLE)

        disposables.add(
            EventBus.subscribe(ConnectivityEvent::class.java) { this.onConnectivityChanged(it) }
        )
    }

    private fun onConnectivityChanged(event: ConnectivityEvent) {
        // The offline view is hidden while connected and shown while disconnected.
        offlineVisibility.set(if (event.isConnected()) View.GONE else View.VISIBLE)
    }

    /**
     * The survey shows only for a non-empty URL that URLUtil accepts.
     */
    private fun updateSurveyState() {
        surveyVisible.set(surveyUrl.length > 0 && URLUtil.isValidUrl(surveyUrl))
    }

    /**
     * Appends one row with the updated and created dates; an unparsable value falls back to the
     * current time. Must run after bindEvent, which clears the list.
     */
    private fun addTimestamps() {
        timelineItems.items.add(
            FeedItem(
                DateParser.parse(event.updatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true) ?: Date(),
                DateParser.parse(event.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true) ?: Date()
            )
        )
    }

    /**
     * Report items (case-sensitive category match) are bound at once from the passed item, then
     * refreshed through loadReport; other items are fetched by id and bound only on success. An
     * unsuccessful response passes its error message to errorCallback, a 404 passes "CASE_404",
     * other failures their message.
     */
    fun loadEventDetails(
        item: Event?,
        timeText: MRelativeTimeTextView,
        successCallback: Callback<Any>,
        errorCallback: Callback<Any>
    ) {
        if (item?.category.equals(EventCategory.REPORT.value, ignoreCase = false)) {
            updateDistance(item)
            bindEvent(item, timeText)
            loadReport(successCallback)
        } else {
            val eventId = item?.id?.toInt() ?: 0
            performRequest(
                eventServices?.getEventDetail(eventId),
                true,
                { eventResponse: EventResponse ->
                    if (eventResponse.success) {
                        eventResponse.event?.let {
                            // The survey URL, distance and category colours must be on the event
                            // before bindEvent reads them, and the timestamp row must follow
                            // bindEvent's clear.
                            event = it.convertToEventModel()
                            surveyUrl = event.surveyUrl ?: ""
                            updateSurveyState()
                            updateDistance(event)
                            applyCategoryStatus(event)
                            bindEvent(event, timeText)
                            addTimestamps()
                            successCallback.accept(Unit)
                        }
                    } else {
                        errorCallback.accept(eventResponse.errorMessage)
                    }
                },
                { errorResponse: ErrorEntity ->
                    if (errorResponse.httpCode == 404) {
                        errorCallback.accept("CASE_404")
                    } else {
                        errorCallback.accept(errorResponse.message)
                    }
                },
                false,
                true
            )
        }
    }

    /**
     * Sets distanceTo in metres between the last user location and the marker area via
     * Location.distanceTo, returning the same event. Null or arealess events return null
     * untouched. A stored location of exactly 0,0 gives 0; no stored location leaves distanceTo
     * null, which updateDistanceText treats as 0.
     */
    private fun updateDistance(eventModel: Event?): Event? {
        if (eventModel == null || eventModel.area.isNullOrEmpty()) {
            return null
        }
        val lastLocation = preferences.lastUserLocation
        val area = findMarkerArea(eventModel)
        val loc = Location("EventLocation")
        loc.latitude = area?.latitude ?: 0.0
        loc.longitude = area?.longitude ?: 0.0
        if (lastLocation?.latitude == 0.0 && lastLocation.longitude == 0.0) {
            eventModel.distanceTo = 0.0
        } else {
            eventModel.distanceTo = lastLocation?.distanceTo(loc)?.toDouble()
        }
        return eventModel
    }

    /**
     * Finds the cached category with the same name ignoring case and copies colours, name and
     * icons from each status whose code equals the event's statusCode, so with several matches the
     * last wins. Without a matching category the event is left unchanged; callers rely on the
     * in-place changes, not the return value.
     */
    private fun applyCategoryStatus(event: Event?): Event? {
        val cachedCategory =
            categories.find { category: Category ->
                category.category?.lowercase(Locale.getDefault()) ==
                        event?.category?.lowercase(
                            Locale.getDefault()
                        )
            } ?: return Event()
        val statuses: List<CategoryStatus?>? = cachedCategory.statuses
        statuses?.forEach { s: CategoryStatus? ->
            if (event?.statusCode == s?.code) {
                event?.primaryColor = s?.iconColor
                event?.secondaryColor = s?.textHeaderColor
                event?.textColor = s?.textColor
                event?.name = s?.name
                event?.iconLine = s?.iconLine
                event?.iconInner = s?.iconInner
            }
        }
        return event
    }

    /**
     * Requests a share link for reportId, handing the ShareEventResponse to success or showing the
     * error message in a dialog.
     */
    fun shareEvent(success: Callback<Any>) {
        performRequest(
            eventServices?.getEventShareLink(reportId),
            true,
            { notifyShareSuccess(success, it) },
            { showReportLoadError(it) },
            showToast = true
        )
    }


    private fun notifyShareSuccess(
        success: Callback<Any>,
        response: ShareEventResponse
    ) {
        success.accept(response)
    }


    private fun showVoteError(errorResponse: ErrorEntity) {
        DialogHelper.showAlertDialog(
            mContext,
            ResourceHelper2.getString(mContext, R.string.oops),
            errorResponse.message ?: "",
            cancelable = true
        )
    }

    /**
     * Stops playback first, then opens the report screen only when the distance in kilometres is
     * within reportAccurateRadius: 3200 m against a radius of 5 gives 3.2 and opens it, 7000 m
     * gives 7 and shows the too-far dialog.
     */
    fun reportEvent() {
        EventBus.post(PlaybackEvent())
        val isAccurate = (distanceMeters / 1000) <= preferences.appConfig.reportAccurateRadius
        if (isAccurate) {
            val intent = AddReportActivity.Companion.createIntent(mContext, true)
            ContextCompat.startActivity(mContext, intent, null)
            AddReportActivity.Companion.setEvent(event)
        } else {
            DialogHelper.showAlertDialog(
                mContext,
                ResourceHelper2.getString(mContext, R.string.report_event_too_far_title),
                ResourceHelper2.getString(mContext, R.string.report_event_too_far_message),
                cancelable = true
            )
        }
    }

    /**
     * reportId and the trimmed email are serialised to JSON and encrypted with a fresh key; that
     * key is Base64 encoded and encrypted with the embedded public key. Both results are
     * URL-encoded into query parameters with the user's language. Encryption runs even without a
     * survey URL, but nothing launches then.
     */
    fun openSurvey() {
        val encodeKey = RequestCrypto.generateKey()
        val email = preferences.getCurrentUser()?.email?.trim()
        val request = EventSurveyRequest(reportId, email)
        val jsonRequest = Gson().toJson(request)
        val encodeData = RequestCrypto.encrypt(encodeKey, jsonRequest)

        val encodedKey = Base64.encodeToString(encodeKey, Base64.DEFAULT)
        val publicKey =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDc3OaJuwtaf5xdjsIgQGbcdPdClFUHrulvGw3Ri1k1M4tUdn0P+pDwhBJzcUM7jRgjViPP+gSy8N/FEQl78g5Ma37oV3v4fbRDXM9abowPsYIKc7cHaaYqjlePK+joptc1Is3b9Fn5bzSAzDdIVV8AL5r5uLmoBS7RNeel31/XQIDAQAB"
        val encryptKey = RequestCrypto.encryptKey(publicKey, encodedKey)

        if (surveyUrl.isNotEmpty()) {
            val data = URLEncoder.encode(encodeData, "utf-8")
            val key = URLEncoder.encode(encryptKey, "utf-8")
            val language = preferences.userSettings?.language ?: "en"
            val finalUrl = "$surveyUrl?encryptedData=$data&encryptedKey=$key&language=$language"
            authRepository.startActivity(
                SurveyWebViewActivity::class.java,
                bundle = SurveyWebViewActivity.createArguments(finalUrl)
            )
        }
    }

    /**
     * Hides the banner only; surveyUrl stays, so a later updateSurveyState can show it again.
     */
    fun dismissSurvey() {
        surveyVisible.set(false)
    }

    /**
     * Opens the channel URL only when URLUtil accepts it.
     */
    fun openChannelUrl() {
        if (URLUtil.isValidUrl(event.channel?.url)) {
            authRepository.openUrl(event.channel?.url ?: "")
        }
    }

    /**
     * A non-empty value casts that vote; null or empty removes the user's vote. Both paths refresh
     * icons and counts from the response.
     */
    private fun vote(voteValue: String?) {
        if (voteValue != null && voteValue.isNotEmpty()) {
            performRequest(
                reportService?.voteReport(reportId, voteValue),
                true,
                { response ->
                    handleVoteSuccessWithValue(voteValue, response)
                },
                { errorResponse ->
                    showCategoriesError(errorResponse)
                },
                showToast = true
            )
        } else {
            performRequest(
                reportService?.removeVoteReport(reportId),
                true,
                { response ->
                    handleVoteSuccess(response)
                },
                { errorResponse ->
                    showVoteError(errorResponse)
                },
                showToast = true
            )
        }
    }

    /**
     * An unselected thumb sends a thumb-up vote, a selected one sends "" to remove it. From a
     * thumb-down state the up icon is unselected, so this switches the vote.
     */
    fun onThumbUpClicked() {
        vote(if (thumbUpIcon.get() == R.drawable.ic_thumb_up) VoteValue.THUMB_UP.value else "")
    }

    fun onThumbDownClicked() {
        vote(if (thumbDownIcon.get() == R.drawable.ic_thumb_down) VoteValue.THUMB_DOWN.value else "")
    }

    /**
     * Call before voting, sharing, opening the survey or loading report media, all of which use
     * this id; it defaults to 0.
     */
    fun setReportIdValue(value: Int) {
        reportId = value
    }

    /**
     * After removal neither icon is selected; missing counts show as 0.
     */
    private fun handleVoteSuccess(response: VoteResponse) {
        updateVoteIcons(null)
        updateVoteCounts(response.data?.totalThumbUp ?: 0, response.data?.totalThumbDown ?: 0)
    }

    private fun handleVoteSuccessWithValue(voteValue: String?, response: VoteResponse) {
        updateVoteIcons(voteValue)
        updateVoteCounts(response.data?.totalThumbUp ?: 0, response.data?.totalThumbDown ?: 0)
    }

    /**
     * Shown when casting a vote fails, with an empty message when none is given.
     */
    private fun showCategoriesError(errorResponse: ErrorEntity?) {
        DialogHelper.showAlertDialog(
            mContext,
            ResourceHelper2.getString(mContext, R.string.oops),
            errorResponse?.message ?: "",
            cancelable = true
        )
    }

    /**
     * Shown when the share request fails, with an empty message when none is given.
     */
    private fun showReportLoadError(errorResponse: ErrorEntity?) {
        DialogHelper.showAlertDialog(
            mContext,
            ResourceHelper2.getString(mContext, R.string.oops),
            errorResponse.let { it?.message } ?: "",
            cancelable = true
        )
    }
}
