/*
 * Handles a successful Apple sign-in result from Firebase Auth. It stores the credential's ID
 * token on the shared RegisterViewModel, builds a RegisterUser whose first name is the Firebase
 * display name, and starts the Apple login. SignInFragment passes its invoke as the success
 * listener, and invoke returns Unit so the class also fits Kotlin's one-argument function type.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.elnefen.alert2me.data.model.RegisterUser;

final class AppleLoginHandler extends Lambda implements Function1 {
   final SignInFragment fragment;

   AppleLoginHandler(SignInFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onAppleLoginSuccess(AuthResult authResult) {
      Log.d(this.fragment.getLogTag(), "Success login with Apple ID");
      AuthCredential credential = authResult.getCredential();
      OAuthCredential oauthCredential;
      // A credential that is not a OAuthCredential leaves the token empty, but login still proceeds.
      if (credential instanceof OAuthCredential) {
         oauthCredential = (OAuthCredential)credential;
      } else {
         oauthCredential = null;
      }

      String token;
      // The ID token, not the access token, is what the Apple path sends; a null token also falls
      // back to the empty string.
      if (oauthCredential == null || (token = oauthCredential.getIdToken()) == null) {
         token = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessToken(token);
      RegisterViewModel viewModel = (RegisterViewModel)this.fragment.getViewModel();
      RegisterUser user = new RegisterUser();
      FirebaseUser firebaseUser = authResult.getUser();
      String name;
      if (firebaseUser != null) {
         name = firebaseUser.getDisplayName();
         if (name != null) {
            ;
         } else {
            name = "";
         }
      } else {
         name = "";
      }

      user.setFirstName(name);
      // The whole display name becomes the first name and no surname is set; the token was stored
      // above, before this call.
      viewModel.loginWithApple(false, user);
   }

   @Override
   public Object invoke(Object o) {
      onAppleLoginSuccess((AuthResult)o);
      return Unit.INSTANCE;
   }
}
