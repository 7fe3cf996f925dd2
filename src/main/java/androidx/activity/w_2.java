/*
 * Registration handle that detaches one callback from the dispatcher it was added to.
 */
package androidx.activity;

public final class w_2 {
    public final y_2 b;
    public final z_2 a;

    public w_2(y_2 dispatcher, z_2 callback) {
        this.b = dispatcher;
        this.a = callback;
    }

    /**
     * Removes the callback from the list and forgets it as the in-progress callback. It then drops
     * this handle from the callback's set and runs the callback's hook before clearing it.
     */
    public final void a() {
        y_2 dispatcher = this.b;
        z.a_2 callbacks = dispatcher.b;
        z_2 callback = this.a;
        callbacks.remove(callback);
        if (D.c_2.a(dispatcher.c, callback)) {
            dispatcher.c = null;
        }
        callback.b.remove(this);
        C.a_2 cancellable = callback.c;
        if (cancellable != null) {
            cancellable.a();
        }
        callback.c = null;
    }
}
