package app.ui.handlers;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Describes the wrapped TextInputLayout to accessibility services: its text or hint, error, length
 * limit and the views that label it or come before it in traversal.
 */
public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        TextInputLayout textInputLayout = this.inputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        // getCounterOverflowDescription() is package-private: it is the counter's description while
        // the text is longer than the counter allows.
        CharSequence counterOverflowDescription = textInputLayout.isCounterEnabled() && text != null && counterMaxLength != -1 && text.length() > counterMaxLength
                ? textInputLayout.findViewById(R.id.textinput_counter).getContentDescription() : null;
        boolean showingText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hasPlaceholder = showingText || !textInputLayout.isExpandedHintEnabled() || editText != null && editText.hasFocus();
        boolean showingError = !TextUtils.isEmpty(error);
        // Content counts as invalid when either an error or a counter overflow description is
        // present, so an overflow alone still marks it invalid.
        boolean contentInvalid = showingError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintString = hasHint ? hint.toString() : "";
        View prefixView = textInputLayout.getPrefixTextView();
        if (prefixView.getVisibility() == 0) {
            nodeInfo.setLabelFor(prefixView);
            if (Build.VERSION.SDK_INT >= 22) {
                nodeInfo.setTraversalAfter(prefixView);
            }
        } else if (Build.VERSION.SDK_INT >= 22) {
            nodeInfo.setTraversalAfter(textInputLayout.findViewById(R.id.text_input_start_icon));
        }
        // Text wins over the hint, and the hint over the placeholder. With hasPlaceholder set,
        // hint "Name" and placeholder "First last" give "Name, First last".
        if (showingText) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintString)) {
            nodeInfo.setText(hintString);
            if (hasPlaceholder && placeholderText != null) {
                nodeInfo.setText(hintString + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }
        // From API 26 the hint has its own node field. Older versions fold it into the text as
        // "text, hint", overwriting the text set above.
        if (!TextUtils.isEmpty(hintString)) {
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setHintText(hintString);
            } else {
                if (showingText) {
                    hintString = text + ", " + hintString;
                }
                nodeInfo.setText(hintString);
            }
            boolean showHint = !showingText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.unwrap().setShowingHintText(showHint);
            } else {
                nodeInfo.setShowingHintText(showHint);
            }
        }
        // A max length is reported only when the text length equals the counter limit exactly;
        // otherwise -1 is sent. With a limit of 10, a 10-character text reports 10 and a
        // 9-character text reports -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            nodeInfo.setMaxTextLength(counterMaxLength);
        }
        if (contentInvalid) {
            // An error message takes priority; the overflow description is used only when no error
            // text is set.
            if (!showingError) {
                error = counterOverflowDescription;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                nodeInfo.setError(error);
            }
        }
        View helperView = textInputLayout.findViewById(R.id.textinput_helper_text);
        if (helperView != null) {
            nodeInfo.setLabelFor(helperView);
        }
        // The end icon's own details (and its part of onPopulateAccessibilityEvent) are added only by
        // Material's package-private end layout, so this delegate leaves them out.
    }
}
