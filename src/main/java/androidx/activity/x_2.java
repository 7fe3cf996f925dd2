/*
 * Change hook stored on a callback: a() makes the dispatcher held in b rescan its callbacks
 * through d(), whatever the mode in e. The other members give it value-style identity. Equality
 * compares d, the dispatcher and the descriptor from b(), and toString gives a fixed description.
 */
package androidx.activity;

import java.io.Serializable;

public final class x_2 implements C.a_2, Serializable {
    public final int e;
    public final int d;
    public final boolean c;
    public transient x_2 a;
    public final Object b;

    public x_2(y_2 dispatcher, int i) {
        this.e = i;
        this.b = dispatcher;
        this.c = false;
        this.d = 0;
    }

    @Override
    public final Object a() {
        switch (this.e) {
            case 0:
                ((y_2) this.b).d();
                return y.d_2.c;
            default:
                ((y_2) this.b).d();
                return y.d_2.c;
        }
    }

    /**
     * The only constructor sets c to false, so this always builds a D.b_2 for y_2.
     */
    public final D.a_2 b() {
        if (this.c) {
            return new D.e_2();
        }
        return new D.b_2(y_2.class);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof x_2) {
            x_2 other = (x_2) obj;
            return this.d == other.d && D.c_2.a(this.b, other.b) && b().equals(other.b());
        }
        if (obj instanceof x_2) {
            x_2 self = this.a;
            if (self == null) {
                self = this;
                this.a = self;
            }
            return obj.equals(self);
        }
        return false;
    }

    public final int hashCode() {
        return (b().hashCode() * 31 + 986734966) * 31 + 1065238079;
    }

    /**
     * a is filled with this on first use, so the fixed description is what is always returned.
     */
    public final String toString() {
        x_2 self = this.a;
        if (self == null) {
            self = this;
            this.a = self;
        }
        return self == this ? "function updateEnabledCallbacks (Kotlin reflection is not available)" : self.toString();
    }
}
