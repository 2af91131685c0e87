/*
 * Concurrent string attribute store whose add method filters pairs and returns the holder for
 * chaining.
 */
package telemetry;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AttributeHolder {

    private ConcurrentHashMap attributes;

    public AttributeHolder() {
        this.attributes = new ConcurrentHashMap();
    }

    public ConcurrentHashMap getAttributes() {
        return this.attributes;
    }

    public AttributeHolder addAttribute(String key, String value) {
        if (this.attributes == null) {
            this.attributes = new ConcurrentHashMap();
        }
        // Stores the pair only when H5.a_2.a returns false for both key and value; otherwise the
        // call silently does nothing.
        if (!H5.a_2.a(key) && !H5.a_2.a(value)) {
            this.attributes.put(key, value);
        }
        return this;
    }
}
