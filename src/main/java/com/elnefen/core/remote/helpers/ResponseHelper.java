/*
 * Turns failed network calls into data the app can use: the status code of a Retrofit
 * HttpException, its error body parsed by Gson into the application's registered error response
 * type, and a fixed user-facing message. The single shared instance keeps no state; parsing and
 * the message both look up the application through A2MApplication's companion.
 */
package com.elnefen.core.remote.helpers;

import com.elnefen.alert2me.R.string;

import com.elnefen.alert2me.A2MApplication;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.google.gson.Gson;

import retrofit2.Response;

import okhttp3.ResponseBody;

public final class ResponseHelper {

    public final static ResponseHelper INSTANCE = new ResponseHelper();

    private ResponseHelper() {

    }

    public final int getErrorCode(
            Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable,
                                         "throwable");
        retrofit2.HttpException it = throwable instanceof retrofit2.HttpException ? (retrofit2.HttpException) throwable : null;
        // Any other failure, such as an IOException from a lost connection, yields -1.
        return it != null ? it.code() : -1;
    }

    /**
     * The result type comes from the application's error response type; the cast is unchecked, so ER must
     * match that type.
     */
    public final <ER extends ErrorResponse> ER getErrorResponse(
            Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable,
                                         "throwable");
        ResponseBody errorBody;
        if (throwable instanceof retrofit2.HttpException) {
            Response response = ((retrofit2.HttpException) throwable).response();
            // An HttpException without a response leaves errorBody null, and the parse below then
            // returns null.
            errorBody = (response != null) ?
                    response.errorBody() :
                    null;

            try {
                Gson gson = new Gson();
                // string() reads and closes the body; a null string makes fromJson return null,
                // and a parse failure is printed and falls through.
                String string = errorBody != null ? errorBody.string() : null;
                A2MApplication holder = A2MApplication.Companion.getInstance();
                return (ER) gson.fromJson(string,
                                          holder != null ? holder.getErrorResponseType() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            errorBody = null;
        }

        // A body reaches this point only when the parse above threw, and it has already been read
        // there; any failure here is printed and gives null.
        if (errorBody != null) {
            try {
                Gson gson = new Gson();
                String string = errorBody.string();
                A2MApplication holder = A2MApplication.Companion.getInstance();
                return (ER) gson.fromJson(string,
                                          holder != null ? holder.getErrorResponseType() : null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * The exception is only printed; the returned text is always the same server-unreachable
     * string, or null when there is no application.
     */
    public final String getPrettifiedErrorMessage(
            Throwable exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
        Context context = A2MApplication.Companion.getInstance();
        return (context != null ? context.getString(com.elnefen.alert2me.R.string.unable_to_reach_server_text) : null);
    }
}
