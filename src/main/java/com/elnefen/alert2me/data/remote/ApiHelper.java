/*
 * Declares the server operations for watch zones, the proximity zone, events, air quality,
 * accounts and device registration. Each one returns an RxJava Observable, which hands its reply
 * or its failure to the subscriber. Compared with ApiService, ids here are typed long, toggles are
 * boolean and some replies come back as other types.
 */
package com.elnefen.alert2me.data.remote;

import com.elnefen.alert2me.data.model.DeviceInfo;
import com.elnefen.alert2me.data.model.EditWatchZones;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.model.User;
import com.elnefen.alert2me.data.remote.response.AddPriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.AirQualityResponse;
import com.elnefen.alert2me.data.remote.response.ConfigResponse;
import com.elnefen.alert2me.data.remote.response.ForgotPasswordResponse;
import com.elnefen.alert2me.data.remote.response.LoginResponse;
import com.elnefen.alert2me.data.remote.response.PriviNiaResponse;
import com.elnefen.alert2me.data.remote.response.ProximityResponse;
import com.elnefen.alert2me.data.remote.response.RegisterAccountResponse;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

/**
 * The server calls the data manager makes; AppApiHelper implements them over ApiService.
 */
public interface ApiHelper {
    /**
     * Takes the whole ProximityZone, the same type that updateProximityLocation takes for the
     * location-only update.
     */
    Observable<ProximityResponse> createUpdateProximityZone(String deviceId, ProximityZone zone);

    Observable<AddPriviNiaResponse> createPriviNia(String deviceId, EditWatchZones watchZones);

    /**
     * The watch-zone id is a long here, while ApiService takes it as a String path segment.
     */
    Observable<BaseResponse> deletePriviNia(String deviceId, long priviNiaId);

    Observable<BaseResponse> editPriviNia(String deviceId, long priviNiaId, EditWatchZones watchZones);

    Observable<BaseResponse> enableProximityZone(String deviceId, boolean enableProximity);

    /**
     * A boolean here, while ApiService expresses the same choice as a String path segment.
     */
    Observable<BaseResponse> enablePriviNia(String deviceId, long priviNiaId, boolean enablePriviNia);

    Observable<ForgotPasswordResponse> forgotPassword(String deviceId, String email);

    Observable<AirQualityResponse> getAirQualityByLatLng(String lat, String lng);

    /**
     * Yields a plain list of Event, while ApiService.getAllEvents yields an EventListResponse.
     */
    Observable<List<Event>> getAllEvents();

    Observable<ConfigResponse> getConfig(String deviceId, String platform, String appVersion, String osVersion, int versionCode);

    Observable<PriviNiaResponse> getWatchZones(String deviceId);

    /**
     * Yields a User, while ApiService.login takes a map body and yields a LoginResponse.
     */
    Observable<User> login(String deviceId, String email, String password);

    Observable<RegisterAccountResponse> registerAccount(String deviceId, User user);

    Observable<DeviceInfo> registerDevice(String token);

    Observable<BaseResponse> updateProximityLocation(String deviceId, ProximityZone zone);

    Observable<LoginResponse> updateUserProfile(User user);
}
