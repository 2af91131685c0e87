package smsretriever;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Asks the connected service to start SMS retrieval.
 */
final class SmsRetrieverRequestHandler implements RemoteCall {
    private final SmsRetrieverClient client;

    SmsRetrieverRequestHandler(SmsRetrieverClient client) {
        this.client = client;
    }

    /**
     * service must be a connected SmsRetrieverClientImpl and result a TaskCompletionSource. Any other type
     * fails the casts with ClassCastException.
     */
    @Override
    public final void accept(Object service, Object result) throws RemoteException {
        var retrieverService = (SmsRetrieverCallbackApi) ((SmsRetrieverClientImpl) service).getService();
        retrieverService.requestSmsRetrieve(new StatusResultCallback(client, (TaskCompletionSource) result));
    }
}
