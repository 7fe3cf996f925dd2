package B;

import android.content.Context;
import android.os.Process;

/** Stand-in for AndroidX core's ContextCompat: the permission check, 0 when granted. */
public final class a_2 {
    private a_2() {
    }

    /**
     * This stub passes a null permission straight to checkPermission, unlike
     * ContextCompat.checkSelfPermission, which rejects null first.
     */
    public static int e(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
