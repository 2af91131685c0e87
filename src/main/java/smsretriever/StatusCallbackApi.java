package smsretriever;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

/**
 * Callback API receiving a status from the SMS retriever service.
 */
public interface StatusCallbackApi extends IInterface {
    /**
     * Callback for: {@link SmsRetrieverCallbackApi#requestSmsRetrieve(StatusCallbackApi)}.
     */
    void onStatus(Status status);
}
