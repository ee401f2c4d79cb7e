package ui.corner;

import u0.e_2;

/**
 * Constructor utilities for [CornerSize].
 *
 */
public abstract class CornerSizes {

    /**
     * ZERO ignores both the sheet size and the density, so it gives 0 px for every shape.
     */
    public static final CornerSize ZERO = new CornerSize() {
        @Override
        public float toPx(long sheetSize, e_2 density) { return 0f;}

        @Override
        public String toString() {
            return "ZeroCornerSize";
        }
    };
    /**
     * A [CornerSize] which returns [percent]% of the size of the shape it is measuring.
     */
    public static final CornerSize percent(int percent) {
        // The int is widened to float, and values outside 0..100 reach the range check in the
        // constructor.
        return new PercentCornerSize(percent);
    }
    /**
     * A [CornerSize] which always returns a fixed size.
     */
    public static final CornerSize fixed(float fixed) {
        return new FixedCornerSize(fixed, null);
    }
}
