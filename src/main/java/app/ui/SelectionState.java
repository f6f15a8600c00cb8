/*
 * Shared mutable state for a sura and ayah picker tied to MainActivity: the dropdown listeners
 * write selectedSura, selectedAyah and ayahTexts here and read context and quranDb from it.
 */
package app.ui;

import android.content.Context;

import app.quran.data.SurahRepository;

import com.teldetra.taojihulquran.ui.activity.MainActivity;

import java.util.ArrayList;

public final class SelectionState {
    public final Context context;
    public String selectedText;
    public long selectedJuz;
    /**
     * 1-based, taken from the dropdown position plus one.
     */
    public long selectedSura;
    public long selectedAyah;
    public boolean searched = false;
    public SurahRepository quranDb;
    public ArrayList ayahTexts;

    public SelectionState(MainActivity mainActivity) {
        this.context = mainActivity;
    }
}
