package androidx.activity;

import android.window.BackEvent;

/** Stand-in for AndroidX activity's BackEventCompat, made from a platform BackEvent. */
public final class BackEventCompat {
    /**
     * Unlike AndroidX, this keeps none of the event's touch, progress or edge values.
     */
    public BackEventCompat(BackEvent backEvent) {
    }
}
