// Stand-in for MSAL's (com.microsoft.identity.client:msal) IPublicClientApplication: only the
// creation listener type the app implements. See PublicClientApplication.
package com.microsoft.identity.client;

public interface IPublicClientApplication {
    interface ISingleAccountApplicationCreatedListener {
    }
}
