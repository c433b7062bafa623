package com.moengage.cards.core

import android.content.Context

import androidx.constraintlayout.helper.widget.a_2

import com.amplitude.api.b
import com.moengage.cards.core.internal.CardHelperInternal
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger

/**
 * Provides functionality related to the cards SDK.
 */
object MoECardHelper {
    /**
     * One CardHelperInternal serves every call, since this is an object.
     */
    val cardHelper = CardHelperInternal()


    /**
     * Notifies the SDK that the card section has been loaded.
     *
     * @param context [Context] current context
     * @param appId moengage app_id
     * @param listener listener handed to the card helper
     */
    fun onCardSectionLoaded(
            context: Context?,
            appId: String,
            listener: b
    ) {
        // Looks up the SDK instance for appId. With none, it logs and calls
        // NewUpdateHandler.a(null), and listener is not used.
        val instance = SdkInstanceManager.b(appId)
        if (instance != null) {
            cardHelper.e(context, instance, listener)
        } else {
            Logger.Companion.a(1, null, null, { "CardsCore_2.1.0_MoECardHelper onInboxOpen() : Instance not found" }, 6)
            NewUpdateHandler.a(null)
        }
    }

    /**
     * Refreshes the cards after the user pulled to refresh.
     *
     * @param context [Context] current context
     * @param appId moengage app_id
     * @param dataRefreshCallback callback notified about the refresh
     */
    fun refreshCards(
            context: Context,
            appId: String,
            dataRefreshCallback: androidx.core.view.inputmethod.b?
    ) {
        val instance = SdkInstanceManager.b(appId)
        if (instance != null) {
            // The controller for this instance runs the sync tagged PULL_TO_REFRESH.
            val controller = CardInstanceProvider.b(instance)
            controller.b(context, SyncType.PULL_TO_REFRESH, dataRefreshCallback)
        } else {
            Logger.Companion.a(1, null, null, { "CardsCore_2.1.0_MoECardHelper onRefresh() : Instance not found" }, 6)
            // Without an instance, a_2 wrapping the callback is posted to GlobalResources.b rather
            // than run on this call stack.
            GlobalResources.b.post(a_2(dataRefreshCallback, 6))
        }
    }
}
