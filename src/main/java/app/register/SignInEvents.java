package app.register;

import app.inject.b_2;

/**
 * Declares no members of its own; everything comes from the extended interface.
 */
public interface SignInEvents extends b_2 {

  interface SignInEventsListener extends b_2.b_3 {
  }
}
