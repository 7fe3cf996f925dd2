/*
 * Pairs a WebView with its WebAppActivity; both references are fixed at construction.
 */
package app.webapp;

import android.webkit.WebView;

import app.ixvator.android.WebAppActivity;

/** Holds a WebView together with its activity. */
public final class WebViewBinding {
  public final WebView webView;
  public final WebAppActivity activity;

  public WebViewBinding(WebView webView, WebAppActivity webAppActivity) {
    this.webView = webView;
    this.activity = webAppActivity;
  }
}
