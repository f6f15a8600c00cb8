/*
 * Parcelable state that wraps a parent state and adds a sparse array of child states keyed by int.
 * writeToParcel writes the parent state, then the count, the key array and the state array. The
 * parcel constructor reads the count, keys and states back in that same order after its superclass
 * has read its part, so the two sides must change together.
 */
package coordinator;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.appcompat.widget.t3_2;

import savedstate.WrappedSavedState;

/**
 * Saved state that also carries a sparse array of child states.
 */
public final class SavedState
        extends WrappedSavedState {

    public final static Parcelable.Creator<SavedState> CREATOR =
            new t3_2(2);
    public SparseArray sparseStates;


    public SavedState(Parcelable superState) {
        super(superState);
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);

        // A null array is written as count 0, and reading it back gives an empty, non-null array.
        final int size = sparseStates != null ? sparseStates.size() : 0;
        dest.writeInt(size);
        int[] keys = new int[size];
        Parcelable[] states = new Parcelable[size];

        for (int i = 0; i < size; i++) {
            keys[i] = sparseStates.keyAt(i);
            states[i] = (Parcelable) sparseStates.valueAt(i);
        }
        dest.writeIntArray(keys);
        dest.writeParcelableArray(states, flags);
    }


    public SavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        final int size = source.readInt();
        int[] keys = new int[size];
        // The key array is sized from the count written just before, to match the length
        // writeIntArray stored.
        source.readIntArray(keys);
        Parcelable[] states = source.readParcelableArray(loader);
        sparseStates = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            sparseStates.append(keys[i], states[i]);
        }
    }
}
