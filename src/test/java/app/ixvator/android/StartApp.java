/*
 * A manual run rather than a check: it launches WebAppActivity under Robolectric, drains the main
 * looper, and prints the loaded URL and the visible view tree, indented two more spaces per level.
 */
package app.ixvator.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, and prints what a user would see:
 * mvn -q test -Dtest=StartApp (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() {
    WebAppActivity activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
    // Runs the work the launch posted to the main thread, so the printed tree shows its result.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Loaded URL: " + activity.webView.getUrl());
    System.out.println("On screen, back to front:");
    print(activity.root, "  ");
  }

  private static void print(View view, String indent) {
    // A view that is not VISIBLE is skipped along with its children, so the hidden retry button
    // does not print.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Buttons are TextViews, so their labels print in quotes.
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + text);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      // Children are visited in index order, which is drawing order, back to front.
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
