/*
 * Runs the app's startup sequence. initialize loads the remote config and stores its dataVersions,
 * shows an update dialog if the config asks for one, and then getFirebaseToken makes sure a device
 * token exists. Next, checkDataUpdates seeds country, timezone, report-category and translation
 * data from bundled assets when nothing is stored, and requests deltas whenever a stored version
 * sorts below the config version. It ends by either re-authorizing a logged-in user or going
 * straight to checkNextScreen, which picks the next screen. The delta responses are merged in
 * their own callbacks and are never consulted when the next screen is chosen.
 */
package splash

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.navigation.openLoggedInScreen
import app.navigation.openRegisteredDeviceScreen
import app.navigation.openSetupScreen
import app.navigation.openTermsScreen
import core.PreferenceHelper
import app.realm.RealmOperations
import app.remote.performRequest
import app.base.BaseViewModel
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.DataManager
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.model.CountryModel
import com.elnefen.alert2me.data.model.CountryRootData
import com.elnefen.alert2me.data.model.DeviceInfo
import com.elnefen.alert2me.data.model.User
import com.elnefen.alert2me.data.remote.request.AuthorizeLoggedUserRequest
import com.elnefen.alert2me.data.remote.request.UpdateDeviceTokenRequest
import com.elnefen.alert2me.data.remote.response.ConfigResponse
import com.elnefen.alert2me.data.remote.response.CountryResponse
import com.elnefen.alert2me.data.remote.response.DataVersions
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.ReportCategoriesResponse
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.response.ReportCategoryRootData
import com.elnefen.alert2me.data.remote.response.TimeZoneModel
import com.elnefen.alert2me.data.remote.response.TimeZonesResponse
import com.elnefen.alert2me.data.remote.response.TimezoneRootData
import com.elnefen.alert2me.data.remote.response.TranslationDataModel
import com.elnefen.alert2me.data.remote.response.TranslationDataResponse
import com.elnefen.alert2me.data.remote.response.TranslationDataRootModel
import com.elnefen.alert2me.data.remote.service.AccountServices
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import io.realm.RealmList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.realm.RealmQuery
import java.io.IOException

class SplashViewModel(private val mDataManager: DataManager, mPreferenceStorage: PreferenceStorage) : BaseViewModel() {

    /**
     * Keeps the constructor argument as a private property. Every read and write of stored startup
     * state below goes through it.
     */
    private val mPreferenceStorage = mPreferenceStorage
    /**
     * Stays null until the config request succeeds. While it is null every latest version reads as
     * "", and since no string sorts below "", no delta fetch is started.
     */
    private var dataVersions: DataVersions? = null
    /**
     * Must be assigned before readAssetFile or either alert runs, because both read it and an
     * unassigned lateinit property throws on access.
     */
    lateinit var mContext: Context


    init {
        println("========= STOP LOADING SPINNER")
        // Clears the loading state as soon as the view model is created.
        this.errorHandler.setLoading(false)

    }

