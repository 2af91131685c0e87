/*
 * Service-side binder base that checks the interface token and hands calls to dispatchTransaction.
 */
package smsretriever;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub for SmsRetriever binder dispatch.
 */
public abstract class SmsRetrieverStub extends Binder implements IInterface {
    protected SmsRetrieverStub(String descriptor) {
        // Registers this object under the descriptor, so a queryLocalInterface in the same process
        // returns it instead of a proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above 0xFFFFFF fall outside the user call range and go to Binder's own handling;
        // lower codes must carry the matching token, or enforceInterface throws.
        if (code > 0xFFFFFF) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return handled || dispatchTransaction(code, data, reply, flags);
    }

    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
