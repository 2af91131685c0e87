package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

/**
 * Reply to the forgot-password request; success means the OTP e-mail went out.
 */
public final class ForgotPasswordResponse extends BaseResponse {
}
