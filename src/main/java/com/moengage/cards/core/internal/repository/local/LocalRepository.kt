/*
 * Declares the card storage operations of the cards module. LocalRepositoryImpl backs them with a
 * CARDS table and several card_* keys reached through a DataAccessor. Method names alone do not
 * show which key or column that implementation touches: for example, countCards there sets
 * is_deleted, and getCategories reads card_deleted_ids.
 */
package com.moengage.cards.core.internal.repository.local

import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.cards.core.model.CampaignState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.model.network.BaseRequest
import org.json.JSONArray
import org.json.JSONException

internal interface LocalRepository {

    //region -- campaigns
    @Throws(JSONException::class)
    fun saveSyncInterval(syncInterval: SyncInterval)

    /**
     * LocalRepositoryImpl stores the array's string form under card_categories, replacing the
     * previous value, and getCardEntities reads it back as strings.
     */
    fun insertCardsFromJson(sync: JSONArray)

    fun updateCardsStatus(cardsToInsert: ArrayList<CardEntity>, cardsToUpdate: List<CardEntity>)

    fun getNewCards(): List<CardEntity>

    fun shouldShowAllTab(): Boolean

    fun getVisibleCards(): List<CardEntity>

    fun getAllCards(): List<String>

    fun getCategories(): Set<String>

    fun getCategoryCards(categoryName: String): List<CardEntity>

    fun getCardById(cardId: String): CardEntity?

    fun updateCampaignState(
        cardId: String,
        updatedState: CampaignState,
        isPinned: Boolean,
        currentTime: Long,
    ): Int

    fun markCardsDeleted(cardIds: LinkedHashSet<String>)

    fun deleteExpiredCards(removeExpiryInterval: Long)

    fun deleteCardsByIds(cardIds: LinkedHashSet<String>)

    @Throws(JSONException::class)
    fun isCardUpdateRequired(): Boolean

    fun updateLastUpdatedTime(timeInMillis: Long)

    fun getSyncInterval(): SyncInterval

    fun countCards(selection: String): Int

    fun getLastUpdateTime(): Long

    fun deleteAllCards()

    fun clearCards()

    fun isDatabaseEmpty(): Boolean

    fun setSyncEnabled(enabled: Boolean)

    fun getLastSyncTime(): Long

    /**
     * LocalRepositoryImpl returns -1 when the query throws, so a negative result means failure.
     */
    fun getUnseenCount(lastSeenTime: Long): Int

    fun getCategoryCardsCount(category: String): Int

    @Throws(JSONException::class)
    fun getCardEntities(): List<String>

    fun getCardsByTag(tag: String): List<CardEntity>

    fun resetSyncState()

    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun buildSyncRequest(): BaseRequest?

    fun getPinnedCardIds(): Set<String>

    fun getCardIdsSince(lastSyncedUtcMillis: Long): Set<String>

    fun getCardMap(): Map<String, CardEntity>
}
