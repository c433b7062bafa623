/*
 * Opens app links as VIEW intents in the browsable category and checks where HomeActivity sends
 * them. A link with a host starts its screen at once, and a link without one starts it only after
 * a backend round trip. A link that needs a login starts the number entry screen first and keeps
 * the transaction id.
 */
package com.garrinor.activity

import android.content.Intent
import android.net.Uri
import com.core.preferances.PrefUtil
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.offer.OffersActivity
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity
import com.garrinor.nextgen.activities.splash.chooseTakeawayStore
import com.garrinor.nextgen.activities.splash.nextScreen
import com.garrinor.nextgen.activities.splash.startSplash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await

/** App links opened on a device where the app has run and a store is chosen, as the system hands them over. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTest() {
    @Before
    fun storeChosen() {
        ShadowChoreographer.setPaused(true)
        nextScreen(startSplash())
        chooseTakeawayStore()
    }

    private fun open(link: String): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        // Asserts that the manifest's intent filters resolve the link to HomeActivity before the
        // activity is built with it directly.
        assertEquals(HomeActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    @Test
    fun linkOpensItsScreen() {
        val home = open("garrinor://offers")
        assertEquals(OffersActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun linkWithoutHostIsResolvedByTheBackend() {
        val home = open("garrinor:/offers")
        // await is needed here, unlike the host form, because the screen starts only after the
        // backend answers.
        val next = await("the offers screen") { shadowOf(home).nextStartedActivity }
        assertEquals(OffersActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun loginGatedLinkAsksForLoginFirst() {
        val home = open("garrinor://thankyou?transaction_id=T1001")
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(NextGenEnterNumberActivity::class.java.name, login.intent.component!!.className)
        // The login screen is started for result with request code 1018 and the is_login_required
        // extra, and the transaction id from the link is saved to preferences before login.
        assertEquals(1018, login.requestCode)
        assertTrue(login.intent.getBooleanExtra("is_login_required", false))
        assertEquals("T1001", PrefUtil.getString(home, "order_transaction_id", ""))
    }
}
