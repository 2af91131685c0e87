package com.elnefen.alert2me.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Body of an OTP check (e-mail and code), encrypted before it is sent. In the reset-password flow
 * it also carries the new password.
 */
data class VerifyRequest(
    @SerializedName("email") var email: String? = null,
    @SerializedName("code") var code: String? = null,
    @SerializedName("newPassword") var newPassword: String? = null
)
