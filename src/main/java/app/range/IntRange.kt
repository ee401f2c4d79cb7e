package app.range

/**
 * A range of values of type `Int`.
 *
 * @property start first value in the range
 * @property endInclusive last value in the range
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start,
    endInclusive,
    1),
    ClosedRange<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    /**
     * Both bounds are inclusive, so 1..1 contains 1.
     */
    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other empty range, for example 5..3 equals EMPTY.
     */
    override fun equals(other: Any?): Boolean = other is IntRange &&
            (isEmpty() && other.isEmpty() ||
                    first == other.first &&
                    last == other.last)

    /**
     * Returns -1 for all empty ranges to match equals. Otherwise 1..2 hashes to 33, and overflow
     * only wraps the hash.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)

        /**
         * Returns the same instance as EMPTY.
         */
        val empty: IntRange
            get() = EMPTY
    }
}
