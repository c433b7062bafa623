/*
 * Loads cards for the UI through the shared card helper, using the context and SDK instance given
 * at construction. getCards returns one shared LiveData at once, and the refreshed data reaches it
 * later through a callback. The two lookups return stored data directly.
 */
package com.moengage.cards.ui.internal.repository.local

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.CardData
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance

class LocalRepositoryImpl(private val context: Context, private val sdkInstance: SdkInstance) :
    LocalRepository {

    private val cards = MutableLiveData<Any>()

    override fun getCards(): LiveData<Any> {
        // Each call starts another refresh into the same LiveData, and postValue may be called
        // from any thread.
        MoECardHelper.refreshCards(context, sdkInstance.instanceMeta.instanceId) {
            cards.postValue(it)
        }
        return cards
    }

    override fun getCardsForCategory(category: String): CardData =
        MoECardHelper.cardHelper.getCardForCategory(context, sdkInstance, category)

    override fun getCard(id: String): CardData? {
        var cardData: CardData? = null
        // Yields null when no instance is registered for this instance id.
        SdkInstanceManager.getInstanceForAppId(sdkInstance.instanceMeta.instanceId)?.let {
            cardData = MoECardHelper.cardHelper.getCardById(context, it, id)
        }
        return cardData
    }
}
