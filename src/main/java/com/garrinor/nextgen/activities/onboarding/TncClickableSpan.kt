package com.garrinor.nextgen.activities.onboarding

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.garrinor.activity.WebviewActivity
import com.garrinor.utils.Util

/**
 * The terms-and-conditions part of the login screen's footer: a tap opens the config's terms link
 * in the web view, titled with the tapped text. Nothing opens while no config with a link is
 * stored.
 */
class TncClickableSpan(private val activity: NextGenVerifyOtpActivity) : ClickableSpan() {

    override fun onClick(widget: View) {
        val link = Util.getConfigResponse(activity)?.tnclink
        if (link.isNullOrEmpty()) return
        val text = (widget as? TextView)?.text as? Spanned
        val title = text?.subSequence(text.getSpanStart(this), text.getSpanEnd(this))?.toString()?.trim()
        activity.startActivity(
            Intent(activity, WebviewActivity::class.java)
                .putExtra("extra_data", link)
                .putExtra("extra_title", title)
        )
    }
}
