/*
 * Maps each server operation to an HTTP method, a path relative to Retrofit's base URL, and its
 * parameters. Retrofit generates the implementation, and each call returns a cold RxJava
 * Observable that sends the request only when it is subscribed. Device-scoped calls put the device
 * id into the path through the shared DEVICE_ID name, and watch-zone calls add the zone id after
 * it. Account calls pass their bodies through the configured converter.
 */
package com.elnefen.alert2me.data.remote;

import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.model.PutUserRequest;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.request.RegisterDeviceRequest;
import com.elnefen.alert2me.data.remote.response.AddPriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.AirQualityResponse;
import com.elnefen.alert2me.data.remote.response.ConfigResponse;
import com.elnefen.alert2me.data.remote.response.EventListResponse;
import com.elnefen.alert2me.data.remote.response.ForgotPasswordResponse;
import com.elnefen.alert2me.data.remote.response.LoginResponse;
import com.elnefen.alert2me.data.remote.response.PriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.ProximityResponse;
import com.elnefen.alert2me.data.remote.response.RegisterAccountResponse;
import com.elnefen.alert2me.data.remote.response.RegisterDeviceResponse;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface behind AppApiHelper.
 *
 * Guessed from AppApiHelper's calls (the interface was missing); account paths are the ones
 * AccountServices uses, device paths follow "devices/{deviceId}/...":
 *   registerDevice          POST   devices
 *   getConfig               GET    devices/{deviceId}/config?platform&appVersion&osVersion&versionCode
 *   getWatchZones           GET    devices/{deviceId}/watchzones
 *   createPriviNia          POST   devices/{deviceId}/watchzones
 *   updatePriviNia          PUT    devices/{deviceId}/watchzones/{id}
 *   deletePriviNia          DELETE devices/{deviceId}/watchzones/{id}
 *   enablePriviNia          PUT    devices/{deviceId}/watchzones/{id}/{enable|disable}
 *   createUpdateProximity   POST   devices/{deviceId}/proximity
 *   enableProximityZone     PUT    devices/{deviceId}/proximity/{enable|disable}
 *   updateProximityLocation PUT    devices/{deviceId}/proximity/location
 *   getAllEvents            GET    events/all
 *   getAirQualityByLatLng   GET    air-quality?lat&lng
 *   login / registerAccount / forgotPassword / updateProfile: access/login, access/register,
 *   access/forgot-otp, PUT access/me, with JSON bodies.
 */
public interface ApiService {
    String DEVICE_ID = "deviceId";

    @POST("devices")
    Observable<RegisterDeviceResponse> registerDevice(@Body RegisterDeviceRequest request);

    /**
     * Retrofit URL-encodes the query values and leaves a null String out of the URL. versionCode
     * is a primitive int, so it is always sent.
     */
    @GET("devices/{" + DEVICE_ID + "}/config")
    Observable<ConfigResponse> getConfig(@Path(DEVICE_ID) String deviceId,
                                         @Query("platform") String platform,
                                         @Query("appVersion") String appVersion,
                                         @Query("osVersion") String osVersion,
                                         @Query("versionCode") int versionCode);

    @GET("devices/{" + DEVICE_ID + "}/watchzones")
    Observable<PriviNiaResponse> getWatchZones(@Path(DEVICE_ID) String deviceId);

    @POST("devices/{" + DEVICE_ID + "}/watchzones")
    Observable<AddPriviNiaResponse> createPriviNia(@Path(DEVICE_ID) String deviceId, @Body EditWatchZones watchZones);

    /**
     * Retrofit URL-encodes path values, and they must not be null or building the request fails.
     */
    @PUT("devices/{" + DEVICE_ID + "}/watchzones/{id}")
    Observable<BaseResponse> updatePriviNia(@Path(DEVICE_ID) String deviceId, @Path("id") String priviNiaId,
                                            @Body EditWatchZones watchZones);

    @DELETE("devices/{" + DEVICE_ID + "}/watchzones/{id}")
    Observable<BaseResponse> deletePriviNia(@Path(DEVICE_ID) String deviceId, @Path("id") String priviNiaId);

    /**
     * The trailing segment is whatever string the caller passes, so the verb in the URL comes from
     * the caller and not from this interface.
     */
    @PUT("devices/{" + DEVICE_ID + "}/watchzones/{id}/{action}")
    Observable<BaseResponse> enablePriviNia(@Path(DEVICE_ID) String deviceId, @Path("id") String priviNiaId,
                                            @Path("action") String action);

    /**
     * A POST on the same path that updateProximityLocation extends with a further segment, and
     * both take the full ProximityZone as body.
     */
    @POST("devices/{" + DEVICE_ID + "}/proximity")
    Observable<ProximityResponse> createUpdateProximity(@Path(DEVICE_ID) String deviceId, @Body ProximityZone zone);

    @PUT("devices/{" + DEVICE_ID + "}/proximity/{action}")
    Observable<BaseResponse> enableProximityZone(@Path(DEVICE_ID) String deviceId, @Path("action") String action);

    @PUT("devices/{" + DEVICE_ID + "}/proximity/location")
    Observable<BaseResponse> updateProximityLocation(@Path(DEVICE_ID) String deviceId, @Body ProximityZone zone);

    /**
     * Takes no parameters, so every subscription fetches the same path.
     */
    @GET("events/all")
    Observable<EventListResponse> getAllEvents();

    /**
     * The coordinates go out as strings, so the server receives them exactly as the caller
     * formatted them.
     */
    @GET("air-quality")
    Observable<AirQualityResponse> getAirQualityByLatLng(@Query("lat") String lat, @Query("lng") String lng);

    /**
     * The converter writes the map out as the body, so its keys become the field names the server
     * reads.
     */
    @POST("access/login")
    Observable<LoginResponse> login(@Body HashMap<String, String> body);

    @POST("access/register")
    Observable<RegisterAccountResponse> registerAccount(@Body User user);

    @POST("access/forgot-otp")
    Observable<ForgotPasswordResponse> forgotPassword(@Body HashMap<String, String> body);

    /**
     * Has the same reply type as login, but the body is a PutUserRequest rather than a User.
     */
    @PUT("access/me")
    Observable<LoginResponse> updateProfile(@Body PutUserRequest request);
}
