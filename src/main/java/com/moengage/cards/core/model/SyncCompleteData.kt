/*
 * Value passed to SyncCompleteListener.onSyncComplete: account metadata, which SyncType ran, and a
 * hasUpdates flag.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

class SyncCompleteData(
    meta: AccountMeta, val syncType: SyncType, val hasUpdates: Boolean
) : BaseData(accountMeta = meta) {

    /**
     * Includes the accountMeta inherited from BaseData.
     */
    override fun toString(): String {
        return "SyncCompleteData(accountMeta=$accountMeta, syncType=$syncType, hasUpdates=$hasUpdates)"
    }
}
