/*
 * Adapts dispatcher actions to the no-argument C.a_2 call: modes 0 and 2 run the dispatcher's back
 * handling b(), and mode 1 runs its cancellation a().
 */
package androidx.activity;

public final class t_2 extends D.d_2 implements C.a_2 {
    public final int a;
    public final y_2 b;

    public t_2(y_2 dispatcher, int i) {
        this.a = i;
        this.b = dispatcher;
    }

    @Override
    public final Object a() {
        switch (this.a) {
            case 0:
                this.b.b();
                return y.d_2.c;
            case 1:
                this.b.a();
                return y.d_2.c;
            default:
                this.b.b();
                return y.d_2.c;
        }
    }
}
