package rateme

/** Default of the RATE_ME_CONDITION pref: the rate prompt first shows on the third counted visit. */
object RateMeDefaults {
    @JvmStatic
    fun value(): Long = 3L
}
