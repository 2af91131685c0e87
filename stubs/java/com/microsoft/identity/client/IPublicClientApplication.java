// Stand-in for MSAL's (com.microsoft.identity.client:msal) IPublicClientApplication: only the
// creation listener type the app implements. See PublicClientApplication.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
        void onCreated(ISingleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
