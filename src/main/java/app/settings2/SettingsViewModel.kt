/*
 * Backs the settings screen: it exposes observable labels, badge and prompt visibility, and picker
 * adapters to the view, and it saves the user's picks. Each pick writes into
 * PreferenceStorage.userSettings first and then sends that stored object to the server with
 * onChangeUserSettingsRequest. Changes to the badge and prompt come from EventBus subscriptions,
 * which are added to the composite disposable during construction. The view registers the timer,
 * measurement and refresh callbacks and sets mContext before any picks or error dialogs. The view
 * model calls those callbacks with true to open a picker and with false to close it.
 */
package app.settings2

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import app.callback.Callback
import app.event.BadgeCountEvent
import app.event.ConnectivityEvent
import app.event.EventBus
import app.event.MeasurementChangedEvent
import app.event.SettingsChangedEvent
import app.iconstyle.IconStyleFragment
import app.observable.ObservableText
import app.realm.RealmOperations
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings3.WidgetSettingsFragment
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel
import app.settings2.LanguageAdapter
import app.settings2.ItemCountAdapter
import app.settings2.SingleChoiceAdapter
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.CountryModel
import com.elnefen.alert2me.data.remote.response.MeasurementEnum
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.TranslationDataModel
import com.elnefen.alert2me.data.remote.response.TranslationDataResponse
import com.elnefen.alert2me.data.remote.response.TranslationDataRootModel
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.response.MapLayer
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory

class SettingsViewModel(private val mDataManager: DataManager, val mPreferenceStorage: PreferenceStorage) : BaseViewModel()  {


    /**
     * Must be assigned before any timer selection or error dialog runs. Otherwise the first read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext : Context
    private val headerState = ButtonStateModel()
    var badgeText = ObservableText("")
        private set
    /**
     * Filled and sorted by countUserRegions each time the badge is recounted.
     */
    private var countries : ArrayList<CountryModel>? = ArrayList()
    val badgeVisibility : ObservableField<Int> = ObservableField(View.GONE)
    val eventTimerLabel : ObservableField<String> = ObservableField("")
    val reportTimerLabel : ObservableField<String> = ObservableField("")
    /**
     * Falls back to "en" when no settings are stored.
     */
    val language : ObservableField<String> = ObservableField(mPreferenceStorage.userSettings?.language ?: "en")
    val measurement : ObservableField<String> = ObservableField(mPreferenceStorage.userSettings?.measurement ?: MeasurementEnum.METER.value)
    private var timerCallback : Callback<Any>? = null
    private var measurementCallback : Callback<Any>? = null
    var listener : LanguageAdapter? = null
    private var refreshCallback : Callback<Any>? = null
    private var eventMode = true
    var promptVisibility : ObservableField<Int> = ObservableField(View.GONE)
        private set
    /**
     * AccountServicesProvider builds the service on first access of accountServices, and later
     * reads reuse that instance. The result may be null, and each caller passes the resulting
     * nullable call on to performRequest.
     */
    private val accountServicesLazy: Lazy<AccountServices?> = lazy(AccountServicesProvider)

    // timer spinner
    private var timerValuesArray = A2MApplication.getInstance().resources.getIntArray(R.array.event_refresh_timer_values)
    /**
     * This list is replaced whenever a timer picker opens, so an index reported by the picker
     * always refers to the list of whichever mode was opened last.
     */
    private var timerValues : ArrayList<Int> = ArrayList(timerValuesArray.toList())

    //measurement picker
    private var measurementLabels: Array<String> = A2MApplication.getInstance().resources.getStringArray(R.array.measurement_arrays)
    private var measurementKeys : ArrayList<String> = ArrayList(measurementLabels.toList())

    /**
     * If the stored timer is not in the resource array, indexOf gives -1 and the picker starts
     * with nothing matched. A stored value of 7 with values [5, 10, 15] is one example.
     */
    private var timerPicker : ItemCountAdapter = ItemCountAdapter(
        timerValues,
        timerValues.indexOf(mPreferenceStorage.userSettings?.refreshEventTimer  ?: 5 ),
        true
    )

    var measurementPicker : SingleChoiceAdapter = SingleChoiceAdapter(
        measurementKeys,
        measurementKeys.indexOf(mPreferenceStorage.userSettings?.measurement  ?: MeasurementEnum.METER.value)
    )
        private set

    init {
        updateBadgeCount()
        compositeDisposable().add(EventBus.subscribe(BadgeCountEvent::class.java, this::onBadgeRefresh))
        updatePromptVisibility()
    }

