/*
 * Reads a value from the context on the first resolve call and returns the cached result after
 * that.
 */
package app.identity;

import android.content.Context;

import app.util.ContextUtils;

public class LazyStringProvider implements StringProvider {
    private final Context context;
    private String cachedValue;
    /**
     * This is kept apart from cachedValue so that a null result is also cached rather than read
     * again.
     */
    private boolean loaded = false;

    public LazyStringProvider(Context context) {
        this.context = context;
    }

    @Override
    public String resolve() {
        if (!loaded) {
            cachedValue = ContextUtils.readValue(context);
            loaded = true;
        }
        return cachedValue != null ? cachedValue : null;
    }
}
