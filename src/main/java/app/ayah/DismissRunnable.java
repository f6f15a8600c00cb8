/*
 * Closes a bottom sheet when run on a handler. The index picks a switch case, but every case,
 * including the default, calls dismiss, so any index gives the same result.
 */
package app.ayah;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissRunnable
implements Runnable
{
    public final int
        index;
    public final BottomSheetDialog
        sheet;

    public
    DismissRunnable(BottomSheetDialog s, int i)
    {
        index = i;
        sheet = s;
    }

    @Override
    public final void
    run()
    {
        switch (index)
        {
            case 0 -> sheet.dismiss();
            case 1 -> sheet.dismiss();
            case 2 -> sheet.dismiss();
            case 3 -> sheet.dismiss();
            case 4 -> sheet.dismiss();
            default -> sheet.dismiss();
        }
    }
}
