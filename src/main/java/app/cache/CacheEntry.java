/*
 * Holds one immutable cache record: key, value, metadata, a timestamp and two limits, set once in
 * the constructor and exposed through public final fields and getters.
 */
package app.cache;

public class CacheEntry implements CacheItem {
    public final long timestamp;
    public final Key key;
    public final Value value;
    public final Meta meta;
    public final int sizeLimit;
    public final int countLimit;

    public CacheEntry(long timestamp, Key key, Value value, Meta meta, int sizeLimit, int countLimit) {
        this.timestamp = timestamp;
        this.key = key;
        this.value = value;
        this.meta = meta;
        this.sizeLimit = sizeLimit;
        this.countLimit = countLimit;
    }

    @Override
    public Meta getMeta() {
        return this.meta;
    }

    @Override
    public Value getValue() {
        return this.value;
    }

    public Key getKey() {
        return this.key;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Treats timestamp as the expiry instant. With timestamp 1000, now 1001 gives true, while now
     * 1000 gives false, so an entry is still live at its exact timestamp.
     */
    public boolean isExpired(long now) {
        return this.timestamp < now;
    }
}
