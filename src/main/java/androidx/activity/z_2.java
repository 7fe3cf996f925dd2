/*
 * Back callback state: a is the enabled flag, starting true; d supplies the WebView and activity;
 * b holds w_2 handles; c is the change hook.
 */
package androidx.activity;

import app.webapp.WebViewBinding;

import java.util.concurrent.CopyOnWriteArrayList;

public final class z_2 {

    public boolean a;
    public final CopyOnWriteArrayList b;
    public final WebViewBinding d;
    public x_2 c;

    public z_2(WebViewBinding binding) {
        this.d = binding;
        this.a = true;
        this.b = new CopyOnWriteArrayList<>();
    }

}
