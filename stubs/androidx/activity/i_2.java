package androidx.activity;

/** Stand-in for AndroidX activity's fallback back action: the activity's default back. */
public final class i_2 implements Runnable {
    private final o_2 activity;

    public i_2(o_2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.defaultBack();
    }
}
