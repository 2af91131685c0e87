/*
 * Success listener for a Twitter sign-in that only writes a debug log under the fragment's log
 * tag; unlike TwitterLoginHandler it stores nothing and starts no login.
 */
package app.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.google.firebase.auth.AuthResult;

final class TwitterSuccessListener extends Lambda implements Function1 {
   final SignInFragment fragment;

   TwitterSuccessListener(SignInFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   public final void onTwitterSignIn(AuthResult authResult) {
      Log.d(this.fragment.getLogTag(), "Success");
   }

   @Override
   public Object invoke(Object o) {
      onTwitterSignIn((AuthResult)o);
      return Unit.INSTANCE;
   }
}
