/*
 * Handles the clicks of three different dialogs. The kind field picks the branch, and target holds
 * the object that branch acts on. Kind 0 clears every default shared preference of a
 * SettingsFragment and leaves the screen. Kind 1 stores and previews the Arabic font picked in a
 * TextViewPreference list. Any other kind deletes all ayah bookmarks of a BookmarkFragment from
 * the database and the list. The kind and object given to the constructor must match, because each
 * branch casts target to its own type.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import app.about.BookmarkFragment;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.preferences.TextViewPreference;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    /**
     * The object must be a SettingsFragment for kind 0, a TextViewPreference for kind 1 and a
     * BookmarkFragment for any other kind; otherwise the cast in onClick throws
     * ClassCastException.
     */
    public DialogClickListener(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Clears the whole default preference file that onCreatePreferences stored in
                // preferences, not just the keys shown on the screen; apply writes it
                // asynchronously.
                settingsFragment.preferences.edit().clear().apply();
                Toast.makeText(settingsFragment.getActivity(), "\u09b8\u09ac \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09b0\u09bf\u09b8\u09c7\u099f \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                // The toast above runs before this check; only the back press needs the activity,
                // and it is skipped when the fragment is detached.
                if (settingsFragment.getActivity() == null) {
                    return;
                }
                // Going back leaves the settings screen, so it does not keep showing the values
                // that were just cleared.
                settingsFragment.getActivity().onBackPressed();
                return;
            case 1:
                TextViewPreference textViewPreference = (TextViewPreference) target;
                Context context = textViewPreference.getContext();
                // i is the index of the tapped single-choice row: 0, 1 and 2 pick fixed fonts, and
                // any other index, such as 3, falls to the last branch. The same index is saved as
                // fontKey, which TextViewClickListener reads back to preselect the row.
                if (i == 0) {
                    textViewPreference.prefsEditor.putInt("fontKey", 0);
                    // TEXT_FONT holds only the file name, while the preview below loads the same
                    // file from the fonts/ asset folder.
                    textViewPreference.prefsEditor.putString("TEXT_FONT", "Al_qalam_quran_majeed.ttf");
                    textViewPreference.prefsEditor.putString("slect_font_summary", context.getString(R.string.al_qalam_quran_majeed));
                    CalligraphyUtils.applyFontToTextView(context, textViewPreference.arabicValue, "fonts/Al_qalam_quran_majeed.ttf");
                    textViewPreference.selectFontValue.setText(context.getString(R.string.al_qalam_quran_majeed));
                } else if (i == 1) {
                    textViewPreference.prefsEditor.putInt("fontKey", 1);
                    textViewPreference.prefsEditor.putString("TEXT_FONT", "Amiri_Regular.ttf");
                    textViewPreference.prefsEditor.putString("slect_font_summary", context.getString(R.string.amiri_regular));
                    CalligraphyUtils.applyFontToTextView(context, textViewPreference.arabicValue, "fonts/Amiri_Regular.ttf");
                    textViewPreference.selectFontValue.setText(context.getString(R.string.amiri_regular));
                } else if (i == 2) {
                    textViewPreference.prefsEditor.putInt("fontKey", 2);
                    textViewPreference.prefsEditor.putString("TEXT_FONT", "uthman.otf");
                    textViewPreference.prefsEditor.putString("slect_font_summary", context.getString(R.string.uthman));
                    CalligraphyUtils.applyFontToTextView(context, textViewPreference.arabicValue, "fonts/uthman.otf");
                    textViewPreference.selectFontValue.setText(context.getString(R.string.uthman));
                } else {
                    textViewPreference.prefsEditor.putInt("fontKey", 3);
                    textViewPreference.prefsEditor.putString("TEXT_FONT", "Me_Quran.ttf");
                    textViewPreference.prefsEditor.putString("slect_font_summary", context.getString(R.string.me_quran));
                    CalligraphyUtils.applyFontToTextView(context, textViewPreference.arabicValue, "fonts/Me_Quran.ttf");
                    textViewPreference.selectFontValue.setText(context.getString(R.string.me_quran));
                }
                // One apply commits all three puts of whichever branch ran; dismissing right after
                // closes the list on the first tap instead of waiting for a button.
                textViewPreference.prefsEditor.apply();
                dialogInterface.dismiss();
                return;
            default:
                BookmarkFragment bookmarkFragment = (BookmarkFragment) target;
                try {
                    // The table rows are deleted before the list is touched, so if the database
                    // call throws, the catch leaves the on-screen bookmarks as they were.
                    SQLiteDatabase writableDatabase = bookmarkFragment.bookmarkStore.getWritableDatabase();
                    writableDatabase.delete("ayahbookmark", null, null);
                    writableDatabase.close();
                    // Removing the views, emptying the backing list and notifying the adapter
                    // together keep the RecyclerView from showing rows whose data is gone.
                    bookmarkFragment.recyclerView.removeAllViewsInLayout();
                    bookmarkFragment.bookmarks.clear();
                    bookmarkFragment.bookmarkAdapter.notifyDataSetChanged();
                    Toast.makeText(bookmarkFragment.getActivity(), "\u09b8\u09ac \u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * The object a branch acts on; its type depends on kind, as required by the constructor.
     */
    public final Object target;
}
