// Stand-in for the maker's common utils: map helpers.
package su.ixneren.common.util;

import java.util.HashMap;

public final class MapUtils {
    private MapUtils() {
    }

    // Arguments are key, value, key, value...
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> createHashMap(Object... keyValue) {
        HashMap<K, V> map = new HashMap<>();
        for (int i = 0; i < keyValue.length; i += 2)
            map.put((K) keyValue[i], (V) keyValue[i + 1]);
        return map;
    }
}
