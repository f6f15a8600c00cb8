/*
 * Carries an extra Bundle through a Parcel on top of the state kept by ParcelableState. The Parcel
 * constructor passes the parcel to the superclass first and then reads the bundle, so
 * writeToParcel must write superState before the bundle.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.t3_2;

import customview.ParcelableState;

public final class SavedState extends ParcelableState {
    public static final Parcelable.Creator<SavedState> CREATOR = new t3_2(12);
    public Bundle bundle;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        // This must stay second: the reading constructor only reaches the bundle after the
        // superclass has consumed its part.
        parcel.writeBundle(this.bundle);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
