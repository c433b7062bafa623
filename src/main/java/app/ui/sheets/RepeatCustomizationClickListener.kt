/*
 * Handles the actions of the repeat-customization bottom sheet, chosen by mode. Mode 0 dismisses
 * the sheet, mode 1 opens a ComboCustomizationBottomSheet so the product can be customized anew,
 * and any other value repeats the existing customization by adding one more unit to the cart. The
 * sheet supplies the product, customization id, add-ons, list position and category. The host,
 * MenuActivity or SearchActivity, decides which fragment manager shows the follow-up sheet and
 * which screen is refreshed. Both non-dismiss paths send analytics events and close the sheet
 * last.
 */
package app.ui.sheets

import android.content.Context
import android.view.View
import com.core.data.models.menu.Addons
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpComboEventsHelper
import com.google.gson.Gson
import com.module.vwo.VwoImplementation
import com.garrinor.MyApplication
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.bottomsheets.ComboCustomizationBottomSheet
import com.garrinor.bottomsheets.RepeatCustomizationBottomSheet
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.utils.Util
import com.garrinor.utils.events.singular.SingularEventsHelper

class RepeatCustomizationClickListener(val sheet: RepeatCustomizationBottomSheet, val mode: Int) :View.OnClickListener{
    override fun onClick(p0: View?) {
       when(mode)
       {
           0-> sheet.dismissAllowingStateLoss()

           1 ->{
               val menuProduct = sheet.menuProduct
               // When menuProduct is null nothing is opened, but the tracking and dismiss below
               // still run.
               if (menuProduct != null) {
                   val activity = sheet.activity
                   // On the menu screen the new sheet is shown through the parent
                   // MenuListFragmentkt's child fragment manager. If the parent is some other
                   // fragment, nothing is shown.
                   if (activity is MenuActivity) {
                       (sheet.parentFragment as? MenuListFragmentkt)?.let {
                           val originalProduct = sheet.originalMenuProduct
                           // The add-ons list is cast first to MutableList and then to ArrayList
                           // for newInstance, and the cast throws for any other list type.
                           val addOnsList = sheet.addOnsList as MutableList<Addons>
                           val customizationSheet =
                               ComboCustomizationBottomSheet.newInstance(
                                   menuProduct,
                                   originalProduct,
                                   addOnsList as ArrayList<Addons>,
                                   sheet.position
                               )
                           customizationSheet.show(it.childFragmentManager, customizationSheet.tag)
                       }

                   } else if (activity is SearchActivity) {
                       (sheet.activity as? SearchActivity)?.let {
                           val originalProduct = sheet.originalMenuProduct
                           val addOnsList = sheet.addOnsList as MutableList<Addons>
                           val customizationSheet =
                               ComboCustomizationBottomSheet.newInstance(
                                   menuProduct,
                                   originalProduct,

                                   addOnsList as ArrayList<Addons>,
                                   sheet.position
                               )
                           // From search there is no list fragment parent, so the activity's own
                           // supportFragmentManager shows the sheet.
                           customizationSheet.show(it.supportFragmentManager, customizationSheet.tag)
                       }
                   }
               }

               // The flag is false here and true on the repeat path, which separates the two
               // actions in the upsell event. sheet.activity must be non-null.
               AmpComboEventsHelper.trackUpsellCustomisation(
                   sheet.activity!!,
                   sheet.menuProduct,
                   false,
                   NordaNoDataInitializer.source,
                   sheet.itemCategory,
                   sheet.getScreenName()
               )

               sheet.dismissAllowingStateLoss()
           }
           else->{
               // Exactly one unit is added under the existing customizationId, and that
               // customization's timestamp is then refreshed. Nothing is added when menuProduct is
               // null.
               sheet.menuProduct?.let {
                   Util.incrementCartCount(
                       it.productId,
                       "1",
                       it.qtyModifiable
                   )
                   // The product is stored in the cart as its Gson JSON form.
                   CartORM.addToCart(sheet.activity, null, Gson().toJson(it), it.productId, sheet.customizationId, "1")

                   ComboCustomizationORM.updateTimestamp(sheet.customizationId)
               }
              // After the cart write, the host list is redrawn and then receives the product as a
              // click.
              if (sheet.activity is MenuActivity) {
                  (sheet.activity as? MenuActivity)?.let {
                      it.refreshCurrentCategory(false)
                  }
                  sheet.menuProduct?.let {
                      (sheet.activity as? MenuActivity)?.onProductClicked(it)
                  }
              } else if (sheet.activity is SearchActivity) {
                  (sheet.activity as? SearchActivity)?.let {
                      it.refreshAdapter(false)
                  }
                  sheet.menuProduct?.let {
                      (sheet.activity as? SearchActivity)?.onProductClicked(it)
                  }
              }
               VwoImplementation.trackConversion("add_to_cart_success")

               AmpComboEventsHelper.trackUpsellCustomisation(
                   sheet.activity!!,
                   sheet.menuProduct,
                   true,
                   NordaNoDataInitializer.source,
                   sheet.itemCategory,
                   sheet.getScreenName()
               )

               // The product counts as non-veg unless its tags contain "VEG", so a product with no
               // tags is reported as non-veg.
               var isNonVeg = true
               val productTags = sheet.menuProduct?.productTags
               if (productTags != null && productTags.size > 0 && productTags.contains(
                       "VEG"
                   )
               ) {
                   isNonVeg = false
               }
               // The quantity of 1 matches the single unit added. A null price becomes the text
               // "null" through toString.
               SingularEventsHelper.sendCartUpdateEvent(
                   true,
                   isNonVeg,
                   sheet.menuProduct?.productId,
                   sheet.menuProduct?.productType,
                   1
               , sheet.menuProduct?.price.toString() +"")

                // Cart totals are read after the add, so the event reflects the cart that now
                // includes the new unit.
                val instance = Util.getCartTotal()
                val cartItemCount = MyApplication.getInstance().cartItemCount
                val context = sheet.activity!!
                val source = NordaNoDataInitializer.source
                val eventSource = sheet.itemCategory
                val screenName = sheet.getScreenName()
                AmpComboEventsHelper.trackComboCartChange(
                    instance,
                    cartItemCount,
                    sheet.position,
                    context,
                    sheet.menuProduct,
                    source,
                    eventSource,
                    screenName,
                    true
                )
               // The sheet is dismissed only after all events are sent, because they read its
               // activity and product.
               sheet.dismissAllowingStateLoss()
           }

       }
    }

}
