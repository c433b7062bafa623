/*
 * Stores card data in two places reached through one DataAccessor: card rows in the CARDS table,
 * through calls on dataAccessor.b, and values under card_* keys, through calls on dataAccessor.a.
 * MarshallingHelper converts rows in both directions, and every full-row query lists cardColumns
 * so that its fixed-position reader lines up. All cursor-based methods catch exceptions, log them
 * and return an empty collection, null or -1, so an empty or null result may also mean a failed
 * read. clearCards is the one method that touches the table and every key together.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.cards.core.internal.repository.campaignStateToJson
import com.moengage.cards.core.internal.repository.syncIntervalFromJson
import com.moengage.cards.core.model.CampaignState
import com.moengage.core.internal.CoreInternalHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.model.database.WhereClause
import com.moengage.core.internal.model.network.BaseRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * Column order is part of the contract. cardModelFromCursor reads these columns by position, from
 * 0 for _id through 11 for priority, so reordering or inserting a column here shifts every field
 * it reads.
 */
val cardColumns = arrayOf(
    "_id",
    "card_id",
    "category",
    "campaign_state",
    "visibility_status",
    "last_updated_time",
    "campaign_payload",
    "is_pinned",
    "deletion_time",
    "is_new_card",
    "is_deleted",
    "priority"
)

/**
 * The local repository managing data by obtaining it from [DataAccessor] object.
 * This reference of [DataAccessor] has already been created in CoreInternalHelper provided to it.
 */
internal class LocalRepositoryImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : LocalRepository {

    private val dataAccessor = CoreInternalHelper.a(context, sdkInstance)

    // Built on this instance's SdkInstance. It handles every row conversion except the
    // single-column ID queries, which go through MarshallingHelper.getStrings.
    private val marshallingHelper = MarshallingHelper(context, sdkInstance)

    // Replaces the whole stored value with the array's string form, for example ["a","b"].
    // getCardEntities parses it back and clearCards removes it. The full array is also logged.
    override fun insertCardsFromJson(categories: JSONArray) {
        sdkInstance.logger.log { "CardsCore_2.1.0_LocalRepositoryImpl insertCardsFromJson() : $categories" }
        dataAccessor.a.putString("card_categories", categories.toString())
    }

    // Writes the four SyncInterval fields as one JSON object string; getSyncInterval reads it back
    // with syncIntervalFromJson.
    override fun saveSyncInterval(syncInterval: SyncInterval) {
        dataAccessor.a.putString(
            "card_sync_interval",
            JSONObject()
                .put("app_open", syncInterval.appOpen)
                .put("app_inbox", syncInterval.appInbox)
                .put("pull_to_refresh", syncInterval.pullToRefresh)
                .put("user_activity", syncInterval.userActivity)
                .toString()
        )
    }

    // Passes time with the card_last_sync_time key, which is the key getLastSyncTime reads (0 when
    // absent).
    override fun updateLastUpdatedTime(time: Long) {
        dataAccessor.a.b(time, "card_last_sync_time")
    }

    // Reads card_stats_last_sync_time, the key that deleteExpiredCards passes its argument with; 0
    // when absent.
    override fun getLastUpdateTime(): Long {
        return dataAccessor.a.getLong("card_stats_last_sync_time", 0)
    }

    // Removes no row. Its only call passes the argument with the card_stats_last_sync_time key,
    // which getLastUpdateTime reads.
    override fun deleteExpiredCards(time: Long) {
        dataAccessor.a.b(time, "card_stats_last_sync_time")
    }

