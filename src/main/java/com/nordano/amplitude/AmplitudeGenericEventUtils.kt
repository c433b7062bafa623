package com.nordano.amplitude

import android.content.Context
import com.core.CoreModuleInitializer
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpGenericEventHelper
import org.json.JSONObject

/*
 * Screen-level events that need no context from the caller: they go out through the application
 * context. A null screen name stands for the screen on show (NordaNoDataInitializer.defaultSource),
 * and every event names the screen the user came from (NordaNoDataInitializer.source). Exceptions
 * are printed and swallowed, as in the other helpers.
 */

/** A screen was shown. */
fun trackScreenView(screenName: String?) = sendScreenEvent("ScreenView", screenName, null)

/** The device back key left a screen. */
fun trackBackPressed(screenName: String?) = sendScreenEvent("Click", screenName, "device back")

/** A screen was left through its own control: toolbar back arrow, close or cancel. */
fun trackScreenExit(screenName: String?) = sendScreenEvent("Click", screenName, "screen close")

/** The event of the screen held as generic event data (see setGenericEventData). */
fun logGenericEvent(screenName: String?) = sendScreenEvent("Impression", screenName, null)

private fun sendScreenEvent(eventName: String, screenName: String?, sectionName: String?) {
    try {
        val context = CoreModuleInitializer.getAppContext() ?: return
        AmpBaseEventsHelper.trackBaseEvent(
            context,
            eventName,
            if (sectionName == null) "impression" else "click",
            sectionName,
            screenName = screenName ?: NordaNoDataInitializer.defaultSource,
            previousScreenName = NordaNoDataInitializer.source
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Keeps the screen whose events follow as the generic event data; null clears it. */
fun setGenericEventData(screenName: String?) {
    NordaNoDataInitializer.defaultSource = screenName
}

/** Clears the generic event data of the given screen, or whatever is held when null. */
fun clearGenericEventData(screenName: String?) {
    if (screenName == null || screenName == NordaNoDataInitializer.defaultSource) {
        NordaNoDataInitializer.defaultSource = null
    }
}

/** A null id sets the stored user id. */
fun setAmplitudeUserId(userId: String?) = withAmplitude {
    AmplitudeSdk.amplitudeClient.setUserId(userId ?: PrefUtil.getString(it, "user_id", null))
}

/** Null properties send the user properties built from the preferences. */
fun setAmplitudeUserProperties(userProperties: JSONObject?) = withAmplitude {
    AmplitudeSdk.getInstance(it)
        .setUserProperties(userProperties ?: AmplitudeEventBuilder.getInstance().buildProperties(it))
}

fun clearAmplitudeUserId() = withAmplitude { AmplitudeSdk.amplitudeClient.setUserId(null) }

fun clearAmplitudeUserProperties() = withAmplitude { AmplitudeSdk.amplitudeClient.clearUserProperties() }

private fun withAmplitude(block: (Context) -> Unit) {
    try {
        val context = CoreModuleInitializer.getAppContext() ?: return
        AmplitudeSdk.getInstance(context)
        block(context)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The screen the next events name as their source; null makes it the screen on show. */
fun setAmplitudeSource(screenName: String?) = NordaNoDataInitializer.setSource(screenName)

/** An error or offline message shown as a popup on a screen. */
fun trackErrorShown(context: Context, message: String?, screenName: String) =
    AmpGenericEventHelper.trackPopupImpression(context, message, NordaNoDataInitializer.source, screenName)

/**
 * A warning (for example "we don't deliver here") shown on a screen, as a popup dialog or inline;
 * flag tells whether another order mode was offered with it.
 */
fun trackErrorEvent(message: String?, screenName: String?, flag: String?, isPopup: Boolean) {
    try {
        val context = CoreModuleInitializer.getAppContext() ?: return
        AmpBaseEventsHelper.trackBaseEvent(
            context,
            "Popup",
            "impression",
            if (isPopup) "Popup dialog" else "warning",
            category = message,
            screenName = screenName ?: NordaNoDataInitializer.defaultSource,
            previousScreenName = NordaNoDataInitializer.source,
            flag = flag
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** The analytics name of an order type enum name (see mapOrderTypeEnumName). */
fun String?.toOrderType() = mapOrderTypeEnumName(this)

// The names callers use for the actions above.
fun trackScreenViewed(screenName: String?) = trackScreenView(screenName)
fun trackScreenOpen(screenName: String?) = trackScreenView(screenName)
fun trackScreenOpened(screenName: String?) = trackScreenView(screenName)
fun trackScreen(screenName: String?) = trackScreenView(screenName)
fun trackScreenResume(screenName: String?) = trackScreenView(screenName)
fun logScreenViewEvent(screenName: String?) = trackScreenView(screenName)
fun logScreenView(screenName: String?) = trackScreenView(screenName)
fun logScreenEvent(screenName: String?) = trackScreenView(screenName)
fun logScreenOpened(screenName: String?) = trackScreenView(screenName)
fun logScreenViewed(screenName: String?) = trackScreenView(screenName)
fun trackSheetOpened(screenName: String?) = trackScreenView(screenName)
fun sendNGDrawerOpen(screenName: String?) = trackScreenView(screenName)
fun logAmplitudeResume() = trackScreenView(null)

fun trackBackPress(screenName: String?) = trackBackPressed(screenName)
fun trackBackClick(screenName: String?) = trackBackPressed(screenName)
fun trackBackEvent(screenName: String?) = trackBackPressed(screenName)
fun trackBackNavigation(screenName: String?) = trackBackPressed(screenName)
fun trackSystemBack(screenName: String?) = trackBackPressed(screenName)
fun trackSystemBackClick(screenName: String?) = trackBackPressed(screenName)
fun trackHardwareBackPressed(screenName: String?) = trackBackPressed(screenName)
fun trackDeviceBackEvent(screenName: String?) = trackBackPressed(screenName)
fun trackScreenBackPress(screenName: String?) = trackBackPressed(screenName)
fun logBackEvent(screenName: String?) = trackBackPressed(screenName)
fun logDeviceBackPressed(screenName: String?) = trackBackPressed(screenName)
fun trackBackButtonClicked(screenName: String?) = trackBackPressed(screenName)
fun trackSheetBackPressed(screenName: String?) = trackBackPressed(screenName)
fun trackAppExit(screenName: String?) = trackBackPressed(screenName)
fun logAmplitudeBack() = trackBackPressed(null)

fun trackToolbarBack(screenName: String?) = trackScreenExit(screenName)
fun trackToolbarBackClick(screenName: String?) = trackScreenExit(screenName)
fun trackToolbarBackEvent(screenName: String?) = trackScreenExit(screenName)
fun trackToolbarBackPressed(screenName: String?) = trackScreenExit(screenName)
fun trackNavigationUp(screenName: String?) = trackScreenExit(screenName)
fun trackUpNavigation(screenName: String?) = trackScreenExit(screenName)
fun logNavigationBackEvent(screenName: String?) = trackScreenExit(screenName)
fun logToolbarBackClicked(screenName: String?) = trackScreenExit(screenName)
fun trackHomeNavigation(screenName: String?) = trackScreenExit(screenName)
fun trackScreenDismissed(screenName: String?) = trackScreenExit(screenName)
fun trackScreenCancel(screenName: String?) = trackScreenExit(screenName)
fun trackScreenClose(screenName: String?) = trackScreenExit(screenName)
fun trackScreenClosed(screenName: String?) = trackScreenExit(screenName)
fun trackSheetDismissed(screenName: String?) = trackScreenExit(screenName)
fun logAmplitudeExit() = trackScreenExit(null)

fun setCurrentScreen(screenName: String?) = setGenericEventData(screenName)
fun setScreenName(screenName: String?) = setGenericEventData(screenName)
fun clearGenericEvent(screenName: String?) = clearGenericEventData(screenName)
fun resetAmplitudeSource(screenName: String?) = setAmplitudeSource(screenName)
fun setPreviousScreen(screenName: String?) = setAmplitudeSource(screenName)

fun trackOfflineMessage(context: Context, message: String?, screenName: String) =
    trackErrorShown(context, message, screenName)
fun trackDeliveryWarning(message: String?, screenName: String?, flag: String?, isPopup: Boolean) =
    trackErrorEvent(message, screenName, flag, isPopup)
fun trackNotDeliverWarning(message: String?, screenName: String?, flag: String?, isPopup: Boolean) =
    trackErrorEvent(message, screenName, flag, isPopup)
