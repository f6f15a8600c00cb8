package app.carousel;

/**
 * One keyline of a carousel, as CarouselDebugDecoration draws them. Material keeps its keyline class
 * (KeylineState.Keyline) package-private, so the decoration's list holds these; it only counts them.
 */
public final class CarouselItem {
}
