package app.webapp;

import app.ixvator.android.WebAppActivity;

/** Deferred activity work: mode 0 hides the splash, any other mode updates the inset. */
public final class ActivityTask implements Runnable {
  public final int mode;
  public final WebAppActivity activity;

  public ActivityTask(WebAppActivity webAppActivity, int i) {
    this.mode = i;
    this.activity = webAppActivity;
  }

  @Override
  public final void run() {
    // Mode 0 hides the splash. The inset listener posts mode 1, so the update runs after its
    // padding change.
    switch (this.mode) {
      case 0:
        this.activity.hideSplash();
        return;
      default:
        this.activity.updateChromeInset();
        return;
    }
  }
}
