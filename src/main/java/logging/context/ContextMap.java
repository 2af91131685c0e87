/*
 * A Map of logging context values that can also render itself as JSON text.
 */
package logging.context;

import java.util.Map;

public abstract interface ContextMap
        extends Map
{
    public abstract String toJson();
}
