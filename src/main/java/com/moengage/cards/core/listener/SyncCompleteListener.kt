package com.moengage.cards.core.listener

import com.moengage.cards.core.model.SyncCompleteData

/**
 * This class lets you know about the sync complete information.
 */
fun interface SyncCompleteListener {

    /**
     * This callback will be received once sync is complete
     */
    fun onSyncComplete(syncCompleteData: SyncCompleteData)
}
