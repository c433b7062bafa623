package com.moengage.cards.core

import android.content.Context

import com.moengage.cards.core.internal.CardHelperInternal
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.logger.Logger
import com.moengage.core.model.AccountMeta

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
            context: Context,
            appId: String,
            listener: SyncCompleteListener
    ) {
        // Looks up the SDK instance for appId. With none, it logs and calls
        // NewUpdateHandler.onSyncComplete(null), and listener is not used.
        val instance = SdkInstanceManager.getInstance(appId)
        if (instance != null) {
            cardHelper.onCardSectionLoaded(context, instance, listener)
        } else {
            Logger.print(1) { "CardsCore_2.1.0_MoECardHelper onInboxOpen() : Instance not found" }
            NewUpdateHandler.onSyncComplete(null)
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
            dataRefreshCallback: SyncCompleteListener?
    ) {
        val instance = SdkInstanceManager.getInstance(appId)
        if (instance != null) {
            // The controller for this instance runs the sync tagged PULL_TO_REFRESH.
            val controller = CardInstanceProvider.provideController(instance)
            controller.syncCards(context, SyncType.PULL_TO_REFRESH, dataRefreshCallback)
        } else {
            Logger.print(1) { "CardsCore_2.1.0_MoECardHelper onRefresh() : Instance not found" }
            // Without an instance the callback hears "no updates", posted to the main thread
            // rather than run on this call stack.
            GlobalResources.mainThread.post {
                dataRefreshCallback?.onSyncComplete(SyncCompleteData(AccountMeta(appId), SyncType.PULL_TO_REFRESH, false))
            }
        }
    }
}
