package H;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for the Kotlin runtime's IntProgressionIterator: a step, b last, c has-next, d next. */
public final class b_2 implements Iterator<Integer> {
    public final int a;
    public final int b;
    public boolean c;
    public int d;

    public b_2(int first, int last, int step) {
        this.a = step;
        this.b = last;
        this.c = step > 0 ? first <= last : first >= last;
        this.d = c ? first : last;
    }

    @Override
    public boolean hasNext() {
        return c;
    }

    @Override
    public Integer next() {
        int value = d;
        if (value == b) {
            if (!c) {
                throw new NoSuchElementException();
            }
            c = false;
        } else {
            d += a;
        }
        return value;
    }
}
