package y;

/** Stand-in for the Kotlin runtime's Unit. */
public final class d_2 {
    public static final d_2 c = new d_2();

    private d_2() {
    }
}
