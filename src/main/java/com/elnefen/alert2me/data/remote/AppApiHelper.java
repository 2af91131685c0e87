/*
 * Implements ApiHelper by forwarding each call to a Retrofit-built ApiService and reshaping the
 * reactive results. Arguments are turned into requests: bodies become string maps or request
 * objects, ids become decimal strings, and booleans become "enable" or "disable". Some calls pass
 * through filterSuccessResponse, which turns a response with a false success flag into an error,
 * and some of those then map the response to one part of it. The rest return the service's
 * observable as it is, so their callers must check the flag themselves. Only registerDevice
 * recovers a response from an HTTP error body.
 */
package com.elnefen.alert2me.data.remote;

import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.Event;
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
import com.elnefen.alert2me.data.remote.response.ProximityResponse;
import com.elnefen.alert2me.data.remote.response.RegisterAccountResponse;
import com.elnefen.alert2me.data.remote.response.RegisterDeviceResponse;
import com.elnefen.alert2me.data.remote.response.PriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;
import com.elnefen.core.remote.error.RetrofitException;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Notification;
import io.reactivex.Observable;

import retrofit2.Retrofit;

import io.reactivex.functions.Function;

public class AppApiHelper implements ApiHelper {
    
    /**
     * Built once in the constructor and shared by every method.
     */
    private ApiService apiService;

    /**
     * Retrofit.create returns an implementation of the ApiService interface whose methods issue
     * the HTTP calls.
     */
    public AppApiHelper(Retrofit retrofit) {
        this.apiService = (ApiService) retrofit.create(ApiService.class);
    }

    // A delivered response whose success flag is false is turned into an error carrying its message.
    private <T extends BaseResponse> Observable<T> filterSuccessResponse(Observable<T> source) {
        // materialize wraps each value, error and completion in a Notification, so map can swap a
        // value for an error; dematerialize then unwraps them, and an error notification ends the
        // stream with that Throwable. Example: a body with success false and message "x" reaches
        // subscribers as onError(Throwable("x")) instead of onNext.
        return source
                .materialize()
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        Notification response = (Notification) value;
                        // The body is only inspected for a value notification; any other wrapper passes
                        // through as it was.
                        if (response.isOnNext() && !((BaseResponse) response.getValue()).getSuccess()) {
                            return Notification.createOnError(new Throwable(((BaseResponse) response.getValue()).getErrorMessage()));
                        }
                        return response;
                    }
                })
                .dematerialize();
    }

    @Override
    public Observable<ProximityResponse> createUpdateProximityZone(String deviceId, ProximityZone zone) {
        return filterSuccessResponse(apiService.createUpdateProximity(deviceId, zone));
    }

    @Override
    public Observable<AddPriviNiaResponse> createPriviNia(String deviceId, EditWatchZones watchZones) {
        // Not filtered: a response with a false success flag still arrives as a normal value.
        return apiService.createPriviNia(deviceId, watchZones);
    }

    @Override
    public Observable<BaseResponse> deletePriviNia(String deviceId, long priviNiaId) {
        // The long id is sent as a decimal string, for example 42 becomes "42".
        return apiService.deletePriviNia(deviceId, String.valueOf(priviNiaId));
    }

    @Override
    public Observable<BaseResponse> editPriviNia(String deviceId, long priviNiaId, EditWatchZones watchZones) {
        return apiService.updatePriviNia(deviceId, String.valueOf(priviNiaId), watchZones);
    }

    @Override
    public Observable<BaseResponse> enableProximityZone(String deviceId, boolean enableProximity) {
        // The boolean picks one of two fixed strings, true giving "enable" and false "disable",
        // and that string is sent to the service in place of the flag.
        return apiService.enableProximityZone(deviceId, enableProximity ? "enable" : "disable");
    }

    @Override
    public Observable<BaseResponse> enablePriviNia(String deviceId, long priviNiaId, boolean enablePriviNia) {
        return apiService.enablePriviNia(deviceId, String.valueOf(priviNiaId), enablePriviNia ? "enable" : "disable");
    }

    @Override
    public Observable<ForgotPasswordResponse> forgotPassword(String deviceId, String email) {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email.trim());
        body.put("deviceId", deviceId);
        return filterSuccessResponse(apiService.forgotPassword(body));
    }

    @Override
    public Observable<AirQualityResponse> getAirQualityByLatLng(String lat, String lng) {
        return apiService.getAirQualityByLatLng(lat, lng);
    }

    @Override
    public Observable<List<Event>> getAllEvents() {
        // Filtered first, so only successful responses reach the map, which then emits just the
        // events list.
        return filterSuccessResponse(apiService.getAllEvents())
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        return ((EventListResponse) value).getEvents();
                    }
                });
    }

    @Override
    public Observable<ConfigResponse> getConfig(String deviceId, String platform, String appVersion, String osVersion, int versionCode) {
        return filterSuccessResponse(apiService.getConfig(deviceId, platform, appVersion, osVersion, versionCode));
    }

    @Override
    public Observable<PriviNiaResponse> getWatchZones(String deviceId) {
        return filterSuccessResponse(apiService.getWatchZones(deviceId));
    }

    @Override
    public Observable<User> login(String deviceId, String email, String password) {
        HashMap<String, String> body = new HashMap<>();
        // Only the email is trimmed; the password is sent exactly as given.
        body.put("email", email.trim());
        body.put("password", password);
        body.put("deviceId", deviceId);
        // After filtering, the stream emits the account from the login response rather than the
        // whole response.
        return filterSuccessResponse(apiService.login(body))
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        return ((LoginResponse) value).getAccount();
                    }
                });
    }

    @Override
    public Observable<RegisterAccountResponse> registerAccount(String deviceId, User user) {
        // Filtered, so a false success flag reaches subscribers as an error carrying the
        // response's message.
        return filterSuccessResponse(apiService.registerAccount(user));
    }

    @Override
    public Observable<DeviceInfo> registerDevice(String token) {
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(token);
        // Not passed through filterSuccessResponse, so the success flag of the response is not
        // checked.
        return apiService.registerDevice(registerDeviceRequest)
                .onErrorResumeNext(new Function() {
                    @Override
                    public Object apply(Object value) {
                        Throwable error = (Throwable) value;
                        // An HTTP error may still carry a device response in its body.
                        if (error instanceof RetrofitException) {
                            try {
                                // getErrorBodyAs reads the error body as a RegisterDeviceResponse;
                                // if that throws, the original HTTP error is emitted instead, and
                                // any other error type passes through unchanged.
                                return Observable.just((RegisterDeviceResponse) ((RetrofitException) error).getErrorBodyAs(RegisterDeviceResponse.class));
                            } catch (Exception e) {
                                return Observable.error(error);
                            }
                        }
                        return Observable.error(error);
                    }
                })
                .map(new Function() {
                    @Override
                    public Object apply(Object value) {
                        // A normal response and one recovered from an error body both end here,
                        // and each emits only its device info.
                        return ((RegisterDeviceResponse) value).getApiInfo();
                    }
                });
    }
    
    @Override
    public Observable<BaseResponse> updateProximityLocation(String deviceId, ProximityZone zone) {
        return apiService.updateProximityLocation(deviceId, zone);
    }

    @Override
    public Observable<LoginResponse> updateUserProfile(User user) {
        // The request object is filled from the user through cloneFromUser and is sent instead of
        // the User itself.
        PutUserRequest putUserRequest = new PutUserRequest();
        putUserRequest.cloneFromUser(user);
        return apiService.updateProfile(putUserRequest);
    }
}
