/*
 * Routes one View click to one of thirteen actions, chosen by the integer kind given at
 * construction and carried out on the target object, which each case casts to its own type. Kinds
 * 0 to 2 act on text-field end-icon delegates: they clear the text, show or hide a dropdown, or
 * toggle password masking. Kinds 3 to 6 toggle an ayah bookmark from four kinds of view holder,
 * keeping the button tag, its icon and a boolean flag in step. Kind 7 swaps the reading fragment
 * between vertical and horizontal layouts. Kinds 8 to 11 open search, warn through a toast when no
 * para or surah is selected, or go back, and any other kind dismisses a surah intro dialog.
 */
package app.ui.handlers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.about.AyahHorizontalFragment;
import app.about.AyahVerticalFragment;
import app.about.IntroListFragment;
import app.about.SurahIntroDialog;
import app.ayah.AyahAdapter;
import app.ayah.AyahAdapter2;
import app.ayah.AyahAdapter3;
import app.ayah.AyahViewHolder;
import app.ayah.AyahViewHolder2;
import app.ayah.AyahViewHolder3;
import app.ayah.BookmarkAdapter;
import app.ayah.BookmarkViewHolder;
import model.AyahItem;
import app.ui.GoToPageDialog;
import app.ui.SearchDialogFragment;
import app.ui.SelectionState;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.snackbar.Snackbar;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.ui.activity.AyahActivity;
import com.teldetra.taojihulquran.ui.activity.MainActivity;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click action runs for the target object.
    public final int kind;
    /**
     * The object the chosen action works on; its runtime type must match the cast in the case for
     * kind, otherwise onClick throws ClassCastException on the first click.
     */
    public final Object target;

    public ClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        String suraMessage;
        String paraMessage;
        // Every case ends in a return, so no branch falls through into the next one.
        switch (this.kind) {
            case 0:
                // Kind 0: with no EditText the click does nothing; otherwise the text is emptied
                // first, so refreshIconState runs against the now-empty field.
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    // getText() can return null, so clear() runs only on a real Editable; the icon
                    // refresh still happens in either case.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            case 1:
                // Kind 1 hands the whole click to the dropdown delegate.
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.target;
                dropdownDelegate.showHideDropdown();
                return;
            case 2:
                PasswordToggleEndIconDelegate passwordDelegate = (PasswordToggleEndIconDelegate) this.target;
                TextView textView = passwordDelegate.editText;
                if (textView != null) {
                    // The caret offset is read before the transformation changes, because swapping
                    // the transformation method can move the selection; a value of -1, meaning no
                    // selection, is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    boolean passwordHidden = false;
                    TextView currentView = passwordDelegate.editText;
                    // The text counts as masked only when the current transformation is a
                    // PasswordTransformationMethod; masked text is shown by removing the
                    // transformation, and any other state becomes masked.
                    if (currentView != null && (currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordHidden = true;
                    }
                    if (passwordHidden) {
                        passwordDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
            case 3:
                // Kinds 3, 4 and 6 run the same bookmark toggle for three ayah view holders. The
                // button must already carry a tag before the first click, since
                // getTag().toString() is called on it.
                AyahViewHolder ayahViewHolder = (AyahViewHolder) this.target;
                View ayahButton = ayahViewHolder.favouriteButton;
                // A bookmark is removed when the tag is anything other than "empty" or the flag is
                // already true, and added only for an "empty" tag with a false flag. Example: tag
                // "empty" and flag false adds, sets the tag to "filled", and the flip below makes
                // the flag true, so the next click removes.
                if (!ayahButton.getTag().toString().equalsIgnoreCase("empty") || ayahViewHolder.bookmarked) {
                    AyahAdapter adapter = ayahViewHolder.adapter;
                    // The item is looked up by the holder's current adapter position, so the
                    // holder must be bound to a valid row when it is clicked.
                    adapter.bookmarks.removeBookmark((AyahItem) adapter.ayahs.get(ayahViewHolder.getAdapterPosition()));
                    ayahButton.setTag("empty");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                    if (icon != null) {
                        // Bounds of 24 by 24 pixels are set on the drawable before it becomes the
                        // button background.
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton.setBackground(icon);
                } else {
                    AyahAdapter adapter = ayahViewHolder.adapter;
                    adapter.bookmarks.addBookmark((AyahItem) adapter.ayahs.get(ayahViewHolder.getAdapterPosition()));
                    ayahButton.setTag("filled");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton.setBackground(icon);
                    SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                    snackbarText.append("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    // The message is 25 characters long, so the span from 0 to 25 colours all of
                    // it; -1 is the colour int 0xFFFFFFFF, opaque white, and 33 is
                    // SPAN_EXCLUSIVE_EXCLUSIVE.
                    snackbarText.setSpan(new ForegroundColorSpan(-1), 0, 25, 33);
                    Snackbar.make(view, snackbarText, Snackbar.LENGTH_SHORT).show();
                }
                // XOR with true flips the flag whichever branch ran, so it is set from its own
                // previous value and not read from the tag.
                ayahViewHolder.bookmarked = true ^ ayahViewHolder.bookmarked;
                return;
            case 4:
                // Kind 4 runs the same toggle for the second holder type, whose flag is named
                // selected and whose rows come from the adapter's items list.
                AyahViewHolder2 ayahViewHolder2 = (AyahViewHolder2) this.target;
                View ayahButton2 = ayahViewHolder2.favourite;
                if (!ayahButton2.getTag().toString().equalsIgnoreCase("empty") || ayahViewHolder2.selected) {
                    AyahAdapter2 adapter = ayahViewHolder2.adapter;
                    adapter.bookmarks.removeBookmark((AyahItem) adapter.items.get(ayahViewHolder2.getAdapterPosition()));
                    ayahButton2.setTag("empty");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton2.setBackground(icon);
                } else {
                    AyahAdapter2 adapter = ayahViewHolder2.adapter;
                    adapter.bookmarks.addBookmark((AyahItem) adapter.items.get(ayahViewHolder2.getAdapterPosition()));
                    ayahButton2.setTag("filled");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton2.setBackground(icon);
                    SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                    snackbarText.append("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    snackbarText.setSpan(new ForegroundColorSpan(-1), 0, 25, 33);
                    Snackbar.make(view, snackbarText, Snackbar.LENGTH_SHORT).show();
                }
                ayahViewHolder2.selected = true ^ ayahViewHolder2.selected;
                return;
            case 5:
                // Kind 5 runs the same toggle for the bookmark list holder, but adding shows a
                // close icon instead of a filled bookmark and uses a longer message.
                BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) this.target;
                View favoriteButton = bookmarkViewHolder.favouriteButton;
                if (!favoriteButton.getTag().toString().equalsIgnoreCase("empty") || bookmarkViewHolder.bookmarked) {
                    BookmarkAdapter adapter = bookmarkViewHolder.adapter;
                    adapter.bookmarkStore.removeBookmark((AyahItem) adapter.items.get(bookmarkViewHolder.getAdapterPosition()));
                    favoriteButton.setTag("empty");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    favoriteButton.setBackground(icon);
                } else {
                    BookmarkAdapter adapter = bookmarkViewHolder.adapter;
                    adapter.bookmarkStore.addBookmark((AyahItem) adapter.items.get(bookmarkViewHolder.getAdapterPosition()));
                    favoriteButton.setTag("filled");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.baseline_close_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    favoriteButton.setBackground(icon);
                    SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                    snackbarText.append("\u0986\u09df\u09be\u09a4 \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    // 37 is the full length of this longer message, so the white colour covers all
                    // of it.
                    snackbarText.setSpan(new ForegroundColorSpan(-1), 0, 37, 33);
                    Snackbar.make(view, snackbarText, Snackbar.LENGTH_SHORT).show();
                }
                bookmarkViewHolder.bookmarked = true ^ bookmarkViewHolder.bookmarked;
                return;
            case 6:
                // Kind 6 repeats the toggle for the third holder type, using its favouriteIcon
                // button and ayahs list.
                AyahViewHolder3 ayahViewHolder3 = (AyahViewHolder3) this.target;
                View ayahButton3 = ayahViewHolder3.favouriteIcon;
                if (!ayahButton3.getTag().toString().equalsIgnoreCase("empty") || ayahViewHolder3.bookmarked) {
                    AyahAdapter3 adapter = ayahViewHolder3.adapter;
                    adapter.bookmarks.removeBookmark((AyahItem) adapter.ayahs.get(ayahViewHolder3.getAdapterPosition()));
                    ayahButton3.setTag("empty");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton3.setBackground(icon);
                } else {
                    AyahAdapter3 adapter = ayahViewHolder3.adapter;
                    adapter.bookmarks.addBookmark((AyahItem) adapter.ayahs.get(ayahViewHolder3.getAdapterPosition()));
                    ayahButton3.setTag("filled");
                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_baseline_bookmark_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    ayahButton3.setBackground(icon);
                    SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                    snackbarText.append("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    snackbarText.setSpan(new ForegroundColorSpan(-1), 0, 25, 33);
                    Snackbar.make(view, snackbarText, Snackbar.LENGTH_SHORT).show();
                }
                ayahViewHolder3.bookmarked = true ^ ayahViewHolder3.bookmarked;
                return;
            case 7:
                // Kind 7 switches the ayah viewer between layouts: verticalView says which layout
                // is showing now, and each branch builds the other one.
                AyahActivity ayahActivity = (AyahActivity) this.target;
                if (ayahActivity.verticalView) {
                    // The new layout is saved under "pageView"; apply() writes the preference
                    // asynchronously and does not block the click.
                    ayahActivity.prefsEditor.putString("pageView", "horizontal");
                    ayahActivity.prefsEditor.apply();
                    Bundle horizontalArgs = new Bundle();
                    // The floating button gets the icon of the opposite orientation, so it shows
                    // what the next click will switch to.
                    AyahActivity.floatingButton.setImageResource(R.drawable.ic_view_vertical);
                    horizontalArgs.putLong("surah_id", ayahActivity.surahId);
                    // Position state is read from the static fields of the fragment being
                    // replaced, so the new fragment opens on the same item, list, last-read
                    // position and page.
                    horizontalArgs.putLong("item_id", AyahVerticalFragment.itemId);
                    horizontalArgs.putString("whichList", AyahVerticalFragment.listType);
                    horizontalArgs.putInt("LAST_READ_POSITION", AyahVerticalFragment.lastPageCount);
                    horizontalArgs.putInt("page_no", ayahActivity.pageNo);
                    AyahHorizontalFragment ayahHorizontalFragment = new AyahHorizontalFragment();
                    ayahHorizontalFragment.setArguments(horizontalArgs);
                    ayahActivity.horizontalViewer = ayahHorizontalFragment;
                    FragmentManager fragmentManager = ayahActivity.getSupportFragmentManager();
                    fragmentManager.getClass();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replacing under the single tag "VIEWER_FRAGMENT" leaves one viewer in
                    // viewer_container whichever layout is active.
                    transaction.replace(R.id.viewer_container, ayahActivity.horizontalViewer, "VIEWER_FRAGMENT");
                    // commit() schedules the swap rather than running it at once, while
                    // verticalView is updated right away.
                    transaction.commit();
                    Log.d("viewChange: ", "applying horizontal " + AyahVerticalFragment.lastPageCount);
                    ayahActivity.verticalView = false;
                    return;
                }
                // Vertical branch: the mirror of the one above, taking its position state from
                // AyahHorizontalFragment's static fields.
                Bundle verticalArgs = new Bundle();
                ayahActivity.prefsEditor.putString("pageView", "vertical");
                AyahActivity.floatingButton.setImageResource(R.drawable.ic_view_horizontal);
                ayahActivity.prefsEditor.apply();
                verticalArgs.putLong("surah_id", ayahActivity.surahId);
                verticalArgs.putLong("item_id", AyahHorizontalFragment.itemId);
                verticalArgs.putString("whichList", AyahHorizontalFragment.listType);
                verticalArgs.putInt("LAST_READ_POSITION", AyahHorizontalFragment.lastPageCount);
                verticalArgs.putInt("page_no", ayahActivity.pageNo);
                AyahVerticalFragment ayahVerticalFragment = new AyahVerticalFragment();
                ayahVerticalFragment.setArguments(verticalArgs);
                ayahActivity.verticalViewer = ayahVerticalFragment;
                FragmentManager fragmentManager = ayahActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.viewer_container, ayahActivity.verticalViewer, "VIEWER_FRAGMENT");
                transaction.commit();
                Log.d("viewChange: ", "applying vertical " + AyahHorizontalFragment.lastPageCount);
                ayahActivity.verticalView = true;
                return;
            case 8:
                // Kind 8 shows a new SearchDialogFragment under the tag "dialog" on the activity's
                // support fragment manager, creating a fresh instance on each click.
                FragmentActivity activity = (MainActivity) this.target;
                ActionBarDrawerToggle drawerToggle = MainActivity.drawerToggle;
                FragmentManager supportManager = activity.getSupportFragmentManager();
                new SearchDialogFragment().show(supportManager, "dialog");
                return;
            case 9:
                // Kind 9 acts only when juzNumber is null, showing a short toast (duration 0 is
                // Toast.LENGTH_SHORT); otherwise the click ends with nothing done here.
                GoToPageDialog goToPageDialog = (GoToPageDialog) this.target;
                if (goToPageDialog.juzNumber == null) {
                    paraMessage = "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u0997\u09c7 \u09aa\u09be\u09b0\u09be \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8";
                    Toast.makeText(goToPageDialog.context, paraMessage, 0).show();
                    return;
                }
                return;
            case 10:
                SelectionState selectionState = (SelectionState) this.target;
                // Any value below 1, zero included, counts as no surah chosen and shows a short
                // toast; values of 1 or more end the click with nothing done here.
                if (selectionState.selectedSura == 0 || selectionState.selectedSura < 1) {
                    suraMessage = "\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u0997\u09c7 \u09b8\u09c2\u09b0\u09be \u09b8\u09bf\u09b2\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8";
                    Toast.makeText(selectionState.context, suraMessage, 0).show();
                    return;
                }
                return;
            case 11:
                // Kind 11 runs the host activity's back handling; getActivity() returns null once
                // the fragment is detached, and then the click is ignored.
                Fragment fragment = (IntroListFragment) this.target;
                int defaultInt = IntroListFragment.DEFAULT_INT;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                    return;
                }
                return;
            default:
                // Every kind not matched above, negatives and values over 11 included, treats the
                // target as a SurahIntroDialog and dismisses it.
                DialogFragment dialogFragment = (SurahIntroDialog) this.target;
                int defaultStyle = SurahIntroDialog.defaultStyle;
                dialogFragment.dismiss();
                return;
        }
    }
}
