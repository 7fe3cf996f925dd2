/*
 * Writes a Parcel through ParcelBlockWriter with keyed entries, one of which holds a nested block.
 * It then rewinds and reads the data with a second ParcelBlockWriter, showing that lookups by key
 * pass over absent keys and step into nested blocks.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelBlockWriterTest {
  @Test
  public void entriesAreFoundByKeyAndNestedBlocksReadInside() {
    Parcel parcel = Parcel.obtain();
    ParcelBlockWriter writer = new ParcelBlockWriter(parcel);
    writer.h(1);
    parcel.writeInt(100);
    writer.h(3);
    // Entry 3's value is a nested block with its own keys, 10 and 11.
    ParcelBlockWriter nestedWriter = writer.a();
    nestedWriter.h(10);
    parcel.writeInt(1000);
    nestedWriter.h(11);
    parcel.writeInt(1100);
    // Key 5 is written on the outer writer, after the nested block.
    writer.h(5);
    parcel.writeInt(500);

    // Rewinds so the reader starts at the first entry.
    parcel.setDataPosition(0);
    ParcelBlockWriter reader = new ParcelBlockWriter(parcel);
    assertTrue(reader.e(1));
    assertEquals(100, parcel.readInt());
    assertFalse(reader.e(2)); // 2 is absent, and 3 sorts after it
    // The failed lookup for 2 still leaves key 3 findable.
    assertTrue(reader.e(3));
    ParcelBlockWriter nested = reader.a();
    // Looking up 11 directly passes over 10 inside the nested block.
    assertTrue(nested.e(11));
    assertEquals(1100, parcel.readInt());
    // The outer reader then finds 5 beyond the end of the nested block.
    assertTrue(reader.e(5));
    assertEquals(500, parcel.readInt());
    parcel.recycle();
  }
}
