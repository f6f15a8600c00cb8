package sheet;

/**
 * What TopSheetBehavior tells when its sheet is hidden: the dialog holding the sheet, which it
 * then dismisses.
 */
public final class TopSheetCallback {
    public final TopSheetDialog dialog;

    public TopSheetCallback(TopSheetDialog dialog) {
        this.dialog = dialog;
    }
}
