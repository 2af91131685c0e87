package smsretriever;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

/**
 * Receiving side of the status callback: unpacks the Status the service sends and hands it to
 * {@link #onStatus(Status)}.
 */
abstract class StatusCallbackBase extends SmsRetrieverStub implements StatusCallbackApi {
    StatusCallbackBase() {
        super("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverResultCallback");
    }

    /**
     * Code 1 is the status call; any other code is not handled here.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Status status = data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data);
        onStatus(status);
        return true;
    }
}
