package app.coroutine;

import T8.a_2;

import T8.b_2;

/**
 * Enum constants are single instances, so COROUTINE_SUSPENDED can be recognised by reference.
 */
public enum CoroutineState {
   COROUTINE_SUSPENDED,
   UNDECIDED,
   RESUMED;

   private static final a_2 ENTRIES = b_2.a(values());
}
