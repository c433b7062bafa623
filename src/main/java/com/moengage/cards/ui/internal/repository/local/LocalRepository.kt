package com.moengage.cards.ui.internal.repository.local

import androidx.lifecycle.LiveData
import com.moengage.cards.core.model.CardData

interface LocalRepository {

    /**
     * The returned LiveData may be empty at first; values arrive later.
     */
    fun getCards(): LiveData<Any>

    /**
     * Returns null when no card can be provided for the id.
     */
    fun getCard(id: String): CardData?

    /**
     * The cards of a category as stored now (no sync).
     */
    fun getCardsForCategory(category: String): CardData
}
