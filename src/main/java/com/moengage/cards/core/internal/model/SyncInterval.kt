package com.moengage.cards.core.internal.model

/**
 * Minimum seconds between two syncs, for each kind of trigger.
 */
class SyncInterval(
    val appOpen: Long,
    val appInbox: Long,
    val pullToRefresh: Long,
    val userActivity: Long
) {
    override fun toString(): String {
        return "SyncInterval(appOpen=$appOpen, appInbox=$appInbox, pullToRefresh=$pullToRefresh, userActivity=$userActivity)"
    }
}
