package app.font

/** Converts between sp and dp for a non-linear font scale (implemented by FontScaleConverter). */
interface FontScale {
    fun dpToSp(dp: Float): Float

    fun spToDp(sp: Float): Float
}

object Interpolation {
    /**
     * Maps value from the range [valueMin, valueMax] onto [rangeMin, rangeMax] linearly; values
     * outside the range are held at its ends.
     */
    fun interpolate(rangeMin: Float, rangeMax: Float, valueMin: Float, valueMax: Float, value: Float): Float {
        val fraction = ((value - valueMin) / (valueMax - valueMin)).coerceIn(0f, 1f)
        return rangeMin + (rangeMax - rangeMin) * fraction
    }
}