    /**
     * This is initialised after the init block above, so init must not read it. It holds the
     * object read at construction and is refreshed from mPreferenceStorage.userSettings whenever a
     * timer or measurement is picked.
     */
    var userSettings: UserSettingRequestModel? = mPreferenceStorage.userSettings
        private set

    /**
     * Returns the header button state model that the view binds to.
     */
    fun getDisposablesValue() : ButtonStateModel {
        return headerState
    }

    fun getTimerPickerValue(): ItemCountAdapter {
        return timerPicker
    }

    fun setTimerCallback(callback: Callback<Any>?) {
        timerCallback = callback
    }

    fun setMeasurementCallback(callback: Callback<Any>?) {
        measurementCallback = callback
    }

    fun setRefreshCallback(callback: Callback<Any>?) {
        refreshCallback = callback
    }

    /**
     * Sends the version of the cached translation root together with the stored language. Each
     * falls back to an empty string when missing, so a first run asks with "" for the version.
     */
    fun syncTranslations(c: Callback<Any>?) {
        val translationDataModel: TranslationDataRootModel? =
            RealmOperations.findAllCopied(TranslationDataRootModel()).firstOrNull() as TranslationDataRootModel?
        var language = mPreferenceStorage.userSettings?.language ?: ""

        val accountServices = accountServices
        var call: Single<TranslationDataResponse>? = null

        if (accountServices != null) {
            val request = translationDataModel?.latestVersion ?: ""
            call = accountServices.getTranslationData(request, language)
        }

        performRequest(call, false, { r ->
            onTranslationResponse(
                c,
                translationDataModel,
                r as TranslationDataResponse
            )
        },
            { entity -> notifyFailure(c, entity as ErrorEntity) }, hideLoader = false
        )
    }

    /**
     * A successful response replaces the stored settings after onSettingsLoaded fills in any
     * missing defaults.
     */
    fun loadSettings(c: Callback<Any>?) {
       val accountServices = accountServices
        performRequest(accountServices?.getSettingsCurrentUser(), true, { r ->
            onSettingsLoaded(c, r as SettingsResponse)
        }, { entity -> showSettingsError(entity as ErrorEntity) }, hideLoader = true)
    }

    fun onChangeUserSettingsRequest(c : Callback<Any>? = null) {
       val accountServices = accountServices
        // Sends whatever userSettings is stored at call time, which is why the selection handlers
        // store their change before calling this.
        performRequest(accountServices?.updateSettingsCurrentUser(mPreferenceStorage.userSettings), true, { r ->
            onSettingsSaved(c, r as SettingsResponse)
        }, { entity -> showEntityError(entity as ErrorEntity) }, hideLoader = true)
    }

    /**
     * The consumer also runs after an error, once the message has been shown, so the caller moves
     * on whether or not the config loaded.
     */
    fun fetchConfig(onSuccessConsumer: Callback<Any>) {
       val single =
            mDataManager.loadConfig().observeOn(AndroidSchedulers.mainThread())
        compositeDisposable().add(single.subscribe(
            { onSuccessConsumer.accept(Unit) },
            { error: Throwable -> navigator().showMessage(error.message)
                onSuccessConsumer.accept(Unit)
            })
        )
    }


    // listeners
    fun showReportTimerPicker() {
        // Report mode swaps in the report timer values and builds a new adapter. Unlike event
        // mode, there is no default when no report timer is stored, so the index is then -1.
        eventMode = false
        timerValuesArray =
            A2MApplication.getInstance().resources.getIntArray(R.array.report_refresh_timer_values)
        timerValues = ArrayList(timerValuesArray.toList())
        timerPicker = ItemCountAdapter(timerValues,
            timerValues.indexOf(
            mPreferenceStorage.userSettings?.refreshReportTimer
        ),false)
        // The picker is shown before its click listener is attached.
        timerCallback?.accept(true)
        timerPicker.itemClickListener = Callback<Any> {
            onReportTimerSelected(it as Int)
        }
    }

    fun showEventTimerPicker() {
        eventMode = true
        timerValuesArray = A2MApplication.getInstance().resources.getIntArray(R.array.event_refresh_timer_values)
        timerValues = ArrayList(timerValuesArray.toList())
        timerPicker = ItemCountAdapter(timerValues, timerValues.indexOf(mPreferenceStorage.userSettings?.refreshEventTimer ?: 5), true)
        timerPicker.itemClickListener = Callback<Any> {
            onEventTimerSelected(it as Int)
        }
        timerCallback?.accept(true)
    }

    fun onRefreshClicked() {
        refreshCallback?.accept(true)
    }

