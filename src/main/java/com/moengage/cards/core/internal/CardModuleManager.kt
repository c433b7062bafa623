/*
 * When the app goes to background, walks every registered SDK instance. Where the card repository
 * reports that an update is required, it queues two persistent jobs: one syncs deleted cards
 * through the repository, and one runs a stats sync task with that instance's card controller.
 * Errors for one instance are logged and the loop goes on to the next.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.executor.Job
import com.moengage.core.internal.listeners.AppBackgroundListenerInternal
import com.moengage.core.internal.logger.Logger

object CardModuleManager : AppBackgroundListenerInternal {

    private val lock = Any()

    override fun onAppBackground(context: Context) {
        Logger.print { "CardsCore_2.1.0_CardModuleManager onAppBackground() : " }
        SdkInstanceManager.instances.values.forEach { instance ->
            val cardController = CardInstanceProvider.provideController(instance)
            // The instance used from here on is the one the cached controller was first built with
            // for this id.
            val sdkInstance = cardController.sdkInstance
            try {
                val cardRepository = CardInstanceProvider.provideRepository(context, sdkInstance)
                // This check gates both jobs; return@forEach skips only the current instance, not
                // the rest.
                if (!cardRepository.isCardUpdateRequired()) {
                    sdkInstance.logger.log { "CardsCore_onAppBackground cardSync_skip() : App open difference not satisfied." }
                    return@forEach
                }
                sdkInstance.taskHandler.execute(
                    Job(
                        id = "CARDS_SYNC_DELETED_CARDS_TASK",
                        isPersistent = true,
                        task = cardRepository::syncDeletedCards
                    )
                )
                sdkInstance.taskHandler.execute(
                    Job(
                        id = "CARDS_SYNC_STATS_TASK",
                        isPersistent = true,
                        task = { CardStatsSyncTask(cardController, context).execute() }
                    )
                )
            } catch (e: Exception) {
                // Errors in getting the repository or queueing the jobs are logged at level 1 and
                // the loop continues.
                sdkInstance.logger.log(1, e) { "onAppBackground() : " }
            }
        }
    }
}