    /**
     * When isUpdateRequired is true or null, the dialog cannot be dismissed and offers only
     * Update. Only an explicit false adds Cancel and makes the dialog cancelable. Cancel and
     * back-dismiss both invoke callback, which continues startup, but Update only opens the URL
     * and never invokes it.
     */
    private fun showUpdateDialog(isUpdateRequired: Boolean?, updateUrl: String?, message: String?, context: Context, callback: Consumer<Unit>) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton("Update", DialogInterface.OnClickListener { dialog, which -> onUpdateClick(updateUrl, dialog, which) })
        builder.setCancelable(false)
        if (isUpdateRequired == false) {
            builder.setCancelable(true)
            builder.setOnCancelListener(DialogInterface.OnCancelListener { onUpdateCancelled(callback,it)})
            builder.setNegativeButton("Cancel", DialogInterface.OnClickListener { dialog, which -> onUpdateCancelClick(callback, dialog,  which) })
        }
        builder.show()
    }

    private fun onUpdateClick(updateUrl: String?, dialog: DialogInterface, which: Int) {
        // A missing URL is passed on as an empty string.
        this.errorHandler.openUrl(updateUrl ?: "")
    }

    private fun onUpdateCancelled(callback: Consumer<Unit>, dialog: DialogInterface) {
        callback.accept(Unit)
    }

    private fun onUpdateCancelClick(callback: Consumer<Unit>, dialog: DialogInterface, which: Int) {
        callback.accept(Unit)
    }



    private fun checkDataUpdates() {
        println("====== StartTimer SplashView")
        // ===== STEP0: Check COUNTRY.====
        val savedCountryData: CountryRootData? = mPreferenceStorage.countryData
        // Seeds from the bundled asset when nothing is stored or the stored list is empty. If
        // parsing fails, fromRaw stays null and that null is what gets stored.
        if (savedCountryData?.data == null || savedCountryData.data.isEmpty() ) {
            var fromRaw : CountryRootData? = null
            try {
                fromRaw = Gson().fromJson(readAssetFile(AssetType.COUNTRY.key),
                        CountryRootData::class.java)
            } catch (ignored : Exception) {

            }
            mPreferenceStorage.setCountryData(fromRaw)
        }
        // Re-reads storage so the version just seeded is the one compared. The comparison is
        // lexicographic: saved "9" against latest "10" gives a positive result and no fetch, while
        // saved "" against any non-empty latest version always fetches.
        val savedCountryVersion: String = mPreferenceStorage.countryData?.latestVersion ?:  ""
        val latestCountryVersion  = dataVersions?.countryVersion ?: ""
        if (savedCountryVersion.compareTo(latestCountryVersion) < 0) {
            fetchCountries(savedCountryVersion)
        }

// ===== STEP1: TIMEZONE ====================
        val timezoneData: TimezoneRootData? = mPreferenceStorage.timeZoneData
        // Follows the same seed-then-compare steps as the country data, but stored in the timezone
        // preference slot.
        if (timezoneData?.data == null || timezoneData.data.isEmpty() ) {
            var timeZoneDataRaw : TimezoneRootData? = null
            try {
                timeZoneDataRaw = Gson().fromJson(readAssetFile(AssetType.TIMEZONE.key),
                        TimezoneRootData::class.java)
            } catch (ignored : Exception) {

            }

            mPreferenceStorage.setTimeZoneData(timeZoneDataRaw)
        }
        // Re-read after seeding, for the same reason as the country version.
        val savedTimeZoneVersion: String = mPreferenceStorage.timeZoneData?.latestVersion ?:  ""
        val latestTimeZoneVersion  =  dataVersions?.timeZoneVersion ?: ""
        if (savedTimeZoneVersion.compareTo(latestTimeZoneVersion) < 0) {
            fetchTimeZones(savedTimeZoneVersion)
        }

// ===== STEP3: REPORT CATEGORY=========
        val savedReportCategories : ReportCategoryRootData? = RealmOperations.findAllCopied(ReportCategoryRootData()).firstOrNull() as ReportCategoryRootData?
        var savedReportCategoryVersion: String = savedReportCategories?.latestVersion ?:  ""
        // Report categories live in Realm, not in preferences. When they are seeded here, the
        // version to compare is taken from the asset, because savedReportCategories is the stale,
        // empty read.
        if (savedReportCategories?.data == null || savedReportCategories.data.isEmpty() ) {
            var fromRaw: ReportCategoryRootData? = null
            try {
                fromRaw = Gson().fromJson(readAssetFile(AssetType.CATEGORY_TYPE.key),
                        ReportCategoryRootData::class.java)
            } catch (ignored: Exception) {

            }
            // Only a parsed asset is written; on failure the saved version falls back to "".
            if (fromRaw != null)
                RealmOperations.saveOrUpdate(fromRaw)
            savedReportCategoryVersion = fromRaw?.latestVersion ?:  ""

        }
        // Uses the same lexicographic test as above. An empty or missing config version never
        // triggers a fetch.
        if (savedReportCategoryVersion.compareTo(dataVersions?.reportTypeCategoryVersion ?: "" ) < 0) {
            fetchReportCategories(savedReportCategoryVersion)
        }

        // Translations are loaded or refreshed before routing, but routing does not wait for their
        // network responses.
        loadTranslations()

        // A logged-in user is re-authorized first, and that path also ends in checkNextScreen.
        if (mPreferenceStorage.isLoggedIn) {
            authorizeLoggedUser()
        }  else {
            checkNextScreen()
        }

    }


    private fun authorizeLoggedUser() {

        // Without a network connection re-authorization is skipped, and the stored login state
        // decides the route.
        if (UiUtils.isNetworkConnected()) {
            val user : User? = mPreferenceStorage.currentUser
            val accessToken = user?.accessToken ?: ""
            // Installs the stored access token, or "" if there is no user, so the authorize
            // request goes out with it.
            updateUserToken(accessToken)

            val model = AuthorizeLoggedUserRequest()
            val preferenceHelper = PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext!!)
            // The refresh token comes from PreferenceHelper, a different store from
            // mPreferenceStorage.
            model.refreshToken = preferenceHelper?.refreshToken

            val deviceModel = UpdateDeviceTokenRequest()

            // The stored device token is sent as both the old and the new token.
            deviceModel.oldDeviceToken = mPreferenceStorage.token
            deviceModel.newDeviceToken = mPreferenceStorage.token
            model.device = deviceModel

            val services : AccountServices? = getAccountServices()
           // Both outcomes end in checkNextScreen. Success first saves the returned account;
           // failure first clears the logged-in flag.
           this.performRequest(services?.authorizeLoggedUser(model), true,
                    { result  ->
                        onLoginSuccess(result) },
                    {error ->
                        onLoginError(error)},
                    showRetry = false)
        } else {
            checkNextScreen()
        }


    }

    /**
     * When the response carries no account, nothing is saved, yet navigation still proceeds.
     */
    private fun onLoginSuccess(response: LoginResponse?) {
        if (response?.account != null) {
            mPreferenceStorage.saveUserInfo(response.account)
            this.mPreferenceStorage.userSettings = response.account?.settings
            response.account?.accessToken?.let { updateUserToken(it) }
            // A missing refresh token is saved as "".
            val refreshToken : String = response.account?.refreshToken ?: ""
            saveRefreshToken(refreshToken)

        }
        checkNextScreen()
    }

    private fun onLoginError(entity: ErrorEntity?) {
        // Marks the user as logged out so checkNextScreen sends them down the not-logged-in route.
        this.mPreferenceStorage.isLoggedIn = false
        checkNextScreen()
    }

    private fun updateUserToken(newToken : String) {
        println("HERE -- CHANGE USER TOKEN")
        val preferenceHelper = PreferenceHelper.getInstance(A2MApplication.getInstance().applicationContext!!)
        preferenceHelper?.userToken = newToken
    }

    /**
     * Routes as follows: terms not accepted goes to terms. Accepted and logged in goes to the
     * logged-in screen. Accepted with a non-empty token goes to setup(true) when deviceInfo exists
     * with id 0, and otherwise to the registered-device screen, including when deviceInfo is null.
     * Accepted with an empty token goes to setup(true). Every branch finishes afterwards.
     */
    private fun checkNextScreen() {
        println("====== CheckGoNextScreen SplashView")
        this.errorHandler.setLoading(false)
        if (this.mPreferenceStorage.isAccepted) { // has accepted terms
            if (this.mPreferenceStorage.isLoggedIn) {
                errorHandler.openLoggedInScreen()
            } else if (this.mPreferenceStorage.token.length != 0) {
                val deviceInfo : DeviceInfo? = this.mPreferenceStorage.deviceInfo
                 if (deviceInfo != null && deviceInfo.id == 0L) {
                     errorHandler.openSetupScreen(true)
                 } else {
                     errorHandler.openRegisteredDeviceScreen()
                }

            }
            else {
                errorHandler.openSetupScreen(true)
            }
            errorHandler.finish()
        } else  {
            println("===== will goto Terms and Conditions")
            errorHandler.openTermsScreen() // goto terms and conditions
            errorHandler.finish()
        }
    }


    private fun getFirebaseToken() {
        System.out.println("======== getFirebaseToken");
        // An already stored token skips Firebase and goes straight to the data checks.
        if (mPreferenceStorage.token.length > 0 ) {
            println("Firebase - have token: ${mPreferenceStorage}.token");
            this.checkDataUpdates()
        } else {
            // On failure both listeners fire. The complete listener continues startup through
            // onFirebaseTokenResult, while the failure listener shows an alert.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener {task ->
                onFirebaseTokenResult(task )
            }.addOnFailureListener {e -> onFirebaseTokenError(e)};
        }
    }
    private fun onFirebaseTokenResult(task: Task<String>) {
        // A failed task still continues startup, just without saving a token.
        if (!task.isSuccessful) {
            Log.w("Firebase", "getInstanceId failed", task.exception);
            this.checkDataUpdates()
            return;
        }
        // Get new Instance ID token
        val token : String? = task.result
        Log.d("Firebase", "Firebase token: "+ token);
        // Null or empty tokens are not stored, so the next launch asks Firebase again.
        if (token != null && token.length != 0 )
            mPreferenceStorage.saveToken(token);
        this.checkDataUpdates()
    }
    /**
     * Shows an alert but does not continue startup itself; continuing is left to the complete
     * listener.
     */
    private fun onFirebaseTokenError(e : Exception) {
        this.errorHandler.setLoading(false)
        Log.e("Firebase", "Fail to get firebase token: ${e.message}");
        DialogHelper.showAlert(
                this.mContext  ,
                ResourceHelper2.Helper.getString(this.mContext, R.string.error_title),
                this.mContext.getString(R.string.dialog_invalid_date_message),
                cancelable = true
        );
    }

    private fun fetchCountries(currentVersion: String) {
        val service: AccountServices? = getAccountServices()
        // Only a success handler is given, and the error dialog is suppressed, so a failed fetch
        // leaves the stored countries untouched.
        this.performRequest(service?.getListCountries(currentVersion), true,
                {response -> onCountriesResponse(response)}, showErrorDialog = false );
    }
    /**
     * Merges the delta by id into the stored list. An entry with an empty deletedAt replaces the
     * stored entry or is appended, and a replaced entry moves to the end. An entry with a
     * deletedAt removes the match. For example, stored [1,2,3] with delta {2 live, 3 deleted, 4
     * live} becomes [1,2,4]. If nothing is stored, all edits are skipped and null is written back.
     */
    private fun onCountriesResponse(response: CountryResponse) {
        if (response.success) {
            val rootModel : CountryRootData? = this.mPreferenceStorage.countryData
            // The version is advanced even when the response carries no entries.
            rootModel?.latestVersion = response.data?.latestVersion
            response.data?.data?.let {
                for (country in it) {
                    if (country.deletedAt.isNullOrEmpty()) {
                        val existCountry : CountryModel? = findCountry(rootModel, country)
                        if (existCountry != null) { // remove and add
                            rootModel?.data?.remove(existCountry)
                            rootModel?.data?.add(country)
                        } else { // just add
                            rootModel?.data?.add(country)
                        }
                    } else { // remove
                        val existCountry : CountryModel? = findCountry(rootModel, country)
                        if (existCountry != null) { //remove
                            rootModel?.data?.remove(existCountry)
                        }
                    }
                }
            }
            mPreferenceStorage.setCountryData(rootModel)
        }
    }

    /**
     * A linear scan that returns the first stored entry with the same id, or null.
     */
    private fun findCountry(countryRootModel: CountryRootData?, country: CountryModel): CountryModel? {
        countryRootModel?.data?.let {
            for (model in it) {
                if (model.id == country.id) {
                    return model
                }
            }
        }
        return null
    }

    private fun fetchTimeZones(currentVersion: String) {
        val service: AccountServices? = getAccountServices()
        this.performRequest(service?.getTimeZones(currentVersion), true,
                {response -> onTimeZonesResponse(response)}, showErrorDialog = false );
    }

    /**
     * Applies the same id-based merge as onCountriesResponse to the stored timezone list.
     */
    private fun onTimeZonesResponse(response: TimeZonesResponse) {
        if (response.success) {
            val rootModel : TimezoneRootData? = this.mPreferenceStorage.timeZoneData
            rootModel?.latestVersion = response.data?.latestVersion
            response.data?.data?.let {
                for (timezone in it) {
                    if (timezone.deletedAt.isNullOrEmpty()) {
                        val existTimeZone : TimeZoneModel? = findTimeZone(rootModel, timezone)
                        if (existTimeZone != null) { // remove and add
                            rootModel?.data?.remove(existTimeZone)
                            rootModel?.data?.add(timezone)
                        } else { // just add
                            rootModel?.data?.add(timezone)
                        }
                    } else { // remove
                        val existTimeZone : TimeZoneModel? = findTimeZone(rootModel, timezone)
                        if (existTimeZone != null) { //remove
                            rootModel?.data?.remove(existTimeZone)
                        }
                    }
                }
            }
            mPreferenceStorage.setTimeZoneData(rootModel)
        }
    }

    /**
     * A linear scan by id that returns the first match, or null.
     */
    private fun findTimeZone(timezoneRootModel: TimezoneRootData?, timezone: TimeZoneModel): TimeZoneModel? {
        timezoneRootModel?.data?.let {
            for (model in it) {
                if (model.id == timezone.id) {
                    return model
                }
            }
        }
        return null
    }


    /**
     * Maps an asset type key to its bundled file. Any key that does not match falls back to the
     * translation file.
     */
    private fun readAssetFile(fileType: String) : String? {
        // Write contents from IO buffer onto memory and subsequently convert to String
        var assetFilePath = ""
        when (fileType) {
            AssetType.COUNTRY.key -> {
                assetFilePath = "country_code.json"
            }
            AssetType.TIMEZONE.key -> {
                assetFilePath = "timezone.json"
            }
            AssetType.CATEGORY_TYPE.key -> {
                assetFilePath = "report_category_type.json"
            }
            else -> {
                assetFilePath = "translation.json"
            }
        }

        var str_json: String? = null
        try {
            // Get file handler
            val inputStream = mContext.assets?.open(assetFilePath)
            // Uses available() as the full size and reads once, so the buffer holds whatever that
            // single read returns.
            val size = inputStream?.available()

            // Read byte from IO buffer
            val buffer = ByteArray(size ?: 0)
            inputStream?.read(buffer)

            inputStream?.close()

            // invoking String constructor
            val UTFCharsetType = "UTF-8"
            // Decodes the buffer as UTF-8 JSON text.
            str_json = String(buffer, charset(UTFCharsetType))

        } catch ( e: IOException) {
            // On an IOException the method returns null, and Gson then parses a null string to
            // null, so callers end up with no seed.
            e.printStackTrace()
        }
        // Returns null when the read failed, otherwise the decoded text.
        return str_json

    }

    /**
     * Both services are created on first use and reused by every later request from this view
     * model.
     */
    private val reportService: Lazy<ReportService?> = lazy { ServiceFactory.makeService(ReportService::class.java) as ReportService? }

    private fun getReportService(): ReportService? = reportService.value
    private val accountServices: Lazy<AccountServices?> = lazy { ServiceFactory.makeService(AccountServices::class.java) as AccountServices? }

    private fun getAccountServices(): AccountServices? = accountServices.value

    // ---=== report categories ===---

    private fun fetchReportCategories(currentVersion : String) {
        // Uses the report service, unlike the other fetches, and disables retry while keeping the
        // default error handling.
        val service: ReportService? = getReportService()
        this.performRequest(service?.getReportCategory(currentVersion), true,
                {response: ReportCategoriesResponse -> onReportCategoriesResponse(response)}, showRetry = false );
    }
    /**
     * Advances the version on the stored root only if a root exists. Each category in the delta is
     * then handled on its own: any stored row with its id is deleted, and the row is written back
     * only when deletedAt is empty. A deleted category therefore disappears, and a live one
     * replaces the old row.
     */
    private fun onReportCategoriesResponse(response: ReportCategoriesResponse) {

        if (response.success) {
            val rootModel : ReportCategoryRootData? = RealmOperations.findAllCopied(ReportCategoryRootData()).firstOrNull() as ReportCategoryRootData?
            rootModel?.let {
                rootModel.latestVersion = response.data?.latestVersion
                RealmOperations.saveOrUpdate(rootModel)
            }
            response.data?.data?.let {
                for (category in it) {
                    RealmOperations.deleteWhere(ReportCategory()) { (it as RealmQuery<*>).equalTo("id", category.id) }
                    if (category.deletedAt.isNullOrEmpty()) {
                        RealmOperations.saveOrUpdate(category)
                    }
                }
            }
        }
    }

    //=== translation ===
    private fun loadTranslations() {
        // There are two paths. With stored translations, a delta is requested using the saved
        // version. With none stored, the bundled asset is saved and a full download follows if the
        // asset is older.
        val translations = RealmOperations.findAllCopied(TranslationDataRootModel())
        if (!translations.isNullOrEmpty()) {
            val translationsRoot : TranslationDataRootModel? = translations.firstOrNull() as TranslationDataRootModel?
            if (!translationsRoot?.translations.isNullOrEmpty()) {
                // Re-reads the same root to get the version used both for comparing and for the
                // delta request.
                val currentRoot : TranslationDataRootModel? = RealmOperations.findAllCopied(TranslationDataRootModel()).firstOrNull() as TranslationDataRootModel?
                val savedTranslationVersion : String = currentRoot?.latestVersion  ?: ""
                val latestTranslationVersion  =  dataVersions?.translationVersion ?: ""
                // An up-to-date or newer saved version ends the method, with nothing fetched.
                if (savedTranslationVersion.compareTo(latestTranslationVersion) >= 0) {
                    return
                }
                val language : String = this.mPreferenceStorage.userSettings?.language ?: ""
                val service: AccountServices? = getAccountServices()
                // Sends the saved version and the user's language, or "" if unset. The response is
                // merged into currentRoot.
                this.performRequest(service?.getTranslationData(currentRoot?.latestVersion ?: "", language), false,
                        {translationsResponse: TranslationDataResponse -> onTranslationUpdateResponse(currentRoot, translationsResponse)},
                        showErrorDialog = false, showRetry = false)
                // Returns so the asset seed below runs only when nothing is stored.
                return
            }
        }

        // nothing stored yet: start from the bundled asset
        var fromRaw : TranslationDataRootModel? = null
        // Parse failures are ignored, leaving fromRaw null and nothing saved.
        try {
            fromRaw = Gson().fromJson(readAssetFile(AssetType.TRANSLATION.key),
                    TranslationDataRootModel::class.java)
        } catch (ignored : Exception) {
        }
        if (fromRaw != null)
            RealmOperations.saveOrUpdate(fromRaw)

        val savedTranslationVersion : String = fromRaw?.latestVersion  ?: ""
        val latestTranslationVersion  =  dataVersions?.translationVersion ?: ""

        if (savedTranslationVersion.compareTo(latestTranslationVersion) < 0) {
            val service: AccountServices? = getAccountServices()
            // Requests without a version, so the response replaces the whole translation set
            // through onTranslationsResponse.
            this.performRequest(service?.getTranslationData(language = this.mPreferenceStorage.userSettings?.language ?: ""), false,
                    {translationsResponse: TranslationDataResponse -> onTranslationsResponse(translationsResponse)},
                    showErrorDialog = false, showRetry = false)
        }
    }

    /**
     * Builds a fresh root holding only entries without a deletedAt, tags it with the response
     * version, and saves it.
     */
    private fun onTranslationsResponse(result: TranslationDataResponse) {
        if (result.success) {
            val list: RealmList<TranslationDataModel> = RealmList()
            result.data?.translations?.let {
                for (translation in it) {
                    if (translation.deletedAt.isNullOrEmpty())
                        list.add(translation)
                }
            }
            val rootModel = TranslationDataRootModel()
            rootModel.translations = list
            rootModel.latestVersion = result.data?.latestVersion
            RealmOperations.saveOrUpdate(rootModel)
        }
    }

    /**
     * Applies a delta only when the returned version differs from the stored one. If both are null
     * they count as equal, and the update is skipped.
     */
    private fun onTranslationUpdateResponse(current: TranslationDataRootModel?, result: TranslationDataResponse) {
        if (result.success) {
            if (!result.data?.latestVersion.equals(current?.latestVersion)) {
                // The version is advanced on the stored root before the entries are applied.
                current?.latestVersion = result.data?.latestVersion
                if (current != null) {
                    RealmOperations.saveOrUpdate(current)
                }

                result.data?.translations?.let {
                    for (model in it) {
                        // A translation is identified by its type, key and lang together. Each
                        // delta entry first deletes its matching row and is written back only if
                        // it is not marked deleted.
                        RealmOperations.deleteWhere(TranslationDataModel()) {
                            with(it as RealmQuery<*>) {
                                equalTo("type", model.type)
                                equalTo("key", model.key)
                                equalTo("lang", model.lang)
                            }
                        }

                        if (model.deletedAt.isNullOrEmpty()) {
                            RealmOperations.saveOrUpdate(model)
                        }
                    }
                }

            }
        }

    }
    // ---=== initialize ===---

    fun initialize(context: Context) {
        println("========= Init App Splash View Model")
        // HERE -- RESET USER TOKEN
        updateUserToken("")
        // The subscription is kept in disposables, and its callbacks run on the main thread.
        this.disposables.add(
            this.mDataManager.loadConfig()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { response: ConfigResponse ->
                        this.dataVersions = response.data?.dataVersions
                        println("DID I GET HERE??")
                        // With no update model, startup continues at once; otherwise it continues
                        // only when the update dialog is cancelled.
                        if (response.data?.updateModel  == null) {
                            this.getFirebaseToken()
                        } else {
                            this.showUpdateDialog(
                                response.data?.updateModel?.isUpdateRequired,
                                response.data?.updateModel?.updateUrl,
                                response.errorMessage,
                                context,
                                    Consumer<Unit> {  this.getFirebaseToken() }
                            )
                        }

                    }

                    ,
                    {e : Throwable ->
                        println("======ERROR==========")
                        println(e)
                        println("================")
                        // A failed config load shows an alert, and startup does not continue from
                        // here.
                        this.errorHandler.setLoading(false)
                        DialogHelper.showAlert(
                            this.mContext  ,
                            ResourceHelper2.Helper.getString(this.mContext, R.string.error_title),
                            e.message ?: "",
                            cancelable = true
                        )
                    })
        )
    }

}
