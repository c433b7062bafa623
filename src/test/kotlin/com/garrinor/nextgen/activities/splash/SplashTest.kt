package com.garrinor.nextgen.activities.splash

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.core.CoreModuleInitializer
import com.core.preferances.PrefUtil
import com.core.preferances.saveStorePickup
import com.brisaro.xlabs.XLabs
import com.garrinor.R
import com.garrinor.activity.home.HomeActivity
import com.garrinor.nextgen.activities.location_and_address.NextGenLocationFinderActivity
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import com.garrinor.utils.Util
import com.nordano.amplitude.AmplitudeSessionVariables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import java.io.File
import java.time.Duration

/** The launcher's splash: its session and config from the stand-in, the next screen, the soft upgrade. */
@RunWith(RobolectricTestRunner::class)
class SplashTest : AppTest() {
    @Before
    fun frames() = ShadowChoreographer.setPaused(true)

    @Test
    fun firstRunGetsASessionAndGoesToTheLocationFinder() {
        val seen = backendLog().size
        val splash = startSplash()
        assertEquals(NextGenLocationFinderActivity::class.java.name, nextScreen(splash)!!.component!!.className)
        // the session is stored off the main thread, the cart id last
        await("the stored session") { PrefUtil.getString(splash, "pref_cart_id", "")?.takeIf { it.isNotEmpty() } }
        assertFalse(PrefUtil.getString(splash, "auth_token", "").isNullOrEmpty())
        assertFalse(PrefUtil.getBoolean(splash, "is_login", true))
        assertEquals("S101", Util.getConfigResponse(splash)!!.defaultStoreId)
        val calls = backendLog().drop(seen)
        assertTrue(calls.any { it.startsWith("POST /loginhandler/anonymoususer") })
        assertTrue(calls.any { it.startsWith("GET /api/ve1/app-config") })
    }

    @Test
    fun splashClosesOnceTheNextScreenOpens() {
        val splash = startSplash()
        nextScreen(splash)!!
        // back from the next screen leaves the app instead of returning to the splash
        assertTrue(splash.isFinishing)
    }

    @Test
    fun runWithAStoreChosenGoesHomeWithTheDevicesVariant() {
        nextScreen(startSplash())
        chooseTakeawayStore()
        val seen = backendLog().size
        val splash = startSplash()
        val home = nextScreen(splash)!!
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertFalse(backendLog().drop(seen).any { it.contains("/loginhandler/anonymoususer") })
        // the start fetched this device's A/B variant from the stand-in, and Home reads it
        val variant = await("the A/B variant") { XLabs.getVariationName() }
        Robolectric.buildActivity(HomeActivity::class.java, home).create()
        assertEquals(variant, AmplitudeSessionVariables.value)
    }

    @Test
    fun softUpgradeAskedWhileTheCounterIsBelowTheCount() {
        // The installed build is one behind the newest one the stand-in's config names (51), whose
        // soft upgrade is to be asked 2 times.
        val info = CoreModuleInitializer.getAppInfo()!!
        CoreModuleInitializer.setAppContext(RuntimeEnvironment.getApplication(), info.copy(versionCode = info.versionCode - 1))
        var last: AlertDialog? = null
        for (launch in 1..2) {
            val splash = startSplash()
            val dialog = await("the upgrade dialog") {
                (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== last && it.isShowing }
            }
            assertEquals("A new version of the app is available.", dialog.findViewById<TextView>(R.id.tv_message)!!.text.toString())
            assertEquals(launch, PrefUtil.getInt(splash, "pref_upgrade_counter", 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertNull(shadowOf(splash).nextStartedActivity)
            dialog.findViewById<View>(R.id.tv_negative)!!.performClick() // Later
            assertEquals(NextGenLocationFinderActivity::class.java.name, nextScreen(splash)!!.component!!.className)
            last = dialog
        }
        val splash = startSplash()
        assertEquals(NextGenLocationFinderActivity::class.java.name, nextScreen(splash)!!.component!!.className)
        assertSame(last, ShadowDialog.getLatestDialog())
        assertEquals(2, PrefUtil.getInt(splash, "pref_upgrade_counter", 0))
    }
}

/** Starts the launcher's splash as the launcher does. */
internal fun startSplash(): NextGenSplashActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return Robolectric.buildActivity(NextGenSplashActivity::class.java, intent).setup().get()
}

/** Runs the main looper (and its clock) until [activity] opens another screen; null if it opens none. */
internal fun nextScreen(activity: Activity): Intent? {
    repeat(120) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Saves a takeaway store as the app's store screen does once the store's details come in. */
internal fun chooseTakeawayStore(storeId: String = "S102") {
    val viewModel = NextGenSetLocationViewModel()
    viewModel.requestGetStoreDetails(null, storeId, "P")
    val store = await("the store's details") { viewModel.storeDetails.value }.data
    saveStorePickup(store, 12.9352, 77.6245, "P")
    assertEquals(storeId, PrefUtil.getString(RuntimeEnvironment.getApplication(), "store_id", ""))
}

internal fun backendLog(): List<String> = File("target/backend.log").let { if (it.exists()) it.readLines() else emptyList() }
