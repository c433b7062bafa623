/*
 * Lets a WebView act as a vertical nested-scrolling child. Each touch move is offered to the
 * enclosing parent first, and the part the page can't take at its top is offered to the parent
 * afterwards. WebView's own handling of the original event still scrolls the page. The typed
 * NestedScrollingChild2 methods ignore the type and reuse the framework's touch versions, which
 * act only because init enables nested scrolling.
 */
package com.garrinor.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.ViewCompat
import kotlin.math.max

class NestedScrollWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs), NestedScrollingChild2 {

    /**
     * Reused output arrays: on each dispatch the parent writes into them the distance it consumed
     * and how far the view moved in the window.
     */
    private val nestedScrollOffset = IntArray(2)
    private val nestedScrollConsumed = IntArray(2)
    private var lastY = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        var event = event ?: return false
        val returnValue: Boolean

        val eventCopy = MotionEvent.obtain(event)

        val action = event.action
        val y = event.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
            MotionEvent.ACTION_MOVE -> {
                var deltaY = lastY - y
                // The parent sees the full move first, and whatever it consumes is removed before
                // the page's share is worked out.
                if (dispatchNestedPreScroll(0, deltaY, nestedScrollConsumed, nestedScrollOffset)) {
                    deltaY -= nestedScrollConsumed[1]
                    eventCopy.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                }

                // Subtracting the window shift keeps the next delta measured against the finger,
                // not against where the moved view now sits.
                lastY = y - nestedScrollOffset[1]

                val oldY = scrollY
                // Only scrolling above the top is left over: with scrollY 10 and deltaY -30,
                // newScrollY is 0 and dyConsume is -10, so dyUnconsume of -20 goes to the parent.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsume = newScrollY - oldY
                val dyUnconsume = deltaY - dyConsume

                if (dispatchNestedScroll(0, dyConsume, 0, dyUnconsume, nestedScrollOffset)) {
                    lastY -= nestedScrollOffset[1]
                    eventCopy.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                }
                eventCopy.recycle()
            }

            MotionEvent.ACTION_UP -> stopNestedScroll()
        }
        returnValue = super.onTouchEvent(event)
        return returnValue
    }

    // Typed variants delegate to the framework's touch-based nested scrolling.
    override fun startNestedScroll(axes: Int, type: Int): Boolean = startNestedScroll(axes)

    override fun stopNestedScroll(type: Int) = stopNestedScroll()

    override fun hasNestedScrollingParent(type: Int): Boolean = hasNestedScrollingParent()

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    init {
        isNestedScrollingEnabled = true
    }
}