    override fun getUnseenCount(time: Long): Int {
        try {
            // A row matches when 0 < deletion_time < time, so a deletion_time of 0 never matches.
            // For time = 1000, rows with 500 match while rows with 0 or 1500 do not. -1 is
            // returned only if the call throws.
            return dataAccessor.b.b(
                    table = "CARDS",
                    whereClause = WhereClause(
                        whereClause = "deletion_time < ? AND deletion_time > 0",
                        whereArgs = arrayOf(time.toString())
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getUnseenCount() : " }
        }
        return -1
    }

    // Reads the card_shown_ids set, which markCardsDeleted adds to and deleteAllCards removes. An
    // absent key gives an empty set.
    override fun getPinnedCardIds(): Set<String> {
        return dataAccessor.a
            .getStringSet("card_shown_ids", HashSet<String>()) ?: emptySet()
    }

    // Returns the card_deleted_ids set, the one deleteCardsByIds grows and resetSyncState removes;
    // empty when absent.
    override fun getCategories(): Set<String> {
        return dataAccessor.a.getStringSet(
            "card_deleted_ids", emptySet()
        )
            ?: emptySet<String>()
    }

    override fun markCardsDeleted(cardIds: LinkedHashSet<String>) {
        // toMutableSet builds a new set, so the set returned from storage is not changed in place.
        // The union drops duplicates: stored {a} plus {a, b} saves {a, b}.
        val pinnedCards: MutableSet<String> = getPinnedCardIds().toMutableSet()
        pinnedCards.addAll(cardIds)
        dataAccessor.a.putStringSet("card_shown_ids", pinnedCards)
    }

    override fun deleteAllCards() {
        // Affects only the card_shown_ids key; no CARDS row is touched.
        dataAccessor.a.c("card_shown_ids")
    }

    override fun resetSyncState() {
        dataAccessor.a.c("card_deleted_ids")
    }

    override fun setSyncEnabled(isEnabled: Boolean) {
        // Writes card_show_all_tab, which shouldShowAllTab reads with a false default.
        dataAccessor.a.putBoolean("card_show_all_tab", isEnabled)
    }

    override fun shouldShowAllTab(): Boolean {
        return dataAccessor.a.getBoolean("card_show_all_tab", false)
    }

    override fun getCardIdsSince(time: Long): Set<String> {
        var cursor: Cursor? = null
        return try {
            // Only card_id is selected, so the result goes through getStrings (column 0) instead
            // of cardModelFromCursor. It matches non-deleted rows with 0 < deletion_time < time,
            // and toSet collapses repeated IDs.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    arrayOf("card_id"),
                    WhereClause(
                        "is_deleted = 0 "
                                + " AND deletion_time < ? AND deletion_time > 0",
                        arrayOf(time.toString())
                    )
                )
            )
            MarshallingHelper.getStrings(cursor).toSet()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_LocalRepositoryImpl getCardIdsSince() : "
            }
            emptySet()
        } finally {
            cursor?.close()
        }
    }

    override fun deleteCardsByIds(cardIds: LinkedHashSet<String>) {
        // Returning early on an empty set skips a write that would leave the stored set unchanged.
        if (cardIds.isEmpty()) {
            return
        }
        // Unions the new IDs with the current card_deleted_ids set, read through getCategories, so
        // earlier IDs are kept.
        val deletedCardIds = getCategories().toMutableSet()
        deletedCardIds.addAll(cardIds)
        dataAccessor.a.putStringSet("card_deleted_ids", deletedCardIds)
    }

    /**
     * This does not remove the row: it sets is_deleted to 1, so the queries filtering on
     * is_deleted = 0 stop returning the card, while getCardMap still includes it.
     */
    override fun countCards(cardId: String): Int {
        return try {
            val contentValues = ContentValues()
            contentValues.put("is_deleted", 1)
            // Updates every row with this card_id, not just one. The call's Int result is returned
            // as it is, and -1 means the update threw.
            dataAccessor.b.e(
                "CARDS", contentValues,
                WhereClause(
                    whereClause = "card_id = ? ",
                    whereArgs = arrayOf(cardId)
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl countCards() : " }
            -1
        }
    }

    override fun getCardEntities(): List<String> {
        // An absent key gives "[]" and so an empty list. Malformed stored text makes JSONArray
        // throw JSONException, which is not caught here and reaches the caller.
        val categories = dataAccessor.a.getString("card_categories", "[]")
        val jsonArray = JSONArray(categories)
        val categoriesList = mutableListOf<String>()
        for (index in 0 until jsonArray.length()) {
            categoriesList.add(jsonArray.getString(index))
        }
        return categoriesList
    }

    override fun getCardById(cardId: String): CardEntity? {
        var cursor: Cursor? = null
        return try {
            // Selects cardColumns so that cardModelFromCursor can read by position; only the first
            // matching row is used.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = WhereClause(
                        whereClause = "card_id = ? ",
                        whereArgs = arrayOf(cardId)
                    )
                )
            )
            // A null result covers four cases: a null cursor, no matching row, a row
            // cardModelFromCursor cannot read, and a caught exception.
            if (cursor != null && cursor.moveToFirst()) {
                marshallingHelper.cardModelFromCursor(cursor)
            } else {
                null
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getCardById() : " }
            null
        } finally {
            cursor?.close()
        }
    }

    override fun updateCardsStatus(cardsToInsert: ArrayList<CardEntity>, cardsToUpdate: List<CardEntity>) {
        try {
            // Inserts go in one call with a pre-sized list. Each ContentValues carries _id only
            // when the entity's id is not -1.
            val insertArrayList = ArrayList<ContentValues>(cardsToInsert.size)
            for (singleCard in cardsToInsert) {
                insertArrayList.add(marshallingHelper.toContentValues(singleCard))
            }
            dataAccessor.b.a("CARDS", insertArrayList)
            // Updates match on _id, so the entities in this list need the row id read from the
            // table.
            for (singleCard in cardsToUpdate) {
                dataAccessor.b.e(
                    table = "CARDS",
                    values = marshallingHelper.toContentValues(singleCard),
                    whereClause = WhereClause(
                        whereClause = "_id = ? ",
                        whereArgs = arrayOf(singleCard.id.toString())
                    )
                )
            }
        } catch (e: Exception) {
            // An exception stops the remaining inserts and updates; rows written before it stay.
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl updateCardsStatus() : " }
        }
    }

    override fun updateCampaignState(
        cardId: String, campaignState: CampaignState, isPinned: Boolean,
        deletionTime: Long
    ): Int {
        return try {
            val updateContentValues = ContentValues()
            // campaign_state is overwritten whole. cardModelFromCursor reads it back expecting
            // localShowCount, isClicked, firstReceived, firstSeen and totalShowCount.
            updateContentValues.put(
                "campaign_state",
                campaignStateToJson(campaignState).toString()
            )
            updateContentValues.put("is_pinned", if (isPinned) 1 else 0)
            // -1 means the deletion time is left unchanged
            if (deletionTime != -1L) {
                updateContentValues.put("deletion_time", deletionTime)
            }
            // Returns the call's Int result; -1 means an exception was caught.
            dataAccessor.b.e(
                "CARDS", updateContentValues,
                WhereClause(
                    whereClause = "card_id = ? ",
                    whereArgs = arrayOf(cardId)
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl updateCampaignState() : " }
            -1
        }
    }

    override fun getCategoryCardsCount(cardId: String): Int {
        return try {
            val contentValues = ContentValues()
            // Sets is_new_card to 0 on every row with this card_id. getNewCards does not filter on
            // this column.
            contentValues.put("is_new_card", 0)
            dataAccessor.b.e(
                "CARDS", contentValues,
                WhereClause(
                    whereClause = "card_id = ? ",
                    whereArgs = arrayOf(cardId)
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getCategoryCardsCount() : " }
            -1
        }
    }

    override fun getCategoryCards(category: String): List<CardEntity> {
        var cursor: Cursor? = null
        return try {
            // Returns the pinned (is_pinned = 1), shown (visibility_status = SHOW) and non-deleted
            // cards of one category, newest last_updated_time first. The category is bound as an
            // argument, so its text is never parsed as SQL.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = WhereClause(
                        "is_pinned = ? "
                                + " AND category = ? "
                                + " AND visibility_status = \"SHOW\" "
                                + " AND is_deleted = 0 ",
                        arrayOf(
                            "1",
                            category
                        )
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            // Rows that cardModelFromCursor cannot read are dropped, so the list may be shorter
            // than the number of matching rows.
            marshallingHelper.getCardEntities(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_LocalRepositoryImpl getCategoryCards() : "
            }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun isDatabaseEmpty(): Boolean {
        return CoreInternalHelper.c(context, sdkInstance)
    }

    override fun isCardUpdateRequired(): Boolean {
        return CoreInternalHelper.b(
            context, sdkInstance
        ).a
    }

    override fun buildSyncRequest(): BaseRequest {
        return com.moengage.core.internal.utils.a(context, sdkInstance)
    }

    /**
     * Same filter as getCategoryCards without the is_pinned condition, also newest first.
     */
    override fun getCardsByTag(category: String): List<CardEntity> {
        var cursor: Cursor? = null
        return try {
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = WhereClause(
                        "category = ? "
                                + "AND visibility_status = \"SHOW\" "
                                + " AND is_deleted = 0 ",
                        arrayOf(
                            category
                        )
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            marshallingHelper.getCardEntities(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_LocalRepositoryImpl getCardsByTag() : "
            }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun getCardMap(): Map<String, CardEntity> {
        var cursor: Cursor? = null
        try {
            // There is no where clause, so deleted and hidden rows are included, unlike the list
            // queries.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = null,
                    orderBy = "last_updated_time DESC"
                )
            )
            // Keyed by card_id in last_updated_time DESC order. If two rows share a card_id, the
            // older row's entity replaces the value, but the key keeps its first, newest position.
            return marshallingHelper.getCardEntityMap(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_LocalRepositoryImpl getCardMap() : "
            }
        } finally {
            cursor?.close()
        }
        return emptyMap()
    }

    override fun getNewCards(): List<CardEntity> {
        var cursor: Cursor? = null
        return try {
            // Returns shown, non-deleted cards of every category, whether pinned or not;
            // is_new_card is not part of the filter.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = WhereClause(
                        "visibility_status = \"SHOW\" "
                                + " AND is_deleted = 0 ",
                        null
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            marshallingHelper.getCardEntities(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getNewCards() : " }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun getLastSyncTime(): Long {
        // Reads card_last_sync_time, which updateLastUpdatedTime writes; 0 when absent.
        return dataAccessor.a.getLong("card_last_sync_time", 0)
    }

    override fun getSyncInterval(): SyncInterval {
        val jsonString = dataAccessor.a.getString("card_sync_interval", "")
        // The same fallback SyncInterval(2700, 300, 5, 0) is returned for a blank or absent value,
        // for a null from syncIntervalFromJson and for malformed JSON.
        return if (jsonString.isNullOrBlank()) {
            SyncInterval(2700, 300, 5, 0)
        } else {
            try {
                syncIntervalFromJson(JSONObject(jsonString)) ?: SyncInterval(2700, 300, 5, 0)
            } catch (e: Exception) {
                sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getSyncInterval() : " }
                SyncInterval(2700, 300, 5, 0)
            }
        }
    }

    override fun getVisibleCards(): List<CardEntity> {
        var cursor: Cursor? = null
        return try {
            // Returns pinned, shown, non-deleted cards across all categories, newest first.
            // getCategoryCards adds a category condition to this same filter.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = cardColumns,
                    whereClause = WhereClause(
                        "is_pinned = ? "
                                + " AND visibility_status = \"SHOW\" "
                                + " AND is_deleted = 0 ",
                        arrayOf(
                            "1"
                        )
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            marshallingHelper.getCardEntities(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_LocalRepositoryImpl getVisibleCards() : "
            }
            emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun getAllCards(): List<String> {
        var cursor: Cursor? = null
        return try {
            // Returns the IDs of all non-deleted rows, regardless of visibility or pin. There is
            // no orderBy, so the order is whatever the query yields.
            cursor = dataAccessor.b.c(
                table = "CARDS",
                queryParams = QueryParams(
                    columns = arrayOf(
                        "card_id"
                    ),
                    whereClause = WhereClause("is_deleted = 0 ", null)
                )
            )
            MarshallingHelper.getStrings(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl getAllCards() : " }
            return emptyList()
        } finally {
            cursor?.close()
        }
    }

    override fun clearCards() {
        try {
            // The table call runs first. If any of these calls throws, the calls after it are
            // skipped and the error is only logged.
            dataAccessor.b.b("CARDS", null)
            dataAccessor.a.c("card_last_sync_time")
            dataAccessor.a.c("card_categories")
            dataAccessor.a.c("card_sync_interval")
            dataAccessor.a.c("card_shown_ids")
            dataAccessor.a.c("card_stats_last_sync_time")
            dataAccessor.a.c("card_deleted_ids")
            dataAccessor.a.c("card_show_all_tab")
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_LocalRepositoryImpl clearCards() : " }
        }
    }
}
