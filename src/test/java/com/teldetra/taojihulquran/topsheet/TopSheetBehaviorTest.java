package com.teldetra.taojihulquran.topsheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teldetra.taojihulquran.R;

import app.ui.SearchDialogFragment;
import app.ui.SearchDialogFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopSheetBehaviorTest {

    /** The search sheet opens expanded; once its behaviour reaches the hidden state the dialog goes. */
    @Test
    public void hidingTheSheetDismissesTheSearchDialog() {
        SearchDialogFragment sheet = SearchDialogFragmentTest.openFromHome();
        Dialog dialog = sheet.getDialog();
        View topSheet = dialog.findViewById(R.id.top_sheet);
        TopSheetBehavior behavior = (TopSheetBehavior) ((CoordinatorLayout.LayoutParams) topSheet.getLayoutParams()).getBehavior();
        assertTrue(dialog.isShowing());
        assertTrue(behavior.state == TopSheetBehavior.STATE_EXPANDED);

        behavior.setState(TopSheetBehavior.STATE_HIDDEN);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(SearchDialogFragment.lastSearchText);
    }
}
