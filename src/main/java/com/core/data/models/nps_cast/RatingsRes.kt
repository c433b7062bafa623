/*
 * Holds one rating option's texts, colors and image as a Java-serializable data class, where tags
 * start empty and all three Boolean flags default to false.
 */
package com.core.data.models.nps_cast

import java.io.Serializable

data class RatingsRes(
    var title: String?,
    var subTitle: String?,
    var text: String,
    var subText: String,
    var color: String,
    var imageUrl: String?,
    var textColor: String,
    var tags: ArrayList<String> = ArrayList(),
    var isEditextChangeListenerDisabled: Boolean = false,
    var isFocusChangeListenerDisabled: Boolean = false,
    var isInputErrorOccured: Boolean = false
) : Serializable
