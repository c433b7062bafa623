package com.moengage.cards.core.internal.model

/**
 * A card's state as the server knows it from every device: show counts keyed by device id,
 * whether it was clicked anywhere, and the first seen / delivered times (-1 when unknown).
 */
internal class GlobalCampaignState(
    val showCounts: Map<String, Long>,
    val isClicked: Boolean,
    val firstSeen: Long,
    val firstDelivered: Long
)
