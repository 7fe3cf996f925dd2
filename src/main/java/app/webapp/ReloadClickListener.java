/*
 * On click, hides the retry button and reloads the activity's WebView.
 */
package app.webapp;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import app.ixvator.android.WebAppActivity;

public final class ReloadClickListener implements View.OnClickListener {
  public final Button retryButton;
  public final WebAppActivity activity;

  public ReloadClickListener(Button button, WebAppActivity webAppActivity) {
    this.retryButton = button;
    this.activity = webAppActivity;
  }

  @Override
  public final void onClick(View view) {
    // The button is hidden even when there is no WebView to reload.
    this.retryButton.setVisibility(View.GONE);
    WebView webView = this.activity.webView;
    if (webView != null) {
      webView.reload();
    }
  }
}
