/*
 * Gson model for the token reset reply. The body's "data" object is read into a nested Tokens
 * holder whose two strings are the new access and refresh tokens. A field stays null when its key
 * is absent from the body.
 */
package com.elnefen.core.remote.service;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

/**
 * Reply of TokenService.resetToken: the new access and refresh tokens under "data".
 */
public final class ResetTokenResponse extends BaseResponse {
    @SerializedName("data")
    private Tokens data;

    public final Tokens getData() {
        return data;
    }

    public final void setData(Tokens data) {
        this.data = data;
    }

    /**
     * Static so Gson can construct it without an enclosing instance.
     */
    public static final class Tokens {
        @SerializedName("accessToken")
        private String accessToken;

        @SerializedName("refreshToken")
        private String refreshToken;

        public final String getAccessToken() {
            return accessToken;
        }

        public final String getRefreshToken() {
            return refreshToken;
        }

        public final void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public final void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}
