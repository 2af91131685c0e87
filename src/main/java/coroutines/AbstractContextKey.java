package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A key that can stand in for a base key. safeCast narrows an element to this key's type.
 */
public abstract class AbstractContextKey implements CoroutineContext.Key {
   private final Function1 safeCast;
   private final CoroutineContext.Key topmostKey;

   public AbstractContextKey(CoroutineContext.Key baseKey, Function1 safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      Intrinsics.checkNotNullParameter(safeCast, "safeCast");
      this.safeCast = safeCast;
      // Keys derived from other derived keys all share the root key of the chain.
      CoroutineContext.Key resolvedKey;
      if (baseKey instanceof AbstractContextKey) {
         CoroutineContext.Key baseTopmostKey = ((AbstractContextKey)baseKey).topmostKey;
         resolvedKey = baseTopmostKey;
      } else {
         resolvedKey = baseKey;
      }

      this.topmostKey = resolvedKey;
   }

   // True for this key itself or for the root key it was derived from.
   public final boolean matches(CoroutineContext.Key key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Compares by identity only, so equal but distinct key objects do not match.
      return key == this || this.topmostKey == key;
   }

   /**
    * The result is whatever safeCast returns for the element.
    */
   public final CoroutineContext.Element cast(CoroutineContext.Element element) {
      Intrinsics.checkNotNullParameter(element, "element");
      return (CoroutineContext.Element) this.safeCast.invoke(element);
   }
}
