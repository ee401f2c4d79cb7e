/*
 * Static factories build CornerBasedShape instances from CornerSize values. A shape uses either
 * one percentage shared by all four corners or separate fixed sizes given in topStart, topEnd,
 * bottomEnd, bottomStart order.
 */
package ui.corner;

import u0.i_2;

public abstract class CornerShapes {

    /**
     * Uses 50 percent on every corner and is built once when the class loads.
     */
    public static final CornerBasedShape DEFAULT = allCornersPercent(50);

    public static final CornerBasedShape getDefault() {
        return DEFAULT;
    }

    public static final CornerBasedShape allCornersPercent(int percent) {
         return allCorners(CornerSizes.percent(percent));
    }

    public static final CornerBasedShape allCorners(CornerSize size) {
        // The same CornerSize object is passed for all four corners.
        return new CornerBasedShape(size, size, size, size);
    }

    public static final CornerBasedShape allCornersDp(float size) {
        return allCorners(CornerSizes.fixed(size));
    }

    public static final CornerBasedShape corners(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        return new CornerBasedShape(
                CornerSizes.fixed(topStart),
                CornerSizes.fixed(topEnd),
                CornerSizes.fixed(bottomEnd),
                CornerSizes.fixed(bottomStart)
        );
    }

    // Each bit set in mask replaces the matching corner with a zero size.
    public static CornerBasedShape cornersDefault(float topStart, float topEnd, float bottomEnd, float bottomStart,
            int mask, Object marker) {
        // For example, mask 5 (bits 1 and 4) replaces topStart and bottomEnd, while topEnd and
        // bottomStart keep their arguments.
        return corners((mask & 1) != 0 ? i_2.g(0) : topStart, (mask & 2) != 0 ? i_2.g(0) : topEnd,
                (mask & 4) != 0 ? i_2.g(0) : bottomEnd, (mask & 8) != 0 ? i_2.g(0) : bottomStart);
    }
}
