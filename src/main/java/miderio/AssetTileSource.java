/*
 * Holds what serving bundled web files needs: the app's AssetManager, the host taken from
 * WebAppActivity.ORIGIN, and the pattern that script paths must match.
 */
package miderio;

import android.content.res.AssetManager;
import android.net.Uri;

import app.ixvator.android.IxvatorApplication;
import app.ixvator.android.WebAppActivity;

/** The bundled web files under the assets folder web/, served under the app's own host. */
public final class AssetTileSource {
  /** Bundled scripts: assets/ and one file name of letters, digits, '.', '_' and '-' ending in .js. */
  public static final K.a_2 PATH_PATTERN = new K.a_2("assets/[A-Za-z0-9._-]+\\.js");

  public final AssetManager assets;
  public final String host;

  public AssetTileSource(IxvatorApplication application) {
    this.assets = application.getAssets();
    this.host = Uri.parse(WebAppActivity.ORIGIN).getHost();
  }
}
