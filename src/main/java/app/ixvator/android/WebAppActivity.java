/*
 * Builds the app's only screen in code: a full-size WebView that loads ORIGIN, a hidden retry
 * button, an open-in-browser button in the bottom end corner, and a splash added last so it draws
 * over the rest. The WebView's clients reach back into this activity through its public fields.
 * WebAppViewClient shows retryButton on a main-frame error and calls updateChromeInset when a page
 * finishes. The root's insets listener stores windowInsets, and updateChromeInset needs that value
 * before it reports anything. The back binding made in onCreate is paired with backHandle.a() in
 * onDestroy.
 */
package app.ixvator.android;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.o_2;
import androidx.activity.w_2;
import androidx.activity.x_2;
import androidx.activity.y_2;
import androidx.activity.z_2;

import app.webapp.ActivityResultHandler;
import app.webapp.OpenInBrowserListener;
import app.webapp.ReloadClickListener;
import app.webapp.SplashAnimator;
import app.webapp.SplashView;
import app.webapp.WebAppChromeClient;
import app.webapp.WebAppViewClient;
import app.webapp.WebViewBinding;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** The web app in a WebView, under a splash until its first page has loaded. */
public final class WebAppActivity extends o_2 {
  /**
   * Also names the host for bundled files: AssetTileSource and TileSourceHolder take its host, and
   * BundledFilesTest repeats the same string.
   */
  public static final String ORIGIN = "https://www.webapp.example";
  /** URL schemes the WebView opens itself; links with any other go to another app. */
  public static final LinkedHashSet<String> SCHEMES = new LinkedHashSet<>(Arrays.asList("http", "https"));

  /**
   * Public so both clients, the listeners and the tests reach it; updateChromeInset still checks
   * it for null before using it.
   */
  public WebView webView;
  public ValueCallback<Uri[]> fileCallback;
  /** A geolocation callback and its origin, waiting for Android's permission answer. */
  public y.a_2 pendingRequest;
  public b.f_2 permissionLauncher;
  public b.f_2 fileChooserLauncher;
  public FrameLayout root;
  public Button retryButton;
  public SplashView splash;
  /**
   * Holds the last insets the root received and is null until the first dispatch;
   * updateChromeInset does nothing while it is null.
   */
  public p.z_2 windowInsets;
  private w_2 backHandle;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    root = new FrameLayout(this);

    webView = new WebView(this);
    WebSettings settings = webView.getSettings();
    // JavaScript and DOM storage run the web app. Geolocation lets the page ask for a position,
    // which UploadAndLocationTest shows first goes through Android's location permissions.
    settings.setJavaScriptEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setGeolocationEnabled(true);
    webView.setWebChromeClient(new WebAppChromeClient(this));
    // The view client reads retryButton only when an error arrives, and by then onCreate has set
    // it, so creating the button after the client does no harm.
    webView.setWebViewClient(new WebAppViewClient(this));
    // Children are added in drawing order, with the WebView at the back and the splash last, on
    // top. WebAppActivityTest picks openInBrowser as child 2, so adding a view earlier shifts that
    // index.
    root.addView(webView, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    retryButton = new Button(this);
    retryButton.setText(R.string.retry);
    // Hidden until a main-frame load error. Per WebAppActivityTest, a click on it hides it again
    // and reloads once.
    retryButton.setVisibility(View.GONE);
    retryButton.setOnClickListener(new ReloadClickListener(retryButton, this));
    root.addView(retryButton, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    Button openInBrowser = new Button(this);
    openInBrowser.setText(R.string.open_in_browser);
    openInBrowser.setOnClickListener(new OpenInBrowserListener(openInBrowser, this));
    root.addView(openInBrowser, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

    splash = new SplashView(this);
    root.addView(splash, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setContentView(root);

    ActivityResultHandler insetsHandler = new ActivityResultHandler(this, 1);
    // Each dispatch replaces windowInsets before insetsHandler runs, so updateChromeInset sees the
    // newest value. In WebAppActivityTest, a 40 px keyboard and a 120 px navigation bar give 40 px
    // of bottom padding and 80 px reported to the page.
    root.setOnApplyWindowInsetsListener((view, insets) -> {
      windowInsets = new p.z_2(insets);
      return insetsHandler.b(view, windowInsets).a.insets;
    });
    permissionLauncher = new b.f_2(this, new ActivityResultHandler(this, 0));
    fileChooserLauncher = new b.f_2(this, new ActivityResultHandler(this, 1));

    y_2 dispatcher = (y_2) r.a();
    // The binding wraps webView, so back first steps through the page history. BackNavigationTest
    // shows that back on the first page finishes the activity instead.
    z_2 backCallback = new z_2(new WebViewBinding(webView, this));
    dispatcher.b.add(backCallback);
    backHandle = new w_2(dispatcher, backCallback);
    backCallback.b.add(backHandle);
    backCallback.c = new x_2(dispatcher, 0);
    dispatcher.d();

    // Loaded last, after both clients are set, so the first page already goes through
    // shouldInterceptRequest and onPageFinished.
    webView.loadUrl(ORIGIN);
  }

  @Override
  protected void onDestroy() {
    // Called before super.onDestroy; it pairs with the w_2 made from the dispatcher and the
    // callback in onCreate.
    backHandle.a();
    super.onDestroy();
  }

  /** Fades the splash out once, after its pop-in has played. */
  public void hideSplash() {
    // The flag makes every later call return here, for example one per finished page, so the fade
    // is scheduled only once per splash.
    SplashView splashView = splash;
    if (splashView == null || splashView.animationStarted) {
      return;
    }
    splashView.animationStarted = true;
    // startTime + POP_DURATION_MS is when the pop-in ends. If that is 200 ms from now, the fade is
    // posted 200 ms later. Once the pop-in is over the value is negative, and max turns it into 0,
    // so the fade is posted at once.
    long popInLeft = splashView.startTime + SplashView.POP_DURATION_MS - SystemClock.uptimeMillis();
    splashView.postDelayed(new SplashAnimator(splashView, 0), Math.max(0L, popInLeft));
  }

  /**
   * Tells the page, as the CSS property --chrome-inset-bottom in CSS pixels, how much of the
   * system bars at the bottom the root's padding leaves over the page.
   */
  public void updateChromeInset() {
    // Before the first insets dispatch there is nothing to report, so the page keeps whatever
    // value it had.
    if (webView == null || windowInsets == null) {
      return;
    }
    // Only the part of the bottom system bars that the padding doesn't cover: bars of 120 px with
    // padding of 40 px give 80 px. max keeps the result at 0 when the padding is larger than the
    // bars.
    int uncovered = Math.max(0, windowInsets.a.f(WindowInsets.Type.systemBars()).d - root.getPaddingBottom());
    // Physical pixels divided by density give CSS pixels: 80 px at density 2 becomes 40.0, which
    // the float's string form writes as "40.0px".
    float cssPixels = uncovered / getResources().getDisplayMetrics().density;
    // Sent on every finished page, because a new document starts without the property. The null
    // callback means no script result comes back.
    webView.evaluateJavascript("document.documentElement.style.setProperty('--chrome-inset-bottom', '"
        + cssPixels + "px')", null);
  }
}
