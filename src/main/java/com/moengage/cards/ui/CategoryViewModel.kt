/*
 * Loads a category's cards on one worker thread, one request at a time, and publishes each result
 * through cardsLiveData with postValue.
 */
package com.moengage.cards.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.moengage.cards.core.model.CardData
import com.moengage.cards.ui.internal.repository.CardUiRepository
import com.moengage.core.internal.logger.Logger
import java.util.concurrent.Executors

internal class CategoryViewModel(val repository: CardUiRepository) : ViewModel() {

    private val logTag = "CardsUI_2.2.0_CategoryViewModel"

    private val executor = Executors.newSingleThreadExecutor()

    val cardsLiveData = MutableLiveData<CardData>()

    fun cardsForCategory(category: String) {
        Logger.print { "$logTag cardsForCategory(): " }
        executor.submit {
            cardsLiveData.postValue(repository.localRepository.getCardsForCategory(category))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After shutdown, submit rejects new tasks, so cardsForCategory must not run once the
        // ViewModel is cleared.
        executor.shutdown()
    }
}
