package com.garrinor.customviews.fireworks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Fireworks: up to maxParticles copies of bitmap fly out of an emitter view, drawn over the
 * activity's content, each for timeToLive ms. The set-up calls shape the particles; explode and
 * burst start them. Nothing is drawn while bitmap is null.
 */
class ParticleSystem(
    private val activity: Activity,
    private val maxParticles: Int,
    private val bitmap: Bitmap?,
    private val timeToLive: Long
) {
    private val random = Random()
    private var minAngle = 0f
    private var maxAngle = 360f
    private var randomSize = false
    private var fadeOut = false
    private var twinkle = false
    private var fadeMillis = 0L
    private var fadeInterpolator: Interpolator = LinearInterpolator()

    /** Back to the defaults: every direction, full size, no fading. */
    fun reset() {
        minAngle = 0f
        maxAngle = 360f
        randomSize = false
        fadeOut = false
        twinkle = false
        fadeMillis = 0L
        fadeInterpolator = LinearInterpolator()
    }

    /** Particles fade away towards the end of their life. */
    fun fadeOut() {
        fadeOut = true
    }

    /** Particles flicker while they fly, and fade at the end. */
    fun twinkle() {
        twinkle = true
        fadeOut = true
    }

    /** Directions in degrees: 0 is right, 90 down, 180 left. */
    fun setAngleRange(minAngle: Float, maxAngle: Float) {
        this.minAngle = minAngle
        this.maxAngle = maxAngle
    }

    /** Each particle gets a size between half and one and a half times the bitmap's. */
    fun setRandomSize() {
        randomSize = true
    }

    /** The fading takes the last millisBeforeEnd ms of a particle's life, shaped by interpolator. */
    fun setInterpolator(millisBeforeEnd: Int, interpolator: Interpolator) {
        fadeMillis = millisBeforeEnd.toLong()
        fadeInterpolator = interpolator
    }

    /** Emits all maxParticles evenly over duration ms. */
    fun explode(emitter: View, duration: Int) = explode(emitter, duration.toLong())

    fun explode(emitter: View, duration: Long) = start(emitter, maxParticles, duration.coerceAtLeast(0L))

    /** Emits count particles (at most maxParticles) at once. */
    fun burst(emitter: View, count: Int) = start(emitter, minOf(count, maxParticles), 0L)

    private class Particle(val startTime: Long, val angle: Double, val speed: Float, val scale: Float)

    private fun start(emitter: View, count: Int, emitMillis: Long) {
        val image = bitmap ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (count <= 0) return
        val emitterAt = IntArray(2).also { emitter.getLocationInWindow(it) }
        val contentAt = IntArray(2).also { content.getLocationInWindow(it) }
        val originX = emitterAt[0] - contentAt[0] + emitter.width / 2f
        val originY = emitterAt[1] - contentAt[1] + emitter.height / 2f
        val density = activity.resources.displayMetrics.density
        val particles = List(count) { i ->
            Particle(
                startTime = if (count > 1) emitMillis * i / (count - 1) else 0L,
                angle = Math.toRadians((minAngle + random.nextFloat() * (maxAngle - minAngle)).toDouble()),
                speed = (0.1f + random.nextFloat() * 0.2f) * density,
                scale = if (randomSize) 0.5f + random.nextFloat() else 1f
            )
        }
        val view = ParticleView(image, originX, originY, particles)
        content.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ValueAnimator.ofFloat(0f, (emitMillis + timeToLive).toFloat()).apply {
            duration = emitMillis + timeToLive
            interpolator = LinearInterpolator()
            addUpdateListener {
                view.now = (it.animatedValue as Float).toLong()
                view.invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    content.removeView(view)
                }
            })
            start()
        }
    }

    @SuppressLint("ViewConstructor")
    private inner class ParticleView(
        private val image: Bitmap,
        private val originX: Float,
        private val originY: Float,
        private val particles: List<Particle>
    ) : View(activity) {
        var now = 0L
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val matrix = Matrix()

        override fun onDraw(canvas: Canvas) {
            for (p in particles) {
                val age = now - p.startTime
                if (age < 0 || age > timeToLive) continue
                var alpha = 255f
                val fadeFrom = if (fadeMillis in 1 until timeToLive) timeToLive - fadeMillis else 0L
                if (fadeOut && age > fadeFrom) {
                    alpha *= 1f - fadeInterpolator.getInterpolation((age - fadeFrom).toFloat() / (timeToLive - fadeFrom))
                }
                if (twinkle) alpha *= 0.4f + 0.6f * random.nextFloat()
                paint.alpha = alpha.toInt().coerceIn(0, 255)
                val x = originX + (cos(p.angle) * p.speed * age).toFloat()
                val y = originY + (sin(p.angle) * p.speed * age).toFloat()
                matrix.setScale(p.scale, p.scale)
                matrix.postTranslate(x - image.width * p.scale / 2, y - image.height * p.scale / 2)
                canvas.drawBitmap(image, matrix, paint)
            }
        }
    }
}
