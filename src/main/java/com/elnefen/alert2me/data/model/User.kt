/*
 * Holds a user account as a mutable data class whose JSON keys come from its SerializedName
 * annotations, with defaults so an empty instance can be built. Callers can copy it with clone,
 * replace its regional settings, or overwrite a chosen subset of fields from another instance.
 */
package com.elnefen.alert2me.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elnefen.alert2me.data.model.base.Model
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel

data class User(

    @SerializedName("id") var id: Long = 0,
    @SerializedName("email") var email: String? = null,
    @SerializedName("firstName") var firstName: String? = null,
    @SerializedName("password") var password: String? = null,
    @SerializedName("postcode") var postcode: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("activeStatus") var activeStatus: String? = null,
    @SerializedName("token") @Expose(deserialize = false) var token: String? = null,
    @SerializedName("deviceId") var deviceId: String? = null,
    @SerializedName("newPassword") var newPassword: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("phone") var phoneNumber: String? = null,
    @SerializedName("timeZoneName") var timeZoneName: String? = null,
    @SerializedName("countryCode") var countryCode: String? = null,
    @SerializedName("phoneCode") var phoneCode: String? = null,

    @SerializedName("regionalSettings")
    var regionalSettings: ArrayList<ProvinceModel?>? = null,

    @SerializedName("totalUnreadNotification")
    var totalUnreadNotification: String? = null,

    @SerializedName("settings")
    var settings: UserSettingRequestModel? = null,

    @SerializedName("accessToken") var accessToken: String? = null,
    @SerializedName("refreshToken") var refreshToken: String? = null,

    ) : Model {
    // Falls back to a plain object when cloning is not supported
    public override fun clone(): Any {
        return try {
            super.clone() as User
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
            // Returning a bare Any here means a caller that casts the result to User gets a
            // ClassCastException on this path.
            Any()
        }
    }

    fun updateRegionData(regionalSettings: ArrayList<ProvinceModel?>?) {
        // Stores the list reference itself, so later changes to the caller's list are seen here
        // too.
        this.regionalSettings = regionalSettings
    }

    /**
     * Copies the source's values even when they are null; id, image, timeZoneName, countryCode,
     * totalUnreadNotification, settings, accessToken and refreshToken keep their current values.
     */
    fun updateValues(user: User?) {
        // A null source leaves every field unchanged.
        if (user == null) return
        this.email = user.email?.trim()
        this.firstName = user.firstName
        this.password = user.password
        this.postcode = user.postcode
        this.surname = user.surname
        this.activeStatus = user.activeStatus
        this.token = user.token
        this.deviceId = user.deviceId
        this.newPassword = user.newPassword
        this.phoneNumber = user.phoneNumber
        this.phoneCode = user.phoneCode
        this.regionalSettings = user.regionalSettings
    }
}
