/*
 * Reads exact byte ranges of one asset stored at startOffset inside a larger file, using
 * positional FileChannel reads. MideRioArchive does all of its reading through this class. Offsets
 * are relative to the asset, and length bounds every read.
 */
package miderio;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** Reads byte ranges of one asset, which lies at startOffset inside the package file. */
public final class RangeReader {
  public final long length;
  public final long startOffset;
  public final FileChannel channel;

  public RangeReader(long length, long startOffset, FileChannel channel) {
    this.length = length;
    this.startOffset = startOffset;
    this.channel = channel;
  }

  /** The count bytes at offset within the asset; an IOException when they lie outside it. */
  public byte[] read(long offset, int count) throws IOException {
    // A range that ends exactly at length is allowed: with length 10, offset 6 and count 4, bytes
    // 6 to 9 are read.
    if (offset < 0 || count < 0 || offset + count > length) {
      throw new EOFException("Range " + offset + "+" + count + " is outside the " + length + " bytes");
    }
    // A count of 0 returns an empty array without touching the channel.
    ByteBuffer buffer = ByteBuffer.allocate(count);
    while (buffer.hasRemaining()) {
      // A positional read leaves the channel's own position untouched, and a short read just loops
      // from buffer.position(). A return of -1 means the file is shorter than startOffset +
      // length.
      if (channel.read(buffer, startOffset + offset + buffer.position()) < 0) {
        throw new EOFException("The file ends before the asset does");
      }
    }
    return buffer.array();
  }
}
