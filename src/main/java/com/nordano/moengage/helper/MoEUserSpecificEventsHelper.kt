/*
 * Pushes the signed-in user's profile to MoEngage as named user attributes. Most values go through
 * MoEAnalyticsHelper.b with the value first and the attribute name last. The unique id goes
 * through the current SDK instance instead. The methods catch and print exceptions, so attribute
 * updates that fail are skipped without reaching the caller. The exception is the cashback method,
 * which lets errors propagate.
 */
package com.nordano.moengage.helper

import android.content.Context
import com.core.extensions.capitalize
import com.core.preferances.PrefUtil
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.data.DataUtilsKt
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.SdkInstance
import com.garrinor.activity.BaseActivity

object MoEUserSpecificEventsHelper {

    fun setUniqueIdAttribute(context: Context, uniqueId: String) {
        try {
            val attributeName = "USER_ATTRIBUTE_UNIQUE_ID"
            val attribute =
                Attribute(attributeName, uniqueId, DataUtilsKt.a(uniqueId))
            val instance: SdkInstance? = SdkInstanceManager.c
            // With no SDK instance the unique id is not sent.
            if (instance != null) {
                CoreInstanceProvider.e(instance)
                    .g(context, attribute)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }


    fun trackUserAttributes(
        context: Context,
        userName: String?,
        userMob: String?,
        userEmail: String?,
    ) {
        try {
            val trimmedUserName = if (!userName.isNullOrEmpty()) {
                // Removes leading and trailing characters whose code is at most a space, control
                // characters included.
                userName.trim { it <= ' ' }
            } else {
                ""
            }

            // Without an inner space the name is used as given
            val first = if (!trimmedUserName.contains(" ")) {
                userName ?: ""
            } else {
                // "  ab cd " trims to "ab cd", so the first name is "ab", then capitalized.
                val firstSpaceIndex = trimmedUserName.indexOf(" ")
                trimmedUserName.substring(0, firstSpaceIndex)
            }

            MoEAnalyticsHelper.b(context,
                first.capitalize(),
                "USER_ATTRIBUTE_USER_FIRST_NAME")
            MoEAnalyticsHelper.b(context,
                if (userName.isNullOrEmpty()) "" else userName.capitalize(),
                "USER_ATTRIBUTE_USER_NAME")
            if (!userMob.isNullOrBlank()) {
                MoEAnalyticsHelper.b(context, userMob, "USER_ATTRIBUTE_USER_MOBILE")
            }
            if (userEmail != null) MoEAnalyticsHelper.b(context, userEmail, "USER_ATTRIBUTE_USER_EMAIL")
            // ID is set from any non-null mobile, even a blank one the mobile attribute above
            // skips.
            if (userMob != null) MoEAnalyticsHelper.b(context, userMob, "ID")
            val languageCode = PrefUtil.getString(context, "selected_language_code", "en")
            // Every stored code other than "en" is reported as "hi", e.g. "ta".
            if (languageCode.equals("en")) {
                MoEAnalyticsHelper.b(context, "en", "Language")
            } else {
                MoEAnalyticsHelper.b(context, "hi", "Language")
            }
            // Set on every call that gets this far.
            MoEAnalyticsHelper.b(context, "LoggedIn", "UserType")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackTotalPoints(activity: BaseActivity?, pointsBalance: Double) {
        try {
            // A null activity sends nothing.
            activity?.apply {
                MoEAnalyticsHelper.b(this, pointsBalance, "TotalPoints")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackCashbackBalance(context: BaseActivity) {
        // Only positive balances are sent, as text; there is no catch here.
        if (PrefUtil.getDouble(context, "wallet_balance") > 0.0) {
            MoEAnalyticsHelper.b(context, PrefUtil.getDouble(context, "wallet_balance").toString(), "Cashback Points Balance")
        }
    }

}
