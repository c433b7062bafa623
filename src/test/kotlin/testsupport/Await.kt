package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Runs the main looper until [value] gives a result: network answers arrive on other threads and
 * come to the main thread. While it waits, the clock moves a frame at a time as on a device: with
 * frames paused, a pending layout pass holds back the main thread's plain messages until its frame.
 */
fun <T> await(what: String = "an answer", value: () -> T?): T {
    val main = shadowOf(Looper.getMainLooper())
    repeat(500) {
        main.idle()
        value()?.let { return it }
        main.idleFor(ShadowChoreographer.getFrameDelay())
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}

/**
 * Like [await], with the clock moving in [step]s, frames included: with frames paused, a pending
 * layout pass holds back the main thread's plain messages, and delayed posts wait for the clock.
 */
fun <T> settle(what: String, step: Duration = Duration.ofMillis(50), value: () -> T?): T {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        value()?.let { return it }
        Thread.sleep(20)
    }
    throw AssertionError("no $what")
}
