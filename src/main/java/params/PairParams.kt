/*
 * Parameter holder with two optional float pairs; the secondary constructor fills only first and
 * leaves second null.
 */
package params

class PairParams(
    val first: Pair<Float, Float>? = null,
    val second: Pair<Float, Float>? = null
): ParamsBase() {
    constructor(rangeXRight: Float, rangeYRight: Float) :
            this(first = Pair(rangeXRight, rangeYRight))
}
