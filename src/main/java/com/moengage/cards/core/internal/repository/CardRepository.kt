/*
 * Keeps cards on this device in step with the server and serves them for display, by putting local
 * storage and network calls behind one object through interface delegation. syncCards sends the
 * stored cards under a class-wide lock and saves the server's settings. It then merges pushed card
 * payloads into local entities through processSyncedCards. syncCardStats and syncDeletedCards
 * first drain the id sets held in the shared CardInstanceProvider cache. The read methods parse
 * stored entities into CardMeta and keep those the Evaluator allows now, with the pinned card
 * first. isModuleEnabled gates the sync and read paths.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.core.internal.utils.currentUtcTimeInSeconds
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.CardMeta
import com.moengage.cards.core.internal.model.CardPayload
import com.moengage.cards.core.internal.model.SyncData
import com.moengage.cards.core.internal.model.network.DeleteRequest
import com.moengage.cards.core.internal.model.network.StatsRequest
import com.moengage.cards.core.internal.model.network.SyncRequest
import com.moengage.cards.core.internal.repository.local.LocalRepository
import com.moengage.cards.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.cards.core.internal.repository.remote.RemoteRepository
import com.moengage.cards.core.internal.repository.remote.RemoteRepositoryImpl
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.model.ResultFailure
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.core.internal.utils.JsonBuilder
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Both interfaces are implemented by delegation, so unqualified calls such as getCardById,
 * deleteCardsByIds or updateCardsStatus go to whichever delegate declares them, while the explicit
 * localRepository and remoteRepository calls reach the same objects directly.
 */
