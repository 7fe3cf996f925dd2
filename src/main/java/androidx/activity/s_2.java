/*
 * Provides the two back-event handlers that y_2 hands to v_2 on API 34 and later. Mode 0 handles a
 * gesture that is starting, and any other mode handles a progress event. Both modes work on the
 * dispatcher's in-progress callback field c and return y.d_2.c.
 */
package androidx.activity;

import java.util.ListIterator;

public final class s_2 extends D.d_2 implements C.l_2 {
    public final int a;
    public final y_2 b;

    public s_2(y_2 dispatcher, int i) {
        this.a = i;
        this.b = dispatcher;
    }

    @Override
    public final Object b(Object obj) {
        switch (this.a) {
            case 0: {
                BackEventCompat backEvent = (BackEventCompat) obj;
                D.c_2.e(backEvent, "backEvent");
                y_2 dispatcher = this.b;
                z.a_2 callbacks = dispatcher.b;
                // Walks the callback list backwards from position callbacks.c and stops at the
                // first enabled entry, so later entries take priority. If no entry is enabled,
                // callback stays null.
                ListIterator iterator = callbacks.listIterator(callbacks.c);
                z_2 callback;
                while (true) {
                    if (!iterator.hasPrevious()) {
                        callback = null;
                        break;
                    }
                    callback = (z_2) iterator.previous();
                    if (callback.a) {
                        break;
                    }
                }
                // A gesture that is already in progress is cancelled through dispatcher.a(), which
                // clears c, before the new choice is recorded.
                if (dispatcher.c != null) {
                    dispatcher.a();
                }
                dispatcher.c = callback;
                return y.d_2.c;
            }
            default: {
                BackEventCompat backEvent = (BackEventCompat) obj;
                D.c_2.e(backEvent, "backEvent");
                y_2 dispatcher = this.b;
                if (dispatcher.c == null) {
                    z.a_2 callbacks = dispatcher.b;
                    ListIterator iterator = callbacks.listIterator(callbacks.c);
                    while (true) {
                        if (!iterator.hasPrevious()) {
                            break;
                        }
                        z_2 callback = (z_2) iterator.previous();
                        if (callback.a) {
                            break;
                        }
                    }
                }
                return y.d_2.c;
            }
        }
    }
}
