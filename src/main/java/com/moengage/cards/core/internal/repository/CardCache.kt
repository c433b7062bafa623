package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardEntity

/**
 * Insertion-ordered sets drop duplicate cards and ids while keeping add order.
 */
internal class CardCache {
    val cards = LinkedHashSet<CardEntity>()
    val clickedIds = LinkedHashSet<String>()
    val pendingIds = LinkedHashSet<String>()
    var dirty = false
}
