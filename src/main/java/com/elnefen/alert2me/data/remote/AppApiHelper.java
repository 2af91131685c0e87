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

import p8.m_2;
import p8.n_2;

import retrofit2.Retrofit;

import app.callback.d_2;

/**
 * Only some calls go through filterSuccessResponse; the rest hand the service stream back
 * unchanged, so a body with success false reaches the caller as an ordinary value.
 */
public class AppApiHelper implements ApiHelper {
    
    private ApiService apiService;

    public AppApiHelper(Retrofit retrofit) {
        // One ApiService is created per helper from the given Retrofit and reused by every call.
        this.apiService = (ApiService) retrofit.create(ApiService.class);
    }

    // A delivered response whose success flag is false is turned into an error carrying its message.
    private <T extends BaseResponse> n_2<T> filterSuccessResponse(n_2<T> source) {
        return source
                .G()
                .F(new d_2() {
                    @Override
                    public Object apply(Object value) {
                        m_2 response = (m_2) value;
                        // The body is only inspected when h() holds; any other wrapper passes
                        // through as it was.
                        if (response.h() && !((BaseResponse) response.e()).getSuccess()) {
                            return m_2.b(new Throwable(((BaseResponse) response.e()).getErrorMessage()));
                        }
                        return response;
                    }
                })
                .o();
    }

    @Override
    public n_2<ProximityResponse> createUpdateProximityZone(String deviceId, ProximityZone zone) {
        return filterSuccessResponse(apiService.createUpdateProximity(deviceId, zone));
    }

    @Override
    public n_2<AddPriviNiaResponse> createPriviNia(String deviceId, EditWatchZones watchZones) {
        return apiService.createPriviNia(deviceId, watchZones);
    }

    @Override
    public n_2<BaseResponse> deletePriviNia(String deviceId, long priviNiaId) {
        // Ids go out as decimal strings, e.g. 42L becomes "42".
        return apiService.deletePriviNia(deviceId, String.valueOf(priviNiaId));
    }

    @Override
    public n_2<BaseResponse> editPriviNia(String deviceId, long priviNiaId, EditWatchZones watchZones) {
        return apiService.updatePriviNia(deviceId, String.valueOf(priviNiaId), watchZones);
    }

    @Override
    public n_2<BaseResponse> enableProximityZone(String deviceId, boolean enableProximity) {
        // The service takes the words "enable" or "disable", not a boolean.
        return apiService.enableProximityZone(deviceId, enableProximity ? "enable" : "disable");
    }

    @Override
    public n_2<BaseResponse> enablePriviNia(String deviceId, long priviNiaId, boolean enablePriviNia) {
        return apiService.enablePriviNia(deviceId, String.valueOf(priviNiaId), enablePriviNia ? "enable" : "disable");
    }

    @Override
    public n_2<ForgotPasswordResponse> forgotPassword(String deviceId, String email) {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email.trim());
        body.put("deviceId", deviceId);
        return filterSuccessResponse(apiService.forgotPassword(body));
    }

    @Override
    public n_2<AirQualityResponse> getAirQualityByLatLng(String lat, String lng) {
        return apiService.getAirQualityByLatLng(lat, lng);
    }

    @Override
    public n_2<List<Event>> getAllEvents() {
        return filterSuccessResponse(apiService.getAllEvents())
                .F(new d_2() {
                    @Override
                    public Object apply(Object value) {
                        // Runs after the success filter, so it only sees bodies whose success flag
                        // held.
                        return ((EventListResponse) value).getEvents();
                    }
                });
    }

    @Override
    public n_2<ConfigResponse> getConfig(String deviceId, String platform, String appVersion, String osVersion, int versionCode) {
        return filterSuccessResponse(apiService.getConfig(deviceId, platform, appVersion, osVersion, versionCode));
    }

    @Override
    public n_2<PriviNiaResponse> getWatchZones(String deviceId) {
        return filterSuccessResponse(apiService.getWatchZones(deviceId));
    }

    @Override
    public n_2<User> login(String deviceId, String email, String password) {
        HashMap<String, String> body = new HashMap<>();
        body.put("email", email.trim());
        body.put("password", password);
        body.put("deviceId", deviceId);
        return filterSuccessResponse(apiService.login(body))
                .F(new d_2() {
                    @Override
                    public Object apply(Object value) {
                        // Callers receive only the account; the rest of the login body is dropped.
                        return ((LoginResponse) value).getAccount();
                    }
                });
    }

    @Override
    public n_2<RegisterAccountResponse> registerAccount(String deviceId, User user) {
        return filterSuccessResponse(apiService.registerAccount(user));
    }

    @Override
    public n_2<DeviceInfo> registerDevice(String token) {
        RegisterDeviceRequest registerDeviceRequest = new RegisterDeviceRequest(token);
        return apiService.registerDevice(registerDeviceRequest)
                .K(new d_2() {
                    @Override
                    public Object apply(Object value) {
                        Throwable error = (Throwable) value;
                        // An HTTP error may still carry a device response in its body.
                        if (error instanceof RetrofitException) {
                            try {
                                // When the error body parses as a device response, it continues as
                                // if the call had succeeded.
                                return n_2.E((RegisterDeviceResponse) ((RetrofitException) error).getErrorBodyAs(RegisterDeviceResponse.class));
                            } catch (Exception e) {
                                // A body that cannot be parsed re-emits the original HTTP error,
                                // not the parsing failure.
                                return n_2.t(error);
                            }
                        }
                        return n_2.t(error);
                    }
                })
                .F(new d_2() {
                    @Override
                    public Object apply(Object value) {
                        // Applies both to a normal response and to one recovered from an error
                        // body.
                        return ((RegisterDeviceResponse) value).getApiInfo();
                    }
                });
    }
    
    @Override
    public n_2<BaseResponse> updateProximityLocation(String deviceId, ProximityZone zone) {
        return apiService.updateProximityLocation(deviceId, zone);
    }

    @Override
    public n_2<LoginResponse> updateUserProfile(User user) {
        PutUserRequest putUserRequest = new PutUserRequest();
        // The profile is sent as a PutUserRequest filled from user, not as the User itself.
        putUserRequest.cloneFromUser(user);
        return apiService.updateProfile(putUserRequest);
    }
}
