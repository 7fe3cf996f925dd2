/*
 * A fixed WebResourceRequest for the tests in which only the method and URL vary. It always
 * reports the main frame, no redirect, a user gesture and no headers.
 */
package app.ixvator.android;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

/** A WebView request as the WebView hands it to its client. */
final class TestRequest implements WebResourceRequest {
  private final String method;
  private final Uri url;

  TestRequest(String method, String url) {
    this.method = method;
    // Uri.parse accepts any string, so the tests can pass links such as tel: URIs.
    this.url = Uri.parse(url);
  }

  @Override
  public Uri getUrl() {
    return url;
  }

  @Override
  public boolean isForMainFrame() {
    // Because this is true, onReceivedError with this request shows the retry button.
    return true;
  }

  @Override
  public boolean isRedirect() {
    return false;
  }

  @Override
  public boolean hasGesture() {
    return true;
  }

  @Override
  public String getMethod() {
    return method;
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    return Collections.emptyMap();
  }
}
