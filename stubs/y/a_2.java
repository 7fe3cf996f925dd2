package y;

/** Stand-in for the Kotlin runtime's Pair. */
public final class a_2 {
    public final Object a;
    public final Object b;

    public a_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
