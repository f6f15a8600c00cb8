/*
 * Routes a switch change on the share screen by kind. Kind 0 redraws the Arabic with or without
 * tajweed colors, kind 1 sets the gravity of the Arabic and translation views, and kind 2 shows or
 * hides the tafseer. Any other kind forwards the event to owner as a plain listener. The owner is
 * cast separately in each case, so the kind passed in must match the owner's type.
 */
package app.about;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.chip.Chip;

import tajweed.TajweedFormatter;

public final class ShareCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public ShareCheckedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int kind = this.kind;
        Object owner = this.owner;
        // These cases change only the fragment's views; the stored preferences keep their values.
        switch (kind) {
            case 0:
                {
                    AyahShareFragment fragment = (AyahShareFragment) owner;
                    if (checked) {
                        fragment.arabicView.setText(TajweedFormatter.format(fragment.getActivity(), fragment.arabic));
                    } else {
                        fragment.arabicView.setText(fragment.arabic);
                    }
                    return;
                }
            case 1:
                {
                    AyahShareFragment fragment = (AyahShareFragment) owner;
                    if (checked) {
                        // Only the Arabic and translation views change gravity; the title and
                        // tafseer keep their layout alignment.
                        fragment.arabicView.setGravity(17);
                        fragment.translateView.setGravity(17);
                    } else {
                        fragment.arabicView.setGravity(8388611);
                        fragment.translateView.setGravity(8388611);
                    }
                    return;
                }
            case 2:
                {
                    AyahShareFragment fragment = (AyahShareFragment) owner;
                    if (checked) {
                        // With no tafseer text there is nothing to show, so a fixed message is
                        // toasted and the views stay hidden while the switch still reads checked.
                        if (fragment.tafseer != null) {
                            fragment.tafseerView.setVisibility(0);
                            fragment.tafseerDivider.setVisibility(0);
                        } else {
                            Toast.makeText(fragment.getActivity(),
                                    "\u09a6\u09c1:\u0996\u09bf\u09a4 \u098f\u0987 \u0986\u09df\u09be\u09a4\u09c7\u09b0 \u0995\u09cb\u09a8 \u09a4\u09be\u09ab\u09b8\u09c0\u09b0 \u09a8\u09c7\u0987",
                                    0).show();
                        }
                    } else {
                        fragment.tafseerView.setVisibility(8);
                        fragment.tafseerDivider.setVisibility(8);
                    }
                    return;
                }
            default:
                {
                    // A null owner makes the default case do nothing.
                    CompoundButton.OnCheckedChangeListener listener = (CompoundButton.OnCheckedChangeListener) owner;
                    if (listener != null) {
                        listener.onCheckedChanged(button, checked);
                    }
                    return;
                }
        }
    }
}
