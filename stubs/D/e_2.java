package D;

/** Stand-in for the Kotlin runtime's package-level declaration container. */
public final class e_2 implements a_2 {
}
