package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.firebase.auth.B_2;
import com.google.firebase.auth.c_2;
import com.google.firebase.auth.d_2;
import com.google.firebase.auth.s_2;
import com.elnefen.alert2me.data.model.RegisterUser;

/**
 * Copies the Twitter credential token and secret plus the display name into the view model, then
 * logs in.
 */
final class TwitterLoginHandler extends Lambda implements Function1 {
   final SignInFragment fragment;

   TwitterLoginHandler(SignInFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onTwitterLoginSuccess(d_2 authResult) {
      c_2 credential = authResult.r();
      B_2 tokenCredential;
      if (credential instanceof B_2) {
         tokenCredential = (B_2)credential;
      } else {
         tokenCredential = null;
      }

      String token;
      // A credential that is not a B_2, or a null value, yields an empty token.
      if (tokenCredential == null || (token = tokenCredential.N()) == null) {
         token = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessToken(token);
      // The credential is read again for the secret. Token and secret each fall back to ""
      // independently.
      credential = authResult.r();
      B_2 secretCredential;
      if (credential instanceof B_2) {
         secretCredential = (B_2)credential;
      } else {
         secretCredential = null;
      }

      String secret;
      if (secretCredential == null || (secret = secretCredential.P()) == null) {
         secret = "";
      }

      ((RegisterViewModel)this.fragment.getViewModel()).setSocialAccessSecret(secret);
      // Token and secret are both stored before loginWithTwitter runs.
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
      viewModel.loginWithTwitter(false, user);
   }

   @Override
   public Object invoke(Object o) {
      onTwitterLoginSuccess((d_2)o);
      return Unit.INSTANCE;
   }
}
