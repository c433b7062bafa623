/*
 * Turns campaign JSON from the server into cards in stages: payloadsFromJson builds CardPayload
 * objects, entityFromPayload turns one payload into a CardEntity, metaFromEntities builds CardMeta
 * from entities, and cardsFromMeta builds Card objects from meta. Each list method logs an item
 * that fails and skips it, so its output can be shorter than its input. Numeric fields that are
 * missing default to -1, and the expiry and show-count helpers in the companion read -1 as
 * unknown.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.CardMeta
import com.moengage.cards.core.internal.model.CardPayload
import com.moengage.cards.core.internal.model.GlobalCampaignState
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.DisplayControl
import com.moengage.cards.core.model.MetaData
import com.moengage.cards.core.model.Showtime
import com.moengage.cards.core.model.Template
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.utils.b
import com.moengage.core.internal.utils.c
import org.json.JSONArray
import org.json.JSONObject

/**
 * The logger is the only state, so one instance can parse any number of batches.
 */
internal class CardParser(private val logger: Logger) {

    fun payloadsFromJson(campaignsArray: JSONArray): ArrayList<CardPayload> {
        val payloads = arrayListOf<CardPayload>()
        for (index in 0 until campaignsArray.length()) {
            val payloadJson = campaignsArray.getJSONObject(index)
            val payload = try {
                // Each campaign object needs "id" and "display_controls", and getString and
                // getJSONObject throw if either is missing, which drops that campaign;
                // "user_activity" is optional.
                val campaignId = payloadJson.getString("id")
                val stateJson = payloadJson.optJSONObject("user_activity")
                val campaignState = campaignStateFromJson(stateJson)
                val controlJson = payloadJson.getJSONObject("display_controls")
                val control = displayControlFromJson(controlJson)
                CardPayload(campaignId, campaignState, control, payloadJson)
            } catch (e: Exception) {
                logger.log(1, e) { "${TAG}cardDataFromJson() : " }
                null
            }
            if (payload != null) payloads.add(payload)
        }
        return payloads
    }

    /**
     * A null state gives an empty show-count map, not clicked, and -1 for both timestamps.
     */
    fun campaignStateFromJson(campaignStateJson: JSONObject?): GlobalCampaignState {
        if (campaignStateJson == null) {
            return GlobalCampaignState(mapOf(), isClicked = false, firstSeen = -1, firstDelivered = -1)
        }
        val showCountJson = campaignStateJson.optJSONObject("show_count")
        val showCountMap = if (showCountJson == null || showCountJson.length() == 0) {
            hashMapOf<String, Long>()
        } else {
            val showCount = HashMap<String, Long>(showCountJson.length())
            val keysIterator = showCountJson.keys()
            // The try wraps the whole loop, so a value that getLong cannot read stops the loop:
            // entries read before it stay in the map, later ones are lost, and the map is still
            // returned.
            try {
                while (keysIterator.hasNext()) {
                    val key = keysIterator.next()
                    showCount[key] = showCountJson.getLong(key)
                }
            } catch (e: Exception) {
                logger.log(1, e) { "${TAG}jsonToMap() : " }
            }
            showCount
        }
        val isClicked = campaignStateJson.optBoolean("is_clicked", false)
        val firstSeen = campaignStateJson.optLong("first_seen", -1)
        // Unlike first_seen, a missing first_delivered takes its default from b() instead of -1.
        val firstDelivered = campaignStateJson.optLong("first_delivered", b())
        return GlobalCampaignState(showCountMap, isClicked, firstSeen, firstDelivered)
    }

    fun displayControlFromJson(displayControlJson: JSONObject): DisplayControl {
        // Each expiry field and max_times_to_show defaults to -1, the unset value that
        // computeExpiry checks for.
        val expireAt = displayControlJson.optLong("expire_at", -1)
        val expireAfterSeen = displayControlJson.optLong("expire_after_seen", -1)
        val expireAfterDelivered = displayControlJson.optLong("expire_after_delivered", -1)
        val maxTimesToShow = displayControlJson.optLong("max_times_to_show", -1)
        val isPinned = displayControlJson.optBoolean("is_pin", false)
        val showTimeJson = displayControlJson.optJSONObject("show_time")
        // A missing show_time gives empty start and end strings, but a show_time present without
        // start_time or end_time throws to the caller.
        val showTime = if (showTimeJson == null) {
            Showtime("", "")
        } else {
            Showtime(showTimeJson.getString("start_time"), showTimeJson.getString("end_time"))
        }
        return DisplayControl(expireAt, expireAfterSeen, expireAfterDelivered, maxTimesToShow, isPinned, showTime)
    }

    /**
     * Each entity's stored payload is parsed again here, so an entity whose payload lacks
     * "display_controls" is logged and left out.
     */
    fun metaFromEntities(entities: List<CardEntity>): ArrayList<CardMeta> {
        val list = arrayListOf<CardMeta>()
        for (item in entities) {
            val meta = try {
                CardMeta(item.id,
                    item.cardId,
                    item.category,
                    item.isPinned,
                    item.campaignState,
                    item.deletionTime,
                    displayControlFromJson(item.campaignPayload.getJSONObject("display_controls")),
                    if (!item.campaignPayload.has("meta_data")) {
                        // A payload without "meta_data" gets an empty map, while one that has it
                        // is converted with c().
                        mapOf()
                    } else {
                        item.campaignPayload.getJSONObject("meta_data").c()
                    },
                    item.isNewCard,
                    item.lastUpdatedTime,
                    item.campaignPayload)
            } catch (e: Exception) {
                logger.log(1, e) { "${TAG}cardMetaFromCardModel() : " }
                null
            }
            if (meta != null) list.add(meta)
        }
        return list
    }

