package app.range

import progression.getProgressionLastElement

/**
 * A progression of values of type `Char`.
 *
 * @property first first value in the progression
 * @property last last value in the progression
 * @property step step by which the value will be incremented
 */
abstract class CharProgression
/**
 * The constructor is internal, so only subclasses in this module can create progressions.
 */
internal constructor(start: Char, endInclusive: Char, step: Int
) : Iterable<Char> {
    init {
        require(step != 0) { "Step must be non-zero." }
        require(step != Int.MIN_VALUE) { "Step must be greater than Int.MIN_VALUE to avoid overflow on negation." }
    }

    val first: Char = start

    // Computed on the Int codes of the characters and narrowed back with toChar(), so last may
    // differ from endInclusive.
    val last: Char = getProgressionLastElement(start.toInt(), endInclusive.toInt(), step).toChar()

    val step: Int = step


    override fun iterator(): CharIterator =
        CharProgressionIterator(first, last, step)

    companion object
}
