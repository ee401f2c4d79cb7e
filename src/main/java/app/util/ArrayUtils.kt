package app.util

/**
 * Helper for performing array operations.
 */
object ArrayUtils {
    
    /**
     * An empty int array.
     */
    val emptyInts = IntArray(0)
    
    /**
     * An empty long array.
     */
    val emptyLongs = LongArray(0)
    
    /**
     * An empty Object array.
     */
    val emptyObjects = arrayOfNulls<Any>(0)
    
    /**
     * Searches the first [size] elements of the specified sorted int array for a key.
     *
     * @return the index of the key, or the bitwise complement of the index
     *         where it would be inserted if not found.
     */
    fun binarySearchInts(ints: IntArray, size: Int, value: Int): Int {
        var lo = 0
        // Only the first size elements are read, and they must be sorted ascending. With size 0,
        // hi is -1, the loop is skipped and the result is -1, meaning insert at 0.
        var hi = size - 1
        
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint correct even when lo + hi overflows Int.
            val mid = (lo + hi) ushr 1
            val midVal = ints[mid]
            
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        // The complement is always negative, so a miss is told from a hit by sign. For example,
        // searching 5 in [1, 3, 7] ends with lo = 2 and returns -3.
        return lo.inv()
    }
    
    /**
     * Searches the first [size] elements of the specified sorted long array for a key.
     *
     * @return the index of the key, or the bitwise complement of the index
     *         where it would be inserted if not found.
     */
    fun binarySearchLongs(longs: LongArray, size: Int, value: Long): Int {
        var lo = 0
        var hi = size - 1
        
        while (lo <= hi) {
            val mid = (lo + hi) ushr 1
            val midVal = longs[mid]
            
            if (midVal < value) {
                lo = mid + 1
            } else if (midVal > value) {
                hi = mid - 1
            } else {
                return mid
            }
        }
        return lo.inv()
    }
    
    /**
     * Null-safe equality check.
     */
    fun areEqual(a: Any?, b: Any?): Boolean {
        return if (a == null) b == null else a == b
    }
    
    /**
     * Given the current size of an array, returns an ideal size to which the array should grow:
     * the smallest value of the form 2^n - 12 (n from 4 to 31) that is at least [size],
     * or [size] itself if there is none.
     */
    fun idealByteArraySize(size: Int): Int {
        for (i in 4 until 32) {
            // This gives 4, 20, 52, 116 and so on. A size of 10 becomes 20.
            val ideal = (1 shl i) - 12
            if (size <= ideal) {
                return ideal
            }
        }
        return size
    }
    
    /**
     * Returns an ideal size to which an int array should grow.
     */
    fun idealIntArraySize(size: Int): Int {
        // For example, 6 ints is 24 bytes, which rounds up to 52 bytes, or 13 ints.
        return idealByteArraySize(size * 4) / 4
    }
    
    /**
     * Returns an ideal size to which a long array should grow.
     */
    fun idealLongArraySize(size: Int): Int {
        return idealByteArraySize(size * 8) / 8
    }
}
