/*
 * Holds four optional strings, a title, a subtitle and two button labels, each null when not
 * supplied.
 */
package com.core.data.models.uimodels.search

data class LocationSettingPopUp(
    val subTitle: String? = null,
    val settingButtonCTA: String? = null,
    val title: String? = null,
    val cancelButtonCTA: String? = null
)
