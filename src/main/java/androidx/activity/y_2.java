/*
 * Back-navigation dispatcher for a WebView screen. It keeps a list of callbacks and registers one
 * platform OnBackInvokedCallback while any callback is enabled. A back press goes to the topmost
 * enabled callback, or to the fallback a when none is enabled. On API 34 and later, gesture events
 * arrive through s_2 and t_2 wrappers, and c holds the callback chosen at gesture start until
 * commit or cancel.
 */
package androidx.activity;

import android.os.Build;
import android.webkit.WebView;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.webapp.WebViewBinding;

import java.util.Iterator;
import java.util.ListIterator;

public final class y_2 {
    public OnBackInvokedCallback d;
    public OnBackInvokedDispatcher e;
    /**
     * f records whether d is currently registered with e, so c() never registers or unregisters
     * twice in a row.
     */
    public boolean f;
    public final z.a_2 b = new z.a_2();
    public final i_2 a;
    public z_2 c;
    /**
     * g caches the last computed "any callback enabled" result, and d() acts only when that result
     * changes.
     */
    public boolean g;

    public y_2(i_2 fallback) {
        this.a = fallback;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                OnBackInvokedCallback callback = new v_2(
                    new s_2(this, 0),
                    new s_2(this, 1),
                    new t_2(this, 0),
                    new t_2(this, 1));
                this.d = callback;
            } else {
                // On API 33 only the commit is observed, through t_2 mode 2, which calls b().
                this.d = new t_2(this, 2)::a;
            }
        }
    }

    /**
     * Cancels the current gesture; afterwards c is always null.
     */
    public final void a() {
        if (this.c == null) {
            z.a_2 callbacks = this.b;
            ListIterator iterator = callbacks.listIterator(callbacks.c);
            while (true) {
                if (!iterator.hasPrevious()) {
                    break;
                }
                z_2 callback = (z_2) iterator.previous();
                if (callback.a) {
                    break;
                }
            }
        }
        this.c = null;
    }

    /**
     * Commits a back action on the callback chosen at gesture start, or on the topmost enabled one
     * if none was chosen, and clears c before acting.
     */
    public final void b() {
        z_2 found;
        z_2 callback = this.c;
        if (callback == null) {
            z.a_2 callbacks = this.b;
            ListIterator iterator = callbacks.listIterator(callbacks.c);
            while (true) {
                if (!iterator.hasPrevious()) {
                    found = null;
                    break;
                }
                found = (z_2) iterator.previous();
                if (found.a) {
                    break;
                }
            }
            callback = found;
        }
        this.c = null;
        if (callback != null) {
            WebViewBinding binding = callback.d;
            WebView webView = binding.webView;
            o_2 activity = binding.activity;
            // Going back inside the WebView consumes the press; otherwise the activity's own
            // dispatcher receives it.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Disable this callback while delegating to the activity's own dispatcher
                callback.a = false;
                C.a_2 cancellable = callback.c;
                if (cancellable != null) {
                    cancellable.a();
                }
                // The finally block restores the enabled flag and reruns the hook even if the
                // delegated b() throws, so the registration state matches the callback again.
                try {
                    ((y_2) activity.r.a()).b();
                } finally {
                    callback.a = true;
                    C.a_2 cancellable2 = callback.c;
                    if (cancellable2 != null) {
                        cancellable2.a();
                    }
                }
            }
            return;
        }
        // No enabled callback was found, so the fallback handles the press.
        this.a.run();
    }

    /**
     * Registers d with e on a change to true and unregisters it on a change to false, using f to
     * skip repeats. It does nothing without a dispatcher e or a callback d.
     */
    public final void c(boolean enabled) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = this.e;
        if (onBackInvokedDispatcher == null) {
            return;
        }
        OnBackInvokedCallback onBackInvokedCallback = this.d;
        if (onBackInvokedCallback == null) {
            return;
        }
        if (enabled && !this.f) {
            g_2.b(onBackInvokedDispatcher, onBackInvokedCallback);
            this.f = true;
        } else {
            if (enabled || !this.f) {
                return;
            }
            g_2.c(onBackInvokedDispatcher, onBackInvokedCallback);
            this.f = false;
        }
    }

    /**
     * Stores in g whether any callback is enabled. On API 33 and later, it updates the platform
     * registration only when that answer differs from the previous call.
     */
    public final void d() {
        boolean hadEnabledCallbacks = this.g;
        boolean hasEnabledCallbacks = false;
        z.a_2 callbacks = this.b;
        if (callbacks == null || !callbacks.isEmpty()) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                z_2 value = (z_2) it.next();
                if (value.a) {
                    hasEnabledCallbacks = true;
                    break;
                }
            }
        }
        this.g = hasEnabledCallbacks;
        if (hasEnabledCallbacks != hadEnabledCallbacks) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c(hasEnabledCallbacks);
            }
        }
    }
}
