/*
 * Holds the state of a report review screen and uploads the finished report. submitReport builds a
 * ReportUploader from its arguments, the media list from TakePhotoActivity and the address fields
 * that reverseGeocode filled earlier. It then follows the upload stream and passes progress,
 * completion and errors to the callbacks the host sets. A 423 error leads to a token reset through
 * refreshToken, then one more upload through uploadReport, whose errors go to handleUploadError.
 * requestLocation and reverseGeocode fill two sets of address fields, chosen by selectMap, and
 * they must run before submitReport for those values to reach the upload.
 */
package app.report3

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import android.view.View
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.PreferenceStorage
import com.elnefen.alert2me.data.remote.response.CreateReportResponse
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity
import com.elnefen.core.remote.helpers.ErrorEntity
import com.elnefen.core.remote.provider.ServiceFactory
import com.elnefen.core.remote.service.ResetTokenResponse
import com.elnefen.core.remote.service.TokenService
import core.PreferenceHelper
import app.event.ConnectivityEvent
import app.event.EventBus
import com.google.android.gms.location.FusedLocationProviderClient
import retrofit2.HttpException
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callback.Callback
import app.report2.ReportUploader
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.view.ButtonStateModel

class ReviewReportViewModel(val mPreferenceStorage: PreferenceStorage): BaseViewModel() {

    /**
     * Set by the host and passed to DialogHelper, ResourceHelper2 and PreferenceHelper in the
     * error and token paths.
     */
    var context: Context? = null
    /**
     * Callbacks set by the host. Each is called through ?., so one that is left unset is simply
     * skipped.
     */
    var dismissConsumer: Callback<Unit>? = null
    /**
     * Receives upload progress as a percentage, not a fraction.
     */
    var progressConsumer: Callback<Double>? = null
    var reportConsumer: Callback<CreateReportResponse>? = null
    var errorConsumer: Callback<Unit>? = null
    var locationClient: FusedLocationProviderClient? = null
    val photoHolder = ButtonStateModel()
    val visibility = ObservableField(View.GONE)
    /**
     * addressText and location are set by requestLocation. The next five fields hold the selectMap
     * false result of reverseGeocode.
     */
    private var addressText: String? = null
    private var addressLine: String? = null
    private var locality: String? = null
    private var adminArea: String? = null
    private var countryName: String? = null
    private var postalCode: String? = null
    private var location: LatLng? = null
    /**
     * Filled by reverseGeocode with selectMap true, which is the path requestLocation takes.
     */
    private var selectedLocality: String? = null
    private var selectedAdminArea: String? = null
    private var selectedCountryName: String? = null
    private var selectedPostalCode: String? = null
    /**
     * The live upload subscription. uploadReport replaces it on retry, and notifyReportReady
     * disposes it once the report is done.
     */
    private var uploadDisposable: Disposable? = null
    // tokenService (built on first use, which only happens when a 423 response leads to a token
    // reset) is BaseViewModel's.


    init {
        // Runs at construction, so the indicator is correct before the first ConnectivityEvent
        // arrives.
        initVisibility()
    }

    // The offline indicator is shown only while there is no connection
    private fun initVisibility() {
        if (UiUtils.isNetworkConnected()) {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
        }
        // The subscription goes into disposables with the view model's other subscriptions, and
        // from then on each event updates the indicator.
        disposables.add(EventBus.subscribe(ConnectivityEvent::class.java) {
            updateVisibility(it)
        })
    }

    private fun updateVisibility(event: ConnectivityEvent) {
        if (event.isConnected) {
            visibility.set(View.GONE)
        } else {
            visibility.set(View.VISIBLE)
        }
    }

    private fun notifyReportReady(createReportResponse: CreateReportResponse?) {
        // Disposes only a subscription that is still live, so an earlier dispose or a null field
        // is harmless.
        if (uploadDisposable?.isDisposed == false) {
            uploadDisposable?.dispose()
        }
        reportConsumer?.accept(createReportResponse)
    }

