package com.garrinor.nextgen.activities.onboarding

import android.os.CountDownTimer
import java.util.Locale

/**
 * Counts down the wait before an OTP may be sent again, showing the time left as mm:ss in the
 * screen's timer view, then enables resend.
 */
class ResendOtpTimer(millisInFuture: Long, private val activity: NextGenVerifyOtpActivity) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished + 999) / 1000
        activity.timerView?.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        if (!activity.isFinishing) activity.setResendEnabled(true)
    }
}
