/*
 * Coordinates card work for one SDK instance: syncing deleted cards and stats, sending delivered
 * and impression events, saving campaign state and wiping stored cards. Each method gets the
 * repository from CardInstanceProvider on every call. The in-memory cache, with sessionCards and
 * statsCardIds, is shared through provideCache. onCardShown updates the card's campaign state in
 * memory, records the id in the cache, saves the state through updateCardState and then tracks an
 * impression. onLogout runs the two syncs before the clears, so pending deletions and stats are
 * pushed before local cards are removed.
 */
package com.moengage.cards.core.internal.repository

import android.content.Context
import com.moengage.cards.core.internal.CardInstanceProvider
import com.moengage.cards.core.internal.addCardProperties
import com.moengage.cards.core.internal.addMetadataProperties
import com.moengage.cards.core.model.Card
import com.moengage.core.LogLevel
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentSeconds

    internal class CardsBL(private val sdkInstance: SdkInstance) {

        /**
         * Pushes deleted cards and then card stats. Any throwable is logged and swallowed, so
         * callers never see a failure.
         */
        fun syncData(context: Context) {
            try {
                sdkInstance.logger.log { "$TAG syncData() : " }
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                cardRepository.syncDeletedCards()
                cardRepository.syncCardStats()
            } catch (t: Throwable) {
                sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG syncData() : " }
            }
        }

        fun trackCardDelivered(context: Context) {
            try {
                sdkInstance.logger.log { "$TAG trackCardDelivered() : " }
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                val newCards = cardRepository.getNewCards()

                // With no new cards in the repository, no parsing or delivered events happen.
                if (newCards.isEmpty()) {
                    return
                }

                val cardMetaList = CardParser(sdkInstance.logger)
                    .metaFromEntities(newCards)

                val evaluator = Evaluator(sdkInstance.logger)
                val now = System.currentTimeMillis()
                // Only metas flagged isNewCard that pass Evaluator.canShowCard at the current
                // wall-clock millis get a delivered event. For example, a card with maxCount 3 and
                // totalShowCount 3 is skipped.
                cardMetaList.forEach { cardMeta ->
                    if (cardMeta.isNewCard && evaluator.canShowCard(cardMeta, now)) {
                        val properties = Properties()
                        addMetadataProperties(cardMeta.metaData, cardMeta.category, properties)
                        properties.setNonInteractive()
                        MoEAnalyticsHelper.trackEvent(
                            context,
                            CARD_DELIVERED_EVENT_NAME, properties, sdkInstance.instanceMeta.instanceId
                        )
                        cardRepository.getCategoryCardsCount(cardMeta.cardId)
                    }
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG trackCardDelivered() : " }
            }
        }

        /**
         * This method has no try/catch, so an exception from the cache or from event tracking
         * reaches the caller. updateCardState still swallows its own errors.
         */
        fun onCardShown(context: Context, card: Card) {
            sdkInstance.logger.log { "$TAG onCardShown() : Card $card" }
            // Check if card is already shown in this session, or we have sent the impression event but card not refreshed.
            val cacheProvider = CardInstanceProvider.provideCache(sdkInstance)
            // sessionCards is the per-session shown set. A card already in it gets no counter
            // increments and no second impression event until the cache is cleared.
            if (cacheProvider.sessionCards.contains(card.cardId)) {
                return
            }

            // Both counters rise once per session. On the first showing, firstSeen is still -1 and
            // becomes the current seconds. If expireAfterSeen is not -1, deletionTime becomes
            // firstSeen plus expireAfterSeen. For example, firstSeen 1000 and expireAfterSeen 3600
            // give deletionTime 4600, which Evaluator compares with the current seconds.
            card.metaData.campaignState.apply {
                localShowCount++
                totalShowCount++
                if (firstSeen == INITIAL_FIRST_SEEN) {
                    firstSeen = currentSeconds()
                    if (card.metaData.displayControl.expireAfterSeen != -1L) {
                        card.metaData.deletionTime =
                                card.metaData.campaignState.firstSeen + card.metaData.displayControl.expireAfterSeen
                    }
                }
            }

            // Adding the id to sessionCards blocks repeat impressions. Both sets are emptied by
            // clearData and onLogout.
            cacheProvider.sessionCards.add(card.cardId)
            cacheProvider.statsCardIds.add(card.cardId)

            //sync state to the db
            updateCardState(context, card)

            val properties = Properties()
            addCardProperties(card, properties)
            properties.setNonInteractive()

            MoEAnalyticsHelper.trackEvent(
                context,
                CARD_IMPRESSION_EVENT_NAME,
                properties, sdkInstance.instanceMeta.instanceId
            )
        }

        /**
         * Saves the campaign state, pinned flag and deletion time under the card id. Failures are
         * logged and swallowed.
         */
        fun updateCardState(context: Context, card: Card) {
            try {
                sdkInstance.logger.log { "$TAG updateCardState() : $card" }
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                cardRepository.updateCampaignState(
                    card.cardId, card.metaData.campaignState,
                    card.metaData.isPinned, card.metaData.deletionTime
                )
            } catch (t: Throwable) {
                sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG updateCardState() : " }
            }
        }

        /**
         * The repository cards are cleared first, then the cache. Emptying sessionCards lets cards
         * that were already shown send impressions again.
         */
        fun clearData(context: Context) {
            try {
                sdkInstance.logger.log { "$TAG clearData() : " }
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                cardRepository.clearCards()
                CardInstanceProvider.provideCache(sdkInstance).clear()
            } catch (t: Throwable) {
                sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG clearData() : " }
            }
        }

        /**
         * All steps share one try block, so if a sync throws, the clear steps are skipped for that
         * call.
         */
        fun onLogout(context: Context) {
            try {
                sdkInstance.logger.log { "$TAG onLogout() : " }
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                cardRepository.syncDeletedCards()
                cardRepository.syncCardStats()
                cardRepository.clearCards()
                CardInstanceProvider.provideCache(sdkInstance).clear()
            } catch (t: Throwable) {
                sdkInstance.logger.log(LogLevel.ERROR, t) { "$TAG onLogout() : " }
            }
        }

        private val TAG = "CardsCore_2.1.0_CardsBL"
        /**
         * Sentinel meaning firstSeen has not been set yet.
         */
        private val INITIAL_FIRST_SEEN = -1L
        private val CARD_IMPRESSION_EVENT_NAME = "MOE_CARD_IMPRESSION"
        private val CARD_DELIVERED_EVENT_NAME = "MOE_CARD_DELIVERED"
    }
