/*
 * Google API client base for the SMS retriever service, bound to one static Api descriptor;
 * subclasses implement startRetriever.
 */
package sms.retriever;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public abstract class SmsRetrieverClient extends GoogleApi {
    private static final Api.ClientKey clientKey = new Api.ClientKey();
    private static final Api.AbstractClientBuilder clientBuilder = new SmsRetrieverClientBuilder();
    /**
     * Declared after the key and builder, so static initialization order gives the descriptor both
     * of them non-null.
     */
    private static final Api API = new Api("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Context context) {
        super(context, API, null, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract Task startRetriever();
}
