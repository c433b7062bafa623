package com.garrinor.nextgen.activities.location_and_address

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garrinor.R

/**
 * The ripple under the delivery pin: a circle that grows from the centre and fades, repeated while
 * it runs. SetDeliveryLocationMapListener starts it when the map comes to rest and ends it when
 * the map moves again.
 */
class MapRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var isRunning = false

    val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { invalidate() }
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.FILL
    }

    fun start() {
        if (!isRunning) {
            isRunning = true
            animator.start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isRunning) return
        val fraction = animator.animatedValue as Float
        paint.alpha = ((1f - fraction) * 120).toInt()
        canvas.drawCircle(width / 2f, height / 2f, fraction * minOf(width, height) / 2f, paint)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        isRunning = false
        super.onDetachedFromWindow()
    }
}
