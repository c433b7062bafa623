package testsupport

import android.content.Intent
import android.view.View
import com.garrinor.nextgen.activities.onboarding.NextGenVerifyOtpActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer
import java.io.File

/** Opens the OTP screen, which sends the code, and returns it with the code read from the stand-in's log. */
fun openOtpScreen(mobile: String): Pair<NextGenVerifyOtpActivity, String> {
    val log = File("target/backend.log")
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

fun NextGenVerifyOtpActivity.enter(code: String) {
    listOf(digitOne, digitTwo, digitThree, digitFour, digitFive, digitSix).forEachIndexed { i, field ->
        field!!.setText(code[i].toString())
    }
    findViewById<View>(com.garrinor.R.id.btn_login)!!.performClick()
}

/** Logs [mobile] in through the OTP screen as a user would. */
fun logIn(mobile: String) {
    val (screen, code) = openOtpScreen(mobile)
    screen.enter(code)
    await("the login") { screen.isFinishing.takeIf { it } }
}
