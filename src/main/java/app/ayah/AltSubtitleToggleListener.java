/*
 * Handles a click in a bottom sheet by flipping one display preference: mode 0 toggles
 * "see_translation" and any other mode toggles "see_tafseer". Each click inverts the check box,
 * writes the new value through the adapter's shared editor, and swaps the icon between the on and
 * off subtitle drawables. It then refreshes the adapter, commits the editor, and closes the sheet
 * 50 ms later by posting a DismissRunnable to the main looper. These are the same keys AyahAdapter
 * reads on every bind.
 */
package app.ayah;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AltSubtitleToggleListener
implements View.OnClickListener
{
    /**
     * Owns the preferences editor written on each click, and receives notifyDataSetChanged after
     * each toggle.
     */
    public final AyahAdapter2
        adapter;
    public final BottomSheetDialog
        sheet;
    public final MaterialCheckBox
        checkBox;
    public final ImageView
        icon;
    /**
     * 0 selects the translation key, and every other value selects the tafseer key.
     */
    public final int
        mode;

    public
    AltSubtitleToggleListener(
        AyahAdapter2 adapt, MaterialCheckBox check,
        ImageView ic, BottomSheetDialog sh, int mode
    )
    {
        this.mode = mode;
        adapter = adapt;
        checkBox = check;
        icon = ic;
        sheet = sh;
    }

    @Override
    public void
    onClick(View v)
    {
        switch (mode)
        {
            case 0 -> {
                // The stored value becomes the inverse of the box's current state, so the box, the
                // preference and the icon stay in step; a checked box turns all three off.
                if (checkBox.isChecked())
                {
                    checkBox.setChecked(false);
                    adapter.prefsEditor.putBoolean("see_translation", false);
                    icon.setImageResource(R.drawable.outline_subtitles_off_24);
                }
                else
                {
                    checkBox.setChecked(true);
                    adapter.prefsEditor.putBoolean("see_translation", true);
                    icon.setImageResource(R.drawable.outline_subtitles_24);
                }
                // notifyDataSetChanged only schedules a rebind. apply on the next line updates the
                // in-memory preferences at once and writes them to disk in the background.
                adapter.notifyDataSetChanged();
                adapter.prefsEditor.apply(); Handler handler = new Handler(
                    Looper.getMainLooper());
                // Index 3 only picks a case in DismissRunnable, and every case there dismisses the
                // sheet, so the value does not change the outcome.
                handler.postDelayed(new DismissRunnable(sheet, 3), 50L);return;
            }
            default -> {
                if (checkBox.isChecked())
                {
                    checkBox.setChecked(false);
                    adapter.prefsEditor.putBoolean("see_tafseer", false);
                    icon.setImageResource(R.drawable.outline_subtitles_off_24);
                }
                else
                {
                    checkBox.setChecked(true);
                    adapter.prefsEditor.putBoolean("see_tafseer", true);
                    icon.setImageResource(R.drawable.outline_subtitles_24);
                }
                adapter.notifyDataSetChanged();
                adapter.prefsEditor.apply(); Handler handler = new Handler(
                    Looper.getMainLooper());
                // Same delayed dismissal as mode 0; index 2 reaches the same dismiss call.
                handler.postDelayed(new DismissRunnable(sheet, 2), 50L);
            }
        }
    }
}
