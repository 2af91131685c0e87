// Stand-in for MSAL's (com.microsoft.identity.client:msal) ISingleAccountPublicClientApplication:
// the client type the creation listener receives; the app calls none of its members.
package com.microsoft.identity.client;

public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {
}
