/*
 * Creates Store instances: a NoOpStore by default, or a ContextStore built from an Android
 * Context.
 */
package app.store;

import android.content.Context;

public abstract class StoreFactory {

    public static Store createDefault() {
        return new NoOpStore();
    }

    public static Store createForContext(final Context context) {
        return new ContextStore(context);
    }
}
