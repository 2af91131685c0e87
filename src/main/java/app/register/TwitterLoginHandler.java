/*
 * Handles a successful Twitter sign-in result from Firebase Auth. It reads the OAuth credential
 * twice, storing its access token and its secret on RegisterViewModel. It then builds a
 * RegisterUser whose first name is the Firebase display name and starts the Twitter login.
 * SignInFragment registers its invoke as the success listener for both a pending and a new
 * sign-in.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.auth.OAuthCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.elnefen.alert2me.data.model.RegisterUser;

final class TwitterLoginHandler extends Lambda implements Function1 {
   final SignInFragment fragment;

   TwitterLoginHandler(SignInFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onTwitterLoginSuccess(AuthResult authResult) {
      AuthCredential credential = authResult.getCredential();
      OAuthCredential tokenCredential;
      if (credential instanceof OAuthCredential) {
         tokenCredential = (OAuthCredential)credential;
      } else {
         tokenCredential = null;
      }

      String token;
      // A credential that is not a OAuthCredential, or a null value, yields an empty token.
      if (tokenCredential == null || (token = tokenCredential.getAccessToken()) == null) {
         token = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessToken(token);
      // The secret is read the same way as the token; a missing credential or a null secret stores
      // the empty string.
      credential = authResult.getCredential();
      OAuthCredential secretCredential;
      if (credential instanceof OAuthCredential) {
         secretCredential = (OAuthCredential)credential;
      } else {
         secretCredential = null;
      }

      String secret;
      if (secretCredential == null || (secret = secretCredential.getSecret()) == null) {
         secret = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessSecret(secret);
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
      // Both token and secret are set before this call; unlike the Apple path, the access token is
      // used rather than the ID token.
      viewModel.loginWithTwitter(false, user);
   }

   @Override
   public Object invoke(Object o) {
      onTwitterLoginSuccess((AuthResult)o);
      return Unit.INSTANCE;
   }
}
