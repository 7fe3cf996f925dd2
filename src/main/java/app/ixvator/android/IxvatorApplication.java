/*
 * Application that answers WebView resource requests from bundled data instead of the network.
 * interceptRequest first tries a map vector tile from an archive and then a font or script from
 * app assets. Each source answers only an https GET to its configured host with no query or
 * fragment. Both sources are created lazily through c_2 wrappers on first request, and a null
 * result means neither source applied.
 */
package app.ixvator.android;

import android.app.Application;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import miderio.AssetTileSource;
import miderio.MideRioArchive;
import miderio.TileSourceHolder;
import app.webapp.MapTilesLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import common.c_2;
import z.h_2;

public final class IxvatorApplication extends Application {
    public static final int INITIAL_STATE = 0;
    public final c_2 tileSourceLazy;
    public final c_2 assetsLazy;

    /**
     * Both lazies wrap a MapTilesLoader; mode 0 supplies the TileSourceHolder and mode 1 the
     * AssetTileSource, as the casts in interceptRequest expect.
     */
    public IxvatorApplication() {
        this.tileSourceLazy = new c_2(new MapTilesLoader(0, this));
        this.assetsLazy = new c_2(new MapTilesLoader(1, this));
    }

    public final WebResourceResponse interceptRequest(WebResourceRequest request) {
        WebResourceResponse response =
            serveBundledMapTile((TileSourceHolder) this.tileSourceLazy.a(), request);
        // Assets are tried only when the tile step returns null, so a tile 404 is never replaced
        // by an asset.
        if (response == null) {
            AssetTileSource assetTileSource = (AssetTileSource) this.assetsLazy.a();
            String method = request.getMethod();
            if ("GET".equalsIgnoreCase(method)) {
                Uri url = request.getUrl();
                String str = assetTileSource.host;
                String path;
                // The scheme must be exactly https, the host must equal the asset host, and that
                // host must be non-empty; any failure leaves path null.
                if (D.c_2.a(url.getScheme(), "https") && D.c_2.a(url.getHost(), str) && str.length() != 0) {
                    String query = url.getQuery();
                    if (query == null || query.length() == 0) {
                        String fragment = url.getFragment();
                        if (fragment == null || fragment.length() == 0) {
                            path = url.getPath();
                            if (path != null) {
                                // The leading slash is dropped, so the URL path /fonts/x.woff2
                                // becomes fonts/x.woff2 and is later opened as web/fonts/x.woff2.
                                if (path.startsWith("/")) {
                                    path = path.substring(1);
                                }
                                // Only the bundled font and paths matching the asset pattern are served
                                if (!path.equals("fonts/Estedad-var.woff2")) {
                                    if (!AssetTileSource.PATH_PATTERN.a.matcher(path).matches()) {
                                        path = null;
                                    }
                                }
                            }
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }
                if (path != null) {
                    InputStream inputStream;
                    try {
                        inputStream = assetTileSource.assets.open("web/".concat(path));
                    } catch (IOException e) {
                        // A missing asset yields null, so the request is not answered locally.
                        return null;
                    }
                    // The type comes from the extension alone: .woff2 gets font/woff2 with no
                    // encoding, and any other matched path is served as UTF-8 text/javascript.
                    String contentOf = path.endsWith(".woff2") ? "font/woff2" : "text/javascript";
                    String encoding = contentOf.equals("text/javascript") ? "utf-8" : null;
                    // Served assets are marked cacheable for a year and immutable, and readable
                    // from any origin.
                    Map headers = h_2.o(
                        new y.a_2("Cache-Control", "public, max-age=31536000, immutable"),
                        new y.a_2("Access-Control-Allow-Origin", "*"));
                    return new WebResourceResponse(
                        contentOf,
                        encoding,
                        200,
                        "OK",
                        headers,
                        inputStream);
                }
            }
            // Reached for non-GET requests or for a path that was rejected.
            response = null;
        }
        return response;
    }

    /**
     * Returns a tile response for https GET requests to the tile host with the path
     * /api/map/tehran/z/x/y. Otherwise it returns null so the caller can try other sources.
     */
    private static final WebResourceResponse serveBundledMapTile(TileSourceHolder tileSourceHolder, WebResourceRequest request) {
        WebResourceResponse response = null;
        String method = request.getMethod();
        if ("GET".equalsIgnoreCase(method)) {
            Uri url = request.getUrl();
            String str = tileSourceHolder.host;
            int[] coords = null;
            if (D.c_2.a(url.getScheme(), "https") && D.c_2.a(url.getHost(), str) && str.length() != 0) {
                String query = url.getQuery();
                if (query == null || query.length() == 0) {
                    String fragment = url.getFragment();
                    if (fragment == null || fragment.length() == 0) {
                        List<String> segments = url.getPathSegments();
                        if (segments.size() == 6 && D.c_2.a(segments.get(0), "api") && D.c_2.a(segments.get(1), "map") && D.c_2.a(segments.get(2), "tehran")) {
                            // Parse z/x/y as plain decimal numbers of at most 9 digits
                            parse: {
                                int[] parsed = new int[3];
                                for (int i = 0; i < 3; i++) {
                                    String segment = segments.get(i + 3);
                                    // The nine-digit cap keeps Integer.parseInt within int range,
                                    // because 999999999 is below 2147483647.
                                    if (segment.length() == 0 || segment.length() > 9) {
                                        break parse;
                                    }
                                    for (int j = 0; j < segment.length(); j++) {
                                        char charAt = segment.charAt(j);
                                        // Only ASCII digits pass; signs and other characters are
                                        // rejected, so values are never negative.
                                        if (charAt < '0' || charAt > '9') {
                                            break parse;
                                        }
                                    }
                                    parsed[i] = Integer.parseInt(segment);
                                }
                                int tz = parsed[0];
                                int tx = parsed[1];
                                int ty = parsed[2];
                                // The tile must exist at its zoom: z is at most 14, and x and y
                                // must be below 2^z. For z=3 the bound is 8, so 3/7/5 is accepted
                                // and 3/8/5 is rejected; z=14 gives 16384.
                                if (tz <= 14) {
                                    int i3 = 1 << tz;
                                    if (tx < i3 && ty < i3) {
                                        coords = parsed;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (coords != null) {
                // A null archive means there is no local tile source, so null is returned and the
                // asset check runs next.
                MideRioArchive mideRioArchive = (MideRioArchive) tileSourceHolder.archive.a();
                if (mideRioArchive != null) {
                    byte[] bytes;
                    try {
                        bytes = mideRioArchive.getTile(coords[0], coords[1], coords[2]);
                    } catch (Exception e) {
                        // A read error is logged and treated as having no local response, rather
                        // than returning an error page.
                        Log.w("IxvatorMapTiles", "Bundled tile read failed; using the network", e);
                        return null;
                    }
                    // Non-empty bytes are served with the vector-tile MIME type and an explicit
                    // Content-Length.
                    if (bytes != null && bytes.length != 0) {
                        Map headers = h_2.o(
                            new y.a_2("Cache-Control", "public, max-age=31536000, immutable"),
                            new y.a_2("Content-Length", String.valueOf(bytes.length)));
                        ByteArrayInputStream responseData = new ByteArrayInputStream(bytes);
                        response = new WebResourceResponse("application/vnd.mapbox-vector-tile", null, 200, "OK", headers, responseData);
                    } else {
                        // A missing or empty tile becomes an empty 404 marked no-store, so the
                        // absence is not cached and the asset step is skipped.
                        Map noStoreHeaders = Collections.singletonMap("Cache-Control", "no-store");
                        byte[] emptyBody = new byte[0];
                        response = new WebResourceResponse("text/plain", "utf-8", 404, "Not Found", noStoreHeaders, new ByteArrayInputStream(emptyBody));
                    }
                }
            }
        }
        // Stays null when the request is not a GET, the URL fails any check, or no archive is
        // available.
        return response;
    }
}
