/*
 * Builds and sends a multipart report request from the public fields, which callers set before the
 * upload runs. postUpload wraps the work in a Flowable, and createRequest reads every field at
 * that moment. It turns media items into file parts and text fields into form parts. It then picks
 * one of three service calls: resend media, create an event report, or create a standalone report.
 * The server reply is kept in response.
 */
package app.report2

import app.report3.LocationPayload
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.elnefen.alert2me.data.model.ReportMediaModel
import com.elnefen.alert2me.data.remote.progressUpdate.BaseFileUploader
import com.elnefen.alert2me.data.remote.response.CreateReportResponse
import com.elnefen.alert2me.data.remote.service.ReportService
import com.elnefen.core.remote.provider.ServiceFactory
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReportUploader : BaseFileUploader() {
    /**
     * A value above zero sends the report to the event endpoint, unless retryCount is also above
     * zero.
     */
    var eventId: Long = 0

    var typeId: Int? = null
    var mediaList: java.util.ArrayList<ReportMediaModel>? = null
    var subtypeId: Int? = null
    var description: String? = null
    var address: String? = null
    var anonymous = false
    var location: LatLng? = null
    var street: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    var country: String? = null
    var pinLocation: LatLng? = null
    var landmark: String? = null
    var contact: String? = null
    var email: String? = null
    var phone: String? = null
    var alias: String? = null
    var flag: Boolean? = true
    /**
     * Set only inside postUpload from the blocking result, so it stays null until an upload has
     * finished.
     */
    var response: CreateReportResponse? = null
        private set
    /**
     * When above zero, this route wins over every other: only media parts are resent, and this
     * count is the first argument.
     */
    var retryCount = 0
    /**
     * Zero means no parent part; createReport then gets null in its place.
     */
    var parentId = 0L

    /**
     * Rebuilt from location on each read, so later changes to location show up here; it never
     * returns null.
     */
    private val locationPayload: LocationPayload?
        get() {
            var mLocationPayload = LocationPayload()
            mLocationPayload.coordinates = toCoordinates(location)
            return mLocationPayload
        }

    // Longitude first, then latitude
    private fun toCoordinates(latLng: LatLng?): DoubleArray {
        // A null LatLng gives [0.0, 0.0]; latitude 12.5 with longitude 77.6 gives [77.6, 12.5].
        val coordinates = DoubleArray(2)
        coordinates[1] = latLng?.latitude ?: 0.0
        coordinates[0] = latLng?.longitude ?: 0.0
        return coordinates
    }

    /**
     * Created on first use, which is the first createRequest call.
     */
    private val service by lazy { ServiceFactory.makeService(ReportService::class.java) }


    /**
     * Runs on subscription and blocks the subscribing thread until the server answers; it emits no
     * items, only completion or error.
     */
    override fun postUpload(): Flowable<Any> {

        return Flowable.create(
            { emitter ->
                try {

                    val createRequest = createRequest(emitter)
                    // If createRequest returns null, response becomes null and the stream still
                    // completes normally.
                    response = createRequest?.blockingGet()
                    emitter.onComplete()
                } catch (e: Exception) {
                    // Any Exception, including a failed Single surfacing through blockingGet, ends
                    // the stream with that error.
                    emitter.onError(e)
                }
            },

            BackpressureStrategy.LATEST
        )
    }

    private fun createRequest(emitter: FlowableEmitter<Any>): Single<CreateReportResponse>? {
        val multipartBodies = ArrayList<MultipartBody.Part>()
        if (mediaList != null) for (ele in mediaList!!) {
            // Items with a null uri, null path or empty path are skipped without error.
            if (ele.uri?.path != null && (ele.uri?.path!!.length)!! > 0) {
                // The MIME type comes only from the isVideo flag, not from the file itself.
                val mediaType = if (ele.isVideo) "video/mp4" else "image/jpeg"
                multipartBodies.add(createMultipartBody(ele.uri!!, mediaType, emitter))
            }
        }

        val location = locationPayload

        // This local shadows the field, so this.pinLocation is needed to read the user's pin.
        var pinLocation = LocationPayload()
        pinLocation.coordinates = toCoordinates(this.pinLocation)

        // Null ids are sent as empty form values, not left out.
        val typeIdReq = RequestBody.create(MultipartBody.FORM, typeId?.toString() ?: "")
        val subTypeIdReq = RequestBody.create(MultipartBody.FORM, subtypeId?.toString() ?: "")
        val descriptionReq = RequestBody.create(MultipartBody.FORM, description ?: "")
        val addressReq = RequestBody.create(MultipartBody.FORM, address ?: "")
        val isAnonymousReq = RequestBody.create(MultipartBody.FORM, anonymous.toString())
        val streetReq = RequestBody.create(MultipartBody.FORM, street ?: "")
        val cityReq = RequestBody.create(MultipartBody.FORM, city ?: "")
        val stateReq = RequestBody.create(MultipartBody.FORM, state ?: "")
        val zipCodeReq = RequestBody.create(MultipartBody.FORM, zipCode ?: "")
        val countryReq = RequestBody.create(MultipartBody.FORM, country ?: "")
        // Serialized as JSON of a payload whose coordinates are longitude first.
        val locationReq = RequestBody.create(
            MultipartBody.FORM,
            Gson().toJson(location)
        )
        val locandmark = RequestBody.create(MultipartBody.FORM, landmark ?: "")
        val contactReq = RequestBody.create(MultipartBody.FORM, contact ?: "")
        val emailReq = RequestBody.create(MultipartBody.FORM, email ?: "")
        val phoneReq = RequestBody.create(MultipartBody.FORM, phone ?: "")
        val aliasReq = RequestBody.create(MultipartBody.FORM, alias ?: "")
        val pinLocationReq = RequestBody.create(
            MultipartBody.FORM,
            Gson().toJson(pinLocation)
        )
        val flagReq = RequestBody.create(MultipartBody.FORM, flag.toString())
        val pId = RequestBody.create(MultipartBody.FORM, parentId.toString())

        // Order matters: retry is checked first, then event, then the standalone report.
        if (retryCount > 0) {
            // The form parts built above go unused on this route; only media is sent.
            return service?.reuploadFailedImagesForReport(retryCount, multipartBodies)
        } else if (eventId > 0)
            // The event route passes eventId as a plain value and never sends parentId.
            return service?.createEventReport(
                eventId,
                typeIdReq,
                subTypeIdReq,
                descriptionReq,
                addressReq,
                isAnonymousReq,
                streetReq,
                cityReq,
                stateReq,
                zipCodeReq,
                countryReq,
                locationReq,
                locandmark,
                contactReq,
                emailReq,
                phoneReq,
                aliasReq,
                pinLocationReq,
                flagReq,
                multipartBodies
            )
        else {
            return service?.createReport(
                typeIdReq,
                subTypeIdReq,
                descriptionReq,
                addressReq,
                isAnonymousReq,
                streetReq,
                cityReq,
                stateReq,
                zipCodeReq,
                countryReq,
                locationReq,
                locandmark,
                contactReq,
                emailReq,
                phoneReq,
                aliasReq,
                pinLocationReq,
                flagReq,
                if (parentId == 0L) null else pId,
                multipartBodies
            )
        }
    }


}
