package sms.retriever;

import Z2.i_2;

import android.content.Context;

public abstract class SmsRetrieverFactory {
    public static SmsRetrieverClient create(Context context) {
        // Returns a new client on every call; nothing is cached here.
        return new i_2(context);
    }
}
