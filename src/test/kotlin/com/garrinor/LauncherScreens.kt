/*
 * Starts the launcher activity from the package manager's launch intent, then follows the
 * activities the app itself starts for up to three steps, building each one through setup. After
 * each wait it saves a PNG of the current window under target/screenshots and prints the visible
 * texts of its view tree. Native graphics mode and the fixed screen qualifiers give the drawing a
 * real canvas at a set size.
 */
package com.garrinor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.device.AndroidKeyStoreProvider
import testsupport.createProviders
import java.io.File
import java.time.Duration

/** Launches the manifest's launcher activity as the launcher would; run by [AppLauncherRun]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LauncherScreens {
    @Test
    fun launch() {
        // The keystore provider and the content providers are set up before the first activity is
        // built.
        AndroidKeyStoreProvider.install()
        createProviders()
        val context = RuntimeEnvironment.getApplication()
        println("application: ${context.javaClass.name}")
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        var activity: Activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // follow the screens the app itself opens, as long as it opens new ones
        for (step in 1..3) {
            val next = runUntilNextScreen(activity)
            screenshot(activity, if (step == 1) "launch" else "screen${step - 1}")
            next ?: break
            // An intent without a component names an action for another app to handle, so it is
            // reported and not launched.
            if (next.component == null) {
                println("opens outside the app: ${next.action}")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
    }

    /** Runs the main looper (answers arrive from the backend on other threads) until the screen opens another. */
    private fun runUntilNextScreen(activity: Activity): android.content.Intent? {
        // Each of the 120 rounds advances the main looper by 250 ms and sleeps 25 ms for other
        // threads, so the wait covers up to 30 s of looper time.
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun screenshot(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        dump(root, 1)
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a window not yet laid out reports.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.path}")
    }

    private fun dump(v: View, depth: Int) {
        // A view that is not VISIBLE is skipped with its whole subtree; each level adds two spaces
        // of indent.
        if (v.visibility != View.VISIBLE) return
        (v as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { println("  ".repeat(depth) + "\"$it\"") }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
