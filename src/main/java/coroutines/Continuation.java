/*
 * Callback contract for a suspended computation: it exposes its context and resumes with a result
 * value.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface Continuation<T> {
   CoroutineContext getContext();

   void resumeWith(Object resultValue);
}
