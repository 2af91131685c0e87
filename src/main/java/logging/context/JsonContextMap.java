/*
 * A HashMap-based ContextMap whose toJson serializes the map itself, using a Gson instance that
 * each map creates and keeps for its own use.
 */
package logging.context;

import com.google.gson.Gson;

import java.util.HashMap;

public class JsonContextMap
        extends HashMap
        implements ContextMap
{
    private final Gson gson = new Gson();

    @Override
    public String toJson() {
        return this.gson.toJson(this);
    }
}
