/*
 * On click, hands the WebView's current URL to an app that handles a VIEW intent. Nothing happens
 * while there is no WebView or no URL.
 */
package app.webapp;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import app.ixvator.android.WebAppActivity;

public final class OpenInBrowserListener implements View.OnClickListener {
  public final WebAppActivity activity;

  public OpenInBrowserListener(Button button, WebAppActivity webAppActivity) {
    this.activity = webAppActivity;
  }

  @Override
  public final void onClick(View view) {
    WebView webView = activity.webView;
    if (webView != null) {
      String url = webView.getUrl();
      if (url != null) {
        try {
          // Any failure, such as no app able to open the URL, is swallowed, leaving the click
          // without effect.
          activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Throwable th) {
        }
      }
    }
  }
}
