package smsretriever;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Calls the remote SMS retriever service through its binder.
 */
final class SmsRetrieverProxy extends RemoteProxy implements SmsRetrieverCallbackApi {
    SmsRetrieverProxy(IBinder remote) {
        super(remote, "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
    }

    /**
     * Transaction 1 carries the callback's binder; the service answers through that callback.
     */
    @Override
    public final void requestSmsRetrieve(StatusCallbackApi callbackBinder) {
        Parcel request = createRequestParcel();
        request.writeStrongBinder(callbackBinder == null ? null : callbackBinder.asBinder());
        transactAndCheck(1, request);
    }
}
