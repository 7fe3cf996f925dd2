package common;

/** Stand-in for the Kotlin runtime's lazy value: the function runs once, on the first a(). */
public final class c_2 {
    private C.a_2 initializer;
    private Object value;

    public c_2(C.a_2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.a();
            initializer = null;
        }
        return value;
    }
}
