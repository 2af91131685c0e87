/*
 * Coroutine context with no elements, shared as one instance. Lookups find nothing, and adding a
 * context yields that context. Removing a key changes nothing, and folding returns the initial
 * value untouched.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
   private static final long serialVersionUID = 0L;

   private EmptyCoroutineContext() {
   }

   /**
    * Deserialization returns INSTANCE, so a round trip yields the same object.
    */
   private final Object readResolve() {
      return INSTANCE;
   }

   @Override
   public CoroutineContext.Element get(CoroutineContext.Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return null;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Empty plus X is X itself, with no wrapping.
      return context;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      return this;
   }

   @Override
   public Object fold(Object initial, Function2 operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      return initial;
   }

   @Override
   public int hashCode() {
      // The hash is constant, since every reference is the same single instance.
      return 0;
   }

   @Override
   public String toString() {
      return "EmptyCoroutineContext";
   }
}
