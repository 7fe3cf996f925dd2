package D;

/** Stand-in for the Kotlin runtime's intrinsics: equality and the parameter null check. */
public final class c_2 {
    private c_2() {
    }

    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void e(Object value, String parameter) {
        if (value == null) {
            // Kotlin's message also names the calling method.
            throw new NullPointerException("Parameter specified as non-null is null: " + parameter);
        }
    }
}
