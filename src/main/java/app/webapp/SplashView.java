/*
 * The constructor starts the icon transparent, at 85% scale and 40 dp low. It then springs into
 * place over 520 ms, and a mode 3 SplashAnimator starts the bob. The frame loop starts from
 * winkTask 700 ms after construction, after the pop ends. SplashAnimator uses the shared tasks and
 * animator to tear the overlay down.
 */
package app.webapp;

import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ixvator.android.R;
import app.ixvator.android.WebAppActivity;

/**
 * Splash overlay: pops the app icon in, then alternates its open and wink frames while it bobs.
 */
public final class SplashView extends FrameLayout {
  private static final int ICON_SIZE_DP = 240;
  private static final int DROP_DP = 40;
  public static final long POP_DURATION_MS = 520L;
  private static final long AFTER_POP_DELAY_MS = 700L;

  public final ImageView imageView;
  public final SplashAnimator winkTask = new SplashAnimator(this, 1);
  public final SplashAnimator openTask = new SplashAnimator(this, 2);
  public ObjectAnimator animator;
  public boolean animationStarted;
  public final long startTime = SystemClock.uptimeMillis();

  public SplashView(WebAppActivity activity) {
    super(activity);
    this.imageView = new ImageView(activity);

    imageView.setImageResource(R.drawable.jaali_splash_open);
    imageView.setAlpha(0f);
    imageView.setScaleX(0.85f);
    imageView.setScaleY(0.85f);
    // For example, 40 dp is 120 px at density 3, so the icon rises into place.
    imageView.setTranslationY(DROP_DP * getResources().getDisplayMetrics().density);

    setBackgroundColor(activity.getColor(R.color.ixvator_cream));
    // Clickable, so touches stop at the overlay instead of reaching the views beneath it.
    setClickable(true);

    // For example, 240 dp is 720 px at density 3.
    int size = (int) (ICON_SIZE_DP * getResources().getDisplayMetrics().density);
    addView(imageView, new LayoutParams(size, size, Gravity.CENTER));

    imageView.animate().alpha(1f).scaleX(1f).scaleY(1f).translationY(0f).setDuration(POP_DURATION_MS)
        .setInterpolator(new OvershootInterpolator(1.4f)).withEndAction(new SplashAnimator(this, 3)).start();

    postDelayed(winkTask, AFTER_POP_DELAY_MS);
  }
}
