package sheet;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.teldetra.taojihulquran.R;
import com.teldetra.taojihulquran.topsheet.TopSheetBehavior;

/**
 * A dialog whose content hangs from the top of the screen in a sheet driven by TopSheetBehavior.
 * Every content view is wrapped in top_sheet_dialog, whose sheet names the behaviour, so that
 * dragging the sheet away (the behaviour's hidden state) dismisses the dialog.
 */
public final class TopSheetDialog extends AppCompatDialog {

    public TopSheetDialog(Context context) {
        // The overlay makes the window full-screen and transparent, so only the sheet shows.
        super(context, R.style.ThemeOverlay_MaterialComponents_BottomSheetDialog);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInTopSheet(getLayoutInflater().inflate(layoutResId, null)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInTopSheet(view));
    }

    public final View wrapInTopSheet(View view) {
        CoordinatorLayout coordinator = (CoordinatorLayout) getLayoutInflater().inflate(R.layout.top_sheet_dialog, null);
        FrameLayout sheet = coordinator.findViewById(R.id.top_sheet);
        TopSheetBehavior behavior = (TopSheetBehavior) ((CoordinatorLayout.LayoutParams) sheet.getLayoutParams()).getBehavior();
        // The behaviour starts collapsed with no peek height, which would show nothing; the sheet
        // opens fully and the callback dismisses this dialog once it is hidden.
        behavior.state = TopSheetBehavior.STATE_EXPANDED;
        behavior.dialogHelper = new TopSheetCallback(this);
        sheet.addView(view);
        return coordinator;
    }
}
