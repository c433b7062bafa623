/*
 * Card operations for one SDK instance: reading cards and categories, recording dismissals and
 * clicks as analytics events, and handling the inbox being shown or hidden. Reads run on the
 * calling thread and parse repository rows into Card objects with CardParser. On failure they
 * return an empty or null result instead of throwing. Dismissals and click-state writes go onto
 * the instance's executor. The repository, cache and controller are fetched from
 * CardInstanceProvider on each call, keyed by the instance passed in.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

class CardHelperInternal {

  private val tag = "CardsCore_2.1.0_CardHelperInternal"

  //region delete Card
  fun deleteCard(context: Context, instance: SdkInstance, list: List<Card>) {
    try {
      // The whole list is handled in one background runnable, so an exception on one card stops
      // the cards after it. The outer catch only covers a failure to hand the runnable to the
      // executor.
      instance.executor.executeRunnable {
        try {
          list.forEach { card ->
            CardInstanceProvider.provideRepository(context, instance).countCards(card.cardId)
            // The dismissed id is recorded in the cache as well as being passed to the repository.
            CardInstanceProvider.provideCache(instance).deletedCardIds.add(card.cardId)
            val properties = Properties()
            addCardProperties(card, properties)
            // The event is tracked for this instance's id, so with several SDK instances it goes
            // to the right one.
            MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_DISMISSED", properties, instance.instanceMeta.instanceId)
          }
        } catch (e: Exception) {
          instance.logger.log(1, e, message = { "$tag deleteCard() : " })
        }
      }
    } catch (e: Exception) {
      instance.logger.log(1, e, message = { "$tag deleteCard() : " })
    }
  }
  //endregion

  //region Get Active Cards
  fun getCardCategories(context: Context, instance: SdkInstance): List<String> {
    return try {
      // The entities returned by the repository are used as the category names; any failure gives
      // an empty list.
      CardInstanceProvider.provideRepository(context, instance).getCardEntities()
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag getCardCategories() : "})
      emptyList()
    }
  }

  fun getCardForCategory(context: Context, instance: SdkInstance, category: String): CardData {
    try {
      // A blank category, empty or only whitespace, skips the repository and returns an empty
      // CardData stamped with the current UTC time.
      if (category.isBlank()) {
        return CardData(CoreUtils.getUTCTimeMilli(instance), listOf())
      }
      val meta = CardInstanceProvider.provideRepository(context, instance).getCardsByCategory(category)
      val response = CardParser(instance.logger).cardsFromMeta(meta)
      return CardData(CoreUtils.getUTCTimeMilli(instance), response)
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag getCardForCategory() : "})
      return CardData(CoreUtils.getUTCTimeMilli(instance), listOf())
    }
  }

  fun getCardById(context: Context, instance: SdkInstance, cardId: String): CardData? {
    return try {
      // An unknown id returns null through the elvis operator; a parse failure also gives null, so
      // callers cannot tell the two apart.
      val entity = CardInstanceProvider.provideRepository(context, instance).getCardById(cardId) ?: return null
      val parser = CardParser(instance.logger)
      // The single entity is wrapped in a list so it can go through the same list-based path:
      // metaFromEntities, then cardsFromMeta.
      CardData(CoreUtils.getUTCTimeMilli(instance), parser.cardsFromMeta(parser.metaFromEntities(listOf(entity))))
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag getCardById() : "})
      null
    }
  }

  //endregion

  //region Card Section State
  fun onCardSectionLoaded(context: Context, instance: SdkInstance, listener: SyncCompleteListener) {
    instance.logger.log(message = {"$tag onInboxOpen() : "})
    MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_INBOX_CLICKED", Properties(), instance.instanceMeta.instanceId)
    // onAppOpen is queued before the inbox-open sync. That sync calls onAppOpen again once it
    // finishes, so the stats check runs both before and after fresh cards arrive.
    CardInstanceProvider.provideController(instance).onAppOpen(context)
    CardInstanceProvider.provideController(instance).syncCards(context, SyncType.INBOX_OPEN, listener)
  }

  fun onCardSectionUnloaded(instance: SdkInstance) {
    try {
      instance.logger.log(message = {"$tag onInboxGoingToBackground() : "})
      // Session cards are dropped when the inbox is hidden, so the next load starts with none.
      CardInstanceProvider.provideCache(instance).sessionCards.clear()
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag onInboxGoingToBackground() : "})
    }
  }

  fun trackCardClicked(context: Context, instance: SdkInstance, card: Card, widgetId: Int = -1) {
    try {
      val properties = Properties()
      addCardProperties(card, properties)
      // -1 is the default and means no widget. For example, widgetId 3 adds moe_widget_id = 3,
      // while the default leaves the attribute out.
      if (widgetId != -1) {
        properties.addAttribute("moe_widget_id", widgetId)
      }

      MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_CLICKED", properties, instance.instanceMeta.instanceId)
      // The card object is changed in memory first. Clicking marks the card clicked and unpins
      // it.
      card.metaData.apply {
        campaignState.isClicked = true
        isPinned = false
      }
      // persist the updated campaign state in the background
      val controller = CardInstanceProvider.provideController(instance)
      controller.sdkInstance.executor.submit(
        Job("CARDS_UPDATE_CAMPAIGN_STATE_TASK", false) {
          // The values are read from the card when the job runs, so the clicked and unpinned state
          // set above is what gets written.
          CardInstanceProvider.provideRepository(context, controller.sdkInstance)
            .updateCampaignState(card.cardId, card.metaData.campaignState, card.metaData.isPinned, card.metaData.deletionTime)
        }
      )

    } catch (e: Exception) {
      // Failures are logged and not rethrown, so tracking a click never throws to the caller.
      instance.logger.log(1, e, message = { "$tag trackCardClicked() : " })
    }
  }

  //endregion
}
