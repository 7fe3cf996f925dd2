/*
 * Unlike Kotlin's ArrayDeque, set here throws UnsupportedOperationException, as AbstractList's
 * default does.
 */
package z;

import java.util.AbstractList;
import java.util.ArrayList;

/** Stand-in for the Kotlin runtime's ArrayDeque; c is always its size. */
public final class a_2 extends AbstractList<Object> {
    private final ArrayList<Object> items = new ArrayList<>();
    public int c;

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public void add(int index, Object element) {
        items.add(index, element);
        c = items.size();
    }

    @Override
    public Object remove(int index) {
        Object removed = items.remove(index);
        c = items.size();
        return removed;
    }
}
