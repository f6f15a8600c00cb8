/*
 * Handles taps by kind, with untyped fields cast separately in each case. Kinds 0 and 1 run on the
 * share screen: target is an AyahShareFragment, and first and second are the solid and gradient
 * swatch drawables. Each such tap advances the fragment's color or gradient index, repaints the
 * card and moves the highlight stroke to the tapped swatch. Any other kind treats target as an
 * AyahAdapter3, first as the tapped AyahItem and second as a list of surah ids, then fills the
 * adapter's share fields and opens a bottom-sheet menu for that ayah.
 */
package app.about;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldetra.taojihulquran.R;

import app.ayah.AyahAdapter3;
import app.ayah.AyahMenuClickListener;
import app.ayah.ToggleClickListener;
import app.quran.data.SurahRepository;
import app.util.AppUtils;

import model.AyahItem;

import java.util.ArrayList;
import java.util.List;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public ShareClickListener(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AyahShareFragment fragment = (AyahShareFragment) target;
                    GradientDrawable solid = (GradientDrawable) first;
                    GradientDrawable gradient = (GradientDrawable) second;
                    int colorIndex = fragment.colorIndex;
                    String[] colors = fragment.colors;
                    // Applies colors[colorIndex] and advances; once the index reaches the end, a
                    // tap only resets it to 0, so with 11 colors taps 1 to 11 show colors[0] to
                    // colors[10], tap 12 keeps the current color and tap 13 shows colors[0].
                    if (colorIndex < colors.length) {
                        fragment.imageShareParent.setBackgroundColor(Color.parseColor("#" + colors[fragment.colorIndex]));
                        solid.setColor(Color.parseColor("#" + colors[fragment.colorIndex]));
                        fragment.colorIndex++;
                    } else {
                        fragment.colorIndex = 0;
                    }
                    solid.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.strokeColor));
                    // Both the captured gradient drawable and the swatch's current background are
                    // cleared, because a gradient tap replaces the swatch background with a new
                    // drawable that this listener did not capture.
                    gradient.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.transparentColor));
                    ((GradientDrawable) fragment.gradientView.getBackground())
                            .setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.transparentColor));
                    return;
                }
            case 1:
                {
                    AyahShareFragment fragment = (AyahShareFragment) target;
                    GradientDrawable solid = (GradientDrawable) first;
                    GradientDrawable gradient = (GradientDrawable) second;
                    int gradientIndex = fragment.gradientIndex;
                    int[] gradients = fragment.gradients;
                    // Same wrap rule as the solid case over the 8 gradients: tap 9 only resets the
                    // index.
                    if (gradientIndex < gradients.length) {
                        solid.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.transparentColor));
                        gradient.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.strokeColor));
                        fragment.imageShareParent.setBackgroundResource(gradients[fragment.gradientIndex]);
                        // Setting a new background resource replaces the swatch's drawable, so the
                        // stroke is set again on getBackground() rather than on the captured one.
                        fragment.gradientView.setBackgroundResource(fragment.gradientShadows[fragment.gradientIndex]);
                        ((GradientDrawable) fragment.gradientView.getBackground())
                                .setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(fragment.getActivity(), R.color.strokeColor));
                        fragment.gradientIndex++;
                    } else {
                        fragment.gradientIndex = 0;
                    }
                    return;
                }
            default:
                {
                    AyahAdapter3 adapter = (AyahAdapter3) target;
                    AyahItem item = (AyahItem) first;
                    List surahIds = (List) second;
                    Context context = adapter.context;
                    // Names are read at suraNo - 1, so surah numbers are taken as 1-based; surah
                    // 2, ayah 255 reads names[1].
                    ArrayList banglaNames = SurahRepository.getInstance(context).getBengaliNames();
                    long surahNo = item.suraNo;
                    // shareText becomes the adapter's title; header puts the formatted surah and
                    // ayah numbers after the name, and reference adds both numbers and a fixed
                    // trailing line.
                    String shareText = (String) banglaNames.get(item.suraNo - 1) + ", \u0986\u09df\u09be\u09a4: "
                            + AppUtils.formatNumber(String.valueOf(item.ayahNo));
                    adapter.header = (String) banglaNames.get(item.suraNo - 1) + " " + AppUtils.formatNumber(String.valueOf(item.suraNo)) + ":"
                            + AppUtils.formatNumber(String.valueOf(item.ayahNo));
                    adapter.reference = (String) banglaNames.get(item.suraNo - 1) + ", \u0986\u09df\u09be\u09a4: " + AppUtils.formatNumber(String.valueOf(surahNo))
                            + ":" + AppUtils.formatNumber(String.valueOf(item.ayahNo))
                            + "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
                    adapter.title = shareText;
                    adapter.arabic = item.arabic;
                    adapter.translate = item.translation;
                    adapter.tafseer = item.tafseer;
                    // The string is the system service name for LayoutInflater; the sheet is
                    // inflated with no parent and gets its container only through setContentView
                    // below.
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
                    View sheetView = null;
                    if (inflater != null) {
                        sheetView = inflater.inflate(R.layout.bottom_sheet_dialog_search, null);
                    }
                    BottomSheetDialog dialog = new BottomSheetDialog(context);
                    View goToSurah = (LinearLayout) sheetView.findViewById(R.id.go_to_surah);
                    View screenShare = (LinearLayout) sheetView.findViewById(R.id.screen_share);
                    View report = (LinearLayout) sheetView.findViewById(R.id.report);
                    View translateVisibility = (LinearLayout) sheetView.findViewById(R.id.translateVisibility);
                    MaterialCheckBox translateCheckbox = (MaterialCheckBox) sheetView.findViewById(R.id.translate_Checkbox);
                    ImageView translateImage = (ImageView) sheetView.findViewById(R.id.translate_image);
                    // Icons and checkboxes mirror the stored visibility preferences at the moment
                    // the sheet opens; each toggle listener is given that same checkbox, icon and
                    // dialog.
                    if (adapter.prefs.getBoolean("see_translation", true)) {
                        translateImage.setImageResource(R.drawable.outline_subtitles_24);
                    } else {
                        translateImage.setImageResource(R.drawable.outline_subtitles_off_24);
                    }
                    translateCheckbox.setChecked(adapter.prefs.getBoolean("see_translation", true));
                    translateVisibility.setOnClickListener(new ToggleClickListener(adapter, translateCheckbox, translateImage, dialog, 0));
                    View tafseerVisibility = (LinearLayout) sheetView.findViewById(R.id.tafseerVisibility);
                    MaterialCheckBox tafseerCheckbox = (MaterialCheckBox) sheetView.findViewById(R.id.tafseer_Checkbox);
                    ImageView tafseerImage = (ImageView) sheetView.findViewById(R.id.tafseer_image);
                    if (adapter.prefs.getBoolean("see_tafseer", true)) {
                        tafseerImage.setImageResource(R.drawable.outline_subtitles_24);
                    } else {
                        tafseerImage.setImageResource(R.drawable.outline_subtitles_off_24);
                    }
                    tafseerCheckbox.setChecked(adapter.prefs.getBoolean("see_tafseer", true));
                    tafseerVisibility.setOnClickListener(new ToggleClickListener(adapter, tafseerCheckbox, tafseerImage, dialog, 1));
                    // The menu rows share one listener class, told apart by kinds 0 to 3 and
                    // attached to the go-to-surah, share-translate, screen-share and report rows.
                    goToSurah.setOnClickListener(new AyahMenuClickListener(adapter, dialog, 0));
                    ((LinearLayout) sheetView.findViewById(R.id.share_translate)).setOnClickListener(new AyahMenuClickListener(adapter, dialog, 1));
                    screenShare.setOnClickListener(new AyahMenuClickListener(adapter, dialog, 2));
                    report.setOnClickListener(new AyahMenuClickListener(adapter, dialog, 3));
                    dialog.setContentView(sheetView);
                    dialog.show();
                    // Both values come from 1-based numbers: ayah 255 gives lastReadPosition 254,
                    // and surah 2 reads surahIds at index 1.
                    adapter.lastReadPosition = (int) (item.ayahNo - 1L);
                    adapter.surahId = ((Integer) surahIds.get(item.suraNo - 1)).intValue();
                    return;
                }
        }
    }
}
