/*
 * Turns each non-null card emission into fragment view changes: an empty list shows the empty
 * state, and a non-empty list hides the empty view, shows the cards view and refreshes the
 * adapter. Nothing is applied while the fragment's UI is not ready, and the value is not kept for
 * later.
 */
package com.moengage.cards.ui

import android.view.View
import androidx.lifecycle.Observer
import com.moengage.cards.core.model.CardData

/**
 * Observes the card data of a category and updates the fragment's views with it.
 */
internal class CategoryCardsObserver(private val fragment: CategoryFragment) : Observer<CardData?> {
    override fun onChanged(cardData: CardData?) {
        if (cardData == null) return
        fragment.sdkInstance.logger.log(message = { fragment.messageObserverLog(cardData) })
        val cards = cardData.cards
        try {
            if (fragment.isUiReady) {
                if (cards.isEmpty()) {
                    fragment.sdkInstance.logger
                        .log(message = { fragment.updateUiNoCards() })
                    fragment.showEmptyState()
                } else {
                    fragment.sdkInstance.logger
                        .log(message = { fragment.updateUiWithCards() })

                    fragment.emptyView?.visibility = View.GONE
                    fragment.cardsView?.visibility = View.VISIBLE
                    fragment.cardAdapter?.run {
                        // A fresh mutable copy, so adapter removals never change the list inside
                        // the emitted CardData.
                        this.cards = cards.toMutableList()
                        notifyDataSetChanged()
                    }
                }
            }
        } catch (th: Throwable) {
            fragment.sdkInstance.logger
                .log(1, th, message = { fragment.logUpdateUiError() })
        }
    }
}
