package com.moengage.cards.ui.internal

import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.cards.ui.internal.listener.NewUpdateListener
import com.moengage.core.internal.logger.Logger

internal object NewUpdateHandler {

    private const val TAG = "CardsUI_2.2.0_NewUpdateHandler "

    /**
     * One listener per key; registering again under the same key replaces the earlier listener.
     */
    val listeners = mutableMapOf<String, NewUpdateListener>()
    /**
     * The sync listener the inbox hands to the cards module: every result comes here.
     */
    val cache = SyncCompleteListener { onSyncComplete(it) }

    fun onSyncComplete(syncData: SyncCompleteData?) {

        syncData?.let {
            Logger.print { "${TAG}onSyncComplete() : $syncData" }
            // Listeners are notified only for INBOX_OPEN syncs that brought updates; a null
            // syncData does nothing.
            if (syncData.hasUpdates && syncData.syncType == SyncType.INBOX_OPEN) {
                listeners[it.accountMeta?.appId]?.onNewUpdate()
            }
        }

    }
}
