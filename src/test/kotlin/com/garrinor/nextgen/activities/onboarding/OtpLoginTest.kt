/*
 * Tests phone-number login. The main test types a number on the enter-number screen and takes the
 * OTP screen it starts. It reads the code from new lines of target/backend.log and types it, then
 * passes the OTP screen's result back and checks the stored login flag, tokens and mobile. Another
 * test checks that a number starting with zero is refused before any request is logged, and a
 * third that a wrong code leaves the OTP screen open with an error.
 */
package com.garrinor.nextgen.activities.onboarding

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.core.preferances.PrefUtil
import com.garrinor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await
import testsupport.enter
import testsupport.openOtpScreen
import java.io.File

/**
 * Login as the drawer's Sign-up/Login opens it: the number typed on the enter-number screen, the
 * code read from the stand-in's log as a user reads the SMS and typed on the OTP screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
class OtpLoginTest : AppTest() {
    /**
     * Ten digits; the log lines holding its code start "OTP for " followed by this number.
     */
    private val mobile = "9876543210"

    @Test
    fun numberThenCodeLogsInAndStoresTheTokens() {
        ShadowChoreographer.setPaused(true) // the OTP screen's loader animates for ever
        val app = RuntimeEnvironment.getApplication()
        val numberScreen = Robolectric.buildActivity(
            NextGenEnterNumberActivity::class.java, Intent(app, NextGenEnterNumberActivity::class.java)
        ).setup().get()
        val getOtp = numberScreen.findViewById<View>(R.id.btn_get_otp)!!
        // With one digit dropped, the button must stay disabled.
        numberScreen.mobileNumberInput!!.setText(mobile.dropLast(1))
        assertFalse(getOtp.isEnabled)
        numberScreen.mobileNumberInput!!.setText(mobile)
        getOtp.performClick()

        // The OTP screen is opened for a result, which is later handed back to this screen.
        val toOtp = await("the OTP screen") { shadowOf(numberScreen).nextStartedActivityForResult }
        assertEquals(NextGenVerifyOtpActivity::class.java.name, toOtp.intent.component!!.className)
        val log = File("target/backend.log")
        // Counted before the OTP screen is built, so any code line logged from then on falls in
        // the tail read below.
        val seen = log.readLines().size
        val otpScreen = Robolectric.buildActivity(NextGenVerifyOtpActivity::class.java, toOtp.intent).setup().get()
        // Takes the last new line for this number and keeps the text after its last space as the
        // code.
        val code = await("the OTP in the stand-in's log") {
            log.readLines().drop(seen).lastOrNull { it.startsWith("OTP for $mobile: ") }?.substringAfterLast(' ')
        }
        otpScreen.enter(code)
        // The login is complete once the OTP screen is finishing; only then is its result code
        // read.
        await("the login") { otpScreen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(otpScreen).resultCode)

        // The OTP screen's answer goes back to the enter-number screen, which ends the login.
        shadowOf(numberScreen).receiveResult(toOtp.intent, shadowOf(otpScreen).resultCode, shadowOf(otpScreen).resultIntent)
        assertTrue(numberScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(numberScreen).resultCode)
        // The login flag and both tokens come from the stored preferences, not from the screens.
        assertTrue(PrefUtil.getBoolean(app, "is_login", false))
        assertFalse(PrefUtil.getString(app, "auth_token", "").isNullOrEmpty())
        assertFalse(PrefUtil.getString(app, "refresh_token", "").isNullOrEmpty())
        assertEquals(mobile, PrefUtil.getString(app, "pref_user_mobile", ""))
    }

    @Test
    fun numberStartingWithZeroIsRefusedBeforeAnyCodeIsSent() {
        ShadowChoreographer.setPaused(true) // the screen's loader animates for ever
        val app = RuntimeEnvironment.getApplication()
        val numberScreen = Robolectric.buildActivity(
            NextGenEnterNumberActivity::class.java, Intent(app, NextGenEnterNumberActivity::class.java)
        ).setup().get()
        val log = File("target/backend.log")
        val seen = log.readLines().size
        // Ten digits, but starting with zero.
        numberScreen.mobileNumberInput!!.setText("0876543210")
        numberScreen.findViewById<View>(R.id.btn_get_otp)!!.performClick()
        val error = await("the error") { numberScreen.findViewById<TextView>(R.id.tv_error)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("Please enter a valid 10-digit mobile number", error.text.toString())
        // No OTP screen is started for the refused number.
        assertNull(shadowOf(numberScreen).nextStartedActivityForResult)
        // Only new log lines are checked: none may contain "forgotpassword".
        assertFalse(log.readLines().drop(seen).any { it.contains("forgotpassword") })
    }

    @Test
    fun wrongCodeIsShownOnTheField() {
        val (screen, code) = openOtpScreen(mobile)
        // Changes only the first digit, by one modulo 10: "1234" becomes "2234" and "9876" becomes
        // "0876", so the code is always wrong but keeps its length.
        screen.enter("${(code[0].digitToInt() + 1) % 10}${code.drop(1)}")
        val error = await("the error") { screen.findViewById<TextView>(R.id.tv_error)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("The OTP you entered is incorrect. Please try again", error.text.toString())
        assertFalse(screen.isFinishing)
        // The login flag is still false after the wrong code.
        assertFalse(PrefUtil.getBoolean(screen, "is_login", false))
    }
}