    fun showMeasurementPicker() {
        // Rebuilds the key list from resources. The adapter built at construction is reused, and
        // only its click listener is replaced.
        measurementLabels = A2MApplication.getInstance().resources.getStringArray(R.array.measurement_arrays)
        measurementKeys = ArrayList(measurementLabels.toList())
        measurementCallback?.accept(true)
        measurementPicker.itemClickListener = Callback<Any> {
            onMeasurementSelected(it as Int)
        }
    }

    fun closeScreen() {
        navigator().finishScreen()
    }

    fun openHelp() {
        navigator().navigateTo(WidgetSettingsFragment())
    }

    fun openSettingsScreen() {
        navigator().navigateTo(IconStyleFragment())
    }


    // Private Methods

    private fun updatePromptVisibility() {
        // Sets the starting state of the prompt. Once a ConnectivityEvent arrives, only the
        // connection state decides visibility, so a tablet can show the prompt while offline.
        if (UiUtils.isTablet())
            promptVisibility.set(View.GONE)
        else
            promptVisibility.set(View.VISIBLE)
        compositeDisposable().add(EventBus.subscribe(ConnectivityEvent::class.java, this::onPromptStateChanged))
    }

    private fun onPromptStateChanged(event: ConnectivityEvent) {
        if (event.isConnected)
            promptVisibility.set(View.GONE)
        else
            promptVisibility.set(View.VISIBLE)
    }

    private fun onBadgeRefresh(event: BadgeCountEvent) {
        updateBadgeCount()
    }

    private val accountServices: AccountServices?
        get() {
            return accountServicesLazy.value
        }

    private object AccountServicesProvider : () -> AccountServices? {
        override fun invoke(): AccountServices? {
            return ServiceFactory.makeService(AccountServices::class.java)
        }
    }

    /**
     * Counts regional settings whose country code matches a known country. A setting counts once
     * per entry, so two settings with the same code add two. With codes [A, B, X] where only A and
     * B are known, the result is 2. Sorting by English name doesn't change the count.
     */
    private fun countUserRegions(): Int {
        countries = mPreferenceStorage.countryData?.data
        if(countries != null && countries!!.size > 1)
            countries!!.sortWith(Comparator { o1, o2 ->
                compareValues(o1.countryEn, o2.countryEn)
            })
        var count = 0
        var user = mPreferenceStorage.getCurrentUser()
        for (regionalSetting in user?.regionalSettings ?: emptyList()) {
            // findLast returns the last match in the sorted list, but only its presence is used
            // here.
            val country = countries?.findLast { c ->
                c.code.equals(
                    regionalSetting?.countryCode
                )
            }
            if (country != null)
                count++
        }
        return count
    }

    private fun updateBadgeCount() {
        val count = countUserRegions()
        // At zero only the visibility changes, and the old badge text stays in place while hidden.
        if (count > 0) {
            badgeText.set("$count")
            badgeVisibility.set(View.VISIBLE)
        } else
            badgeVisibility.set(View.GONE)
    }

    private fun onMeasurementSelected(index: Int) {
        // Re-reads the stored object so the change applies to the latest settings. If none are
        // stored, the label still changes and a null body is sent.
        userSettings = mPreferenceStorage.userSettings
        // The index comes from the measurement picker's click, and it is used in the list rebuilt
        // by showMeasurementPicker.
        measurement.set(measurementKeys[index])
        userSettings?.measurement = measurementKeys[index]
        mPreferenceStorage.userSettings = userSettings
        onChangeUserSettingsRequest()
        // Other screens hear about the new unit through these two events, which fire right after
        // the save request starts rather than after it succeeds.
        EventBus.post(MeasurementChangedEvent())
        EventBus.post(SettingsChangedEvent())
        measurementCallback?.accept(false)
    }

    private fun onEventTimerSelected(index: Int) {
        // The value at index selects the plural form of the minutes label. For example, 1 gives
        // the singular form and 5 the plural.
        eventTimerLabel.set(
            ResourceHelper2.getQuantityText(mContext, R.plurals.duration_minute_single_plural, timerValues[index])
        )
        userSettings = mPreferenceStorage.userSettings
        userSettings?.refreshEventTimer = timerValues[index]
        mPreferenceStorage.userSettings = userSettings
        onChangeUserSettingsRequest()
        timerCallback?.accept(false)
    }

    private fun onReportTimerSelected(index: Int) {
        reportTimerLabel.set(
            ResourceHelper2.getQuantityText(mContext, R.plurals.duration_hour_single_plural, timerValues[index])
        )
        userSettings = mPreferenceStorage.userSettings
        userSettings?.refreshReportTimer = timerValues[index]
        mPreferenceStorage.userSettings = userSettings
        onChangeUserSettingsRequest()
        timerCallback?.accept(false)
    }

