/*
 * Optional text for a delivery map's buttons, pin callout and navigation title, each null by
 * default.
 */
package com.core.data.models.uimodels.deliverymap

data class DeliveryMapCtaInfo(
    val menuCTAText: String? = null,
    val takeawayCTAText: String? = null,
    val confirmCTAText: String? = null,
    val pinCallOutText: String? = null,
    val navTitle: String? = null
)