internal class CardRepository(
    private val remoteRepository: RemoteRepositoryImpl,
    private val localRepository: LocalRepositoryImpl,
    private val sdkInstance: SdkInstance
) : RemoteRepository by remoteRepository, LocalRepository by localRepository {

    /**
     * Returns null when the source list is empty, when no card passes the evaluator, or when any
     * step throws; the exception is only logged.
     */
    fun getPinnedCardForCategory(category: String): CardMeta? {
        try {
            // The literal "All" selects every visible card; any other string is treated as a
            // category name.
            val meta = if (category == "All") {
                localRepository.getVisibleCards()
            } else {
                localRepository.getCategoryCards(category)
            }

            if (meta.isEmpty()) {
                return null
            }
            val cardMetaList = CardParser(sdkInstance.logger).metaFromEntities(meta)

            val currentTimeInMillis = System.currentTimeMillis()
            val evaluator = Evaluator(sdkInstance.logger)
            // Cards are tried in the order the local query returned them, so the first one the
            // evaluator accepts is the pinned card.
            return cardMetaList.firstOrNull { cardMeta ->
                evaluator.canShowCard(cardMeta, currentTimeInMillis)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository getPinnedCardForCategory() : " }
        }
        return null
    }

    fun isModuleEnabled(): Boolean {
        val updateRequired = localRepository.isCardUpdateRequired()
        val sdkEnabled = sdkInstance.remoteConfig.isStatTracked

        // All four conditions must hold; if any of them is false, sync and read paths return early
        // or throw.
        val enabled =
            updateRequired && sdkEnabled && sdkInstance.remoteConfig.moduleConfig.isCardModuleEnabled && localRepository.isDatabaseEmpty()
        sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository isModuleEnabled() : isEnabled? $enabled" }
        return enabled
    }

    fun syncCardStats() {
        // Queued ids are handled before the module check, so they are consumed even when the
        // module is disabled; the set is cleared right after, so each id is handled once.
        CardInstanceProvider.provideCache(sdkInstance).statsCardIds.let {
            if (it.isNotEmpty()) {
                markCardsDeleted(it)
            }
        }
        CardInstanceProvider.provideCache(sdkInstance).statsCardIds.clear()
        sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCardStats() : Will sync stats now" }

        if (!isModuleEnabled()) {
            return
        }

        val pinnedCardIds = localRepository.getPinnedCardIds()
        sdkInstance.logger.log {
            "CardsCore_2.1.0_CardRepository syncCardStats() : Will sync stats for ids: $pinnedCardIds"
        }

        if (pinnedCardIds.isEmpty()) return
        val jsonArray = JSONArray()
        for (cardId in pinnedCardIds) {
            // Pinned ids with no stored entity are skipped, so the array can still be empty after
            // the loop; the check below catches that.
            val cardEntity = getCardById(cardId) ?: continue
            jsonArray.put(buildCardStatJson(cardEntity))
        }

        if (jsonArray.length() == 0) {
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCardStats() : Not stats to sync" }
            return
        }

        val baseRequest = localRepository.buildSyncRequest()
        val statRequest = StatsRequest(baseRequest, CoreUtils.currentUtcTimeInIsoFormat(), jsonArray)
        val statResult = remoteRepository.sendCardStats(statRequest)
        // On a failed result nothing is removed locally, so the same pinned cards are sent again
        // on the next call.
        if (statResult is ResultSuccess<*>) {
            deleteAllCards()
            deleteExpiredCards(currentUtcTimeInSeconds())
            return
        }
    }

    fun syncDeletedCards() {
        // Draining happens outside the try block, so an exception here reaches the caller instead
        // of being logged.
        CardInstanceProvider.provideCache(sdkInstance).deletedCardIds.let {
            this.deleteCardsByIds(it)
        }
        CardInstanceProvider.provideCache(sdkInstance).deletedCardIds.clear()

        try {
            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository syncDeletedCards() : Will sync deleted cards."
            }
            if (!isModuleEnabled()) {
                return
            }
            val cardIds = localRepository.getCategories()
            if (cardIds.isEmpty()) {
                sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncDeletedCards() : No cards to delete." }
                return
            }
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncDeletedCards() : Deleting cards: $cardIds" }
            val request = DeleteRequest(
                localRepository.buildSyncRequest(), cardIds, CoreUtils.currentUtcTimeInIsoFormat()
            )

            val result = remoteRepository.sendDeleteRequest(request)
            if (result is ResultSuccess<*>) {
                resetSyncState()
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository syncDeletedCards() : " }
        }
    }

    /**
     * With an empty cache every payload is parsed as a new card, and payloads the parser rejects
     * (null) are dropped. Otherwise payloads are matched by cardId and merged with the stored
     * entity. Exceptions from missing JSON keys or an unknown status are not caught here and reach
     * the caller.
     */
    fun processSyncedCards(
        cache: LinkedHashMap<String, CardEntity>,
        cardPayloads: List<CardPayload>,
        baseRequest: SyncRequest
    ) {
        val cardParser = CardParser(sdkInstance.logger)
        if (cache.isEmpty()) {
            val newCards = ArrayList<CardEntity>()
            cardPayloads.forEach { payload ->
                cardParser.entityFromPayload(payload, baseRequest.uniqueId)?.let {
                    newCards.add(it)
                }
            }

            updateCardsStatus(newCards, emptyList())
        } else {
            val newCardsToAdd = ArrayList<CardEntity>()
            val cardsToUpdate = ArrayList<CardEntity>()

            cardPayloads.forEach { cardPayload ->
                cache[cardPayload.cardId]?.let { cardEntity ->
                    val c = cardEntity.campaignState
                    val g = cardPayload.globalCampaignState

                    // This device's showings plus those the server counted on other devices.
                    val showCount = c.localShowCount + with(CardParser) {
                        g.computeShownCount(cardPayload, baseRequest.uniqueId)
                    }

                    // Merge rules: clicked if either side says so, and the earlier timestamp wins
                    // for first received/delivered and for first seen. Example: local
                    // firstReceived 500 and server firstDelivered 300 gives 300.
                    val campaignState = CampaignState(
                        localShowCount = c.localShowCount,
                        isClicked = g.isClicked || c.isClicked,
                        firstReceived = if (c.firstReceived < g.firstDelivered) c.firstReceived else g.firstDelivered,
                        firstSeen = if (g.firstSeen < c.firstSeen) g.firstSeen else c.firstSeen,
                        totalShowCount = showCount
                    )

                    val payload = cardPayload.campaignPayload
                    val cardUpdate = CardEntity(
                        id = cardEntity.id,
                        cardId = cardPayload.cardId,
                        visibilityStatus = VisibilityStatus.valueOf(payload.getString("status").uppercase(Locale.getDefault())),
                        category = payload.optString("category", ""),
                        lastUpdatedTime = payload.getLong("updated_at"),
                        campaignPayload = cardPayload.campaignPayload,
                        isPinned = if (campaignState.isClicked) {
                            false
                        } else {
                            cardPayload.displayControl.isPinned
                        },
                        campaignState = campaignState,
                        deletionTime = with(CardParser) { cardPayload.displayControl.computeExpiry(g, campaignState) },
                        isNewCard = cardEntity.isNewCard,
                        isDeleted = cardEntity.isDeleted,
                        priority = payload.optInt("priority", 0)
                    )
                    // Removing the matched entry means a later payload with the same cardId finds
                    // nothing and is parsed as a new card.
                    cache.remove(cardPayload.cardId)
                    cardsToUpdate.add(cardUpdate)
                } ?: cardParser.entityFromPayload(cardPayload, baseRequest.uniqueId)?.let {
                    newCardsToAdd.add(it)
                }
            }

            // Only new cards on the non-empty-cache path are queued for stats; the empty-cache
            // path queues none.
            newCardsToAdd.forEach {
                CardInstanceProvider.provideCache(sdkInstance).statsCardIds.add(it.cardId)
            }

            updateCardsStatus(newCardsToAdd, cardsToUpdate)
        }
    }

    /**
     * Locking on the class object serialises syncs across all instances. Throws when the module is
     * disabled. Returns false when no sync is due or the request fails, true when pushed cards
     * were processed, and otherwise whether any reset entries arrived.
     */
    fun syncCards(syncType: SyncType): Boolean {
        synchronized(CardRepository::class.java) {
            if (!isModuleEnabled()) {
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }
            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository syncCards() : Will try to sync cards, type: $syncType"
            }
            val currentTime = currentUtcTimeInSeconds()

            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository syncCards() : Last Sync Time: ${localRepository.getLastSyncTime()}"
            }
            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository syncCards() : Sync Interval: ${localRepository.getSyncInterval()}"
            }

            Evaluator(sdkInstance.logger)

            val isSynced = CardInstanceProvider.provideCache(sdkInstance).isSynced
            val syncInterval = getIntervalForSyncType(syncType)
            val lastSyncTime = localRepository.getLastSyncTime()
            // Example: with isSynced true, lastSyncTime 1000 and interval 300, a sync runs at 1301
            // but not at 1300, because the comparison is strict.
            val syncRequired = !isSynced || (lastSyncTime + syncInterval) < currentTime
            if (!syncRequired) {
                sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Sync not required." }
                return false
            }

            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository syncCards() : Syncing Cards." }
            val baseRequest = localRepository.buildSyncRequest()
            val syncRequest = SyncRequest(
                baseRequest,
                CoreUtils.currentUtcTimeInIsoFormat(),
                localRepository.getLastSyncTime(),
                localRepository.getAllCards()
            )
            val syncResult = remoteRepository.sendSyncRequest(syncRequest)
            if (syncResult is ResultFailure<*>) {
                return false
            }
            // Any result that is not a ResultFailure is assumed to be a success, and its data is
            // assumed to be SyncData; other types would throw here.
            syncResult as ResultSuccess<*>
            val cardSyncData = syncResult.data as SyncData
            // currentTime was captured before the request, so this saved time is not later than
            // the moment the request was sent.
            updateLastUpdatedTime(currentTime)
            cardSyncData.syncInterval?.let {
                saveSyncInterval(it)
            }

            setSyncEnabled(cardSyncData.accountEnabled)

            var resetState = false
            if (cardSyncData.resetSet.isNotEmpty()) {
                cardSyncData.resetSet.forEach {
                    countCards(it)
                }
                resetState = true
            }

            insertCardsFromJson(cardSyncData.categories)

            val deletedIds = localRepository.getCardIdsSince(currentTime)
            if (deletedIds.isNotEmpty()) {
                // These ids are queued for syncDeletedCards, which deletes them locally on its
                // next run.
                CardInstanceProvider.provideCache(sdkInstance).deletedCardIds.addAll(deletedIds)
            }

            getUnseenCount(currentTime)

            // The constructor copies the map, so the removals in processSyncedCards change only
            // this copy.
            val localCacheMap = LinkedHashMap<String, CardEntity>(localRepository.getCardMap())
            if (cardSyncData.pushedCards.isEmpty()) {
                return resetState
            }
            processSyncedCards(localCacheMap, cardSyncData.pushedCards, syncRequest)
            return true
        }
    }

    /**
     * Returns the sync interval configured for the given type of sync.
     */
    private fun getIntervalForSyncType(type: SyncType): Long {
        // The when covers every SyncType constant, and each branch reads the stored interval
        // again.
        return when (type) {
            SyncType.APP_OPEN -> localRepository.getSyncInterval().appOpen
            SyncType.INBOX_OPEN -> localRepository.getSyncInterval().appInbox
            SyncType.PULL_TO_REFRESH -> localRepository.getSyncInterval().pullToRefresh
        }
    }

    /**
     * Builds a stat json for the supplied card
     */
    private fun buildCardStatJson(cardEntity: CardEntity): JSONObject {
        // Only card_id is always present. Zero counts, zero timestamps and a false click flag are
        // left out; for example, showCount 0, clicked and firstReceived 42 yields card_id,
        // is_clicked and first_delivered.
        val statJson = JsonBuilder().addAttribute("card_id", cardEntity.cardId)

        if (cardEntity.campaignState.localShowCount > 0) {
            statJson.addAttribute("show_count", cardEntity.campaignState.localShowCount)
        }
        if (cardEntity.campaignState.isClicked) {
            statJson.addAttribute("is_clicked", true)
        }
        if (cardEntity.campaignState.firstReceived > 0) {
            statJson.addAttribute("first_delivered", cardEntity.campaignState.firstReceived)
        }
        if (cardEntity.campaignState.firstSeen > 0) {
            statJson.addAttribute("first_seen", cardEntity.campaignState.firstSeen)
        }
        return statJson.build()
    }

    /**
     * Returns the pinned card, if any, followed by the other cards the evaluator accepts. Returns
     * an empty list when the module is disabled or any step throws.
     */
    fun getCardsByCategory(category: String): List<CardMeta> {
        try {
            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository cardsByCategory() : Fetching for category: $category"
            }
            if (!isModuleEnabled()) {
                return emptyList()
            }

            val resultList = mutableListOf<CardMeta>()
            val pinnedCard = getPinnedCardForCategory(category)

            pinnedCard?.let {
                resultList.add(it)
            }

            val cards = if (category == "All") {
                localRepository.getNewCards()
            } else {
                localRepository.getCardsByTag(category)
            }
            sdkInstance.logger.log { "CardsCore_2.1.0_CardRepository cardsByCategory() : Cards for category $cards" }

            val filteredCards: MutableList<CardEntity> =
                cards.filter { it.cardId != pinnedCard?.cardId }.toMutableList()
            sdkInstance.logger.log {
                "CardsCore_2.1.0_CardRepository cardsByCategory() : Filtered Cards: $filteredCards"
            }

            val cardMetaList = CardParser(sdkInstance.logger).metaFromEntities(filteredCards)

            val evaluator = Evaluator(sdkInstance.logger)
            // The time is read once, so every card is judged against the same instant.
            val currentDateInMillis = System.currentTimeMillis()

            resultList.addAll(cardMetaList.filter { card ->
                evaluator.canShowCard(card, currentDateInMillis)
            })
            return resultList
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "CardsCore_2.1.0_CardRepository cardsByCategory() : " }
        }
        return emptyList()
    }
}
