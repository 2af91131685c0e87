package sms.retriever;

import K2.h_2;

import L2.d_2;

import Z2.j_2;

import android.content.Context;
import android.os.Looper;

/**
 * Used once, as the builder inside the static API descriptor of SmsRetrieverClient.
 */
final class SmsRetrieverClientBuilder extends J2.a_2.a_3 {
    // The options argument is not passed on to the client.
    @Override
    public final J2.a_2.f_2 b(Context context, Looper looper, d_2 clientSettings, Object options, K2.c_2 connectionCallbacks, h_2 connectionListener) {
        // Context, looper, settings and both callbacks are passed through unchanged.
        return new j_2(context, looper, clientSettings, connectionCallbacks, connectionListener);
    }
}
