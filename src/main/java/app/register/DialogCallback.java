package app.register;

import o5.b_2;

/**
 * Holds the fragment for the terms dialog and declares no methods of its own.
 */
public final class DialogCallback implements b_2 {
   final SignInFragment fragment;

   DialogCallback(SignInFragment fragment) {
      this.fragment = fragment;
   }
}
