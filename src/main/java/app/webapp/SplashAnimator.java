/*
 * Runs one step of a SplashView's sequence, chosen by mode. Modes 1 and 2 post each other through
 * the view's winkTask and openTask, so the wink frame shows for 240 ms and the open frame for 2400
 * ms, in a loop with no end. Mode 3 stores its animator on the view. Mode 0 chains into mode 4,
 * which stops both frame tasks and that animator before detaching the view.
 */
package app.webapp;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import app.ixvator.android.R;

/** Splash steps: 0 fades out, 1 and 2 alternate the icon frames, 3 starts the bob, others remove the view. */
public final class SplashAnimator implements Runnable {
  public final int mode;
  public final SplashView splash;

  public SplashAnimator(SplashView splashView, int mode) {
    this.mode = mode;
    this.splash = splashView;
  }

  @Override
  public final void run() {
    SplashView splashView = this.splash;
    switch (this.mode) {
      case 0:
        // The fade lasts 250 ms, and the view is removed only after it ends.
        splashView.animate().alpha(0.0f).setDuration(250L).withEndAction(new SplashAnimator(splashView, 4)).start();
        return;
      case 1:
        splashView.imageView.setImageResource(R.drawable.jaali_splash_wink);
        splashView.postDelayed(splashView.openTask, 240L);
        return;
      case 2:
        splashView.imageView.setImageResource(R.drawable.jaali_splash_open);
        splashView.postDelayed(splashView.winkTask, 2400L);
        return;
      case 3:
        if (splashView.animationStarted) {
          return;
        }
        // Bobs 6 dp upward, e.g. -18 px at density 3, reversing forever: 900 ms up, 900 ms down.
        ObjectAnimator animator = ObjectAnimator.ofFloat(splashView.imageView, View.TRANSLATION_Y, 0.0f, -(splashView.getResources().getDisplayMetrics().density * 6.0f));
        animator.setDuration(900L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        splashView.animator = animator;
        return;
      default:
        // Both tasks must be removed, or the wink loop would keep reposting itself after removal.
        splashView.removeCallbacks(splashView.winkTask);
        splashView.removeCallbacks(splashView.openTask);
        ObjectAnimator objectAnimator = splashView.animator;
        if (objectAnimator != null) {
          objectAnimator.cancel();
        }
        ViewParent parent = splashView.getParent();
        // Only a FrameLayout parent detaches the view; with any other parent the view stays where
        // it is.
        ViewGroup viewGroup = parent instanceof FrameLayout ? (FrameLayout) parent : null;
        if (viewGroup != null) {
          viewGroup.removeView(splashView);
          return;
        }
        return;
    }
  }
}
