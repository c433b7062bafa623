/*
 * Lazily builds and caches one card repository, controller and cache per SDK instance, keyed by
 * the instance id in its meta. Each provide method first reads its map without a lock. On a miss
 * it enters a block synchronized on the provider's class object, looks again and stores whatever
 * it ends up with, so callers for one instance receive the same object. The three maps are
 * separate but share that single lock.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.internal.repository.CardCache
import com.moengage.cards.core.internal.repository.CardRepository
import com.moengage.cards.core.internal.repository.local.LocalRepositoryImpl
import com.moengage.cards.core.internal.repository.remote.ApiManager
import com.moengage.cards.core.internal.repository.remote.RemoteRepositoryImpl
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.appContext

internal object CardInstanceProvider {

    private val repositories: MutableMap<String, CardRepository> = mutableMapOf()

    private val controllers: MutableMap<String, CardController> = mutableMapOf()

    private val caches: MutableMap<String, CardCache> = mutableMapOf()

    fun provideRepository(context: Context, sdkInstance: SdkInstance): CardRepository {
        // The second lookup inside the lock stops two threads that both missed the first read from
        // each building and storing a repository.
        return repositories[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardInstanceProvider::class.java) {
            (repositories[sdkInstance.instanceMeta.instanceId] ?: run {
                // The context taken from appContext, not the caller's, goes to both the
                // authorization handler and the local repository.
                val appContext = context.appContext
                // The repository joins a remote side, an ApiManager holding this instance's
                // authorization handler, with a local side, all bound to the same sdkInstance.
                CardRepository(
                    RemoteRepositoryImpl(
                        ApiManager(
                            sdkInstance,
                            CoreInstanceProvider.getAuthorizationHandlerInstance(appContext, sdkInstance)
                        ),
                        sdkInstance
                    ),
                    LocalRepositoryImpl(appContext, sdkInstance),
                    sdkInstance
                )
            }).also {
                // This store also runs when the entry already existed, writing back the same
                // object.
                repositories[sdkInstance.instanceMeta.instanceId] = it
            }
        }
    }

    fun provideController(sdkInstance: SdkInstance): CardController {
        // Same double-checked lookup as the repository; a controller needs only the SDK instance.
        return controllers[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardInstanceProvider::class.java) {
            (controllers[sdkInstance.instanceMeta.instanceId] ?: CardController(sdkInstance = sdkInstance)).also {
                controllers[sdkInstance.instanceMeta.instanceId] = it
            }
        }
    }

    fun provideCache(sdkInstance: SdkInstance): CardCache {
        // The cache is built with no arguments, so its only tie to an SDK instance is this map
        // key.
        return caches[sdkInstance.instanceMeta.instanceId] ?: synchronized(CardInstanceProvider::class.java) {
            (caches[sdkInstance.instanceMeta.instanceId] ?: CardCache()).also {
                caches[sdkInstance.instanceMeta.instanceId] = it
            }
        }
    }
}
