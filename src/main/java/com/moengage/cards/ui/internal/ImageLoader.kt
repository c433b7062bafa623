/*
 * Loads a card image off the calling thread. AsyncImageLoader is a Runnable that reads the
 * per-instance ImageCache and then downloads a fresh copy. Each source that yields a bitmap, in
 * the order memory, file, then network, is passed to the callback. One view may therefore receive
 * up to three bitmaps, all on the thread that runs the Runnable.
 */
package com.moengage.cards.ui.internal

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.core.internal.utils.CoreUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ImageLoader(private val sdkInstance: SdkInstance) {

    /**
     * A pool of five threads, so at most five tasks submitted here run at once.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(5)


    inner class AsyncImageLoader(
        private val context: Context,
        private val imageUrl: String,
        private val imageView: ImageView,
        private val viewDimension: ViewDimension,
        private val cardId: String,
        private val callback: (ImageView, Bitmap, ViewDimension) -> Unit
    ) : Runnable {
        override fun run() {
            try {
                val imageCache = CardUiInstanceProvider.getImageCache(context, sdkInstance)
                val cachedBitmap = imageCache.getImageFromCache(imageUrl)
                if (cachedBitmap != null) {
                    callback(imageView, cachedBitmap, viewDimension)
                }
                // The file cache is read even after a memory hit, because there is no early
                // return.
                val fileBitmap = imageCache.getImageFromFileCache(imageUrl, cardId)
                if (fileBitmap != null) {
                    callback(imageView, fileBitmap, viewDimension)
                }
                // Always fetch the latest image and refresh the caches
                val bitmap = CoreUtils.i(imageUrl)
                if (bitmap != null) {
                    // A downloaded bitmap replaces both cached copies before the callback runs, so
                    // later loads for the same URL and card start from it.
                    imageCache.cacheImage(bitmap, imageUrl, cardId)
                    callback(imageView, bitmap, viewDimension)
                }

            } catch (e: Exception) {
                // Any exception ends this load after logging; bitmaps already handed to the
                // callback stay delivered.
                Logger.Companion.a(1, e, null, { "${TAG}run() : " }, 4)
            }
        }
    }


    companion object {
        const val TAG = "CardsUI_2.2.0_AsyncImageLoader "
    }


}
