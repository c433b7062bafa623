package com.garrinor

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.JUnitCore
import stub.backend.StandInBackend
import java.io.File

/**
 * The start command (README): `mvn -q test -Dtest=AppLauncherRun`. Surefire's default includes skip
 * it. It checks that the manifest's Application and launcher activity are in the build, starts the
 * backend stand-in, points the app at it (-Dgarrinor.backend) and runs [LauncherScreens] under
 * Robolectric.
 */
class AppLauncherRun {
    @Test
    fun start() {
        val manifest = File("src/main/AndroidManifest.xml").readText()
        val pkg = Regex("package=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        val app = Regex("<application[^>]*android:name=\"([^\"]+)\"").find(manifest)!!.groupValues[1]
        val launcher = Regex("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>(?:(?!</activity>).)*LAUNCHER", RegexOption.DOT_MATCHES_ALL)
            .find(manifest)!!.groupValues[1]
        val missing = listOf(app, launcher).map { if (it.startsWith(".")) pkg + it else it }
            .filter { runCatching { Class.forName(it, false, javaClass.classLoader) }.isFailure }
        assertTrue("not in the build yet: $missing", missing.isEmpty())
        val backend = StandInBackend.start(0)
        System.setProperty("garrinor.backend", backend.baseUrl())
        println("backend stand-in: ${backend.baseUrl()}")
        val result = try { JUnitCore.runClasses(LauncherScreens::class.java) } finally { backend.stop() }
        result.failures.forEach { println(it.trace) }
        assertTrue("the launch failed", result.wasSuccessful())
    }
}
