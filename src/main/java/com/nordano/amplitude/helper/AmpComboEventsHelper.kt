/*
 * Logs menu-side analytics for combo products: combo additions or removals with the cart item
 * count and value, and customisation choices made in the upsell drawer. Both functions take flags
 * and labels from the MenuProducts data and the cart id in PrefUtil, and pass them to
 * AmpBaseEventsHelper.trackBaseEvent. Exceptions are printed and dropped.
 */
package com.nordano.amplitude.helper

import androidx.fragment.app.FragmentActivity
import com.core.data.models.menu.MenuProducts
import com.core.helper.CustomizationHelper
import com.core.preferances.PrefUtil
import com.nordano.amplitude.getProductDisplayName

object AmpComboEventsHelper {


    fun trackComboCartChange(
        finalPrice: Float,
        mProductCount: Int,
        position: Int,
        context: FragmentActivity,
        productsData: MenuProducts?,
        previousScreenName: String?,
        menuCategory: String?,
        screenName: String?,
        isAddition: Boolean
    ) {
        val eventName =
            if (isAddition) "AddToCart" else "RemoveFromCart"

        try {
            // The category is "menu - " plus the menu category, which reads "menu - null" when
            // none is given, while subcategory falls back to "NA". upsellFlag is always "0" and
            // comboFlag always "1", and the count and value are sent only for additions.
            AmpBaseEventsHelper.trackBaseEvent(
                context,
                eventName,
                "click",
                null,
                position.toString(),
                null,
                "menu - " + menuCategory,
                if (menuCategory == null) "NA" else menuCategory,
                screenName,
                previousScreenName,
                iccComboFlag = if (isAddition) {
                    // This uses the same ICC rule as cart items: "1" only when the product's tags
                    // contain "ICC", and "0" for null, empty or other tags.
                    val mProductTags = productsData?.productTags
                    if (mProductTags != null && !mProductTags.isEmpty()) {
                        if (mProductTags.contains("ICC")) "1" else "0"
                    } else "0"
                } else null,
                productAddedCount = if (isAddition) "1" else null,
                productPrice = productsData?.price,
                upsellFlag = "0",
                comboFlag = "1",
                cartId = PrefUtil.getString(context, "pref_cart_id", ""),
                productRemovedCount = if (isAddition) null else "1",
                productName = productsData?.name,
                    cartItems = if(isAddition) mProductCount.toString() else null,
                    cartValue =  if(isAddition) finalPrice.toString() else null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackUpsellCustomisation(
        activity: FragmentActivity,
        selectedProducts: MenuProducts?,
        isLastCombo: Boolean,
        previousScreenName: String?,
        positionWithinSection: String?,
        screenName: String?
    ) {
        // A null product logs nothing and returns without a sign.
        if (selectedProducts != null) {
            try {
                val customisationSubCategory: String?
                val subcategory: String
                val menuCode: String? =
                    selectedProducts.menuCode
                // The code is lowercased before the check, so "CMB01" and "cmb01" both count as
                // combos; a null menu code counts as not a combo.
                val isCombo: Boolean =
                    if (menuCode != null) menuCode.lowercase()
                        .contains("cmb", ignoreCase = false) else false

                // Products that are not combos (or have no menu code) are prefixed with their display name
                if (!isCombo) {
                    subcategory = getProductDisplayName(selectedProducts)
                    customisationSubCategory = subcategory + "," +
                            CustomizationHelper.getCustomizedProductsNameFromOptions(selectedProducts.options)
                }else{
                    customisationSubCategory = CustomizationHelper.getCustomizedProductsNameFromOptions(selectedProducts.options)
                }

                // The customisation text goes in section_name and the computed total price in
                // section_position. The subcategory is "Repeat Last" when isLastCombo is set and
                // "Add New" otherwise.
                AmpBaseEventsHelper.trackBaseEvent(
                    activity,
                    "Click",
                    "click",
                    customisationSubCategory,
                    CustomizationHelper.calculateTotalPrice(
                        selectedProducts.sizes,
                        selectedProducts.defaultSizeId,
                        selectedProducts.options,
                        selectedProducts.price
                    ),
                    positionWithinSection,
                    "upsell customisation drawer",
                    if (isLastCombo) "Repeat Last" else "Add New",
                    screenName,
                    previousScreenName
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


}
