package com.moengage.cards.core.internal.repository

/**
 * Insertion-ordered sets drop duplicate ids while keeping add order. statsCardIds waits for the
 * next stats sync, deletedCardIds for the next delete sync; sessionCards are the cards shown in
 * this inbox session; isSynced tells that a sync with the server has run.
 */
internal class CardCache {
    val statsCardIds = LinkedHashSet<String>()
    val sessionCards = LinkedHashSet<String>()
    val deletedCardIds = LinkedHashSet<String>()
    var isSynced = false

    fun isStatsSyncRequired(): Boolean = statsCardIds.isNotEmpty()

    fun clear() {
        statsCardIds.clear()
        sessionCards.clear()
        deletedCardIds.clear()
        isSynced = false
    }
}
