/*
 * Client-side binder proxy base: a subclass builds a request with createRequestParcel, writes its
 * arguments, then sends it with transactAndCheck, which rethrows remote failures unchecked.
 */
package smsretriever;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for binder remote proxies.
 */
public abstract class RemoteProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Synchronous call with flags 0; readException rethrows any exception the remote side wrote.
     * Both parcels are recycled afterwards, so the request must not be used again.
     */
    protected final void transactAndCheck(int code, Parcel request) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                remote.transact(code, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw rethrow(e);
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Creates an empty request parcel holding the interface descriptor token, required to call {@link #transactAndCheck(int, Parcel)}.
     */
    protected final Parcel createRequestParcel() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
