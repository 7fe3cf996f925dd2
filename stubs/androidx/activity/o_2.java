package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AndroidX activity's ComponentActivity: r is the back dispatcher, and results reach
 * the launchers made on this activity.
 */
public class o_2 extends Activity {
    public final common.c_2 r = new common.c_2(() -> new y_2(new i_2(this)));
    public final ArrayList<b.f_2> launchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            y_2 dispatcher = (y_2) r.a();
            dispatcher.e = getOnBackInvokedDispatcher();
            dispatcher.c(dispatcher.g);
        }
    }

    @Override
    public void onBackPressed() {
        ((y_2) r.a()).b();
    }

    final void defaultBack() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is the launcher's position in the list, whereas AndroidX routes results
        // through codes its result registry generates.
        launchers.get(requestCode).c.a(new b.b_2(resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length; i++) {
            granted.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        launchers.get(requestCode).c.a(granted);
    }
}
