/*
 * One callback, fired once the fab-to-sheet animation completes.
 */
package ui;

/**
 * Told when SheetLayout has finished growing its fab into the sheet.
 */
public interface SearchQueryListener {
    void onFabAnimationEnd();
}
