// Stand-in for MSAL's (com.microsoft.identity.client:msal) PublicClientApplication: the real one
// builds a Microsoft identity client from the JSON config in a raw resource and signs in through
// Microsoft's identity service, which cannot run here. No client is created and nothing is
// reported back to the listener; the listener of the last request is kept, for a test to see
// which sign-in asked for one.
package com.microsoft.identity.client;

import android.content.Context;

public class PublicClientApplication implements IPublicClientApplication {
    private static ISingleAccountApplicationCreatedListener lastListener;

    protected PublicClientApplication() {
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        lastListener = listener;
    }

    public static ISingleAccountApplicationCreatedListener lastListener() {
        return lastListener;
    }
}
