package com.garrinor.nextgen.activities.onboarding

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.core.preferances.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest
import testsupport.await
import testsupport.enter
import testsupport.openOtpScreen

/** Login on the OTP screen against the backend stand-in, the code read from its log as a user would. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest : AppTest() {
    private val mobile = "9876543210"

    @Test
    fun rightCodeLogsInAndStoresTheTokens() {
        val (screen, code) = openOtpScreen(mobile)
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
        val (screen, code) = openOtpScreen(mobile)
        screen.enter("${(code[0].digitToInt() + 1) % 10}${code.drop(1)}")
        val error = await("the error") { screen.findViewById<TextView>(com.garrinor.R.id.tv_error)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("The OTP you entered is incorrect. Please try again", error.text.toString())
        assertFalse(screen.isFinishing)
        assertFalse(PrefUtil.getBoolean(screen, "is_login", false))
    }
}
