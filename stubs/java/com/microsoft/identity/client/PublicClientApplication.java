// Stand-in for MSAL's (com.microsoft.identity.client:msal) PublicClientApplication: the real one
// builds a Microsoft identity client from the JSON config in a raw resource and signs in through
// Microsoft's identity service, which cannot run here. The app's listeners declare no callbacks,
// so no client is created and nothing is reported back.
package com.microsoft.identity.client;

import android.content.Context;

public class PublicClientApplication implements IPublicClientApplication {
    protected PublicClientApplication() {
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
    }
}
