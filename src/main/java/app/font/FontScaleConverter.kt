/*
 * Converts between sp and dp font sizes using two parallel lookup tables; spToDp and dpToSp run
 * the same interpolation with the tables swapped. Both arrays must have the same nonzero length
 * and must be sorted ascending, because binarySearch expects that. Equality and hash follow the
 * array contents.
 */
package app.font

import kotlin.math.abs
import kotlin.math.sign

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : FontScale {
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun dpToSp(dp: Float) = lookupInterpolated(dp, toDpValues, fromSpValues)

    override fun spToDp(sp: Float) = lookupInterpolated(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode() = 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()

    override fun toString() =
        "FontScaleConverter{" +
                "fromSpValues=${fromSpValues.contentToString()}" +
                ", toDpValues=${toDpValues.contentToString()}" +
                '}'

    companion object {
        private fun lookupInterpolated(
            lookupValue: Float,
            baseValues: FloatArray,
            translatedValues: FloatArray
        ): Float {
            val abs = abs(lookupValue)
            val sign = sign(lookupValue)
            // Negative input is handled by searching its magnitude and reapplying the sign. A miss
            // returns -(insertion point)-1, so low and high become the neighbouring indices: with
            // base [8,10,12], 11 gives -3, so low is 1 and high is 2.
            val index = baseValues.binarySearch(abs)
            if (index >= 0) {
                return translatedValues[index] * sign
            } else {
                val low = -index - 2
                val high = -index - 1
                if (low >= baseValues.size - 1) {
                    // Beyond the last entry: scale along the line between 0 and the final point.
                    if (baseValues[baseValues.size - 1] == 0f) {
                        return 0f
                    }
                    // With a last base value of 12 and a last translated value of 14, an input of
                    // 24 gives 24 * 14/12 = 28; lookupValue keeps its own sign here, so no sign
                    // multiplication is needed.
                    return lookupValue *
                            (translatedValues[translatedValues.size - 1] / baseValues[baseValues.size - 1])
                }

                var lowTranslatedValue = 0f
                var lowBaseValue = 0f
                // With a base table starting at 8, an input of 4 gives index -1, so low is -1 and
                // interpolation runs from (0, 0) up to the first entry.
                if (low == -1) {
                    // Below the first entry the lower bound is zero.
                    lowBaseValue = 0f
                    lowTranslatedValue = 0f
                } else {
                    lowBaseValue = baseValues[low]
                    lowTranslatedValue = translatedValues[low]
                }

                return sign * Interpolation.interpolate(
                    lowTranslatedValue,
                    translatedValues[high],
                    lowBaseValue,
                    baseValues[high],
                    abs
                )
            }
        }
    }
}
