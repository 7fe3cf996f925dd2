package D;

/** Stand-in for the Kotlin runtime's declaration container type. */
public interface a_2 {
}
