package com.garrinor.nextgen.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.core.preferances.PrefUtil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.backend.StandInBackend
import testsupport.await
import java.io.File

/** Login on the OTP screen against the backend stand-in, the code read from its log as a user would. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest {
    companion object {
        private lateinit var backend: StandInBackend

        @BeforeClass @JvmStatic
        fun start() {
            backend = StandInBackend.start(0)
            System.setProperty("garrinor.backend", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stop() = backend.stop()
    }

    private val mobile = "9876543210"
    private val log = File("target/backend.log")

    /** Opens the screen, which sends the OTP, and returns it with the code that the stand-in logged. */
    private fun openScreen(): Pair<NextGenVerifyOtpActivity, String> {
        val seen = log.readLines().size
        ShadowChoreographer.setPaused(true) // the screen's loader animates for ever; frames come only as the clock moves
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, NextGenVerifyOtpActivity::class.java).putExtra("mobile_number", mobile)
        val screen = Robolectric.buildActivity(NextGenVerifyOtpActivity::class.java, intent).setup().get()
        val code = await("the OTP in the stand-in's log") {
            log.readLines().drop(seen).lastOrNull { it.startsWith("OTP for $mobile: ") }?.substringAfterLast(' ')
        }
        return screen to code
    }

    private fun NextGenVerifyOtpActivity.enter(code: String) {
        listOf(digitOne, digitTwo, digitThree, digitFour, digitFive, digitSix).forEachIndexed { i, field ->
            field!!.setText(code[i].toString())
        }
        findViewById<View>(com.garrinor.R.id.btn_login)!!.performClick()
    }

    @Test
    fun rightCodeLogsInAndStoresTheTokens() {
        val (screen, code) = openScreen()
        screen.enter(code)
        await("the login") { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(PrefUtil.getBoolean(screen, "is_login", false))
        assertFalse(PrefUtil.getString(screen, "auth_token", "").isNullOrEmpty())
        assertFalse(PrefUtil.getString(screen, "refresh_token", "").isNullOrEmpty())
        assertEquals(mobile, PrefUtil.getString(screen, "pref_user_mobile", ""))
    }

    @Test
    fun wrongCodeIsShownOnTheField() {
        val (screen, code) = openScreen()
        screen.enter("${(code[0].digitToInt() + 1) % 10}${code.drop(1)}")
        val error = await("the error") { screen.findViewById<TextView>(com.garrinor.R.id.tv_error)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("The OTP you entered is incorrect. Please try again", error.text.toString())
        assertFalse(screen.isFinishing)
        assertFalse(PrefUtil.getBoolean(screen, "is_login", false))
    }
}
