/*
 * Location banner text, image and change-button label; the place item has no default and can be
 * replaced later.
 */
package com.core.data.models.uimodels.address

import com.core.data.models.autosuggestsearch.GooglePlaceItem

data class SetLocationTopInfo(
    val locationText: String? = null,
    val locationImage: String? = null,
    val changeCTAText: String? = null,
    var googlePlaceItem: GooglePlaceItem?
)
