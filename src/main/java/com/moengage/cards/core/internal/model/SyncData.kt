package com.moengage.cards.core.internal.model

import org.json.JSONArray

/**
 * A sync's answer: new intervals (if any), whether the "All" tab is shown, card ids to reset,
 * the categories and the cards pushed to this device.
 */
internal class SyncData(
    val syncInterval: SyncInterval?,
    val accountEnabled: Boolean,
    val resetSet: Set<String>,
    val categories: JSONArray,
    val pushedCards: List<CardPayload>
)
