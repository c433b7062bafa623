/*
 * Keeps one CardUiCache and one ImageCache per key sdkInstance.a.a in process-wide maps, creating
 * each one lazily. Both creators check the map first and create under a lock on the class object,
 * so callers with the same key share the stored instance.
 */
package com.moengage.cards.ui.internal

import android.content.Context
import com.moengage.cards.ui.internal.repository.CardUiCache
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

internal object CardUiInstanceProvider {

    private val instanceMap = mutableMapOf<String, Any>()

    private val cardUiCaches = mutableMapOf<String, CardUiCache>()

    private val imageCaches = mutableMapOf<String, ImageCache>()

    fun createCardUiCache(sdkInstance: SdkInstance) {
        if (cardUiCaches[sdkInstance.a.a] == null) {
            synchronized(CardUiInstanceProvider::class.java) {
                val cache = cardUiCaches[sdkInstance.a.a] ?: CardUiCache()
                cardUiCaches[sdkInstance.a.a] = cache
            }
        }
    }

    fun getImageCache(context: Context, sdkInstance: SdkInstance): ImageCache {
        val existingCache = imageCaches[sdkInstance.a.a]
        return if (existingCache != null) {
            existingCache
        } else {
            synchronized(CardUiInstanceProvider::class.java) {
                // Reading the map again inside the lock means a cache that another thread stored
                // in the meantime is returned rather than replaced.
                var cache = imageCaches[sdkInstance.a.a]
                if (cache == null) {
                    cache = ImageCache(CoreUtils.l(context), sdkInstance)
                }

                imageCaches[sdkInstance.a.a] = cache
                return cache
            }
        }
    }
}
