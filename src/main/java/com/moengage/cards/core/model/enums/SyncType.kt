/*
 * Enumerates the three sync kinds reported in SyncCompleteData.
 */
package com.moengage.cards.core.model.enums

enum class SyncType {
    APP_OPEN, INBOX_OPEN, PULL_TO_REFRESH
}
