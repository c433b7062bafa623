package com.nordano.amplitude.helper

import android.content.Context

object AmpProfileEventsHelper {

    /** An option of the profile screen clicked, named by its label. */
    fun trackProfileEvent(context: Context, option: String?, previousScreenName: String?) {
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                context, "Click", "click", "my account", null, null, option, null,
                "Profile Screen", previousScreenName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
