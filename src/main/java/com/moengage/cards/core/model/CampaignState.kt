package com.moengage.cards.core.model

/**
 * How a card has been seen on this device and elsewhere. Times are in seconds; -1 means not yet.
 * localShowCount counts this device's showings, totalShowCount every device's.
 */
class CampaignState(
    var localShowCount: Long,
    var isClicked: Boolean,
    var firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long
) {
    override fun toString(): String {
        return "CampaignState(localShowCount=$localShowCount, isClicked=$isClicked, firstReceived=$firstReceived, firstSeen=$firstSeen, totalShowCount=$totalShowCount)"
    }
}
