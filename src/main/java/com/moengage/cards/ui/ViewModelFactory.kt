/*
 * Builds CategoryViewModel around the given CardUiRepository for ViewModelProvider; any other
 * class throws IllegalArgumentException, which is logged at level 1 and rethrown.
 */
package com.moengage.cards.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.moengage.cards.ui.internal.repository.CardUiRepository
import com.moengage.core.internal.logger.Logger

internal class ViewModelFactory(
    private val repository: CardUiRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return try {
            when {
                // True when the requested class is CategoryViewModel or one of its supertypes,
                // such as ViewModel itself.
                modelClass.isAssignableFrom(CategoryViewModel::class.java) -> CategoryViewModel(
                    repository
                ) as T
                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        } catch (e: Exception) {
            Logger.print(1, e) { "CardsUI_2.2.0_ViewModelFactory create() : " }
            throw e
        }
    }
}
