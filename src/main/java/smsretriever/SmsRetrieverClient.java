/*
 * Starts SMS retrieval by submitting a write call that runs SmsRetrieverRequestHandler and needs
 * the sms_retrieve feature; the returned Task completes when the service reports a status.
 */
package smsretriever;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

/**
 * SMS Retriever client.
 */
public final class SmsRetrieverClient extends sms.retriever.SmsRetrieverClient {
    public SmsRetrieverClient(Context context) {
        super(context);
    }

    @Override
    public final Task startRetriever() {
        return doWrite(TaskApiCall.builder().run(new SmsRetrieverRequestHandler(this)).setFeatures(SmsRetrieverFeatures.smsRetrieve).build());
    }
}
