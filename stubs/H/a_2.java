package H;

import java.util.Iterator;

/** Stand-in for the Kotlin runtime's IntProgression. */
public class a_2 implements Iterable<Integer> {
    private final int first;
    private final int last;
    private final int step;

    /**
     * Unlike Kotlin's, a step of zero is not rejected here.
     */
    public a_2(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new b_2(first, last, step);
    }
}
