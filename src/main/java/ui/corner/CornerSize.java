package ui.corner;

import u0.e_2;

/**
 * Define the size of a corner
 *
 */
public interface CornerSize {

    /**
     * Compute the corner size in pixels
     *
     * @param density density to use for calculations
     */
    public abstract float toPx(long sheetSize, e_2 density);
}
