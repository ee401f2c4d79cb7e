/*
 * Touch handling and drawing share one ordered list of joined dots: onTouchEvent fills it and
 * onDraw reads it. Each touch sample, including the batched history of a move, goes through dotAt
 * to find a dot and then through addDot, which drops misses and repeats and fires the listener
 * callbacks. Every event ends with invalidate, and onDraw then paints the connecting lines, a
 * trailing line to the finger while a stroke is live, and the nine dot drawables. Cell geometry is
 * worked out from the current size and padding on each call, so nothing has to be refreshed after
 * a resize.
 */
package com.talrinia.lockit.timer.applock.pattern

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.min

/**
 * The app's pattern lock: a 3x3 grid of dots numbered 1..9 row by row. Dragging over dots connects
 * them; a dot lying straight between the last dot and the next one is taken in on the way. A
 * stroke with at least [minimumDotToMatch] dots is reported through the listener when the finger
 * lifts; a shorter one is dropped.
 */
class ConnectPatternView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * onPatternStarted fires before the first dot's onPatternDotSelected, and onPatternDotSelected
     * fires once for every dot added, including a middle dot that was filled in.
     */
    interface OnConnectPatternListener {
        fun onPatternDotSelected()
        fun onPatternStarted()
        fun onPatternCompleted(result: ArrayList<Int>)
    }

    /**
     * Checked only on ACTION_UP; an empty stroke is dropped even when this is 0 or below.
     */
    var minimumDotToMatch = 1

    private var normalDrawable: Drawable? = null
    private var activeDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null
    private var drawableSize = 0
    private var listener: OnConnectPatternListener? = null
    /**
     * Dot numbers in the order they were joined; addDot keeps each number in it at most once.
     */
    private val selected = ArrayList<Int>()
    private var touchX = 0f
    private var touchY = 0f
    /**
     * True from the first dot of a stroke until the finger lifts or the stroke is cancelled; the
     * trailing line to the finger is drawn only while it is true.
     */
    private var drawing = false
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = Color.WHITE
        strokeWidth = 4f
    }

    fun setDrawable(drawable: Drawable?) { normalDrawable = drawable; invalidate() }
    fun setActiveDrawable(drawable: Drawable?) { activeDrawable = drawable; invalidate() }
    /** While an error drawable is set, every dot is drawn with it. */
    fun setErrorDrawable(drawable: Drawable?) { errorDrawable = drawable; invalidate() }
    fun setDrawableSize(size: Int) { drawableSize = size; invalidate() }
    fun setLineWidth(width: Float) { linePaint.strokeWidth = width; invalidate() }
    fun setLineColor(color: Int) { linePaint.color = color; invalidate() }
    fun setOnConnectPatternListener(listener: OnConnectPatternListener?) { this.listener = listener }

    /**
     * A completed pattern stays on screen after ACTION_UP, so this call or the next ACTION_DOWN is
     * what removes it.
     */
    fun clearPattern() {
        selected.clear()
        drawing = false
        invalidate()
    }

    private fun cellWidth() = (width - paddingLeft - paddingRight) / 3f
    private fun cellHeight() = (height - paddingTop - paddingBottom) / 3f
    /**
     * Dot 5, for example, sits 1.5 cells in from the padding edge on both axes: (4 % 3 + 0.5)
     * across and (4 / 3 + 0.5) down.
     */
    private fun centerX(dot: Int) = paddingLeft + cellWidth() * ((dot - 1) % 3 + 0.5f)
    private fun centerY(dot: Int) = paddingTop + cellHeight() * ((dot - 1) / 3 + 0.5f)

    /** The dot whose hit circle holds the point, or 0. */
    private fun dotAt(x: Float, y: Float): Int {
        // At 0.4 of the smaller cell side the hit circles cannot overlap, because neighbouring
        // centres are a whole cell apart, so at most one dot can match.
        val radius = min(cellWidth(), cellHeight()) * 0.4f
        for (dot in 1..9) {
            if (hypot(x - centerX(dot), y - centerY(dot)) <= radius) return dot
        }
        return 0
    }

    private fun addDot(dot: Int) {
        // 0 is a miss from dotAt.
        if (dot == 0 || dot in selected) return
        if (selected.isEmpty()) {
            drawing = true
            listener?.onPatternStarted()
        } else {
            // A dot passed over in a straight line (same row, column or diagonal, two cells apart)
            // joins before the new one.
            val last = selected.last()
            // Last 1 and dot 9 give dr = 2 and dc = 2, so middle is 1 + 3 + 1 = 5; last 1 and dot
            // 6 give dc = 2 but dr = 1, so nothing is filled in.
            val dr = (dot - 1) / 3 - (last - 1) / 3
            val dc = (dot - 1) % 3 - (last - 1) % 3
            if (abs(dr) % 2 == 0 && abs(dc) % 2 == 0) {
                val middle = last + (dr / 2) * 3 + dc / 2
                if (middle !in selected) {
                    selected.add(middle)
                    listener?.onPatternDotSelected()
                }
            }
        }
        selected.add(dot)
        listener?.onPatternDotSelected()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled view pass the touch on instead of consuming it.
        if (!isEnabled) return false
        touchX = event.x
        touchY = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A press that misses every dot leaves the list empty and drawing false until a
                // move reaches a dot.
                selected.clear()
                drawing = false
                addDot(dotAt(event.x, event.y))
            }
            MotionEvent.ACTION_MOVE -> {
                // Historical samples go first, so a fast swipe still catches dots it crossed
                // between two events.
                for (i in 0 until event.historySize) {
                    addDot(dotAt(event.getHistoricalX(i), event.getHistoricalY(i)))
                }
                addDot(dotAt(event.x, event.y))
            }
            MotionEvent.ACTION_UP -> {
                drawing = false
                // The listener gets a copy, so later changes to selected do not change the list it
                // holds.
                if (selected.isNotEmpty() && selected.size >= minimumDotToMatch) {
                    listener?.onPatternCompleted(ArrayList(selected))
                } else {
                    selected.clear()
                }
            }
            MotionEvent.ACTION_CANCEL -> clearPattern()
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Lines are painted before the dots so that the dot drawables cover the line ends.
        for (i in 1 until selected.size) {
            canvas.drawLine(
                centerX(selected[i - 1]), centerY(selected[i - 1]),
                centerX(selected[i]), centerY(selected[i]), linePaint
            )
        }
        if (drawing && selected.isNotEmpty()) {
            canvas.drawLine(centerX(selected.last()), centerY(selected.last()), touchX, touchY, linePaint)
        }
        // With drawableSize 0 or below and a 300 by 300 cell, half is 150 / 2 = 75, which draws a
        // 150 px dot.
        val half = (if (drawableSize > 0) drawableSize else (min(cellWidth(), cellHeight()) / 2).toInt()) / 2
        for (dot in 1..9) {
            // Without an error drawable, a joined dot uses activeDrawable and falls back to
            // normalDrawable when that is null; a dot left with neither is skipped.
            val drawable = errorDrawable ?: (if (dot in selected) activeDrawable else null) ?: normalDrawable
            drawable ?: continue
            val cx = centerX(dot).toInt()
            val cy = centerY(dot).toInt()
            drawable.setBounds(cx - half, cy - half, cx + half, cy + half)
            drawable.draw(canvas)
        }
    }
}
