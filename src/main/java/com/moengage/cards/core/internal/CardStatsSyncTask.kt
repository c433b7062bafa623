package com.moengage.cards.core.internal

import android.content.Context

/**
 * Sends the queued card stats of the controller's instance.
 */
internal class CardStatsSyncTask(private val controller: CardController, private val context: Context) {
    fun execute() {
        CardInstanceProvider.provideRepository(context, controller.sdkInstance).syncCardStats()
    }
}
