package app.range

/**
 * An inclusive progression of characters that can be iterated over.
 *
 * @property start first character in the progression range
 * @property endInclusive last character in the progression range (inclusive)
 */
class CharRange(start: Char, endInclusive: Char) : CharProgression(
        start,
        endInclusive,
        1),
    ClosedRange<Char> {
    /**
     * Reads last rather than the constructor argument, so both bounds come from the progression.
     */
    override val endInclusive: Char
        get() = last

    override val start: Char
        get() = first

    override fun contains(value: Char): Boolean =
        first <= value && value <= last

    /**
     * Any range whose first is greater than its last holds no characters.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, so 'b'..'a' equals EMPTY.
     */
    override fun equals(other: Any?): Boolean =
        other is CharRange &&
                (isEmpty() && other.isEmpty() ||
                        first == other.first &&
                        last == other.last)

    /**
     * Empty ranges share hash -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.toInt() + last.toInt())

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY = CharRange('\u0001', '\u0000')
    }
}
