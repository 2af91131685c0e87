package app.register;

import app.inject.b_2;

/**
 * Declares no members of its own; everything comes from the extended interface.
 */
public interface SignInNavigator extends b_2 {

  interface SignInNavigatorListener extends b_2.b_3 {
  }

}
