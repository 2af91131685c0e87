/*
 * Builder attached to the SMS retriever Api descriptor; the GoogleApi machinery calls buildClient
 * to create the connection-level client.
 */
package sms.retriever;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import smsretriever.SmsRetrieverClientImpl;

import android.content.Context;
import android.os.Looper;

final class SmsRetrieverClientBuilder extends Api.AbstractClientBuilder {
    // The options argument is not passed on to the client.
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionListener) {
        // Forwards the looper, the settings and both connection callbacks unchanged, so connection
        // results reach the callers that registered them.
        return new SmsRetrieverClientImpl(context, looper, clientSettings, connectionCallbacks, connectionListener);
    }
}
