package callbacks;

import android.graphics.Typeface;

import app.textlayout.AppearanceListener;
import app.textlayout.TextAppearanceHelper;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Told when a text appearance's font has loaded (or failed to). Kind 1, the only one built, belongs
 * to a TextAppearanceHelper: a font that arrives later changes the text width, so the helper's
 * width is marked dirty and its listener told.
 */
public final class TextFontCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final TextAppearanceHelper helper;

    public TextFontCallback(int kind, TextAppearanceHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        // A font found at once is already in the paint the helper measures with.
        if (fontResolvedSynchronously) {
            return;
        }
        fontChanged();
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        fontChanged();
    }

    private void fontChanged() {
        helper.widthDirty = true;
        AppearanceListener listener = (AppearanceListener) helper.viewRef.get();
        if (listener != null) {
            listener.onAppearanceChanged();
        }
    }
}
