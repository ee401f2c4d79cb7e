/*
 * Stores a percentage and converts it to a pixel corner size by scaling a value derived from the
 * shape size. Equality and hashing both use that percent.
 */
package ui.corner;

import c0.l_2;
import u0.e_2;

/**
 * Calculate the size of the corner to be a percentage of the size of the shape that
 * contains the corner.
 *
 */
public final class PercentCornerSize implements CornerSize{

    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // Bounds are inclusive, so 0 and 100 pass, and the field is assigned even when the value
        // is out of range.
        if (!(this.percent < 0.0F) && !(this.percent > 100.0F)) {
            return;
        }
        L.e_2.a("The percent should be in the range of [0, 100]");
    }

    @Override
    public float toPx(long sheetSize, e_2 density) {
        // Density is ignored: with percent 25 and l_2.j returning 80, the result is 20.
        return l_2.j(sheetSize) * (percent / 100f);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PercentCornerSize)) {
            return false;
        } else {
            PercentCornerSize that = (PercentCornerSize)other;
            return Float.compare(this.percent, that.percent) == 0;
        }
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.percent);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + this.percent + "%)";
    }
}
