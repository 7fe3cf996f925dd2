/*
 * Writes keyed entries by back-patching each entry's length once the next entry begins. Reads them
 * by hopping from one length header to the next inside the window from startPosition to
 * endPosition. a() creates a nested instance over the same parcel for one entry's contents.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

/**
 * Reads and writes keyed entries in a Parcel; each entry starts with its length and its key.
 */
public final class ParcelBlockWriter extends v.a_2 {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public int position;
    public final String prefix;
    /**
     * Maps each opened key to the offset of its length slot, so h can patch that slot later.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Key of the entry whose length is still the placeholder; -1 means no entry is open.
     */
    public int openKey = -1;
    public int currentKey = -1;

    public ParcelBlockWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new g.f_2(), new g.f_2(), new g.f_2());
    }

    public ParcelBlockWriter(Parcel parcel, int startPosition, int endPosition, String prefix,
                              g.f_2 readers,
                              g.f_2 packageReaders,
                              g.f_2 packageMaps) {
        super(readers, packageReaders, packageMaps);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public final ParcelBlockWriter a() {
        int startPosition = parcel.dataPosition();
        // If nothing has been read yet, the child keeps this window's end. Otherwise it ends where
        // the entry just read by e ends.
        int endPosition = position == this.startPosition ? this.endPosition : position;
        return new ParcelBlockWriter(parcel, startPosition, endPosition, prefix + "  ", a, b, c);
    }

    /** Skips ahead to the entry with the given key; entries are ordered by the string form of their keys. */
    @Override
    public final boolean e(int key) {
        while (position < endPosition) {
            if (currentKey == key) {
                return true;
            }
            // Keys compare as text, so 10 sorts before 9. Once the current key sorts after the
            // target, the target is absent.
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(position);
            int length = parcel.readInt();
            currentKey = parcel.readInt();
            // The length counts the 8-byte header, so this lands on the next entry's length field.
            // The data position stays just after the key.
            position += length;
        }
        return currentKey == key;
    }

    @Override
    public final void h(int key) {
        if (openKey >= 0) {
            // Close the previous entry
            int startPosition = offsets.get(openKey);
            int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(startPosition);
            parcel.writeInt(currentPosition - startPosition);
            parcel.setDataPosition(currentPosition);
        }

        openKey = key;
        offsets.put(key, parcel.dataPosition());

        parcel.writeInt(0); // length, filled in when the next entry starts
        parcel.writeInt(key);
    }
}
