/*
 * Writes fields into an Android Parcel as framed records: a size slot, the field id, then data,
 * with the size filled in once the next field begins. The writer tracks a window from
 * startPosition to endPosition; skipToField walks it record by record using the stored sizes.
 * createNested opens a child writer over the same parcel and caches, with its prefix indented by
 * two more spaces.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import cache.CacheMap;

public final class ParcelWriter extends ParcelBase {
    public final Parcel parcel;
    public final int startPosition;
    public final int endPosition;
    public final String prefix;

    public int position;

    public ParcelWriter(Parcel parcel) {
        // The window starts at the parcel's current position, is bounded by its current data size,
        // and gets three empty caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(), new CacheMap(), new CacheMap());
    }

    public ParcelWriter(Parcel parcel, int startPosition, int endPosition, String prefix, CacheMap readers, CacheMap writers, CacheMap parcelables) {
        super(readers, writers, parcelables);
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        position = startPosition;
        this.prefix = prefix;
    }

    @Override
    public ParcelWriter createNested() {
        return new ParcelWriter(parcel,
                parcel.dataPosition(),
                position == startPosition ? endPosition : position,
                prefix + "  ",
                readers,
                writers,
                parcelables);
    }

    // Each field is stored as its size, its id and then its data.
    @Override
    public boolean skipToField(int fieldNumber) {
        while (position < endPosition && currentFieldNumber != fieldNumber) {
            if (String.valueOf(currentFieldNumber).compareTo(String.valueOf(fieldNumber)) > 0) {
                return false;
            }
            parcel.setDataPosition(position);
            int size = parcel.readInt();
            currentFieldNumber = parcel.readInt();
            // The stored size covers the header too, so adding it moves position from one size
            // slot to the next.
            position += size;
        }
        return currentFieldNumber == fieldNumber;
    }

    /**
     * -1 means no field has been opened, so the first writeField has no earlier size to patch.
     */
    public int fieldNumber = -1;
    public final SparseIntArray offsets = new SparseIntArray();
    public int currentFieldNumber = -1;

    @Override
    public void writeField(int fieldNumber) {
        // Patch the size of the previous field before starting a new one.
        if (this.fieldNumber >= 0) {
            // The size is measured from the size slot itself, so it covers the 8 header bytes plus
            // data: a field with 4 data bytes gets 12.
            int offset = offsets.get(this.fieldNumber);
            int pos = parcel.dataPosition();
            parcel.setDataPosition(offset);
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos);
        }

        this.fieldNumber = fieldNumber;
        // The slot stays 0 until the next writeField call patches it.
        offsets.put(fieldNumber, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(fieldNumber);
    }
}
