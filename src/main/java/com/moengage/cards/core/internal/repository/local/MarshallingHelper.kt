/*
 * Converts between CARDS rows and CardEntity objects. cardModelFromCursor reads one row by fixed
 * column positions, and getCardEntities and getCardEntityMap walk a cursor with it.
 * toContentValues writes an entity back with the same column names and 1/0 encoding for booleans.
 * A row that fails to read is logged and skipped rather than failing the whole cursor. getStrings
 * is separate and reads only column 0, for single-column queries.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.repository.campaignStateToJson
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.StorageUtilsKt
import org.json.JSONException
import org.json.JSONObject

internal class MarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    /**
     * A null cursor, or one with no rows, gives an empty list. Otherwise rows keep cursor order,
     * and unreadable ones are left out by the continue.
     */
    fun getCardEntities(cursor: Cursor?): ArrayList<CardEntity> {
        val campaigns: ArrayList<CardEntity> = ArrayList<CardEntity>()
        cursor?.apply {
            if (moveToFirst()) {
                do {
                    val campaign = cardModelFromCursor(this) ?: continue
                    campaigns += campaign
                } while (moveToNext())
            }
        }
        return campaigns
    }

    /**
     * Insertion order follows the cursor. A repeated cardId replaces the stored entity but keeps
     * the key's first position.
     */
    fun getCardEntityMap(cursor: Cursor?): LinkedHashMap<String, CardEntity> {
        val cardMap = LinkedHashMap<String, CardEntity>()
        cursor?.apply {
            if (moveToFirst()) {
                do {
                    val card = cardModelFromCursor(this) ?: continue
                    cardMap[card.cardId] = card
                } while (moveToNext())
            }
        }
        return cardMap
    }

    fun cardModelFromCursor(cursor: Cursor): CardEntity? {
        return try {
            // These positions must match the projection order the query used, as cardColumns lists
            // it; the reader never looks columns up by name.
            val index_id: Int = 0
            val index_card_id: Int = 1
            val index_category: Int = 2
            val index_campaign_state: Int = 3
            val index_visibility_status: Int = 4
            val index_last_update_time: Int = 5
            val index_campaign_payload: Int = 6
            val index_pinned: Int = 7
            val index_deletion_time: Int = 8
            val index_is_new: Int = 9
            val index_is_deleted: Int = 10
            val index_priority: Int = 11

            // The text columns are assigned to non-null Kotlin types, so a NULL in any of them
            // ends in an exception caught below, and the row comes back as null.
            val id: Long = cursor.getLong(index_id)
            val cardId: String = cursor.getString(index_card_id)
            val visibilityStatus: VisibilityStatus =
                VisibilityStatus.valueOf(cursor.getString(index_visibility_status))
            val category: String = cursor.getString(index_category)
            val lastUpdateTime: Long = cursor.getLong(index_last_update_time)
            val campaignPayload = cursor.getString(index_campaign_payload).also {
                StorageUtilsKt.c(context, sdkInstance, it)
            }

            // Integer flags read as true only when they are exactly 1. campaign_state must hold
            // localShowCount, isClicked, firstReceived, firstSeen and totalShowCount; any missing
            // or mistyped key throws and drops the row.
            CardEntity(
                id = id,
                cardId = cardId,
                visibilityStatus = visibilityStatus,
                category = category,
                lastUpdatedTime = lastUpdateTime,
                campaignPayload = JSONObject(campaignPayload),
                isPinned = cursor.getInt(index_pinned) == 1,
                campaignState = JSONObject(cursor.getString(index_campaign_state)).let { stateJson ->
                    CampaignState(
                        stateJson.getLong("localShowCount"),
                        stateJson.getBoolean("isClicked"),
                        stateJson.getLong("firstReceived"),
                        stateJson.getLong("firstSeen"),
                        stateJson.getLong("totalShowCount")
                    )
                },
                deletionTime = cursor.getLong(index_deletion_time),
                isNewCard = cursor.getInt(index_is_new) == 1,
                isDeleted = cursor.getInt(index_is_deleted) == 1,
                priority = cursor.getInt(index_priority)
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "CardsCore_2.1.0_MarshallingHelper cardModelFromCursor() : "
            }
            null
        }
    }

    @Throws(JSONException::class)
    fun toContentValues(cardEntity: CardEntity): ContentValues {
        return ContentValues().apply {
            // An id of -1 leaves _id out of the values, so an insert gets its _id from the table
            // and an update leaves it unchanged.
            if (cardEntity.id != -1L) {
                put("_id", cardEntity.id)
            }
            put("card_id", cardEntity.cardId)
            put("category", cardEntity.category)
            put("campaign_state", campaignStateToJson(cardEntity.campaignState).toString())
            // Stores the enum name, which cardModelFromCursor turns back into the enum with
            // valueOf.
            put("visibility_status", cardEntity.visibilityStatus.name)
            put("last_updated_time", cardEntity.lastUpdatedTime)
            val contentString = cardEntity.campaignPayload.toString().also {
                StorageUtilsKt.f(context, sdkInstance, it)
            }
            put("campaign_payload", contentString)
            put("is_pinned", if (cardEntity.isPinned) 1 else 0)
            put("deletion_time", cardEntity.deletionTime)
            put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
            put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
            put(
                "priority",
                cardEntity.priority
            )
        }
    }

    companion object {
        /**
         * Reads column 0 as text from every row, keeping duplicates and cursor order. A null or
         * empty cursor gives an empty list.
         */
        fun getStrings(cursor: Cursor?): ArrayList<String> {
            val ids = ArrayList<String>()
            cursor?.apply {
                if (moveToFirst()) {
                    do {
                        ids += getString(0)
                    } while (moveToNext())
                }
            }
            return ids
        }
    }
}
