/*
 * Looks up one tile by z, x and y through a RangeReader without loading the whole archive. The
 * constructor reads and checks the 8-byte header once. Each getTile then binary-searches the
 * sorted index, reading one 20-byte entry per step, and reads tile bytes only on a match.
 * RangeReader rejects reads outside the asset, so a bad offset or length surfaces as an
 * IOException.
 */
package miderio;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A miderio tile archive, this project's own format; all integers are 32-bit big-endian:
 * <ul>
 *   <li>the header: the magic "MRIO" and the entry count;
 *   <li>the index: for each tile z, x, y, offset (from the archive's start) and length, sorted by
 *       z, then x, then y;
 *   <li>the tile bytes.
 * </ul>
 */
public final class MideRioArchive {
  /**
   * 8 bytes for the magic and the count; 20 bytes for the five ints z, x, y, offset and length.
   */
  private static final int HEADER_SIZE = 8;
  private static final int ENTRY_SIZE = 20;
  private static final int MAGIC = 0x4D52494F; // "MRIO"

  private final RangeReader reader;
  private final int count;

  /** Reads and checks the header once; an IOException when it is not a miderio archive. */
  public MideRioArchive(RangeReader reader) throws IOException {
    this.reader = reader;
    ByteBuffer header = ByteBuffer.wrap(reader.read(0, HEADER_SIZE));
    if (header.getInt() != MAGIC) {
      throw new IOException("Not a miderio archive");
    }
    count = header.getInt();
    // Rejected here because getTile uses count as the index size. A count of zero is allowed, and
    // then every lookup returns null.
    if (count < 0) {
      throw new IOException("Negative entry count " + count);
    }
  }

  /** The tile's bytes, or null when the archive holds no such tile. */
  public byte[] getTile(int z, int x, int y) throws IOException {
    int low = 0;
    int high = count - 1;
    while (low <= high) {
      // The unsigned shift gives the right midpoint even when low + high passes Integer.MAX_VALUE.
      int middle = (low + high) >>> 1;
      // Uses long arithmetic: entry 200,000,000 starts at 8 + 4,000,000,000, which is past the int
      // range.
      ByteBuffer entry = ByteBuffer.wrap(reader.read(HEADER_SIZE + (long) middle * ENTRY_SIZE, ENTRY_SIZE));
      // Java evaluates the three getInt calls left to right, reading z, x and y in file order and
      // leaving offset and length in the buffer.
      int order = compare(entry.getInt(), entry.getInt(), entry.getInt(), z, x, y);
      if (order < 0) {
        low = middle + 1;
      } else if (order > 0) {
        high = middle - 1;
      } else {
        // The offset is unsigned, so a stored 0x80000000 becomes 2,147,483,648 rather than a
        // negative number. The length stays signed, and a negative length makes read throw.
        return reader.read(entry.getInt() & 0xFFFFFFFFL, entry.getInt());
      }
    }
    // Reached at once when count is 0.
    return null;
  }

  private static int compare(int z1, int x1, int y1, int z2, int x2, int y2) {
    if (z1 != z2) {
      // Orders by z, then x, then y, which must match the index's sort. Integer.compare keeps
      // signed order, so negative values sort first.
      return Integer.compare(z1, z2);
    }
    return x1 != x2 ? Integer.compare(x1, x2) : Integer.compare(y1, y2);
  }
}
