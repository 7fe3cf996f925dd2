/*
 * Connects WebView requests to the activity's launchers. When a geolocation prompt needs Android
 * permission, its callback waits in activity.pendingRequest until ActivityResultHandler answers
 * it. A file chooser's callback waits in activity.fileCallback until the picker result arrives. A
 * new request replaces whatever is stored in that field.
 */
package app.webapp;

import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ixvator.android.WebAppActivity;

import java.util.Objects;

/**
 * Grants geolocation only to the app's own https origin (asking Android when needed), rejects
 * popups, and routes file choosers through the activity's launcher.
 */
public final class WebAppChromeClient extends WebChromeClient {
  public final WebAppActivity activity;

  public WebAppChromeClient(WebAppActivity webAppActivity) {
    this.activity = webAppActivity;
  }

  @Override
  public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
    return false;
  }

  @Override
  public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    String host = Uri.parse(WebAppActivity.ORIGIN).getHost();
    Uri originUri = Uri.parse(origin);
    // Scheme and host must both match exactly, so http on the same host, or https on a subdomain,
    // is refused.
    if (!Objects.equals(originUri.getScheme(), "https") || !Objects.equals(originUri.getHost(), host)) {
      callback.invoke(origin, false, false);
      return;
    }
    // Android is asked only when neither coarse nor fine is held. Holding either grants at once.
    if (B.a_2.e(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
        && B.a_2.e(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
      activity.pendingRequest = new y.a_2(callback, origin);
      activity.permissionLauncher.a(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"});
    } else {
      callback.invoke(origin, true, false);
    }
  }

  @Override
  public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    ValueCallback<Uri[]> previousCallback = activity.fileCallback;
    if (previousCallback != null) {
      // A chooser still waiting is answered with null before its callback is replaced.
      previousCallback.onReceiveValue(null);
    }
    activity.fileCallback = (ValueCallback<Uri[]>) valueCallback;
    try {
      activity.fileChooserLauncher.a(fileChooserParams.createIntent());
      return true;
    } catch (ActivityNotFoundException unused) {
      // With no app able to pick files, the field is cleared and the page is answered null at
      // once.
      activity.fileCallback = null;
      valueCallback.onReceiveValue(null);
      return false;
    }
  }
}
