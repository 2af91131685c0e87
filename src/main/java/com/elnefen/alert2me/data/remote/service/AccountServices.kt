/*
 * Declares the Retrofit endpoints for account access, sign-in, verification codes, profile and
 * settings updates, and the config data the app syncs (countries, provinces, time zones,
 * translations). Retrofit builds the implementation from the annotations. Every call returns an
 * RxJava Single that sends nothing until it is subscribed, then emits one parsed response or an
 * error. Paths are built from the companion's constants, so most routes sit under the access
 * prefix, relative to the base URL. Some routes take more than one body shape: access/me accepts
 * multipart, form and JSON updates, and verify-otp accepts form fields or a JSON request.
 */
package com.elnefen.alert2me.data.remote.service

import com.elnefen.alert2me.data.model.RegionData
import com.elnefen.alert2me.data.model.RegisterUser
import com.elnefen.alert2me.data.model.UserSettingsRequest
import com.elnefen.alert2me.data.model.UserTimeZoneRequest
import com.elnefen.alert2me.data.remote.request.AuthorizeLoggedUserRequest
import com.elnefen.alert2me.data.remote.request.LoginEncryptRequest
import com.elnefen.alert2me.data.remote.request.LoginWithFBRequest
import com.elnefen.alert2me.data.remote.request.LoginWithGoogleRequest
import com.elnefen.alert2me.data.remote.request.LoginWithTwitterRequest
import com.elnefen.alert2me.data.remote.request.UpdatePasswordEncryptRequest
import com.elnefen.alert2me.data.remote.request.VerifyEncryptRequest
import com.elnefen.alert2me.data.remote.request.VerifyWithNewInfoRequest
import com.elnefen.alert2me.data.remote.response.CheckEmailResponse
import com.elnefen.alert2me.data.remote.response.ConfigListResponse
import com.elnefen.alert2me.data.remote.response.CountryResponse
import com.elnefen.alert2me.data.remote.response.ForgotPasswordResponse
import com.elnefen.alert2me.data.remote.response.LoginResponse
import com.elnefen.alert2me.data.remote.response.ProvinceResponse
import com.elnefen.alert2me.data.remote.response.RegionResponse
import com.elnefen.alert2me.data.remote.response.RegisterAccountResponse
import com.elnefen.alert2me.data.remote.response.SettingsResponse
import com.elnefen.alert2me.data.remote.response.TimeZonesResponse
import com.elnefen.alert2me.data.remote.response.TranslationDataResponse
import com.elnefen.alert2me.data.remote.response.UserSettingRequestModel
import com.elnefen.alert2me.data.remote.response.base.BaseResponse
import okhttp3.MultipartBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountServices {

    /**
     * Annotation arguments must be compile-time constants, which is why these are const val;
     * string templates over other consts still qualify, so COUNTRY_PATH resolves to
     * config/countries.
     */
    companion object {
        const val COUNTRY_CODE = "code"
        const val ACCOUNT_PATH = "access"
        const val USERS_PATH = "users"
        const val CONFIG_PATH = "config"
        const val COUNTRY_PATH = "$CONFIG_PATH/countries"
        const val UPDATE_PASSWORD_PATH = "update-password"
        const val FORGOT_PATH = "forgot-otp"
        const val SETTINGS_PATH = "settings"
    }

    @FormUrlEncoded
    @POST("$ACCOUNT_PATH/check-email")
    fun checkRegisterEmail(@Field("email") email: String): Single<CheckEmailResponse>

    @POST("$ACCOUNT_PATH/register")
    fun register(@Body registerUser: RegisterUser): Single<RegisterAccountResponse>

    /**
     * Password login, the social sign-ins, authorizeLoggedUser and getUserDetail all parse their
     * reply as LoginResponse.
     */
    @POST("$ACCOUNT_PATH/login")
    fun login(@Body request: LoginEncryptRequest): Single<LoginResponse>

    @GET("$ACCOUNT_PATH/me")
    fun getUserDetail(): Single<LoginResponse>

    @POST("$ACCOUNT_PATH/logout")
    fun logout(): Single<BaseResponse>

    @POST("$ACCOUNT_PATH/verify-forgot-otp")
    fun verifyForgotOTP(@Body verifyRequest: VerifyEncryptRequest): Single<BaseResponse>

    @PUT("$ACCOUNT_PATH/update-password")
    fun updatePassword(@Body request: UpdatePasswordEncryptRequest): Single<BaseResponse>

    /**
     * isResend is always written into the form body; its Kotlin default applies only to Kotlin
     * callers that omit it, which gives isResend=false.
     */
    @FormUrlEncoded
    @POST("$ACCOUNT_PATH/forgot-otp")
    fun forgotPassword(
        @Field("email") email: String,
        @Field("isResend") isResend: Boolean = false
    ): Single<ForgotPasswordResponse>

    /**
     * Retrofit skips only null query values, so these defaulted parameters are always written into
     * the URL.
     */
    @GET("translations/sync")
    fun getTranslationData(
        @Query("clientVersion") clientVersion: String = "",
        @Query("lang") language: String = ""
    ): Single<TranslationDataResponse>

    @GET("$COUNTRY_PATH/sync")
    fun getListCountries(@Query("clientVersion") clientVersion: String = ""): Single<CountryResponse>

    /**
     * With no arguments, the list is requested sorted by timeZoneName in ascending order.
     */
    @GET("$CONFIG_PATH/timezones/sync")
    fun getTimeZones(
        @Query("clientVersion") clientVersion: String = "",
        @Query("orderBy") orderBy: String = "timeZoneName",
        @Query("order_type") order_type: String = "asc"
    ): Single<TimeZonesResponse>

    @GET("$COUNTRY_PATH/{$COUNTRY_CODE}")
    fun getListCountryProvinces(@Path(COUNTRY_CODE) countryCode: String): Single<ProvinceResponse>

    @Multipart
    @PUT("$ACCOUNT_PATH/me")
    fun uploadUserAvatar(
        @Part file: MultipartBody.Part,
        @Part("path") path: String = ""
    ): Single<LoginResponse>

    /**
     * userId is inserted into the path (for example 42 gives access/users/42/regional-settings),
     * and the region goes as the request body.
     */
    @POST("$ACCOUNT_PATH/users/{userId}/regional-settings")
    fun updateRegion(
        @Path("userId") userId: String,
        @Body region: RegionData
    ): Single<RegionResponse>

    @POST("$ACCOUNT_PATH/social-networks/twitter/auth")
    fun loginWithTwitter(@Body request: LoginWithTwitterRequest): Single<LoginResponse>

    @POST("$ACCOUNT_PATH/social-networks/facebook/auth")
    fun loginWithFB(@Body request: LoginWithFBRequest): Single<LoginResponse>

    @POST("$ACCOUNT_PATH/social-networks/google/auth")
    fun loginWithGoogle(@Body request: LoginWithGoogleRequest): Single<LoginResponse>

    /**
     * Microsoft sign-in uses the Facebook request type as its body, and loginWithApple uses the
     * Google one.
     */
    @POST("$ACCOUNT_PATH/social-networks/microsoft/auth")
    fun loginWithMicrosoft(@Body request: LoginWithFBRequest): Single<LoginResponse>

    @POST("$ACCOUNT_PATH/social-networks/apple/auth")
    fun loginWithApple(@Body request: LoginWithGoogleRequest): Single<LoginResponse>

    @POST("$ACCOUNT_PATH/auth-logged-user")
    fun authorizeLoggedUser(@Body request: AuthorizeLoggedUserRequest): Single<LoginResponse>

    @FormUrlEncoded
    @POST("$ACCOUNT_PATH/resend-otp")
    fun resentOTP(@Field("email") email: String): Single<BaseResponse>

    /**
     * This uses the same verify-otp route as verifyOTPWithNewInfo, but sends form fields rather
     * than a JSON body.
     */
    @FormUrlEncoded
    @POST("$ACCOUNT_PATH/verify-otp")
    fun verifyOTP(
        @Field("email") email: String,
        @Field("code") code: String
    ): Single<BaseResponse>

    @POST("$ACCOUNT_PATH/verify-otp")
    fun verifyOTPWithNewInfo(
        @Body verifyRequest: VerifyWithNewInfoRequest
    ): Single<BaseResponse>

    @FormUrlEncoded
    @PUT("$ACCOUNT_PATH/me")
    fun updateUserCountry(
        @Field("countryCode") countryCode: String
    ): Single<LoginResponse>

    @PUT("$ACCOUNT_PATH/users/{id}")
    fun updateUserSettings(
        @Path("id") id: String,
        @Body updateSettingsRequest: UserSettingsRequest
    ): Single<LoginResponse>

    @PUT("$ACCOUNT_PATH/me")
    fun updateUserTimeZone(
        @Body updateSettingsRequest: UserTimeZoneRequest
    ): Single<LoginResponse>

    @FormUrlEncoded
    @POST("$ACCOUNT_PATH/feedback")
    fun sendFeedback(
        @Field("category") category: String,
        @Field("content") content: String,
        @Field("version") version: String
    ):Single<BaseResponse>

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL's path. Retrofit leaves a null phone out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/${ACCOUNT_PATH}/send-sms-phone-otp")
    fun sendSMSPhoneOTP(
        @Field("phoneCode") phoneCode : String,
        @Field("phone") phone : Long?,
    ): Single<BaseResponse>

    /**
     * Unlike sendSMSPhoneOTP, phone here is a non-null String; the path is rooted at the host in
     * the same way.
     */
    @FormUrlEncoded
    @POST("/${ACCOUNT_PATH}/verify-sms-phone-otp")
    fun verifySMSPhoneOTP(
        @Field("phoneCode") phoneCode : String,
        @Field("phone") phone : String,
        @Field("code") code: String,
    ): Single<BaseResponse>

    /**
     * Reads and writes share access/settings, and the POST returns the settings in the same
     * response type as the GET.
     */
    @GET("$ACCOUNT_PATH/settings")
    fun getSettingsCurrentUser(): Single<SettingsResponse>

    @POST("$ACCOUNT_PATH/settings")
    fun updateSettingsCurrentUser(
        @Body userSettingRequestModel : UserSettingRequestModel
    ): Single<SettingsResponse>

    /**
     * The path is just config, with no sync suffix.
     */
    @GET("$CONFIG_PATH")
    fun getConfigList(): Single<ConfigListResponse>
}
