/*
 * Takes the SMS Retriever broadcast, extracts the first run of digits from the delivered message
 * and rebroadcasts it as an "sms_fetched" intent to this app's own package under "sms_message".
 * Wrong actions, failed statuses, empty text or digit-free messages end silently, and exceptions
 * are only printed.
 */
package com.garrinor.nextgen.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import java.util.regex.Pattern

class FetchMessageBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
                if (status != null && status.statusCode == CommonStatusCodes.SUCCESS) {
                    var message: String? = null
                    if (extras != null) {
                        message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    }
                    // A null message gives null here, which is not false, so both null and empty
                    // text return early.
                    if (message?.isEmpty() != false) {
                        return
                    }
                    message?.let { msg ->
                        // Extract OTP from Message
                        val compile = Pattern.compile("\\d+")
                        val matcher = compile.matcher(msg)
                        // Only the first digit run is used: for "Code 4821, valid 10 min" the OTP
                        // is 4821.
                        if (matcher.find()) {
                            val otp = matcher.group()
                            val intentSMS = Intent("sms_fetched")
                            // Setting the package keeps the broadcast inside this app.
                            intentSMS.setPackage(context.packageName)
                            intentSMS.putExtra("sms_message", otp)
                            context.sendBroadcast(intentSMS)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
