package p;

import android.view.View;

/** Stand-in for AndroidX's result callback and window-insets listener, in one type. */
public interface c_2 {
    void a(Object result);

    z_2 b(View view, z_2 insets);
}
