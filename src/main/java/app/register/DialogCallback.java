/*
 * Receives the result of creating a single-account MSAL client when the terms button is tapped;
 * onCreated takes no action with the created client, and a failure only logs "Failed" under the
 * fragment's tag.
 */
package app.register;

import android.util.Log;
import com.microsoft.identity.client.IPublicClientApplication;

/**
 * Holds the fragment for the terms dialog and implements the listener callbacks.
 */
public final class DialogCallback implements IPublicClientApplication.ISingleAccountApplicationCreatedListener {
   final SignInFragment fragment;

   DialogCallback(SignInFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCreated(com.microsoft.identity.client.ISingleAccountPublicClientApplication application) {
   }

   @Override
   public void onError(com.microsoft.identity.client.exception.MsalException exception) {
      Log.e(fragment.getLogTag(), "Failed");
   }
}
