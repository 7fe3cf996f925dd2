package app.webapp;

import android.content.res.AssetFileDescriptor;
import android.util.Log;

import app.ixvator.android.IxvatorApplication;

import java.io.FileInputStream;

import miderio.AssetTileSource;
import miderio.MideRioArchive;
import miderio.RangeReader;
import miderio.TileSourceHolder;

/** Lazily creates the map tile objects; the mode picks which one. */
public final class MapTilesLoader implements C.a_2 {
  public final int mode;
  public final Object owner;

  public MapTilesLoader(int mode, Object owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final Object a() {
    // Modes 0 and 1 need a IxvatorApplication owner; any other mode needs a TileSourceHolder, or
    // the cast throws.
    switch (this.mode) {
      case 0:
        return new TileSourceHolder((IxvatorApplication) owner);
      case 1:
        return new AssetTileSource((IxvatorApplication) owner);
      default: {
        // Opens the bundled archive; null when it cannot be read
        TileSourceHolder tileSourceHolder = (TileSourceHolder) owner;
        Object result;
        try {
          AssetFileDescriptor openFd = tileSourceHolder.appContext.getAssets().openFd("maps/tehran/tehran-shortbread.miderio");
          // The descriptor refers to the containing package file, so the reader needs the asset's
          // start offset and length.
          result = new MideRioArchive(new RangeReader(openFd.getLength(), openFd.getStartOffset(), new FileInputStream(openFd.getFileDescriptor()).getChannel()));
        } catch (Throwable th) {
          // Any Throwable, including Errors, becomes a logged warning and a null result.
          result = new y.b_2(th);
        }
        Throwable error = result instanceof y.b_2 ? ((y.b_2) result).a : null;
        if (error != null) {
          Log.w("WebAppMapTiles", "Bundled map archive unavailable; tiles will use the network", error);
        }
        if (result instanceof y.b_2) {
          return null;
        }
        return result;
      }
    }
  }
}
