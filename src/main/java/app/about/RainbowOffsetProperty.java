/*
 * Exposes RainbowSpan's offset to the animation framework as a Float property. get reads the field
 * and set writes it and does nothing else, so a new value shows only when the text is next drawn.
 */
package app.about;

import android.util.Property;

/**
 * The animated value of AboutFragment's rainbow name: RainbowSpan's offset, which moves its
 * gradient along the text by that many gradient widths on the next draw.
 */
public final class RainbowOffsetProperty extends Property<RainbowSpan, Float> {

    public RainbowOffsetProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public final Float get(RainbowSpan span) {
        return span.offset;
    }

    @Override
    public final void set(RainbowSpan span, Float value) {
        span.offset = value;
    }
}
