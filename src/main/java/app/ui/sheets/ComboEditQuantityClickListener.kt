/*
 * Handles taps in the combo edit-quantity bottom sheet. Mode 0 only closes the sheet. Any other
 * mode writes each product's pending quantity change to the cart tables and updates the app-wide
 * cart count and per-product quantity map. It then refreshes the hosting menu or search screen,
 * closes the sheet, and sends an analytics click event. The sheet supplies the product list,
 * product id and upsell flag, while MyApplication holds the shared counters, which are read before
 * the loop and written back after it.
 */
package app.ui.sheets

import android.content.Context
import android.view.View
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.helper.CustomizationHelper
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.getProductNames
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.MyApplication
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.bottomsheets.ComboEditQuantityBottomSheet

class ComboEditQuantityClickListener(val sheet: ComboEditQuantityBottomSheet, val mode: Int) :View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode)
        {
            0-> {
                sheet.dismissAllowingStateLoss()
            }
            else ->{
                // The count is read once and shifted by each product's actionCount, so a count of
                // 5 with action counts +2 and -1 becomes 6.
                var cartItemCount = MyApplication.getInstance().cartItemCount
                var totalQuantity = 0
                // apply the pending quantity changes of every product to the cart
                for (products in sheet.productList!!) {
                    val quantity = products.quantity
                    // Every product's quantity is summed, changed or not, and that sum becomes the
                    // stored quantity for sheet.productId.
                    totalQuantity += quantity
                    val actionCount = products.actionCount
                    cartItemCount += actionCount
                    // Products with an actionCount of 0 are left as they are in the cart.
                    if (actionCount != 0) {
                        // A positive quantity updates the cart row, and continue skips the
                        // deletion. A quantity of zero or less removes the cart row and its combo
                        // customization, both keyed by checkSumId.
                        if (quantity > 0) {
                            // The flag records that the cart changed.
                            PrefUtil.saveBoolean(sheet.context, "pref_cart_change", true)
                            CartORM.updateQuantity(products.quantity, products.checkSumId)
                            continue
                        }
                        PrefUtil.saveBoolean(sheet.context, "pref_cart_change", true)
                        sheet.activity
                        CartORM.deleteByChecksum(products.checkSumId)
                        ComboCustomizationORM.deleteByCustomizationId(products.checkSumId)
                    }
                }
                // The total is recorded only when the sheet has a product id, and
                // productQuantities must be non-null.
                sheet.productId?.let {
                    MyApplication.getInstance().productQuantities!!.put(it, totalQuantity)
                }
                // The adjusted count is written back only after every product has been handled.
                MyApplication.getInstance().cartItemCount = cartItemCount
                // The host screen is redrawn so that it shows the new quantities, passing along
                // whether this was an upsell product.
                if (sheet.activity is MenuActivity) {
                    (sheet.activity as? MenuActivity)?.refreshCurrentCategory(sheet.isUpsellProduct)
                } else if (sheet.activity is SearchActivity) {
                    (sheet.activity as? SearchActivity)?.refreshAdapter(sheet.isUpsellProduct)
                }
                sheet.dismissAllowingStateLoss()
                // The cast needs the sheet to still have an activity after the dismiss above.
                val context = sheet.activity as Context
                val productsList = sheet.productList
                val eventSource=NordaNoDataInitializer.source
                var source: String?=null
                if(sheet.activity is MenuActivity) {
                    // Only the menu screen reads a category source, defaulting to a single space.
                    // Other hosts leave it null.
                    source = PrefUtil.getString(sheet.activity, "item_category", " ")
                }
                // Any host that is neither search nor menu is reported as the cart screen.
                val  screenName:String
                if (sheet.activity is SearchActivity) {
                    screenName= "Product Search Screen"

                } else if (sheet.activity is MenuActivity) {
                    screenName= "Menu Screen"

                } else {
                    screenName= "Cart Screen"

                }

                if (productsList != null) {
                    // Each product contributes one computed price from its sizes, default size,
                    // options and base price. The list's toString form is then sent as a single
                    // event field.
                    val customizations = ArrayList<Any?>()
                    for (products in productsList) {
                        customizations.add(
                            CustomizationHelper.calculateTotalPrice(
                                products.sizes,
                                products.defaultSizeId,
                                products.options,
                                products.price
                            )
                        )
                    }
                    // Tracking errors are caught and printed, so a failure here cannot undo the
                    // cart changes already made.
                    try {
                        AmpBaseEventsHelper.trackBaseEvent(
                            context,
                            "Click",
                            "click",
                            getProductNames(productsList),
                            customizations.toString(),
                            source,
                            "edit quantity drawer",
                            null,
                            screenName,
                            eventSource
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }

        }
    }

}
