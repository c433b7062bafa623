/*
 * Gives the UI layer card data by passing every LocalRepository call straight to the wrapped
 * implementation, with no caching or transformation of its own.
 */
package com.moengage.cards.ui.internal.repository

import androidx.lifecycle.LiveData

import com.moengage.cards.core.model.CardData
import com.moengage.cards.ui.internal.repository.local.LocalRepository
import com.moengage.cards.ui.internal.repository.local.LocalRepositoryImpl
import com.moengage.core.internal.model.SdkInstance

/**
 * Handles all the data and operations required for
 * fetching data from the `LocalRepository`.
 */
internal class CardUiRepository(
    localRepository: LocalRepositoryImpl,
    sdkInstance: SdkInstance
) : LocalRepository {

    /**
     * Typed as the interface, so the delegating methods below rely only on the LocalRepository
     * contract.
     */
    val localRepository: LocalRepository = localRepository

    override fun getCards(): LiveData<Any> {
        return localRepository.getCards()
    }

    override fun getCardsForCategory(category: String): CardData {
        return localRepository.getCardsForCategory(category)
    }

    override fun getCard(id: String): CardData? {
        return localRepository.getCard(id)
    }
}
