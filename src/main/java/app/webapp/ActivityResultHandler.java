/*
 * Serves two result callbacks, chosen by mode. Mode 1 turns a file-picker result into URIs for the
 * file callback stored on the activity. Any other mode turns a permission-result map into an
 * answer for the pending geolocation prompt. Each branch clears the activity field before
 * answering, so a stored callback is used only once. b() applies an inset as bottom padding and
 * posts an inset update to the activity.
 */
package app.webapp;

import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import app.ixvator.android.WebAppActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Passes picked files and location permission results back to the WebView, and pads the view above
 * the bottom system inset.
 */
public final class ActivityResultHandler implements p.c_2 {
  public final int mode;
  public final WebAppActivity activity;

  public ActivityResultHandler(WebAppActivity webAppActivity, int i) {
    this.mode = i;
    this.activity = webAppActivity;
  }

  public void a(Object obj) {
    switch (this.mode) {
      case 1:
        b.b_2 result = (b.b_2) obj;
        ValueCallback<Uri[]> callback = activity.fileCallback;
        // Cleared first so that WebAppChromeClient, on the next chooser, does not answer this
        // callback a second time.
        activity.fileCallback = null;
        if (callback != null) {
          Uri[] uriArr = null;
          Intent intent = result.b;

          ClipData clipData = intent != null ? intent.getClipData() : null;
          if (clipData != null) {
            int itemCount = clipData.getItemCount();
            H.a_2 range;
            if (itemCount <= Integer.MIN_VALUE) {
              range = H.c_2.d;
            } else {
              // Covers indices 0 to itemCount - 1; for example, 3 items give 0, 1, 2.
              range = new H.c_2(0, itemCount - 1, 1);
            }
            ArrayList arrayList = new ArrayList(z.c_2.n(range));
            Iterator it = range.iterator();
            // Steps the range iterator by hand: fields are step, last index, has-next and next index
            while (((H.b_2) it).c) {
              H.b_2 rangeIterator = (H.b_2) it;
              // Each pass uses index d. At the last index b, flag c is cleared and the loop ends.
              // Otherwise d advances by step a.
              int index = rangeIterator.d;
              if (index == rangeIterator.b) {
                if (!rangeIterator.c) {
                  throw new NoSuchElementException();
                }
                rangeIterator.c = false;
              } else {
                rangeIterator.d = rangeIterator.a + index;
              }
              arrayList.add(clipData.getItemAt(index).getUri());
            }
            // An empty list leaves uriArr null, so the callback gets null rather than an empty
            // array.
            if (!arrayList.isEmpty()) {
              uriArr = (Uri[]) arrayList.toArray(new Uri[0]);
            }
          } else if ((intent != null ? intent.getData() : null) != null) {
            // A single picked file can arrive as the intent's data instead of clip data.
            Uri data = intent.getData();
            uriArr = Collections.singletonList(data).toArray(new Uri[0]);
          }
          // Called even with null so the page's chooser request is answered.
          callback.onReceiveValue(uriArr);
        }
        return;

      default:
        Map map = (Map) obj;
        y.a_2 pair = activity.pendingRequest;
        activity.pendingRequest = null;
        Collection values = map.values();
        boolean granted = false;
        // A single true value is enough; for example, coarse true with fine false counts as
        // granted.
        if (values == null || !values.isEmpty()) {
          Iterator grantIterator = values.iterator();
          while (grantIterator.hasNext()) {
            if ((Boolean) grantIterator.next()) {
              granted = true;
              break;
            }
          }
        }
        // Nothing granted in this request: fall back to permissions already held
        if (!granted) {
          granted = B.a_2.e(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
              || B.a_2.e(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
        }
        if (pair != null) {
          GeolocationPermissions.Callback geoCallback = (GeolocationPermissions.Callback) pair.a;
          if (geoCallback != null) {
            // Passing false for retain means WebView does not remember the answer, so a later
            // request prompts again.
            geoCallback.invoke((String) pair.b, granted, false);
          }
        }
        return;
    }
  }

  public p.z_2 b(View view, p.z_2 windowInsetsCompat) {
    int bottom = windowInsetsCompat.a.f(8).d;
    if (view.getPaddingBottom() != bottom) {
      // The other three sides are set to 0. The call is skipped when the bottom padding already
      // matches.
      view.setPadding(0, 0, 0, bottom);
    }
    // ActivityTask mode 1 runs updateChromeInset later on the view's thread, not inside this inset
    // callback.
    view.post(new ActivityTask(activity, 1));
    // The insets are returned as received, not consumed.
    return windowInsetsCompat;
  }
}
