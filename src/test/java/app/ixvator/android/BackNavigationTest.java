/*
 * Checks WebAppActivity's back handling through the dispatcher it gets from r.a(). The tests cover
 * back stepping through WebView history, back on the first page finishing the activity,
 * registration of dispatcher.d following the first callback's flag, and a cancelled back gesture
 * leaving nothing in progress. launch builds the activity and takes the first callback in
 * dispatcher.b.
 */
package app.ixvator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.y_2;
import androidx.activity.z_2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackNavigationTest {
  private WebAppActivity activity;
  private y_2 dispatcher;
  private z_2 callback;

  @Before
  public void launch() {
    // setup() drives the activity through onCreate to onResume, so the callback from onCreate is
    // already in place.
    activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
    dispatcher = (y_2) activity.r.a();
    // Index 0 assumes the callback added in onCreate is the first one in dispatcher.b.
    callback = (z_2) dispatcher.b.get(0);
  }

  @Test
  public void backAfterASecondPageGoesBackInTheWebView() {
    // The WebView's history after the user followed a link to a second page.
    shadowOf(activity.webView).pushEntryToHistory("https://www.webapp.example");
    // With two entries the second page is current, so back has a page to return to.
    shadowOf(activity.webView).pushEntryToHistory("https://www.webapp.example/second");
    activity.onBackPressed();
    assertEquals("https://www.webapp.example", activity.webView.getUrl());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void backOnTheFirstPageFinishesAndKeepsTheCallback() {
    // A fresh WebView has no history to go back in, so back falls through to finishing. callback.a
    // and dispatcher.f are both still true afterwards.
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
    assertTrue(callback.a);
    assertTrue(dispatcher.f);
  }

  @Test
  public void registrationFollowsWhetherACallbackIsEnabled() {
    List<String> calls = new ArrayList<>();
    // Replaces the platform dispatcher with a recorder that also checks that the same dispatcher.d
    // object is passed every time.
    dispatcher.e = new OnBackInvokedDispatcher() {
      @Override
      public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback registered) {
        assertSame(dispatcher.d, registered);
        calls.add("register");
      }

      @Override
      public void unregisterOnBackInvokedCallback(OnBackInvokedCallback unregistered) {
        assertSame(dispatcher.d, unregistered);
        calls.add("unregister");
      }
    };
    // Each c.a() reacts to the callback's flag: false unregisters dispatcher.d and true registers
    // it again. The repeated call with nothing changed adds no entry, so exactly two calls appear.
    callback.a = false;
    callback.c.a();
    callback.a = true;
    callback.c.a();
    callback.c.a();
    assertEquals(List.of("unregister", "register"), calls);
  }

  @Test
  public void aCancelledGestureLeavesNoCallbackInProgress() {
    OnBackAnimationCallback gesture = (OnBackAnimationCallback) dispatcher.d;
    // Arguments are touch x 0, touch y 0, progress 0.1 and the left edge. Starting the gesture
    // makes callback the one held in dispatcher.c.
    gesture.onBackStarted(new BackEvent(0f, 0f, 0.1f, BackEvent.EDGE_LEFT));
    assertSame(callback, dispatcher.c);
    gesture.onBackCancelled();
    // After the cancel nothing is in progress, the page is still loaded and the activity is not
    // finishing.
    assertNull(dispatcher.c);
    assertNotNull(activity.webView.getUrl());
    assertFalse(activity.isFinishing());
  }
}
