package app.textlayout;

/**
 * Thrown by StaticLayoutCompat.build() when the layout cannot be made (the hidden StaticLayout
 * constructor is missing or fails). Material's own exception for this is package-private.
 */
public final class LayoutBuildException extends Exception {
    public LayoutBuildException(Throwable cause) {
        super(cause);
    }
}
