package com.moengage.cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.collection.LruCache
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.FileManager
import com.moengage.core.internal.utils.CoreUtils

/**
 * Stores images in two caches: an in-memory cache (using LruCache) and a file cache.
 */

internal class ImageCache(context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Capacity and sizeOf both count KiB; capacity is an eighth of the heap limit, so a 256 MiB
     * heap limit gives a capacity of 32768.
     */
    private val memoryCache = MemoryCache(
        (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
    )
    private val fileManager = FileManager(context, sdkInstance)

    class MemoryCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        override fun sizeOf(key: String, value: Bitmap): Int {
            // A 400x300 ARGB_8888 bitmap is 480000 bytes and counts as 468; bitmaps under 1 KiB
            // count as 0.
            return value.byteCount / 1024
        }
    }


    /**
     * Memory entries are keyed by URL alone, while the file entry is also tied to cardId.
     */
    fun cacheImage(bitmap: Bitmap, imageUrl: String, cardId: String) {
        try {
            //Cache Image in memory cache
            memoryCache.put(imageUrl, bitmap)
            //Cache Image in file cache
            val fileName = CoreUtils.w(imageUrl)
            fileManager.i(bitmap, cardId, fileName)
        } catch (e: Throwable) {
            Logger.b(sdkInstance.d, 1, e, null, { "${TAG}cacheImage() : " }, 4)
        }
    }

    /**
     * Checks memory only; a miss returns null without looking at files.
     */
    fun getImageFromCache(imageUrl: String): Bitmap? {
        return memoryCache.get(imageUrl)
    }

    /**
     * Returns null when no file exists or decoding fails; errors are logged, not thrown.
     */
    fun getImageFromFileCache(imageUrl: String, cardId: String): Bitmap? {
        return try {
            val fileName = CoreUtils.w(imageUrl)
            if (fileManager.e(cardId, fileName)) {
                BitmapFactory.decodeFile(fileManager.g(cardId, fileName))
            } else {
                null
            }
        } catch (e: Throwable) {
            Logger.b(sdkInstance.d, 1, e, null, { "${TAG}getImageFromFileCache() : " }, 4)
            null
        }
    }

    companion object {
        private const val TAG = "CardsUI_2.2.0_ImageCache "
    }


}
