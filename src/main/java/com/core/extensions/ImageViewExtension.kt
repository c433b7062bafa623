/*
 * Loads an image URL into an ImageView with Glide, showing one resource as both placeholder and
 * error image.
 */
package com.core.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(itemImage: String?, resourceId: Int) {
    val options = RequestOptions()
        .placeholder(resourceId)
        .error(resourceId);
    Glide.with(context)
        .setDefaultRequestOptions(options)
        .load(itemImage)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .dontAnimate()
        .placeholder(resourceId)
        .error(resourceId)
        .into(this)
}
