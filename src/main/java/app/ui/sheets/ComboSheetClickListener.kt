/*
 * Handles taps on the combo customization sheet. Action 0 only dismisses the sheet. Any other
 * action first builds a checksum from the product's id, options and selected size. It then saves
 * and refreshes according to which host activity opened the sheet. Finally, every non-zero action
 * sends a click analytics event and dismisses the sheet.
 */
package app.ui.sheets

import android.view.View
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.helper.CustomizationHelper
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.buildPriceList
import com.nordano.amplitude.getProductDisplayName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.module.vwo.VwoImplementation
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.bottomsheets.ComboCustomizationBottomSheet
import java.util.Locale

/**
 * action picks the path: 0 closes without saving, and every other value runs the save, track and
 * close path.
 */
class ComboSheetClickListener(private val sheet: ComboCustomizationBottomSheet,private val action :Int):View.OnClickListener
{
    override fun onClick(v: View) {
      when(action)
      {
          0 -> {
              sheet.dismissAllowingStateLoss()
              return
          }
          else -> {
              val originalProduct = sheet.originalMenuProduct
              if (originalProduct != null) {
                  // The cart branch compares this value with the checksum the sheet was opened
                  // with to tell whether the selection changed.
                  val checksum = CustomizationHelper.buildProductIdList(
                      productId = originalProduct.productId,
                      options = originalProduct.options,
                      selectedSize = originalProduct.selectedSizeId
                  )
                  // --- Handle product click after customization ---
                  when (sheet.activity) {
                      is MenuActivity -> {

                          // Saving comes first, so refreshCurrentCategory and onProductClicked run
                          // after the customization is stored.
                          sheet.saveCustomization(checksum)
                          VwoImplementation
                              .trackConversion("add_to_cart_success")
                          (sheet.activity as? MenuActivity)?.refreshCurrentCategory(isOfferRequest = false)
                          (sheet.activity as? MenuActivity)?.onProductClicked(originalProduct)
                      }

                      is SearchActivity -> {
                          sheet.saveCustomization(checksum)
                          VwoImplementation
                              .trackConversion("add_to_cart_success")
                          (sheet.activity as? SearchActivity)?.refreshAdapter(isSimilarRefresh = false)

                          (sheet.activity as? SearchActivity)?.onProductClicked(originalProduct)
                      }

                      is CartActivity -> {
                          // The cart changes only when the sheet was opened for an existing line
                          // (non-empty sheet.checksum) and the new checksum is non-empty and
                          // different. An unchanged selection, or a null or empty sheet.checksum,
                          // leaves the cart untouched.
                          if (!sheet.checksum.isNullOrEmpty() && checksum.isNotEmpty() && checksum.isNotEmpty() && checksum != sheet.checksum) {
                              sheet.saveCustomization(checksum)

                              // The non-null assertion holds because the condition above already
                              // rejected a null sheet.checksum.
                              val oldChecksum: String = sheet.checksum!!
                              // The cart row under the old checksum is deleted only for the Qty
                              // Update label. The combo customization records under it are deleted
                              // in every case that reaches here.
                              if (sheet.actionLabelCallback == "Qty Update") {
                                  CartORM.deleteByChecksum(oldChecksum)
                              }
                              ComboCustomizationORM.deleteByCustomizationId(oldChecksum)

                              (sheet.activity as? CartActivity)?.updateCart(1, null, false, false, false)
                          }
                      }
                  }
              }

              // Reached for every non-zero action, even when originalMenuProduct is null. The
              // assertion throws if the sheet has no activity.
              val mActivity = sheet.activity!!
              val itemObj = sheet.originalMenuProduct


              val source = NordaNoDataInitializer.getSource()

              val categoryName = sheet.getItemCategory()
              val currentScreenName = sheet.getScreenName()
              if (itemObj != null) {

                  // Exceptions from building or sending the event are caught and printed, so they
                  // do not skip the dismiss below.
                  try {
                      // A product with no menu code, or one whose code lacks cmb in any letter
                      // case, gets its display name, a comma, then the option names. A combo gets
                      // the option names alone.
                      val selectedProductName=  if (itemObj.menuCode.isNullOrEmpty() || !itemObj.menuCode!!.lowercase(Locale.ROOT).contains("cmb")) {
                          getProductDisplayName(itemObj) + "," +  CustomizationHelper.getCustomizedProductsNameFromOptions(itemObj.options)
                      } else CustomizationHelper.getCustomizedProductsNameFromOptions(itemObj.options)

                      AmpBaseEventsHelper.trackBaseEvent(
                          mActivity,"Click","click",
                          sectionName = selectedProductName,
                          sectionPosition = buildPriceList(
                              itemObj.sizes,
                              itemObj. defaultSizeId,
                              itemObj.options,
                              itemObj.price
                          ),
                          positionWithinSection = categoryName,
                          category = "upsell menu drawer",
                          subcategory = null,
                          screenName = currentScreenName,
                          previousScreenName = source
                      )
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
              }

              sheet.dismissAllowingStateLoss()
          }
      }
    }

}
