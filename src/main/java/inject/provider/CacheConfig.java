/*
 * Pairs a duration in milliseconds with a map of Item entries, and the one-argument constructor
 * supplies a new q.b_2 as that map.
 */
package inject.provider;

import java.util.Map;

public final class CacheConfig {
    public final long durationMillis;
    public final Map<String, Item> entries;

    public CacheConfig(long durationMillis) {
        this(new q.b_2(),  durationMillis);
    }

    public CacheConfig(Map map, long durationMillis) {
        this.durationMillis = durationMillis;
        this.entries = map;
    }

    public interface Item {}
}
