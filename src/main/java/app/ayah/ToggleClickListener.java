/*
 * Flips one display preference from a bottom-sheet checkbox: mode 0 toggles see_translation and
 * any other mode toggles see_tafseer. Each click inverts the checkbox, swaps the icon between its
 * on and off drawables, and writes the new value through the host AyahAdapter3's prefsEditor. It
 * then refreshes every row and, 50 ms later on the main thread, runs a DismissRunnable built with
 * the dialog.
 */
package app.ayah;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final AyahAdapter3 host;
    public final MaterialCheckBox checkBox;
    public final ImageView iconView;
    public final BottomSheetDialog callback;

    public ToggleClickListener(AyahAdapter3 ayahAdapter3, MaterialCheckBox materialCheckBox, ImageView imageView, BottomSheetDialog dialogHolder, int i) {
        this.mode = i;
        this.host = ayahAdapter3;
        this.checkBox = materialCheckBox;
        this.iconView = imageView;
        this.callback = dialogHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These are the mode codes handed to DismissRunnable: 5 after a translation toggle, 4
        // after a tafseer toggle.
        int i = 4;
        int i2 = 5;
        switch (this.mode) {
            case 0:
                this.host.getClass();
                MaterialCheckBox materialCheckBox = this.checkBox;
                ImageView imageView = this.iconView;
                // The new value is the inverse of the checkbox's current state, so the checkbox,
                // icon and preference always change together.
                if (materialCheckBox.isChecked()) {
                    materialCheckBox.setChecked(false);
                    this.host.prefsEditor.putBoolean("see_translation", false);
                    imageView.setImageResource(R.drawable.outline_subtitles_off_24);
                } else {
                    materialCheckBox.setChecked(true);
                    this.host.prefsEditor.putBoolean("see_translation", true);
                    imageView.setImageResource(R.drawable.outline_subtitles_24);
                }
                // notifyDataSetChanged only schedules a rebind. By the time rows are bound again,
                // apply() has already put the value in the in-memory preferences, so any row
                // reading it sees the new setting. apply() writes to disk in the background.
                this.host.notifyDataSetChanged();
                this.host.prefsEditor.apply();
                // Posting the runnable puts it after the current click handling on the main
                // looper, 50 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this.callback, i2), 50L);
                break;
            default:
                this.host.getClass();
                MaterialCheckBox materialCheckBox2 = this.checkBox;
                ImageView imageView2 = this.iconView;
                if (materialCheckBox2.isChecked()) {
                    materialCheckBox2.setChecked(false);
                    this.host.prefsEditor.putBoolean("see_tafseer", false);
                    imageView2.setImageResource(R.drawable.outline_subtitles_off_24);
                } else {
                    materialCheckBox2.setChecked(true);
                    this.host.prefsEditor.putBoolean("see_tafseer", true);
                    imageView2.setImageResource(R.drawable.outline_subtitles_24);
                }
                this.host.notifyDataSetChanged();
                this.host.prefsEditor.apply();
                // The same refresh, apply and delayed runnable as mode 0, differing only in the
                // preference key and the runnable's mode.
                new Handler(Looper.getMainLooper()).postDelayed(new DismissRunnable(this.callback, i), 50L);
                break;
        }
    }
}
