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
      instance.executor.executeRunnable {
        try {
          // A failure on one card stops the rest of the list, and no event is tracked for the
          // cards after it.
          list.forEach { card ->
            CardInstanceProvider.getRepository(context, instance).deleteCard(card.cardId)
            // The id is cached only after the repository delete returns without throwing.
            CardInstanceProvider.getCache(instance).deletedCardIds.add(card.cardId)
            val properties = Properties()
            addCardProperties(card, properties)
            MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_DISMISSED", properties, instance.instanceMeta.instanceId)
          }
        } catch (e: Exception) {
          instance.logger.log(1, e, message = { "$tag deleteCard() : " })
        }
      }
    } catch (e: Exception) {
      // Catches only failures raised while handing the task to the executor.
      instance.logger.log(1, e, message = { "$tag deleteCard() : " })
    }
  }
  //endregion

  //region Get Active Cards
  fun getCardCategories(context: Context, instance: SdkInstance): List<String> {
    return try {
      CardInstanceProvider.getRepository(context, instance).localRepository.getCardCategories()
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag getCardCategories() : "})
      emptyList()
    }
  }

  fun getCardForCategory(context: Context, instance: SdkInstance, category: String): CardData {
    try {
      // A blank category returns an empty list without reading the repository.
      if (category.isBlank()) {
        return CardData(CoreUtils.getUTCTimeMilli(instance), listOf())
      }
      val meta = CardInstanceProvider.getRepository(context, instance).getCardsForCategory(category)
      val response = CardParser(instance.logger).cardsFromMeta(meta)
      return CardData(CoreUtils.getUTCTimeMilli(instance), response)
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag getCardForCategory() : "})
      // On any error, callers still get a timestamped, empty CardData rather than an exception.
      return CardData(CoreUtils.getUTCTimeMilli(instance), listOf())
    }
  }

  //endregion

  //region Card Section State
  fun onCardSectionLoaded(context: Context, instance: SdkInstance, listener: SyncCompleteListener) {
    instance.logger.log(message = {"$tag onInboxOpen() : "})
    // The inbox-clicked event is tracked before any sync is started.
    MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_INBOX_CLICKED", Properties(), instance.instanceMeta.instanceId)
    CardInstanceProvider.provideController(instance).onAppOpen(context)
    // After this sync succeeds, onAppOpen runs again, so the stats task can be submitted twice.
    CardInstanceProvider.provideController(instance).syncCards(context, SyncType.INBOX_OPEN, listener)
  }

  fun onCardSectionUnloaded(instance: SdkInstance) {
    try {
      instance.logger.log(message = {"$tag onInboxGoingToBackground() : "})
      // Only the session card cache is cleared. Deleted ids and other cache state are kept.
      CardInstanceProvider.getCache(instance).sessionCards.clear()
    } catch (e: Exception) {
      instance.logger.log(1, e, message = {"$tag onInboxGoingToBackground() : "})
    }
  }

  fun trackCardClicked(context: Context, instance: SdkInstance, card: Card, widgetId: Int = -1) {
    try {
      val properties = Properties()
      addCardProperties(card, properties)
      // -1 is the default and means no widget, so moe_widget_id is left out.
      if (widgetId != -1) {
        properties.addAttribute("moe_widget_id", widgetId)
      }

      MoEAnalyticsHelper.trackEvent(context, "MOE_CARD_CLICKED", properties, instance.instanceMeta.instanceId)
      // The card object is changed in memory first. Clicking marks stats for push and unpins the
      // card.
      card.metaData.apply {
        campaignState.pushStats = true
        isPinned = false
      }
      // persist the updated campaign state in the background
      val controller = CardInstanceProvider.provideController(instance)
      // The repository write happens later on the executor, after this method has returned.
      controller.sdkInstance.executor.submit(
        Job("CARDS_UPDATE_CAMPAIGN_STATE_TASK", false) {
          CardInstanceProvider.getRepository(context, controller.sdkInstance).updateCampaignState(card)
        }
      )

    } catch (e: Exception) {
      instance.logger.log(1, e, message = { "$tag trackCardClicked() : " })
    }
  }

  //endregion
}
