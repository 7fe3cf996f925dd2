package androidx.activity;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

/** Stand-in for AndroidX activity's API 34 callback: each gesture step goes to its function. */
public final class v_2 implements OnBackAnimationCallback {
    private final C.l_2 started;
    private final C.l_2 progressed;
    private final C.a_2 invoked;
    private final C.a_2 cancelled;

    public v_2(C.l_2 started, C.l_2 progressed, C.a_2 invoked, C.a_2 cancelled) {
        this.started = started;
        this.progressed = progressed;
        this.invoked = invoked;
        this.cancelled = cancelled;
    }

    @Override
    public void onBackStarted(BackEvent backEvent) {
        started.b(new BackEventCompat(backEvent));
    }

    @Override
    public void onBackProgressed(BackEvent backEvent) {
        progressed.b(new BackEventCompat(backEvent));
    }

    @Override
    public void onBackInvoked() {
        invoked.a();
    }

    @Override
    public void onBackCancelled() {
        cancelled.a();
    }
}