    /**
     * Returns null, after logging, if the payload's status, updated_at or display controls cannot
     * be read.
     */
    fun entityFromPayload(cardPayload: CardPayload, ignoreViewCount: String?): CardEntity? {
        val globalCampaignState = cardPayload.globalCampaignState
        val campaignPayload = cardPayload.campaignPayload
        return try {
            // The local show count starts at 0 for a new entity, and the total counts every show
            // entry except the one keyed by ignoreViewCount.
            val campaignState = CampaignState(
                localShowCount = 0,
                isClicked = globalCampaignState.isClicked,
                firstReceived = globalCampaignState.firstDelivered,
                firstSeen = globalCampaignState.firstSeen,
                totalShowCount = globalCampaignState.computeShownCount(cardPayload, ignoreViewCount)
            )
            // The id is -1 and isNewCard is true at this point, and category and priority default
            // to "" and 0.
            CardEntity(
                id = -1,
                cardId = cardPayload.cardId,
                visibilityStatus = VisibilityStatus.valueOf(campaignPayload.getString("status").uppercase()),
                category = campaignPayload.optString("category", ""),
                lastUpdatedTime = campaignPayload.getLong("updated_at"),
                campaignPayload = campaignPayload,
                isPinned = cardPayload.displayControl.isPinned,
                campaignState = campaignState,
                deletionTime = cardPayload.displayControl.computeExpiry(globalCampaignState, campaignState),
                isNewCard = true,
                isDeleted = false,
                priority = campaignPayload.optInt("priority", 0))
        } catch (e: Exception) {
            logger.log(1, e) { "${TAG}cardDataToCardModel() : " }
            null
        }
    }

    /**
     * Meta without "template_data", or whose template parses to null, gives no card.
     */
    fun cardsFromMeta(metaList: List<CardMeta>): ArrayList<Card> {
        val cards = arrayListOf<Card>()
        for (item in metaList) {
            val card = try {
                val templateJson = item.campaignPayload.getJSONObject("template_data")
                val template = templateFromJson(templateJson)
                if (template == null) {
                    null
                } else {
                    Card(
                        item.id,
                        item.cardId,
                        item.category,
                        template,
                        MetaData(
                            item.isPinned,
                            item.campaignState,
                            item.deletionTime,
                            item.displayControl,
                            item.metaData,
                            item.isNewCard,
                            item.updatedTime,
                            item.campaignPayload)
                    )
                }
            } catch (e: Exception) {
                logger.log(1, e) { "${TAG}cardTemplateFromMeta() : " }
                null
            }
            if (card != null) cards.add(card)
        }
        return cards
    }

    /**
     * Builds a new TemplateParser on each call and returns its result, which can be null.
     */
    fun templateFromJson(templateJson: JSONObject): Template? {
        val templateParser = TemplateParser(templateJson, logger)
        return templateParser.parse()
    }

    internal companion object {
        const val TAG = "CardsCore_2.1.0_CardParser "

        // An absolute expiry wins; otherwise expiry is relative to first delivery, then to first view.
        fun DisplayControl.computeExpiry(globalCampaignState: GlobalCampaignState, campaignState: CampaignState): Long {
            // With all three expiry fields at -1 the card has no expiry, shown as -1.
            if (expireAt == -1L && expireAfterDelivered == -1L && expireAfterSeen == -1L) return -1
            // An absolute expiry wins even when the relative fields are also set, e.g. expireAt
            // 2000 with expireAfterDelivered 500 gives 2000.
            return if (expireAt != -1L) expireAt
            else if (expireAfterDelivered != -1L) {
                // If the global first delivery is unknown (-1), fall back to the per-card state,
                // and if that is unknown too, treat the card as delivered now.
                // Example: delivered 1000, expireAfterDelivered 500, expiry 1500.
                val delivered = globalCampaignState.firstDelivered.let { if (it == -1L) campaignState.firstReceived else it }
                    .let { if (it == -1L) b() else it }
                delivered + expireAfterDelivered
            } else if (expireAfterSeen != -1L) {
                // The seen time falls back only to the per-card first seen, so with both unknown
                // the result is -1; e.g. global -1, card first seen 300 and expireAfterSeen 100
                // give 400.
                val seen = globalCampaignState.firstSeen
                    .let { if (it == -1L) campaignState.firstSeen else it }
                if (seen == -1L) -1 else seen + expireAfterSeen
            } else -1
        }

        // Sums the show counts of all entries except the one keyed by ignoreViewCount.
        fun GlobalCampaignState.computeShownCount(cardPayload: CardPayload, ignoreViewCount: String?): Long {
            // Reads the counts from cardPayload.globalCampaignState, not from the receiver;
            // entityFromPayload passes that same object as the receiver.
            var shownCount = 0L
            for (entry in cardPayload.globalCampaignState.showCounts.entries) {
                // A null ignoreViewCount never equals a key, so every entry is counted; e.g.
                // counts {a:3, b:2} give 2 when "a" is ignored and 5 when nothing is.
                if (entry.key != ignoreViewCount) {
                    shownCount += entry.value
                }
            }
            return shownCount
        }
    }
}
