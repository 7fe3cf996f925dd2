package D;

/** Stand-in for the Kotlin runtime's base class of compiled lambdas. */
public abstract class d_2 {
}
