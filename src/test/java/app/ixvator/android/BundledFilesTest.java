/*
 * Calls WebAppViewClient.shouldInterceptRequest with TestRequest objects to check what the app
 * serves from its own files. Map tiles come from the bundled archive, and a font is checked for
 * status, type and cache headers. Anything that should be fetched from the network gives null. The
 * last test writes a small damaged archive to disk to show that MideRioArchive and RangeReader
 * fail with an IOException.
 */
package app.ixvator.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import miderio.MideRioArchive;
import miderio.RangeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundledFilesTest {
  /**
   * Must equal WebAppActivity.ORIGIN, or every request here would take the network branch.
   */
  private static final String ORIGIN = "https://www.webapp.example";

  private WebAppActivity activity;
  private WebViewClient client;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(WebAppActivity.class).setup().get();
    // The client the activity installed in onCreate, so requests take the real path through the
    // application.
    client = shadowOf(activity.webView).getWebViewClient();
  }

  private WebResourceResponse request(String method, String url) {
    return client.shouldInterceptRequest(activity.webView, new TestRequest(method, url));
  }

  private static byte[] body(WebResourceResponse response) throws IOException {
    // try-with-resources closes the stream after readAllBytes, which reads to the end.
    try (InputStream data = response.getData()) {
      return data.readAllBytes();
    }
  }

  @Test
  public void aBundledTileComesBackWithItsBytes() throws IOException {
    // Tile paths are /api/map/tehran/z/x/y, and 4/10/6 is present in the bundled archive.
    WebResourceResponse response = request("GET", ORIGIN + "/api/map/tehran/4/10/6");
    assertEquals(200, response.getStatusCode());
    assertEquals("application/vnd.mapbox-vector-tile", response.getMimeType());
    byte[] bytes = body(response);
    // Content-Length must equal the length of the body that was actually read.
    assertEquals(String.valueOf(bytes.length), response.getResponseHeaders().get("Content-Length"));
    assertTrue(response.getResponseHeaders().get("Cache-Control").contains("max-age"));
    assertEquals(0x1A, bytes[0]); // the tile's first layer
    assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("Tehran"));
  }

  @Test
  public void anAbsentTileIsANotFoundThatIsNotStored() throws IOException {
    // 1/0/0 has no entry, so the response is a 404 with an empty body. The no-store header keeps
    // the miss out of the cache.
    WebResourceResponse response = request("GET", ORIGIN + "/api/map/tehran/1/0/0");
    assertEquals(404, response.getStatusCode());
    assertEquals("no-store", response.getResponseHeaders().get("Cache-Control"));
    assertEquals(0, body(response).length);
  }

  @Test
  public void requestsOutsideTheTilesAndTheFilesGoToTheNetwork() {
    // Zoom 15 and 2/4/1 give null rather than a 404 like the absent 1/0/0, so these coordinates
    // are left to the network.
    assertNull(request("GET", ORIGIN + "/api/map/tehran/15/0/0"));
    assertNull(request("GET", ORIGIN + "/api/map/tehran/2/4/1"));
    // Only ORIGIN's host is served; the same path on another host goes out.
    assertNull(request("GET", "https://tiles.elsewhere.example/api/map/tehran/0/0/0"));
    // A query string also sends an otherwise bundled tile to the network.
    assertNull(request("GET", ORIGIN + "/api/map/tehran/0/0/0?fresh=1"));
    // Only GET is answered, for tiles as for the font below.
    assertNull(request("POST", ORIGIN + "/api/map/tehran/0/0/0"));
    assertNull(request("GET", ORIGIN + "/index.html"));
    // A name that fits PATH_PATTERN but has no asset gives null, not a 404.
    assertNull(request("GET", ORIGIN + "/assets/missing.js"));
    assertNull(request("POST", ORIGIN + "/fonts/Estedad-var.woff2"));
  }

  @Test
  public void theBundledFontComesBackWithItsTypeAndHeaders() throws IOException {
    WebResourceResponse response = request("GET", ORIGIN + "/fonts/Estedad-var.woff2");
    assertEquals(200, response.getStatusCode());
    assertEquals("font/woff2", response.getMimeType());
    // The encoding is null because woff2 is a binary format, not text.
    assertNull(response.getEncoding());
    assertEquals("public, max-age=31536000, immutable", response.getResponseHeaders().get("Cache-Control"));
    assertEquals("*", response.getResponseHeaders().get("Access-Control-Allow-Origin"));
    byte[] bytes = body(response);
    // The woff2 signature shows the body is the bundled file itself.
    assertEquals("wOF2", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
  }

  @Test
  public void aDamagedArchiveFailsWithAnIOException() throws IOException {
    // A real file is needed because RangeReader reads through a FileChannel.
    File file = File.createTempFile("damaged", ".miderio");
    file.deleteOnExit();
    try (RandomAccessFile damaged = new RandomAccessFile(file, "rw")) {
      // The header promises one tile, whose index entry points past the end of the file.
      damaged.write("MRIO".getBytes(StandardCharsets.US_ASCII));
      // A count of 1, then one entry: z 0, x 0, y 0, offset 28, length 500. The file is 4 + 24 =
      // 28 bytes, so bytes 28 to 527 lie past its end.
      for (int value : new int[] {1, 0, 0, 0, 28, 500}) {
        damaged.writeInt(value);
      }
      // startOffset 0 means the archive is the whole file.
      MideRioArchive archive = new MideRioArchive(new RangeReader(damaged.length(), 0, damaged.getChannel()));
      try {
        // The search matches entry 0 on its first step, and then read(28, 500) throws
        // EOFException.
        archive.getTile(0, 0, 0);
        fail("a damaged archive gave a tile");
      } catch (IOException expected) {
        // The tile's range lies outside the archive.
      }
    }
  }
}
