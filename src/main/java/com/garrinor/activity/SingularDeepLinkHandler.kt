package com.garrinor.activity

import android.net.Uri
import android.os.Handler
import com.core.utils.StringUtils
import com.singular.sdk.SingularLinkHandler
import com.singular.sdk.SingularLinkParams

/**
 * Handles the deep link that Singular resolves for a link the app was opened with. It is posted to
 * the activity's main looper, so the link is handled on the UI thread whatever thread resolved it;
 * an empty link is ignored.
 */
class SingularDeepLinkHandler(private val activity: BaseActivity) : SingularLinkHandler {
    override fun onResolved(params: SingularLinkParams) {
        try {
            val link = params.a
            if (!StringUtils.isEmpty(link)) {
                Handler(activity.mainLooper).post { activity.handleDeepLink(Uri.parse(link), link) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
