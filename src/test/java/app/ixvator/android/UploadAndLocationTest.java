/*
 * Checks the two prompts the page can raise through the chrome client. The file chooser's result,
 * coming back from another activity, must reach the page's callback. Geolocation depends on the
 * origin and on Android's location permissions. Every answer the page would receive, whether a Uri
 * array, null or an allow flag, is appended to answers in order, and the tests assert on that
 * list.
 */
package app.ixvator.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadAndLocationTest {
  private static final Uri PHOTO = Uri.parse("content://media/photo/1");
  private static final Uri NOTE = Uri.parse("content://media/note/2");

  private WebAppActivity activity;
  private WebChromeClient chrome;
  /**
   * Shared by both kinds of prompt; JUnit creates a new test instance for each test, so every test
   * starts with an empty list.
   */
  private final List<Object> answers = new ArrayList<>();

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
    chrome = shadowOf(activity.webView).getWebChromeClient();
  }

  /** The page opens a file input; returns the Intent the activity started for it. */
  private Intent openFileInput() {
    // answers::add acts as the ValueCallback the page would pass, so every result, including null,
    // lands in answers.
    chrome.onShowFileChooser(activity.webView, answers::add, new WebChromeClient.FileChooserParams() {
      @Override
      public int getMode() {
        // Multiple mode, so several picked URIs are expected to reach the page in one answer.
        return MODE_OPEN_MULTIPLE;
      }

      @Override
      public String[] getAcceptTypes() {
        return new String[] {"*/*"};
      }

      @Override
      public boolean isCaptureEnabled() {
        return false;
      }

      @Override
      public CharSequence getTitle() {
        return null;
      }

      @Override
      public String getFilenameHint() {
        return null;
      }

      @Override
      public Intent createIntent() {
        // aPickedFileReachesThePage checks that the started intent has this ACTION_GET_CONTENT
        // action.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
      }
    });
    // Robolectric records startActivityForResult instead of launching anything; the tests feed a
    // result back with receiveResult.
    return shadowOf(activity).getNextStartedActivityForResult().intent;
  }

  @Test
  public void aPickedFileReachesThePage() {
    Intent chooser = openFileInput();
    assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
    // A single pick arrives as the result intent's data.
    shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(PHOTO));
    assertEquals(1, answers.size());
    assertArrayEquals(new Uri[] {PHOTO}, (Uri[]) answers.get(0));
  }

  @Test
  public void severalPicksArriveTogetherAndCancelGivesNull() {
    Intent data = new Intent();
    // Several picks arrive as ClipData items, and the page gets them in clip order, PHOTO then
    // NOTE.
    ClipData clip = ClipData.newRawUri("files", PHOTO);
    clip.addItem(new ClipData.Item(NOTE));
    data.setClipData(clip);
    shadowOf(activity).receiveResult(openFileInput(), Activity.RESULT_OK, data);
    assertArrayEquals(new Uri[] {PHOTO, NOTE}, (Uri[]) answers.get(0));

    // A cancel with null data still answers the callback with null, so the page's file input is
    // not left waiting.
    shadowOf(activity).receiveResult(openFileInput(), Activity.RESULT_CANCELED, null);
    assertEquals(2, answers.size());
    assertNull(answers.get(1));
  }

  private void askForPosition(String origin) {
    // The callback also checks that the answer is for the origin that asked.
    chrome.onGeolocationPermissionsShowPrompt(origin, (answeredOrigin, allow, retain) -> {
      assertEquals(origin, answeredOrigin);
      answers.add(allow);
    });
  }

  private void answerPermissionRequest(int grant) {
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    // The request must name coarse and then fine location, in that order.
    assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
        request.requestedPermissions);
    // Only the coarse result varies and fine is always denied, so aRefusalAnswersFalse and the
    // grant test show that coarse alone decides the answer.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {grant, PackageManager.PERMISSION_DENIED});
  }

  @Test
  public void theOwnOriginGetsThePositionOnceAndroidGrantsIt() {
    askForPosition("https://www.webapp.example");
    // Nothing is answered until Android's permission result arrives.
    assertTrue(answers.isEmpty());
    answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
    assertEquals(List.of(true), answers);
    // pendingRequest is cleared once the request has been answered.
    assertNull(activity.pendingRequest);
  }

  @Test
  public void aRefusalAnswersFalse() {
    askForPosition("https://www.webapp.example");
    answerPermissionRequest(PackageManager.PERMISSION_DENIED);
    assertEquals(List.of(false), answers);
  }

  @Test
  public void foreignOriginsAreRefusedAndHeldPermissionsGrantWithoutAsking() {
    askForPosition("https://elsewhere.example");
    // Another origin gets false at once, and no permission request is made.
    assertEquals(List.of(false), answers);

    // With fine location already held, the app's own origin is answered true without asking, so no
    // permission request is recorded.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    askForPosition("https://www.webapp.example");
    assertEquals(List.of(false, true), answers);
    assertNull(shadowOf(activity).getLastRequestedPermission());
  }
}
