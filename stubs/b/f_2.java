package b;

import android.content.Intent;

import androidx.activity.o_2;

/**
 * Stand-in for AndroidX activity's ActivityResultLauncher: a(input) starts an Intent for a result
 * or requests String[] permissions; the activity hands the answer to c.
 */
public final class f_2 {
    private final o_2 activity;
    private final int requestCode;
    public final p.c_2 c;

    public f_2(o_2 activity, p.c_2 callback) {
        this.activity = activity;
        this.c = callback;
        this.requestCode = activity.launchers.size();
        activity.launchers.add(this);
    }

    /**
     * Picks the action by input type, where AndroidX launchers follow their registered contract.
     */
    public void a(Object input) {
        if (input instanceof Intent) {
            activity.startActivityForResult((Intent) input, requestCode);
        } else {
            activity.requestPermissions((String[]) input, requestCode);
        }
    }
}
