/*
 * Adds no fields; it exposes only what BaseResponse declares.
 */
package com.elnefen.alert2me.data.remote.response;

import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class RegisterAccountResponse extends BaseResponse {
}
