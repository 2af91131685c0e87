package smsretriever;

import android.content.Context;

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
        // Each call builds a new handler bound to this client. The returned Task is completed when
        // the service reports a status.
        return runTask(com.google.android.gms.common.api.internal.d_2.a().b(new SmsRetrieverRequestHandler(this)).d(SmsRetrieverFeatures.smsRetrieve).a());
    }
}
