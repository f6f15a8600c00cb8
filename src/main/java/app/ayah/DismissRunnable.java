package app.ayah;

import u1.h_2;

public final class DismissRunnable
implements Runnable
{
    public final int
        index;
    public final h_2
        sheet;

    public
    DismissRunnable(h_2 s, int i)
    {
        index = i;
        sheet = s;
    }

    @Override
    public final void
    run()
    {
        // Every index, including unknown ones, leads to the same dismiss call, so any int is
        // accepted.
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
