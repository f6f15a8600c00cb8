package sheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * TopSheetBehavior's saved instance state: only the sheet's state value.
 */
public final class SavedState extends AbsSavedState {
    public final int state;

    public SavedState(Parcelable superState, int state) {
        super(superState);
        this.state = state;
    }

    public SavedState(Parcel source) {
        super(source);
        state = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(state);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
        @Override
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        @Override
        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };
}
