package b;

import android.content.Intent;

/** Stand-in for AndroidX activity's ActivityResult: a the result code, b the returned Intent. */
public final class b_2 {
    public final int a;
    public final Intent b;

    public b_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
