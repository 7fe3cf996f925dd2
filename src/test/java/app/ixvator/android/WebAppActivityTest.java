/*
 * Checks WebAppActivity's screen and its WebViewClient from outside: the launch URL with the
 * splash on top, the splash leaving only after a finished page, the retry button on a main-frame
 * error, open-in-browser, the bottom inset reaching the page as CSS, and which links leave the
 * app. The tests call the client's callbacks directly and advance the main looper where posted
 * work matters.
 */
package app.ixvator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebViewClient;
import android.widget.Button;

import app.webapp.SplashView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAppActivityTest {
  private WebAppActivity activity;
  private WebViewClient client;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
    client = shadowOf(activity.webView).getWebViewClient();
  }

  @Test
  public void launchLoadsTheWebAppUnderTheSplash() {
    assertEquals("https://www.webapp.example", activity.webView.getUrl());
    // The last child draws on top, and that child must be the splash.
    View top = activity.root.getChildAt(activity.root.getChildCount() - 1);
    assertTrue(top instanceof SplashView);
    assertEquals(View.VISIBLE, top.getVisibility());
  }

  @Test
  public void splashGoesOnceThePageHasFinished() {
    SplashView splash = activity.splash;
    // Three seconds without a finished page leave the splash in place, so time alone never removes
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertSame(activity.root, splash.getParent());

    // Called directly, since the test's WebView doesn't report a finished page by itself.
    client.onPageFinished(activity.webView, activity.webView.getUrl());
    // One second covers the rest of the pop-in and the fade, after which the splash has left root.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(splash.getParent());
    assertTrue(splash.animationStarted);
  }

  @Test
  public void retryShowsOnAMainFrameErrorAndReloads() {
    assertEquals(View.GONE, activity.retryButton.getVisibility());
    // A null error is enough here, since the client only reads isForMainFrame from the request.
    client.onReceivedError(activity.webView, new TestRequest("GET", "https://www.webapp.example"), null);
    assertEquals(View.VISIBLE, activity.retryButton.getVisibility());

    activity.retryButton.performClick();
    assertEquals(View.GONE, activity.retryButton.getVisibility());
    // The click hides the button and reloads exactly once.
    assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
  }

  @Test
  public void openInBrowserViewsTheCurrentUrl() {
    // Index 2 follows the order of addView calls in onCreate: WebView 0, retry 1, open-in-browser
    // 2, splash 3.
    Button openInBrowser = (Button) activity.root.getChildAt(2);
    openInBrowser.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // getUrl is ORIGIN at this point, so the intent carries it.
    assertEquals("https://www.webapp.example", intent.getDataString());
  }

  @Test
  public void windowInsetsPadTheBottomAndReachThePage() {
    // A 40 px IME and a 120 px navigation bar at the bottom. systemBars() includes the navigation
    // bars but not the IME.
    WindowInsets insets = new WindowInsets.Builder()
        .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 40))
        .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 120))
        .build();
    activity.root.dispatchApplyWindowInsets(insets);
    shadowOf(Looper.getMainLooper()).idle();

    // The root is padded by the IME's 40 px, and the page is told the 120 − 40 = 80 px of bars the
    // padding leaves, divided by density.
    assertEquals(40, activity.root.getPaddingBottom());
    float cssPixels = 80 / activity.getResources().getDisplayMetrics().density;
    assertEquals("document.documentElement.style.setProperty('--chrome-inset-bottom', '" + cssPixels + "px')",
        shadowOf(activity.webView).getLastEvaluatedJavascript());
  }

  @Test
  public void linksOfOtherSchemesGoToAnotherApp() {
    // An https link stays in the WebView and starts no activity.
    assertFalse(client.shouldOverrideUrlLoading(activity.webView, new TestRequest("GET", "https://www.webapp.example/a")));
    assertNull(shadowOf(activity).getNextStartedActivity());

    // A tel: link returns true and starts ACTION_VIEW with the same URI.
    assertTrue(client.shouldOverrideUrlLoading(activity.webView, new TestRequest("GET", "tel:+982100000000")));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("tel:+982100000000", intent.getDataString());
  }
}
