/*
 * Creates the concrete SMS retriever client, returned as the abstract base type.
 */
package sms.retriever;


import android.content.Context;

public abstract class SmsRetrieverFactory {
    public static SmsRetrieverClient create(Context context) {
        return new smsretriever.SmsRetrieverClient(context);
    }
}
