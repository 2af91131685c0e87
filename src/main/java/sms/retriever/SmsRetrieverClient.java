package sms.retriever;

import J2.e_2;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public abstract class SmsRetrieverClient extends e_2 {
    private static final J2.a_2.g_2 clientKey = new J2.a_2.g_2();
    private static final J2.a_2.a_3 clientBuilder = new SmsRetrieverClientBuilder();
    /**
     * One static API descriptor, pairing the shared builder and key, serves every client instance.
     */
    private static final J2.a_2 API = new J2.a_2("SmsRetriever.API", clientBuilder, clientKey);

    public SmsRetrieverClient(Context context) {
        super(context, API, null, e_2.a_2.c);
    }

    /**
     * Subclasses start retrieval and report its outcome through the returned Task.
     */
    public abstract Task startRetriever();
}
