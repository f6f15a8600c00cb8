/*
 * Dispatches a click by kind to one of several ayah actions, casting target and arg to what that
 * kind expects, so a wrong pairing fails with ClassCastException only when clicked. Kind 2 copies
 * the ayah's texts onto the list adapter and builds a bottom sheet whose share, report and
 * visibility rows act on those copies. Kinds 3 and 5 open AyahActivity with the same three extras
 * the other lists send. Kind 4 leaves navigation to the go-to-page dialog itself. Kinds 4 and 5
 * close their AlertDialog only after a valid choice.
 */
package interaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;

import app.ayah.AltSubtitleToggleListener;
import app.ayah.AyahAdapter2;
import app.ayah.AyahMenuListener2;
import app.ayah.BookmarkAdapter;
import app.quran.data.SurahRepository;
import app.ui.GoToPageDialog;
import app.ui.SelectionState;
import app.util.AppUtils;

import model.AyahItem;

/**
 * One click listener for the buttons that act on one ayah, chosen by kind: 1 the overflow of a
 * pager card (AyahAdapter, left out for now), 2 the overflow of a list row (AyahAdapter2), 3 a bookmark card
 * (BookmarkAdapter), each with the row's AyahItem as arg; 4 the go-to-page dialog's and 5 the
 * jump-to-ayah dialog's positive button (GoToPageDialog or SelectionState, with the dialog as arg).
 */
