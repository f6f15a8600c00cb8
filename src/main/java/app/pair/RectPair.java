/*
 * Immutable pair of two rectangles with value equality: pairs match when both members compare
 * equal through SupportUtils.objectsEqual.
 */
package app.pair;

import android.graphics.Rect;

import support.SupportUtils;

public final class RectPair {
    public final Object first;
    public final Object second;

    public RectPair(Rect first, Rect second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RectPair)) {
            return false;
        }
        RectPair p = (RectPair) o;
        return SupportUtils.objectsEqual(p.first, first) && SupportUtils.objectsEqual(p.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric, so (a, b) and (b, a) share a hash even though equals tells
        // them apart; a null member counts as 0.
        return (first == null ? 0 : first.hashCode()) ^ (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
