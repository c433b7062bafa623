package com.garrinor.activity

import android.content.Intent
import com.core.database.CartORM
import com.core.preferances.PrefUtil
import com.garrinor.nextgen.activities.splash.nextScreen
import com.garrinor.nextgen.activities.splash.startSplash
import com.garrinor.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest

/**
 * The session reset when a screen of the app comes back after the app was left longer than the
 * config's appResetTimeStamp (1800 s in the stand-in's config).
 */
@RunWith(RobolectricTestRunner::class)
class IdleResetTest : AppTest() {
    private lateinit var screen: ActivityController<WebviewActivity>

    @Before
    fun leftWithACart() {
        nextScreen(startSplash())
        val app = RuntimeEnvironment.getApplication()
        val page = Intent(app, WebviewActivity::class.java)
            .putExtra("extra_data", Util.getConfigResponse(app)!!.tnclink).putExtra("extra_title", "Terms & Conditions")
        screen = Robolectric.buildActivity(WebviewActivity::class.java, page).setup()
        CartORM.addToCart(app, null, """{"id":"101","name":"Classic Margherita"}""", "101", "101,,", "1")
        PrefUtil.putString(app, "pref_selected_deal_id", "SAVE20")
        screen.pause()
    }

    /** The app stamps pref_old_time on each resume; the stamp is moved back as if the app had been away [minutes]. */
    private fun awayFor(minutes: Long) {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putLong(app, "pref_old_time", PrefUtil.getLong(app, "pref_old_time") - minutes * 60_000)
        screen.resume()
    }

    @Test
    fun longIdleEmptiesTheCart() {
        awayFor(31)
        assertTrue(CartORM.getCartItems().isEmpty())
        assertNull(PrefUtil.getString(screen.get(), "pref_selected_deal_id", null))
    }

    @Test
    fun shortPauseKeepsTheCart() {
        awayFor(5)
        assertEquals(listOf("101"), CartORM.getCartItems().map { it.productId })
        assertEquals("SAVE20", PrefUtil.getString(screen.get(), "pref_selected_deal_id", null))
    }
}
