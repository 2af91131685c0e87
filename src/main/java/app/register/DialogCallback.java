package app.register;

import com.microsoft.identity.client.IPublicClientApplication;

/**
 * Holds the fragment for the terms dialog and declares no methods of its own.
 */
public final class DialogCallback implements IPublicClientApplication.ISingleAccountApplicationCreatedListener {
   final SignInFragment fragment;

   DialogCallback(SignInFragment fragment) {
      this.fragment = fragment;
   }
}
