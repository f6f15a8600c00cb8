package app.parcel;

import androidx.collection.ArrayMap;

/**
 * The base ParcelWriter needs: the three caches every nested writer shares, and the per-field
 * steps it overrides. It stands for androidx.versionedparcelable.VersionedParcel, whose
 * two dozen abstract read and write methods ParcelWriter does not have.
 */
public abstract class ParcelBase {
    public final ArrayMap readers;
    public final ArrayMap writers;
    public final ArrayMap parcelables;

    public ParcelBase(ArrayMap readers, ArrayMap writers, ArrayMap parcelables) {
        this.readers = readers;
        this.writers = writers;
        this.parcelables = parcelables;
    }

    /** A writer for a nested object, sharing these caches. */
    public abstract ParcelBase createNested();

    /** Moves to the given field; false when it is not there. */
    public abstract boolean skipToField(int fieldNumber);

    /** Starts the given field. */
    public abstract void writeField(int fieldNumber);
}
