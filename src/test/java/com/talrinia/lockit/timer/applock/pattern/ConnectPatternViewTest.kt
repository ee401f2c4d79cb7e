package com.talrinia.lockit.timer.applock.pattern

import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pattern grid: dots connect in order, a dot passed over joins, a short stroke is dropped. */
@RunWith(RobolectricTestRunner::class)
class ConnectPatternViewTest {
    private val results = mutableListOf<List<Int>>()
    private var started = 0

    // A 300 px square: dot n (1..9, row by row) sits at the centre of its 100 px cell.
    private val view = ConnectPatternView(ApplicationProvider.getApplicationContext()).apply {
        minimumDotToMatch = 4
        layout(0, 0, 300, 300)
        setOnConnectPatternListener(object : ConnectPatternView.OnConnectPatternListener {
            override fun onPatternDotSelected() {}
            override fun onPatternStarted() { started++ }
            override fun onPatternCompleted(result: ArrayList<Int>) { results += result.toList() }
        })
    }

    private fun center(dot: Int) = Pair(50f + 100f * ((dot - 1) % 3), 50f + 100f * ((dot - 1) / 3))

    private fun draw(vararg dots: Int) {
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val (x, y) = center(dot)
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            view.onTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0))
        }
        val (x, y) = center(dots.last())
        view.onTouchEvent(MotionEvent.obtain(t, t + dots.size, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun dotPassedOverJoinsAndEachDotCountsOnce() {
        draw(1, 3, 6, 3, 9, 7)
        // 1 -> 3 takes in 2; 3 again is ignored; 9 -> 7 takes in 8.
        assertEquals(listOf(listOf(1, 2, 3, 6, 9, 8, 7)), results)
        assertEquals(1, started)
    }

    @Test
    fun strokeShorterThanTheMinimumIsNotReported() {
        draw(1, 2, 5)
        assertEquals(emptyList<List<Int>>(), results)
    }
}
