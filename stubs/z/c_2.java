package z;

import java.util.Collection;

/** Stand-in for the Kotlin runtime's collectionSizeOrDefault. */
public final class c_2 {
    private c_2() {
    }

    public static int n(Iterable iterable) {
        // The default is fixed at 10; Kotlin's version takes it as an argument.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
