/*
 * Gathers the application context, ORIGIN's host and a c_2 built around a MapTilesLoader that
 * receives this holder.
 */
package miderio;

import android.content.Context;
import android.net.Uri;

import app.ixvator.android.IxvatorApplication;
import app.ixvator.android.WebAppActivity;
import app.webapp.MapTilesLoader;

import common.c_2;

/** The bundled map tiles: the host they are served under and the archive, opened on first use. */
public final class TileSourceHolder {
  public final Context appContext;
  public final String host;
  public final c_2 archive;

  public TileSourceHolder(IxvatorApplication application) {
    this.appContext = application;
    this.host = Uri.parse(WebAppActivity.ORIGIN).getHost();
    // this is passed to MapTilesLoader before the constructor ends. appContext and host are
    // assigned first, so they are already set if the loader reads them.
    this.archive = new c_2(new MapTilesLoader(2, this));
  }
}
