/*
 * Connection client for the SMS retriever service. It names the service descriptor and start
 * action, and reports its features and minimum APK version. It also turns the bound IBinder into
 * the interface that SmsRetrieverRequestHandler calls.
 */
package smsretriever;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

/**
 * Service client binding the SMS retriever API service.
 */
public final class SmsRetrieverClientImpl extends GmsClient {

    public SmsRetrieverClientImpl(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 126, settings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor looked up in createServiceInterface, or the local-interface
        // lookup finds nothing.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final int getMinApkVersion() {
        return 12_451_000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null. An object in the same process that implements
        // SmsRetrieverCallbackApi is used directly; any other binder is wrapped in
        // SmsRetrieverProxy.
        if (binder == null) {
            return null;
        } else {
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
            return iInterface instanceof SmsRetrieverCallbackApi ? (SmsRetrieverCallbackApi) iInterface : new SmsRetrieverProxy(binder);
        }
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Advertises all three features, including sms_retrieve, which startRetriever requires.
        return SmsRetrieverFeatures.allApiFeatures;
    }
}
