/*
 * Runs card syncing and card stats syncing for one SDK instance on that instance's executor.
 * syncCards queues a job that runs fetchCardsFromServer, which asks the repository to sync, marks
 * the cache as synced, and for an inbox-open sync also calls onAppOpen. Any error from these steps
 * turns the result into false. If a listener was given, it gets the result on the main thread.
 * onAppOpen queues a job that runs CardStatsSyncTask only when the cache says a stats sync is
 * required.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.listener.SyncCompleteListener
import com.moengage.cards.core.model.SyncCompleteData
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

internal class CardController(val sdkInstance: SdkInstance) {

  private val tag = "CardsCore_2.1.0_CardController"

  fun fetchCardsFromServer(
    context: Context,
    syncType: SyncType,
    syncCompleteListener: SyncCompleteListener?
  ) {
    // Holds the repository's result when nothing is thrown; any Throwable, errors included, gives
    // false, so the listener is still told.
    val successful = try {
      CardInstanceProvider.provideRepository(context, sdkInstance).syncCards(syncType).also {
        // Runs whenever syncCards returns without throwing, so the cache is marked synced even
        // when the returned value is false.
        CardInstanceProvider.provideCache(sdkInstance).isSynced = true
        if (syncType == SyncType.INBOX_OPEN) {
          onAppOpen(context)
        }
      }
    } catch (e: Throwable) {
      // A disabled account or SDK is expected, so it is logged with a short message and no stack
      // trace.
      if (e is NetworkRequestDisabledException) {
        sdkInstance.logger.log(1, message = { "$tag fetchCardsFromServer() : Account or SDK Disabled." })
      } else {
        sdkInstance.logger.log(
          1,
          e,
          message = { "$tag fetchCardsFromServer() : " }
        )
      }
      false
    }
    syncCompleteListener?.let {
      // Posted to the main thread because this method runs inside the executor job queued by
      // syncCards.
      GlobalResources.mainThread
        .post(Runnable { it.onSyncComplete(SyncCompleteData(CoreUtils.b(sdkInstance), syncType, successful)) })
    }
  }

  fun syncCards(context: Context, syncType: SyncType, listener: SyncCompleteListener?) {
    sdkInstance.logger.log(message = { "$tag syncCards() : Will attempt to sync cards, sync type: $syncType" })
    val syncTask = Job("CARDS_SYNC_TASK", true) { fetchCardsFromServer(context, syncType, listener) }
    sdkInstance.executor.submit(syncTask)
  }

  fun onAppOpen(context: Context) {
    val task = Job("CARD_DELIVERY_TASK", true) { syncStatsIfRequired(context) }
    sdkInstance.executor.submitAndForget(task)
  }

  private fun syncStatsIfRequired(context: Context) {
    try {
      // Returns early unless the cache reports that stats are due, so repeated onAppOpen calls
      // send stats only when needed.
      if (CardInstanceProvider.provideCache(sdkInstance).isStatsSyncRequired().not()) {
        sdkInstance.logger.log(message = { "$tag syncStatsIfRequired() : Will not sync stats now" })
        return
      }
      CardStatsSyncTask(this, context).execute()
    } catch (e: Exception) {
      sdkInstance.logger.log(1, e, message = { "$tag syncStatsIfRequired() : " })
    }
  }

}
