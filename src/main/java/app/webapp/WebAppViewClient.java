/*
 * Connects WebView events to WebAppActivity. Every request first goes to the application's
 * interceptRequest. A finished page posts a task and refreshes the inset property, and a
 * main-frame error shows the retry button. URL loads stay in the WebView only for the schemes in
 * SCHEMES.
 */
package app.webapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ixvator.android.IxvatorApplication;
import app.ixvator.android.WebAppActivity;

/**
 * Serves bundled files through the application, hides the splash when a page has loaded, offers
 * a retry when the page fails, and hands links the WebView doesn't open to other apps.
 */
public final class WebAppViewClient extends WebViewClient {
  public final WebAppActivity activity;

  public WebAppViewClient(WebAppActivity webAppActivity) {
    this.activity = webAppActivity;
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    // Null lets the WebView load the request from the network.
    return ((IxvatorApplication) activity.getApplication()).interceptRequest(request);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Posted to the WebView's queue, so it runs after this callback has returned rather than
    // inside it.
    view.post(new ActivityTask(activity, 0));
    // A new page starts without the inset property.
    activity.updateChromeInset();
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    // Failed subresources such as images or scripts leave the button hidden; only a failure of the
    // page itself shows it.
    if (request.isForMainFrame()) {
      activity.retryButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // False lets the WebView load http and https itself. A null scheme is not in the set, so it
    // also goes to an ACTION_VIEW intent, as a tel: link does.
    if (WebAppActivity.SCHEMES.contains(request.getUrl().getScheme())) {
      return false;
    }
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()));
    } catch (ActivityNotFoundException e) {
      // No app takes the link: it is ignored.
    }
    // True even when no app took the link, so the WebView never tries to load an unknown scheme
    // itself.
    return true;
  }
}
