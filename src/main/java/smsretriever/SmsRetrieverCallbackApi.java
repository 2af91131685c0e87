package smsretriever;

import android.os.IInterface;

/**
 * Binder interface of the retrieval service. The result comes back through the callback, not as a
 * return value.
 */
public interface SmsRetrieverCallbackApi extends IInterface {
    /**
     * Requests the service to start SMS retrieval; the resulting status is delivered
     * through {@link StatusCallbackApi#onStatus(com.google.android.gms.common.api.Status)}.
     *
     * @param callbackBinder callback to send the received SMS status
     */
    void requestSmsRetrieve(StatusCallbackApi callbackBinder);
}
