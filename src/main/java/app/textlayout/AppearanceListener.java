package app.textlayout;

/**
 * Callbacks used by TextAppearanceHelper when the appearance changes.
 */
public interface AppearanceListener {
    void onAppearanceChanged();
    /**
     * Supplies the drawable state copied into the paint before the draw state is applied.
     */
    int[] getState();
    boolean onStateChange(int[] state);
}
