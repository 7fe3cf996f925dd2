package D;

/** Stand-in for the Kotlin runtime's reflection factory; only its instance is used. */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
