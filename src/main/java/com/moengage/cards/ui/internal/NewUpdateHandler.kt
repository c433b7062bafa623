package com.moengage.cards.ui.internal

import com.amplitude.api.b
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
    val cache = b(15)

    fun onSyncComplete(syncData: SyncCompleteData?) {

        syncData?.let {
            Logger.Companion.a(0, null, null, {
                "${TAG}onSyncComplete() : $syncData"
            }, 7)
            // Listeners are notified only for INBOX_OPEN syncs where syncData.c is true; a null
            // syncData does nothing.
            if (syncData.c && syncData.b == SyncType.INBOX_OPEN) {
                listeners[it.a.a]?.onNewUpdate()
            }
        }

    }
}
