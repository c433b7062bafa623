package com.moengage.cards.ui.internal.listener

/**
 * Told when an inbox sync brought new cards.
 */
internal interface NewUpdateListener {
    fun onNewUpdate()
}
