/*
 * Fills accessibility information for the input field of a Material TextInputLayout, combining the
 * field's text, hint, placeholder, error, counter limit and its start and prefix views into the
 * node it receives in d. All values are read up front and then written out under version checks,
 * since several node setters exist only from API 21, 22 or 26. The e method runs the superclass
 * handling before passing the event on through inputLayout.c.b().
 */
package app.ui.handlers;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.k1_2;

import com.google.android.material.textfield.TextInputLayout;

import accessibility.AccessibilityNodeInfoCompat;
import accessibility.NodeInfoApi22;
import viewcompat.AccessibilityDelegateCompat;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void d(View view, AccessibilityNodeInfoCompat nodeInfo) {
        this.a.onInitializeAccessibilityNodeInfo(view, nodeInfo.a);
        TextInputLayout textInputLayout = this.inputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        // TextUtils.isEmpty treats null and empty alike; contentInvalid is true when either an
        // error or a counter overflow description is present.
        boolean showingText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean hasPlaceholder = !textInputLayout.r0;
        boolean showingError = !TextUtils.isEmpty(error);
        boolean contentInvalid = showingError || !TextUtils.isEmpty(counterOverflowDescription);
        // With no hint, hintString is the empty string, which the hint checks below treat as
        // absent.
        String hintString = hasHint ? hint.toString() : "";
        StartCompoundLayout startLayout = textInputLayout.b;
        View prefixView = startLayout.b;
        // 0 is View.VISIBLE: a visible prefix view is set through setLabelFor and, on API 22+,
        // passed to setTraversalAfter; when it is hidden, startLayout.d is passed to
        // setTraversalAfter instead.
        if (prefixView.getVisibility() == 0) {
            nodeInfo.a.setLabelFor(prefixView);
            if (Build.VERSION.SDK_INT >= 22) {
                NodeInfoApi22.setTraversalAfter(prefixView, nodeInfo.a);
            }
        } else if (Build.VERSION.SDK_INT >= 22) {
            NodeInfoApi22.setTraversalAfter(startLayout.d, nodeInfo.a);
        }
        // The value handed to o is chosen in turn: the typed text first, otherwise the hint,
        // passed again joined to the placeholder when hasPlaceholder holds (hint "Name" and
        // placeholder "First" give "Name, First"), and the placeholder alone when there is neither
        // text nor hint.
        if (showingText) {
            nodeInfo.o(text);
        } else if (!TextUtils.isEmpty(hintString)) {
            nodeInfo.o(hintString);
            if (hasPlaceholder && placeholderText != null) {
                nodeInfo.o(hintString + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfo.o(placeholderText);
        }
        // From API 26 the hint goes to m and to setShowingHintText; before that it goes to o,
        // prefixed by any typed text (text "Ann" and hint "Name" give "Ann, Name"), and the flag
        // is set through i with 4.
        if (!TextUtils.isEmpty(hintString)) {
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.m(hintString);
            } else {
                if (showingText) {
                    hintString = text + ", " + hintString;
                }
                nodeInfo.o(hintString);
            }
            // The hint counts as showing only when the field has no text.
            boolean showHint = !showingText;
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.a.setShowingHintText(showHint);
            } else {
                nodeInfo.i(4, showHint);
            }
        }
        // A max length is reported only when the text length equals the counter limit, otherwise
        // -1. Example: with a limit of 10, ten characters report 10, seven characters report -1,
        // and null text also reports -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            nodeInfo.a.setMaxTextLength(counterMaxLength);
        }
        // The error text takes priority; the counter overflow description is used only when there
        // is no error.
        if (contentInvalid) {
            if (!showingError) {
                error = counterOverflowDescription;
            }
            if (Build.VERSION.SDK_INT >= 21) {
                nodeInfo.a.setError(error);
            }
        }
        k1_2 helperView = textInputLayout.j.y;
        if (helperView != null) {
            nodeInfo.a.setLabelFor(helperView);
        }
        textInputLayout.c.b().n(nodeInfo);
    }

    @Override
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        this.inputLayout.c.b().o(accessibilityEvent);
    }
}
