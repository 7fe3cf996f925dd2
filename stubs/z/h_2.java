package z;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Kotlin runtime's mapOf. */
public final class h_2 {
    private h_2() {
    }

    public static Map o(y.a_2... pairs) {
        // With no pairs this still gives a new map, not Kotlin's emptyMap.
        Map<Object, Object> map = new LinkedHashMap<>();
        for (y.a_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
