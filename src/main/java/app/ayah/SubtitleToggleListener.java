/*
 * Toggles the same "see_translation" and "see_tafseer" preferences as AltSubtitleToggleListener
 * but works against AyahAdapter, so both listeners share the stored state. Mode 0 handles the
 * translation and any other mode the tafseer. Each click inverts the check box, writes the new
 * value through the adapter's shared editor, swaps the icon, calls the adapter's e(), applies the
 * editor and schedules the sheet's dismissal 50 ms later on the main looper.
 */
package app.ayah;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;

import u1.h_2;

public final class SubtitleToggleListener implements View.OnClickListener
{
    /**
     * Its prefsEditor is reassigned on every bind, so the listener writes through whichever editor
     * the latest bind created.
     */
    public final AyahAdapter
        adapter;
    public final h_2
        sheet;
    public final MaterialCheckBox
        checkBox;
    public final ImageView
        icon;
    public final int
        mode;

    public
    SubtitleToggleListener(
    AyahAdapter adapt, MaterialCheckBox check,
    ImageView ic, h_2 sh, int mode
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
                // The new preference value is the inverse of the box's current state; a checked
                // box switches the section off and shows the off icon.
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
                adapter.e();
                // apply updates the in-memory preferences immediately, so the next bind that reads
                // see_translation or see_tafseer sees the new value.
                adapter.prefsEditor.apply(); Handler handler = new Handler(
                Looper.getMainLooper());
                // Indices 0 and 1 only choose a DismissRunnable case, and every case dismisses.
                handler.postDelayed(new DismissRunnable(sheet, 0), 50L);return;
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
                adapter.e();
                adapter.prefsEditor.apply(); Handler handler = new Handler(
                Looper.getMainLooper());
                handler.postDelayed(new DismissRunnable(sheet, 1), 50L);
            }
        }
    }
}
