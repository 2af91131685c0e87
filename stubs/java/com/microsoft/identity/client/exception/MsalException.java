// Stand-in for MSAL's (com.microsoft.identity.client:msal) MsalException: the error type the
// creation listener receives; the app calls none of its members.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
}