    fun submitReport(
        eventId: Long,
        cardTypeId: Int?,
        subTypeId: Int?,
        cardDescription: String?,
        cardAddress: String?,
        anonymous: Boolean,
        location: LatLng?,
        isFollowUp: Boolean?,
        parentId: Long
    ) {
        // Each call builds a new uploader. The same instance is handed to refreshToken and
        // onReportSubmitted, so a retry sends identical fields.
        val reportFileUploader = ReportUploader()
        reportFileUploader.eventId = eventId
        reportFileUploader.typeId = cardTypeId
        // The media list is read at call time, so media cleared before this point is not sent.
        reportFileUploader.mediaList = TakePhotoActivity.getMediaList()
        reportFileUploader.subtypeId = subTypeId
        reportFileUploader.description = cardDescription
        reportFileUploader.address = cardAddress
        reportFileUploader.anonymous = anonymous
        reportFileUploader.location = location
        reportFileUploader.street = this.addressLine
        reportFileUploader.city = this.locality
        reportFileUploader.state = this.postalCode
        reportFileUploader.zipCode = this.adminArea
        reportFileUploader.country = this.countryName
        reportFileUploader.pinLocation = this.location
        reportFileUploader.landmark = addressText
        reportFileUploader.contact = selectedLocality
        reportFileUploader.email = selectedPostalCode
        reportFileUploader.phone = selectedAdminArea
        reportFileUploader.alias = selectedCountryName
        reportFileUploader.flag = isFollowUp
        reportFileUploader.parentId = parentId
        // postUpload runs on the io scheduler and its callbacks on the main thread, where dialogs
        // and consumers can touch the UI. A progress value of 0.42 reaches progressConsumer as
        // 42.0.
        uploadDisposable = reportFileUploader.postUpload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    progressConsumer?.accept((t as Double) * 100)
                    Log.d("ReviewReportViewModel", "Uploading progress $t")
                },
                { e ->
                    val gson = Gson()
                    // For errors that are not HTTP errors the body stays empty. Gson returns null
                    // for empty input and a body that is not JSON is caught, so errorObject is null
                    // and the general error text is used.
                    var jsonStr = ""
                    if (e is HttpException) {
                        jsonStr = e.response()?.errorBody()?.string() ?: ""
                    }

                    val errorObject = try {
                        gson.fromJson<BaseResponse>(jsonStr, BaseResponse::class.java)
                    } catch (ex: Exception) {
                        null
                    }
                    var message = errorObject?.errorMessage
                    var statusCode = 0
                    if (e is HttpException) {
                        // Non-HTTP errors keep statusCode at 0, so they never take the token path.
                        statusCode = e.code()
                    }
                    // On 423 the token is reset and the report is uploaded again
                    if (statusCode == 423) {
                        // This path shows no alert and does not call errorConsumer. The outcome
                        // comes from the retried upload or from showError.
                        refreshToken(reportFileUploader)
                    } else {
                        if (message.isNullOrEmpty()) {
                            // Used when the body had no errorMessage, for example after a network
                            // failure.
                            message = ResourceHelper2.getString(context, R.string.reportUploadGeneralError)
                        }
                        DialogHelper.showAlert(
                            context, ResourceHelper2.getString(context, R.string.reportTitle),
                            message, null, null, null, null, null, true
                        )
                        // Called after the alert is shown, so the host can reset its state.
                        errorConsumer?.accept(Unit)
                        Log.e("ReviewReportViewModel", "Upload report error: ${e.localizedMessage}")
                    }
                },
                { onReportSubmitted(reportFileUploader) }
            )

    }

    private fun onReportSubmitted(reportFileUploader: ReportUploader) {
        Log.d("ReviewReportViewModel", "onComplete")
        // Passes whatever response the uploader stored, which may be null.
        notifyReportReady(reportFileUploader.response)
    }

    fun reverseGeocode(position: LatLng?, selectMap: Boolean): String {
        // Uses the application context, not the context field, so a lookup works before the host
        // sets context.
        var context = A2MApplication.getInstance().applicationContext
        if (context == null) {
            return ""
        }
        val geocoder = Geocoder(context)
        var addressString: String = ""
        try {
            // A null position is looked up as 0.0, 0.0. At most one result is asked for.
            val addresses: List<Address> = geocoder.getFromLocation(
                position?.latitude ?: 0.0, position?.longitude ?: 0.0, 1
            )!!
            // An empty list or a null return throws here and is caught below. The address fields
            // then stay as they were and the result is empty.
            val address = addresses[0]
            // selectMap true fills the selected* set. false fills the set that also stores the
            // first address line.
            if (selectMap) {
                selectedCountryName = address.countryName
                selectedPostalCode = address.postalCode
                selectedLocality = address.locality
                selectedAdminArea = address.adminArea
            } else {
                countryName = address.countryName
                postalCode = address.postalCode
                addressLine = address.getAddressLine(0)
                locality = address.locality
                adminArea = address.adminArea
            }
            // The first address line is returned in both cases.
            addressString = address.getAddressLine(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return addressString
    }

    fun requestLocation(context: Context?, responseConsumer: Callback<Any>) {
        // When locationClient is null nothing is registered and responseConsumer is never called.
        // The listener is tied to the given Activity.
        locationClient?.lastLocation?.addOnCompleteListener(context as Activity) { task ->
            if (task.isSuccessful && task.result != null) {
                location = LatLng(task.result?.latitude ?: 0.0, task.result?.longitude ?: 0.0)
                addressText = reverseGeocode(location, true)
                // Passes the geocoded text, which is empty when the lookup failed.
                responseConsumer.accept(addressText)
            }
        }
    }

    fun showPhotoOptions(view: View) {
        // The dialog uses the view's context, while its texts are looked up with the context
        // field.
        var context: Context? = view.context
        // One button's callback does nothing. The other clears all report state.
        DialogHelper.showAlert(context,
            ResourceHelper2.getString(this.context, R.string.reportMediaLastNoticeTitle),
            ResourceHelper2.getString(this.context, R.string.reportMediaLastNoticeMessage),
            null, null,
            { ignoreResult() },
            { clearReportState() })
    }

    /** What the review screen asks of its host screen: the follow-up screens, errors, closing. */
    val dialogEvents = DialogEvents()

    inner class DialogEvents {
        /** Shows the screen that resubmits the media the server refused. */
        fun showFailed(fragment: Fragment) = errorHandler.showFragment(fragment)

        /** Shows the photo step on top of the review once the report is created. */
        fun showPhotoDialog(fragment: Fragment) = errorHandler.pushFragment(fragment)

        // Passes the message to errorHandler unchanged.
        fun showError(message: String?) = errorHandler.showError(message)

        /** Closes the review screen. */
        fun dismiss() = errorHandler.dismiss()
    }

    fun onDismiss() {
        dismissConsumer?.accept(Unit)
    }

    /**
     * Asks AddReportActivity to finish, then clears the media list and the stored report data.
     */
    private fun clearReportState() {
        AddReportActivity.Companion.requestFinish()
        TakePhotoActivity.clearMedia()
        AddReportActivity.clearReportData()
    }

    private fun ignoreResult() {

    }

    /**
     * Reports a failed token reset. A null message is shown as empty text.
     */
    private fun showError(errorEntity: ErrorEntity) {
        DialogHelper.showAlert(context,
            ResourceHelper2.getString(context, R.string.reportTitle), errorEntity.message ?: "",
            null, null, null, null, null, true)
        errorConsumer?.accept(Unit)
    }

    private fun refreshToken(reportFileUploader: ReportUploader) {

        // Both tokens come from PreferenceHelper, and a missing value is sent as an empty string.
        val observable = tokenService?.resetToken(PreferenceHelper.getInstance(context)?.userToken ?: "",
            PreferenceHelper.getInstance(context)?.refreshToken ?: "")

        // performRequest comes from BaseViewModel. Success reposts the report with the new tokens,
        // and failure ends in showError.
        this.performRequest(observable, true, {
                response ->
            uploadReport(reportFileUploader, response)
        }, {
            errorEntity ->
            showError(errorEntity)
        }, false, true, context)
    }

    private fun uploadReport(reportFileUploader: ReportUploader,
                             resetTokenResponse: ResetTokenResponse?) {
        // The new tokens are saved before the upload starts again. Missing values are stored as
        // empty strings.
        saveAccessToken(resetTokenResponse?.data?.accessToken ?: "")
        saveRefreshToken(resetTokenResponse?.data?.refreshToken ?: "")
        // Errors from this retry, including another 423, go to handleUploadError, which has no
        // token path. So each submitReport makes at most one reset.
        uploadDisposable = reportFileUploader.postUpload()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t ->
                    progressConsumer?.accept((t as Double) * 100)
                    Log.d("ReviewReportViewModel", "Uploading progress $t")
                },
                { e ->
                    handleUploadError(e)
                },
                { onReportSubmitted(reportFileUploader) }
            )
    }

    /**
     * Does the same as the non-423 branch of submitReport's error handler: reads the HTTP error
     * body, shows its errorMessage or the general text, then notifies errorConsumer.
     */
    private fun handleUploadError(e: Throwable) {
        val errorMsg: String?
        val gson = Gson()
        var errorBody: String = ""
        if (e is HttpException) {
            errorBody = e.response()?.errorBody()?.string() ?: ""
        }
        // An empty or non-JSON body leaves errorObject null, so the general message is used.
        val errorObject = try {
            gson.fromJson<BaseResponse>(errorBody, BaseResponse::class.java)
        } catch (ex: Exception) {
            null
        }
        errorMsg = errorObject?.errorMessage
        val message: String
        message = if (errorMsg.isNullOrEmpty()) {
            ResourceHelper2.getString(context, R.string.reportUploadGeneralError)
        } else {
            errorMsg
        }
        DialogHelper.showAlert(context,
            ResourceHelper2.getString(context, R.string.reportTitle),
            message, null,
            null, null, null, null, true)
        errorConsumer?.accept(Unit)
        Log.e("ReviewReportViewModel", "Upload report error: ${e.localizedMessage}")
    }
}
