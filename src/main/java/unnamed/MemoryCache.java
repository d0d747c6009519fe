package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Objects handed from page to page within the process, by key. */
public class MemoryCache {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    public static void put(String key, Object value) {
        CACHE.put(key, value);
    }

    public static Object get(String key) {
        return CACHE.get(key);
    }
}
