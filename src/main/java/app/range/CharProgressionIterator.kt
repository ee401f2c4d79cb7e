/*
 * Yields chars from first toward last by step, keeping the current code in next and a notFinished
 * flag that goes false once last is returned, or from the start when the range is empty.
 */
package app.range

import java.util.NoSuchElementException

class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    private val last = last
    private val step = step
    private var next = if (step > 0) {
        if (first <= last) first.toInt() else last.toInt()
    } else {
        if (first >= last) first.toInt() else last.toInt()
    }
    private var notFinished: Boolean = step > 0 && first.compareTo(last) <= 0 || step < 0 && first.compareTo(last) >= 0

    override fun hasNext(): Boolean = notFinished

    override fun nextChar(): Char {
        val value = next
        // Iteration ends only on an exact match with last, so last must be reachable from first by
        // whole steps.
        if (value == last.toInt()) {
            if (!notFinished) throw NoSuchElementException()
            notFinished = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
