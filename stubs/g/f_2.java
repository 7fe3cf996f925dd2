package g;

import java.util.HashMap;

/** Stand-in for AndroidX collection's ArrayMap. */
public final class f_2 extends HashMap<Object, Object> {
}
