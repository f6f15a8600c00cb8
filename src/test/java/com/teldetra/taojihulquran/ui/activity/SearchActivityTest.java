/*
 * Runs searches end to end, from the home screen's search sheet through SearchActivity's
 * SEARCH_FRAGMENT. The tests check the result count, the highlight on the matched term, the
 * subtitle suffix and the no-data text. They also check the overflow menu's "go to" intent and its
 * translation toggle. search() is shared with other test classes and returns only once the shimmer
 * placeholder has gone or its wait runs out.
 */
package com.teldetra.taojihulquran.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.taojihulquran.R;

import app.about.SearchFragment;
import app.ayah.AyahViewHolder3;
import app.ui.SearchDialogFragment;
import app.ui.SearchDialogFragmentTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Searches from the home sheet with the given type radio and returns the result screen, settled. */
    public static SearchFragment search(int typeRadio, String term) throws Exception {
        // The sheet opens on the home screen, and the chosen radio sets whether the Arabic text or
        // the translation is searched.
        SearchDialogFragment sheet = SearchDialogFragmentTest.openFromHome();
        sheet.getDialog().findViewById(typeRadio).performClick();
        sheet.searchEditText.setText(term);
        sheet.searchButton.performClick();
        // The search button only sends an intent; the activity is built from it by hand below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchFragment fragment = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("SEARCH_FRAGMENT");
        // SearchTask queries off the main thread, then shows the outcome 1.5 s later
        for (int i = 0; i < 200 && fragment.shimmerView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return fragment;
    }

    public static AyahViewHolder3 row(SearchFragment fragment, int position) {
        // Returns null for a row that has not been laid out.
        return (AyahViewHolder3) fragment.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aTranslationSearchListsTheMatchingAyahsWithTheTermHighlighted() throws Exception {
        SearchFragment fragment = search(R.id.radioTranslation, "তিনি");

        // 112:1, 112:3 and 113:2 say "তিনি"
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
        AyahViewHolder3 first = row(fragment, 0);
        assertTrue(first.headerTitle.getText().toString().endsWith(": ১"));
        Spanned text = (Spanned) first.translateText.getText();
        BackgroundColorSpan[] marks = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Within the row, the term is highlighted only once.
        assertEquals(1, marks.length);
        assertEquals("তিনি", text.subSequence(text.getSpanStart(marks[0]), text.getSpanEnd(marks[0])).toString());
        assertEquals(View.GONE, fragment.noDataText.getVisibility());
        CharSequence subtitle = ((SearchActivity) fragment.getActivity()).getSupportActionBar().getSubtitle();
        // The subtitle's end carries the result count in Bengali digits.
        assertTrue(subtitle.toString().endsWith(" \u09e9 \u09ac\u09be\u09b0"));
    }

    @Test
    public void anArabicSearchMatchesTheArabicText() throws Exception {
        SearchFragment fragment = search(R.id.radioQuran, "الصمد");

        // Only 112:2 matches this Arabic term, so its header ends in ayah 2.
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        assertTrue(row(fragment, 0).headerTitle.getText().toString().endsWith(": ২"));
    }

    @Test
    public void noMatchShowsTheNoDataText() throws Exception {
        // A term that appears nowhere leaves the list empty.
        SearchFragment fragment = search(R.id.radioTranslation, "কোনোমিলনেই");

        assertEquals(View.VISIBLE, fragment.noDataText.getVisibility());
        assertEquals("\u0985\u09a8\u09c1\u09ac\u09be\u09a6\u09c7 \u0995\u09bf\u099b\u09c1\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf",
                fragment.noDataText.getText().toString());
        // The list is hidden while the no-data text shows.
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }

    @Test
    public void aResultsGoToOpensTheReaderAtThatAyah() throws Exception {
        SearchFragment fragment = search(R.id.radioTranslation, "তিনি");
        // Row 1 is 112:3, so the "go to" action must open surah 112 at zero-based position 2.
        row(fragment, 1).overflowMenu.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.go_to_surah).performClick();
        // The looper runs forward 200 ms so any delayed start posted by the menu action can
        // happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AyahActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(112L, started.getLongExtra("surah_id", 0));
        assertEquals(2, started.getIntExtra("LAST_READ_POSITION", -1));
        assertEquals("sura", started.getStringExtra("whichList"));
    }

    @Test
    public void theSheetsTranslationToggleHidesTheTranslationOfTheRows() throws Exception {
        SearchFragment fragment = search(R.id.radioTranslation, "তিনি");
        row(fragment, 0).overflowMenu.performClick();
        // Tapping the sheet's translation item hides the translation in the rows, as the assertion
        // on row 0 shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.translateVisibility).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.GONE, row(fragment, 0).translateText.getVisibility());
    }
}
