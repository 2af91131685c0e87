/*
 * Returns the shared COROUTINE_SUSPENDED constant of CoroutineState to callers, typed as a plain
 * Object.
 */
package app.coroutine;

abstract class CoroutineIntrinsicsKt {
   public static Object getCoroutineSuspended() {
      return CoroutineState.COROUTINE_SUSPENDED;
   }
}
