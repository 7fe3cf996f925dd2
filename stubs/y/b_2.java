package y;

/** Stand-in for the Kotlin runtime's failed Result. */
public final class b_2 {
    public final Throwable a;

    public b_2(Throwable exception) {
        this.a = exception;
    }
}
