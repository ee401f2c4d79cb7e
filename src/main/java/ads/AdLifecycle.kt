package ads

/**
 * What happens around the full-screen ad on screen: when it showed, whether it was clicked and how
 * long the app was away (paused) meanwhile. At dismissal the ad takes a snapshot (Callback), which is
 * reported with the ad's paid value.
 */
class AdLifecycle private constructor() {
    private var showTime = 0L
    private var clicked = false
    private var pausedAt = 0L
    private var pausedMs = 0L

    fun onAdShowed() {
        showTime = System.currentTimeMillis()
        clicked = false
        pausedAt = 0L
        pausedMs = 0L
    }

    fun onAdClicked() {
        clicked = true
    }

    fun onPause() {
        if (showTime != 0L) pausedAt = System.currentTimeMillis()
    }

    fun onResume() {
        if (pausedAt != 0L) {
            pausedMs += System.currentTimeMillis() - pausedAt
            pausedAt = 0L
        }
    }

    fun getState(): State = State(showTime, clicked, pausedMs)

    class State(private val showTime: Long, private val clicked: Boolean, private val pausedMs: Long) {
        /** Null when no ad has shown. */
        fun getCallback(): Callback? =
            if (showTime == 0L) null else Callback(System.currentTimeMillis() - showTime, clicked, pausedMs)
    }

    /** The shown ad's time on screen, whether it was clicked and the time spent out of the app, in ms. */
    class Callback(val durationMs: Long, val clicked: Boolean, val pausedMs: Long)

    companion object {
        @JvmStatic
        val instance = AdLifecycle()
    }
}