    /**
     * Both error paths show the same alert with the app name as title and an empty body when the
     * entity has no message.
     */
    private fun showEntityError(entity: ErrorEntity) {
        DialogHelper.showAlert(
          mContext,
            ResourceHelper2.getText(mContext, R.string.app_name),
            entity.message ?: "",
            cancelable = true
        )
    }

    private fun onSettingsSaved(c: Callback<Any>?, r: SettingsResponse) {
        // The server's copy replaces the local settings, and the caller is notified only on
        // success. On failure the alert is shown and the callback is skipped.
        if (r.success) {
            mPreferenceStorage.userSettings = r.data
            navigator().showMessage(r.message)
            c?.accept(Unit)
        } else {
            DialogHelper.showAlert(
                mContext,
                ResourceHelper2.getText(mContext, R.string.app_name),
                r.errorMessage ?: "",
                cancelable = true
            )
        }
    }

    /**
     * Defaults of 5 minutes and 12 hours apply when no timers are stored. The 5-minute default
     * matches the event picker's default selection.
     */
    fun refreshLabels(context: Context) {
        eventTimerLabel.set(
            ResourceHelper2.getQuantityText(
                context,
                R.plurals.duration_minute_single_plural,
            mPreferenceStorage.userSettings?.refreshEventTimer ?: 5
            )
        )
        reportTimerLabel.set(
            ResourceHelper2.getQuantityText(
                context,
                R.plurals.duration_hour_single_plural,
                mPreferenceStorage.userSettings?.refreshReportTimer ?: 12
            )
        )
    }

    private fun showSettingsError(entity: ErrorEntity) {
        DialogHelper.showAlert(
         mContext,
            ResourceHelper2.getText(mContext, R.string.app_name),
            entity.message ?: "",
            cancelable = true
        )
    }

    /**
     * Fills in defaults before storing. Missing data becomes a new settings object that keeps the
     * stored language or "en". An empty or missing layer list becomes event, hotspots, wind and
     * aircraft.
     */
    private fun onSettingsLoaded(c: Callback<Any>?, r: SettingsResponse) {
        if (r.success){
            if(r.data == null) {
                r.data = UserSettingRequestModel()
                r.data?.language = mPreferenceStorage.userSettings?.language ?: "en"
            }
            if(r.data?.layers.isNullOrEmpty()) {
                r.data?.layers = ArrayList()
                r.data?.layers?.add(MapLayer.EVENT.value)
                r.data?.layers?.add(MapLayer.HOTSPOTS.value)
                r.data?.layers?.add(MapLayer.WIND.value)
                r.data?.layers?.add(MapLayer.AIRCRAFT.value)
            }
          mPreferenceStorage.userSettings = r.data
        } else
            DialogHelper.showAlert(
             mContext,
                ResourceHelper2.getText(mContext, R.string.app_name),
                r.errorMessage ?: "",
                cancelable = true
            )
        // Runs on failure as well, so the caller can go on after the alert.
        c?.accept(Unit)
    }

    /**
     * The error entity is not read here, and the caller only receives false.
     */
    private fun notifyFailure(c: Callback<Any>?, entity: ErrorEntity) {
        c?.accept(false)
    }

    private fun onTranslationResponse(
        c: Callback<Any>?,
        dataModel: TranslationDataRootModel?,
        r: TranslationDataResponse
    ) {
        if (r.success) {
            // The caller is told true before the Realm writes below and also when the response
            // fails, so a true result doesn't mean the translations were updated.
            c?.accept(true)
            // Kotlin's nullable String equals treats two nulls as equal, so a missing version on
            // both sides counts as up to date and skips the update.
            if (r.data?.latestVersion.equals(dataModel?.latestVersion)) {
                //no data update required
            } else {
                // When no root model is cached, dataModel is null and no version is saved, but the
                // translations below are still written.
                dataModel?.latestVersion = r.data?.latestVersion

                dataModel?.let { RealmOperations.saveOrUpdate(it) }
                // Each incoming row first removes any existing row with the same type, key and
                // lang. It is saved again only when deletedAt is null or empty, so a row with a
                // deletion time ends up removed.
                r.data?.translations?.forEach { t ->
                    RealmOperations.deleteWhere(TranslationDataModel()
                    ) { q ->
                        (q as io.realm.RealmQuery<*>).equalTo("type", t.type)
                            .equalTo("key", t.key)
                            .equalTo("lang", t.lang)
                    }
                    // handle deleted records
                    if (t.deletedAt.isNullOrEmpty())
                        RealmOperations.saveOrUpdate(t)
                }
            }
        } else {
            c?.accept(true)
        }
    }

}
