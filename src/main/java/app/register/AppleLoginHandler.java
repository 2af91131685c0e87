package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.google.firebase.auth.B_2;
import com.google.firebase.auth.c_2;
import com.google.firebase.auth.d_2;
import com.google.firebase.auth.s_2;
import com.elnefen.alert2me.data.model.RegisterUser;

/**
 * Copies the Apple credential token and the display name into the view model, then logs in.
 */
final class AppleLoginHandler extends Lambda implements Function1 {
   final SignInFragment fragment;

   AppleLoginHandler(SignInFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onAppleLoginSuccess(d_2 authResult) {
      Log.d(this.fragment.getLogTag(), "Success login with Apple ID");
      c_2 credential = authResult.r();
      B_2 oauthCredential;
      // A credential that is not a B_2 leaves the token empty, but login still proceeds.
      if (credential instanceof B_2) {
         oauthCredential = (B_2)credential;
      } else {
         oauthCredential = null;
      }

      String token;
      if (oauthCredential == null || (token = oauthCredential.O()) == null) {
         token = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessToken(token);
      // The token is stored before loginWithApple runs.
      RegisterViewModel viewModel = (RegisterViewModel)this.fragment.getViewModel();
      RegisterUser user = new RegisterUser();
      s_2 firebaseUser = authResult.C();
      String name;
      if (firebaseUser != null) {
         name = firebaseUser.L();
         if (name != null) {
            ;
         } else {
            name = "";
         }
      } else {
         name = "";
      }

      // Only the first name is set; the surname stays unset.
      user.setFirstName(name);
      viewModel.loginWithApple(false, user);
   }

   @Override
   public Object invoke(Object o) {
      onAppleLoginSuccess((d_2)o);
      return Unit.INSTANCE;
   }
}