public final class JumpAyahButtonListener implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object arg;

    public JumpAyahButtonListener(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // The pager's overflow sheet (AyahMenuListener, SubtitleToggleListener) is left
                // out of the build for now; the list's sheet (kind 2) has the same actions.
                return;
            case 2: {
                // The same sheet for the vertical list, whose adapter names its fields its own way.
                AyahAdapter2 adapter = (AyahAdapter2) target;
                AyahItem item = (AyahItem) arg;
                Context context = adapter.context;
                // getBengaliNames is in sura_no order, so surah n's name is at index n - 1.
                String name = (String) SurahRepository.getInstance(context).getBengaliNames().get(item.suraNo - 1);
                // The sheet's listeners are given the adapter, not the item, so the ayah's texts
                // are copied onto it first. Opening another row's sheet overwrites them.
                adapter.header = name + " " + reference(item);
                // The title is the name, then a fixed label, then the ayah number in Bengali
                // digits.
                adapter.title = name + ", \u0986\u09df\u09be\u09a4: " + AppUtils.formatNumber(String.valueOf(item.ayahNo));
                adapter.arabic = item.arabic;
                adapter.translate = item.translation;
                adapter.tafseerText = item.tafseer;
                adapter.shareFooter = reportReference(name, item);
                // A new sheet is built for each click, and each row listener is handed it along
                // with the adapter.
                BottomSheetDialog sheet = new BottomSheetDialog(context);
                // Inflated with a null parent: setContentView supplies the sheet's container.
                View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_dialog, null);
                // Modes 0, 1 and 2 of AyahMenuListener2 belong to the share-translation,
                // screen-share and report rows, as the view ids show.
                sheetView.findViewById(R.id.share_translate).setOnClickListener(new AyahMenuListener2(adapter, sheet, 0));
                sheetView.findViewById(R.id.screen_share).setOnClickListener(new AyahMenuListener2(adapter, sheet, 1));
                sheetView.findViewById(R.id.report).setOnClickListener(new AyahMenuListener2(adapter, sheet, 2));
                MaterialCheckBox translateCheckbox = sheetView.findViewById(R.id.translate_Checkbox);
                ImageView translateImage = sheetView.findViewById(R.id.translate_image);
                // see_translation defaults to true, so on a fresh install the translation row
                // opens ticked.
                showState(translateCheckbox, translateImage, adapter.prefs.getBoolean("see_translation", true));
                sheetView.findViewById(R.id.translateVisibility).setOnClickListener(
                        new AltSubtitleToggleListener(adapter, translateCheckbox, translateImage, sheet, 0));
                MaterialCheckBox tafseerCheckbox = sheetView.findViewById(R.id.tafseer_Checkbox);
                ImageView tafseerImage = sheetView.findViewById(R.id.tafseer_image);
                showState(tafseerCheckbox, tafseerImage, adapter.prefs.getBoolean("see_tafseer", true));
                sheetView.findViewById(R.id.tafseerVisibility).setOnClickListener(
                        new AltSubtitleToggleListener(adapter, tafseerCheckbox, tafseerImage, sheet, 1));
                sheet.setContentView(sheetView);
                sheet.show();
                return;
            }
            case 3: {
                // Opens the reader on the bookmark's surah at its ayah, the way an ayah link in
                // the tafseer does; positions count from 0.
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                AyahItem item = (AyahItem) arg;
                Intent intent = new Intent(adapter.context, AyahActivity.class);
                // Put as a long, the same type the other lists put under surah_id.
                intent.putExtra("surah_id", (long) item.suraNo);
                intent.putExtra("whichList", "sura");
                // ayahNo counts from 1 and the reader's position from 0: ayah 7 opens at position
                // 6.
                intent.putExtra("LAST_READ_POSITION", (int) (item.ayahNo - 1L));
                adapter.context.startActivity(intent);
                return;
            }
            case 4: {
                // Set in place of the button's own listener so that the dialog stays open until a
                // page is picked: navigateToPage needs the juz and page the dropdowns record.
                GoToPageDialog pageDialog = (GoToPageDialog) target;
                // While pageText is null no page has been picked. The toast asks for one and the
                // dialog stays open.
                if (pageDialog.pageText == null) {
                    Toast.makeText(pageDialog.context, "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09aa\u09c3\u09b7\u09cd\u09a0\u09be \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                    return;
                }
                // navigateToPage runs first and the dialog is closed right after it. The early
                // return above leaves the dialog open.
                pageDialog.navigateToPage();
                ((AlertDialog) arg).dismiss();
                return;
            }
            case 5: {
                // The same for the jump-to-ayah dialog: it opens the reader at the picked surah
                // and ayah, positions counting from 0 as for a bookmark.
                SelectionState state = (SelectionState) target;
                // Either value below 1 counts as not picked yet; the toast shows and the dialog
                // stays open.
                if (state.selectedSura < 1 || state.selectedAyah < 1) {
                    Toast.makeText(state.context, "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09c2\u09b0\u09be \u0993 \u0986\u09df\u09be\u09a4 \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle args = new Bundle();
                // The same three keys as a bookmark: surah 3, ayah 1 opens the reader at position
                // 0 of surah 3.
                args.putLong("surah_id", state.selectedSura);
                args.putString("whichList", "sura");
                args.putInt("LAST_READ_POSITION", (int) (state.selectedAyah - 1L));
                state.context.startActivity(new Intent(state.context, AyahActivity.class).putExtras(args));
                ((AlertDialog) arg).dismiss();
                return;
            }
            default:
                return;
        }
    }

    /** "surah:ayah" in Bengali digits. */
    private static String reference(AyahItem item) {
        // Surah 2, ayah 255 gives "2:255" with each digit made Bengali; the colon is kept.
        return AppUtils.formatNumber(item.suraNo + ":" + item.ayahNo);
    }

    /** What a report mail says after the app link: which ayah, and where the problem goes. */
    private static String reportReference(String name, AyahItem item) {
        // The report text is the name, the fixed ayah label and this reference, then a blank line
        // and a fixed prompt, after which the user writes.
        return name + ", \u0986\u09df\u09be\u09a4: " + reference(item)
                + "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
    }

    /** The toggle rows open showing the stored choice, with the same default (on) the rows use. */
    private static void showState(MaterialCheckBox checkbox, ImageView image, boolean shown) {
        // Checkbox and icon are set from the same value, so the two agree when the sheet opens.
        checkbox.setChecked(shown);
        image.setImageResource(shown ? R.drawable.outline_subtitles_24 : R.drawable.outline_subtitles_off_24);
    }
}
