package D;

/** Stand-in for the Kotlin runtime's class-based declaration container; equal by its class. */
public final class b_2 implements a_2 {
    public final Class<?> a;

    public b_2(Class<?> jClass) {
        this.a = jClass;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof b_2 && ((b_2) obj).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
