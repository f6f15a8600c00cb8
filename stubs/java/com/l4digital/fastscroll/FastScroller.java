/*
 * Stand-in for com.l4digital.fastscroll (not served by any registry this project can reach):
 * only the section-label interface that the app's adapters implement.
 */
package com.l4digital.fastscroll;

public final class FastScroller {

    /**
     * Cannot be created here, unlike the library's FastScroller view.
     */
    private FastScroller() {
    }

    /** An adapter that names the section of a position; the fast-scroll bubble shows it. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }
}
