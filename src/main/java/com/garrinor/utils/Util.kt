/*
 * Collects the app's shared helpers in one object: cart pricing and analytics marker strings built
 * from cart items, translation lookups against the application's localization maps, request-header
 * assembly from session preferences, deep-link routing to screens, and a family of error and info
 * dialogs. Most helpers read the shared preference file and MyApplication's singleton fields, and
 * several keep the in-memory cart count, per-product quantities and saved addresses in step with
 * the cart, customization and address ORM tables. buildRequestHeaders falls back on
 * addRequestHeaders to fill deliveryType, and addProductToCart raises the in-memory counts before
 * it writes the cart row. Many methods catch their own exceptions, print them and return a neutral
 * value such as null, an empty string, zero or the input unchanged.
 */
package com.garrinor.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.core.data.models.AddressModel
import com.core.extensions.capitalize
import com.core.data.models.BaseConfigResponse
import com.core.data.models.BaseMenuModel
import com.core.data.models.BaseResponseModel
import com.core.data.models.LeftNavEnum
import com.core.data.models.LeftNavEnum.*
import com.core.data.models.Link
import com.core.data.models.MenuItemModel
import com.core.data.models.UserDetail
import com.core.data.models.WidgetResponseData
import com.core.data.models.cart.CartItemModel
import com.core.data.models.cart.ServerCartItem
import com.core.data.models.menu.Addons
import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.Option
import com.core.data.models.orders.OrderItems
import com.core.data.models.payment.PaymentOptionsResponse
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.DataBaseManager
import com.core.database.MenuORM
import com.core.database.SavedAddressORM
import com.core.helper.CustomizationHelper
import com.core.helper.MenuHelper
import com.core.network.ApiBuilder
import com.core.network.NextGenNetworkHelper
import com.core.network.ResponseCallBack
import com.core.preferances.OrderTypeEnum
import com.core.preferances.PrefUtil
import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.nordano.moengage.getAddress
import com.nordano.moengage.getCity
import com.nordano.moengage.getStateFromAddress
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.moengage.core.internal.CoreInstanceProvider
import com.moengage.core.internal.SdkInstanceManager
import com.garrinor.BuildConfig
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.WebViewCampaignActivity
import com.garrinor.activity.WebViewOrderActivity
import com.garrinor.activity.WebviewActivity
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.home.HomeActivity
import com.garrinor.activity.home.HomeWidgetsActivity
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.offer.OffersActivity
import com.garrinor.activity.order.OrderHistoryActivity
import com.garrinor.activity.orderstatus.OrderStatusActivity
import com.garrinor.activity.profile.ProfileActivity
import com.garrinor.activity.trackorder.TrackOrderActivity
import com.garrinor.activity.wallet.WalletActivity
import com.garrinor.controllers.FavController
import com.garrinor.customviews.CustomBottomSheet
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.nextgen.activities.location_and_address.NextGenAddressListActivity
import com.garrinor.nextgen.activities.onboarding.NextGenEnterNumberActivity
import com.garrinor.npscsat.ui.NpsCsatActivity
import com.garrinor.npscsat.ui.feature_pre_order.PreOrderActivity
import com.garrinor.repository.PaymentRepository
import com.garrinor.viewmodels.MenuViewModelkt
import retrofit2.Response
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.net.URLDecoder
import java.util.Locale
import java.util.UUID

/**
 * Holds no stored state of its own: everything it reads or changes lives in preferences,
 * MyApplication, FavController, the ORM classes or PaymentRepository, so a change made through one
 * helper is seen by the others.
 */
object Util {
    /**
     * Resolves a label from two preferences. The delivery flag wins outright, so a leftover
     * order_type is ignored while it is true; otherwise order_type P gives TakeAway, DINEIN gives
     * Dine-in, CURBSIDE gives Curb and any other enum constant gives Delivery.
     */
    fun getOrderTypeName(context: Activity): String {
        val pref = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
        if (pref.getBoolean("pref_is_delivery", false)) {
            return "Delivery"
        }
        // valueOf throws IllegalArgumentException for an empty or unknown order_type. That case is
        // reported as "Delivery", matching the delivery fallback in addRequestHeaders.
        return try {
            when (OrderTypeEnum.valueOf(
            PrefUtil.getString(
                context,
                "order_type",
                ""
            )
        )) {
            OrderTypeEnum.P -> "TakeAway"
            OrderTypeEnum.DINEIN -> "Dine-in"
            OrderTypeEnum.CURBSIDE -> "Curb"
            else -> "Delivery"
        }
        } catch (e: IllegalArgumentException) {
            "Delivery"
        }
    }


    /**
     * Scans the cached payment options in order and returns the img_url of the first one whose
     * paymentMode equals payType ignoring case, so "upi" matches "UPI". Entries with an empty mode
     * are skipped; with no options loaded or no match the result is an empty string.
     */
    fun getPaymentImageUrl(payType: String): String {
        val options: PaymentOptionsResponse? = PaymentRepository.paymentOptions
        if (options != null && options.payment != null && options.payment.size > 0) {
            for (opt in PaymentRepository.paymentOptions.payment) {
                if (!StringUtils.isEmpty(opt.paymentMode)) {
                    if (opt.paymentMode.equals(
                            payType,
                            ignoreCase = true
                        )
                    ) return opt.img_url
                }
            }
        }
        return ""
    }

    /**
     * Price of one unit after its discount. The discount is the item's own discount when above
     * zero, otherwise the first promoPerQty entry's discount, otherwise none; it is taken off the
     * old crust price when one exists, else off the current crust price. Example: old crust price
     * 299 and discount 50 give 249.0; no old price, price 199 and no discount give 199.0.
     */
    fun getNetPrice(model: MenuItemModel): Float {
        try {
            var discount = 0f
            if (model.discount > 0) discount = model.discount.toFloat() else if (model.promoPerQty != null && model.promoPerQty.size > 0 && model.promoPerQty[0].discount != null) discount =
                model.promoPerQty[0].discount.toFloat()
            return if (model.getOldPriceForCrust() != null) model.getOldPriceForCrust()
                .toFloat() - discount else model.getPriceForCrust().toFloat() - discount
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    /**
     * Builds the promo analytics string "PRM-" followed by EDV entries, one per pair of cart items
     * sharing a promo group, each entry listing both items' net prices from getNetPrice. Returns
     * null when the cart has no promos, when no pair matched, or when anything throws.
     */
    fun buildPromoString(cartItemModels: ArrayList<CartItemModel>): String? {
        var result: String? = null
        try {
            if (hasPromos(cartItemModels)) {
                result = "PRM-"
                var counter = 0
                // Each unordered pair i<j is visited once and counter only rises on a match, so
                // three items in one group yield EDV1, EDV2 and EDV3 for the pairs (0,1), (0,2)
                // and (1,2).
                for (i in cartItemModels.indices) {
                    for (j in i + 1 until cartItemModels.size) {
                        // A group id is taken from the cart item first and from the menu item's
                        // first promoPerQty entry second; an item with neither gets an empty id
                        // and never matches.
                        val promoGroupId: String =
                            if (!StringUtils.isEmpty(cartItemModels[i].promoGroupId)) cartItemModels[i].promoGroupId else if (cartItemModels[i].menuItemModel.promoPerQty != null && !StringUtils.isEmpty(
                                    cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid
                                )
                            ) cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid else ""
                        val promoGroupId1: String =
                            if (!StringUtils.isEmpty(cartItemModels[j].promoGroupId)) cartItemModels[j].promoGroupId else if (cartItemModels[j].menuItemModel.promoPerQty != null && !StringUtils.isEmpty(
                                    cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid
                                )
                            ) cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid else ""
                        // Both ids must be non-empty and equal ignoring case, so "g1" and "G1"
                        // pair up while two empty ids do not.
                        if (!StringUtils.isEmpty(promoGroupId) && !StringUtils.isEmpty(promoGroupId1) && promoGroupId.equals(
                                promoGroupId1,
                                ignoreCase = true
                            )
                        ) {
                            // Two items priced 199.0 and 249.0 append "EDV1-199.0|EDV1-249.0,";
                            // the two sides of a pair are joined by a bar and entries are
                            // separated by commas.
                            counter++
                            result += "EDV" + counter + "-" + getNetPrice(cartItemModels[i].menuItemModel)
                            result += "|"
                            result += "EDV" + counter + "-" + getNetPrice(cartItemModels[j].menuItemModel)
                            result += ","
                        }
                    }
                    // A single cart line with more than one unit and a deal id counts as a pair
                    // with itself, so its own net price appears on both sides of the entry.
                    if (cartItemModels[i].qty > 1 && !StringUtils.isEmpty(cartItemModels[i].dealId)) {
                        counter++
                        result += "EDV" + counter + "-" + getNetPrice(cartItemModels[i].menuItemModel)
                        result += "|"
                        result += "EDV" + counter + "-" + getNetPrice(cartItemModels[i].menuItemModel)
                        result += ","
                    }
                }
                // Drops the trailing comma; if nothing was appended the string is just the
                // four-character prefix and the result becomes null. Example:
                // "PRM-EDV1-199.0|EDV1-249.0," becomes "PRM-EDV1-199.0|EDV1-249.0".
                result = if (result!!.length > 4) result.substring(0, result.length - 1) else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return result
    }

    /**
     * Reports "PM-Yes" as soon as a cart item has no promo group id from either source, "PM-No"
     * when every item has one, and null when the cart has no promos or a lookup throws.
     */
    fun getPromoMarker(cartItemModels: ArrayList<CartItemModel>): String? {
        try {
            if (hasPromos(cartItemModels)) {
                for (cartItemModel in cartItemModels) {
                    if (StringUtils.isEmpty(cartItemModel.promoGroupId)) {
                        // An item without a cart-level group id counts as unpromoted when it has
                        // no promoPerQty list or its first entry has an empty group id; otherwise
                        // the loop moves on to the next item.
                        return if (cartItemModel.menuItemModel.promoPerQty != null) {
                            if (StringUtils.isEmpty(cartItemModel.menuItemModel.promoPerQty[0].promoGroupid)) {
                                "PM-Yes"
                            } else continue
                        } else "PM-Yes"
                    }
                }
                return "PM-No"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Builds "SM-" followed by one entry per pair of items sharing a promo group, saying whether
     * their selected sizes differ. Unlike the other markers it does not check hasPromos first; a
     * cart without shared groups simply leaves the bare prefix, which becomes null.
     */
    fun getSizeMarker(cartItemModels: ArrayList<CartItemModel>): String? {
        try {
            var result = "SM-"
            var counter = 0
            for (i in cartItemModels.indices) {
                for (j in i + 1 until cartItemModels.size) {
                    val promoGroupId: String =
                        if (!StringUtils.isEmpty(cartItemModels[i].promoGroupId)) cartItemModels[i].promoGroupId else if (cartItemModels[i].menuItemModel.promoPerQty != null && !StringUtils.isEmpty(
                                cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid
                            )
                        ) cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid else ""
                    val promoGroupId1: String =
                        if (!StringUtils.isEmpty(cartItemModels[j].promoGroupId)) cartItemModels[j].promoGroupId else if (cartItemModels[j].menuItemModel.promoPerQty != null && !StringUtils.isEmpty(
                                cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid
                            )
                        ) cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid else ""
                    // Stays empty for pairs outside a shared group, so those pairs add nothing and
                    // do not advance counter.
                    var sizeChanged = ""
                    if (!StringUtils.isEmpty(promoGroupId) && !StringUtils.isEmpty(promoGroupId1) && promoGroupId.equals(
                            promoGroupId1,
                            ignoreCase = true
                        )
                    ) {
                        // Sizes are compared by selectedSizeId ignoring case: equal ids give "No",
                        // different ids give "Yes", so a medium and a large in one group give
                        // "EDV1-Yes".
                        counter++
                        sizeChanged =
                            if (cartItemModels[i].menuItemModel.selectedSizeId.equals(
                                    cartItemModels[j].menuItemModel.selectedSizeId,
                                    ignoreCase = true
                                )
                            ) "No" else "Yes"
                    }
                    if (!StringUtils.isEmpty(sizeChanged)) {
                        result += "EDV" + counter + "-" + sizeChanged + ","
                    }
                }
                // A multi-unit line with a deal id is compared with itself, so its entry is always
                // "No".
                if (cartItemModels[i].qty > 1 && !StringUtils.isEmpty(cartItemModels[i].dealId)) {
                    counter++
                    result += "EDV" + counter + "-" + "No" + ","
                }
            }
            // Strips the trailing comma when at least one entry exists: "SM-EDV1-Yes,EDV2-No,"
            // becomes "SM-EDV1-Yes,EDV2-No", and a bare "SM-" gives null.
            if (result.length > 3) return result.substring(0, result.length - 1)
            return null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the localized text for a value when the selected_language_code preference is
     * anything but "en". The value comes back unchanged for English, when no map is loaded, when
     * no match is found, or on any exception, including the one a null context raises.
     */
    @JvmStatic
    fun translate(context: Context?, `val`: String): String {
        try {
            if (PrefUtil.getString(
                    context!!,
                    "selected_language_code",
                    "en"
                ) != "en"
            ) {
                val translations = MyApplication.concurrentMapOne
                if (translations != null) {
                    // Tries three keys in turn against concurrentMapOne, all trimmed of spaces and
                    // control characters: lower case, as given, then upper case. Example: " Add to
                    // Cart " looks up "add to cart", then "Add to Cart", then "ADD TO CART", and
                    // the first non-empty entry wins.
                    var displayValue = translations[`val`.trim { it <= ' ' }
                        .lowercase(Locale.getDefault())] as String?
                    if (!StringUtils.isEmpty(displayValue)) return displayValue!!
                    displayValue = MyApplication.concurrentMapOne!![`val`.trim { it <= ' ' }] as String?
                    if (!StringUtils.isEmpty(displayValue)) return displayValue!!
                    displayValue = MyApplication.concurrentMapOne!![`val`.trim { it <= ' ' }
                        .uppercase(Locale.getDefault())] as String?
                    if (!StringUtils.isEmpty(displayValue)) return displayValue!!
                }
            }
        } catch (e: Exception) {
            return `val`
        }
        // No match returns the original argument, untrimmed.
        return `val`
    }

    /**
     * Null or empty input gives an empty string; anything else is translated with the application
     * as context, so callers without an activity at hand can use it.
     */
    fun translateWithAppContext(`val`: String?): String {
        return if (StringUtils.isEmpty(`val`)) "" else translate(MyApplication.getInstance(), `val`!!)
    }

    /**
     * Recomputes the cart total from the stored cart table rather than from in-memory counts:
     * every row's JSON body is read back as a MenuProducts with its stored quantity, then each
     * product is priced by size, options or addon and multiplied by its quantity. Returns 0 when
     * the database cannot be opened or the cart is empty.
     */
    fun getCartTotal(): Float {
        val products_details: MutableList<MenuProducts?> = ArrayList()
        val db: SQLiteDatabase?
        val con = DataBaseManager.getInstance()
        // openDatabase can give null, in which case no rows are read and the total stays 0.
        db = con.openDatabase()
        if (db != null) {
            val cursor = db.rawQuery("SELECT * FROM cart", null)
            try {
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        // The body column holds the product as JSON; the product_qty column holds
                        // its quantity as text.
                        val object_ = cursor.getString(cursor.getColumnIndex("body"))
                        val model: MenuProducts =
                            com.google.android.datatransport.runtime.RuntimeUtils.parseJsonToClass(object_, MenuProducts::class.java) as MenuProducts
                        // A null quantity column gives quantity 0, so that row contributes
                        // nothing; a non-numeric one throws and the exception reaches the caller
                        // after the finally block runs.
                        if (cursor.getString(cursor.getColumnIndex("product_qty")) != null) model.quantity =
                            cursor.getString(
                                cursor.getColumnIndex("product_qty")
                            ).toInt() else model.quantity = 0

                        products_details.add(model)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            } finally {
                // Runs even when parsing a row throws, so the cursor is closed and the database
                // manager's connection released on every path.
                cursor?.close()
            con.closeDatabase()
            }
        }
        var amount = 0f
        for (item in products_details) {
            if (item != null) {
                // Products with sizes are priced from their size list; products without sizes use
                // their own price field.
                if (item.sizes != null && item.sizes.size > 0) {
                    var sizeamt = 0f
                    var optamont = 0f
                    // Option prices count only for items flagged both includeInCalc and
                    // defaultSelection whose product carries a non-empty price string.
                    if (item.options != null && !(item.options.isEmpty())) {
                        for (k in item.options.indices) {
                            if (item.options[k].items != null && item.options[k].items.size > 0) {
                                for (l in item.options[k].items.indices) {
                                    if (item.options[k].items[l].includeInCalc) if (item.options[k].items[l]
                                            .defaultSelection
                                    ) {
                                        if (item.options[k].items[l].products != null) if (item.options[k].items[l].products
                                                .price != null && !item.options[k].items[l].products
                                                .price.isEmpty()
                                        ) optamont =
                                            optamont + item.options[k].items[l].products
                                                .price.toFloat()
                                    }
                                }
                            }
                        }
                        // Each size adds its price when its id equals selectedSizeId or, failing
                        // that, defaultSizeId.
                        for (size in item.sizes) {
                            if (item.selectedSizeId == size.sizeId) sizeamt =
                                sizeamt + size.price.toFloat() else if (item.defaultSizeId == size.sizeId) sizeamt =
                                sizeamt + size.price.toFloat()
                        }
                        // Example: size price 299, one default option at 50 and quantity 2 give
                        // (299 + 50) × 2 = 698.
                        amount = amount + (sizeamt + optamont) * item.quantity
                    } else {
                        // Without options, only the matching size prices are multiplied by the
                        // quantity, e.g. 249 × 3 = 747.
                        for (size in item.sizes) {
                            if (item.selectedSizeId == size.sizeId) amount =
                                amount + size.price.toFloat() * item.quantity else if (item.defaultSizeId == size.sizeId) amount =
                                amount + size.price.toFloat() * item.quantity
                        }
                    }
                } else {
                    // Items flagged isChecked, which addProductToCart sets when the server line
                    // has addons, are priced from MyApplication's pendingItems: each pending addon
                    // whose id equals the item's first addonId adds (item price + addon price) ×
                    // quantity. With no pending addons the item adds nothing.
                    if (item.isChecked) {
                        val addonModels: ArrayList<Addons>? =
                            MyApplication.getInstance().pendingItems
                        if (addonModels != null && addonModels.size > 0) {
                            for (i in addonModels.indices) {
                                if (addonModels[i].addonId == item.addonIds[0]) {
                                    amount =
                                        amount + (item.price.toFloat() + addonModels[i].price.toFloat()) * item.quantity
                                }
                            }
                        }
                    } else {
                        // An unsized, unchecked product without a price adds nothing.
                        if (item.price != null) {
                            var optamont = 0f
                            if (item.options != null && !(item.options.isEmpty())) {
                                for (k in item.options.indices) {
                                    if (item.options[k].items != null && item.options[k].items.size > 0) {
                                        for (l in item.options[k].items.indices) {
                                            if (item.options[k].items[l].includeInCalc) if (item.options[k].items[l]
                                                    .defaultSelection
                                            ) {
                                                if (item.options[k].items[l].products != null) if (item.options[k].items[l].products
                                                        .price != null && !(item.options[k].items[l].products
                                                        .price.isEmpty())
                                                ) optamont =
                                                    optamont + item.options[k].items[l].products
                                                        .price.toFloat()
                                            }
                                        }
                                    }
                                }
                                // Example: price 120, one default option at 30 and quantity 3 give
                                // (120 + 30) × 3 = 450.
                                amount = amount + (item.price.toFloat() + optamont) * item.quantity
                            } else amount = amount + item.price.toFloat() * item.quantity
                        }
                    }
                }
            }
        }
        return amount
    }

    /**
     * The context must be an Activity, since the display comes from its window manager; the
     * returned Point holds the default display's width and height in pixels.
     */
    @JvmStatic
    fun getScreenSize(context: Context?): Point {
        val display = (context as Activity?)!!.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; any failure is printed and
     * ignored.
     */
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity, view: View) {
        try {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a menu fetch for the stored store_id through the activity's MenuViewModelkt; the
     * result arrives asynchronously to whatever observes that view model. The store name is only
     * used for the Crashlytics log.
     */
    @JvmStatic
    fun selectStoreAndLoadMenu(context: AppCompatActivity, storeName: String?) {
        val map = HashMap<String, Any?>()
        try {
            map["lattitude"] = PrefUtil.getValue(context, "lat")
            map["longitude"] = PrefUtil.getValue(context, "long")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both flags are changed before the request is built, so they hold even if building the
        // request fails.
        PrefUtil.putBoolean(context, "pref_is_home_load", true)
        try {

            MyApplication.getInstance().isAppStarted = false
            // The store id replaces the literal $storeId in the menu URL template; with no stored
            // id it becomes an empty segment.
            val url = Constants.MENU_URL_TEMPLATE.replace(
                "\$storeId", PrefUtil.getString(context, "store_id", "")
            )
            val newRequestHeaders: MutableMap<String, String> = HashMap()
            newRequestHeaders["api_key"] = Constants.API_YUM_KEY
            val application = NetworkHelper.application
            newRequestHeaders["menuProcessor"] = "GENERALIZE"
            newRequestHeaders["isNewUpsell"] = "true"
            newRequestHeaders["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
            // ViewModelProvider keyed on the activity returns the same MenuViewModelkt on every
            // call for that activity, so the fetch reaches observers the activity already
            // registered.
            val menuViewModel: MenuViewModelkt = ViewModelProvider(context).get(
                MenuViewModelkt::class.java
            )
            // Adds Cache-Control no-cache and, from the order-type preferences, the deliveryType
            // header to the menu headers set above.
            addRequestHeaders(context, newRequestHeaders)
            menuViewModel.fetchMenu(url, newRequestHeaders, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Logged whether or not the fetch could be started.
        FirebaseCrashlytics.getInstance().log("selected-store ::$storeName")
    }

    /**
     * Rebuilds a cart row from a server cart line: the local menu product is loaded and
     * overwritten with the line's item id, code, size, category, addons, promos, options and
     * quantity flag, then the in-memory counts are raised and the product is stored as JSON in the
     * cart table under a product key. Non-pizza products with options key through
     * CustomizationHelper.buildProductIdList, all others through MenuHelper.buildProductKey.
     */
    @JvmStatic
    fun addProductToCart(
        model: ServerCartItem.Product,
        activity: CartActivity,
        qtyUpdatable: Boolean
    ) {
        val productModel: MenuProducts = MenuORM.getMenuProduct(model.product.productId)
        // When the menu has no such product the loaded model has a null id, so id and name are
        // copied from the server line to keep the row usable.
        if (productModel.productId == null) {
            productModel.productId = model.product.productId
            productModel.name = model.product.name
        }
        productModel.itemId = model.itemId
        productModel.code = model.product.menuCode
        // The server's size becomes both default and selected size, so getCartTotal prices that
        // size.
        if (model.product.size != null) {
            productModel.defaultSizeId = model.product.size.sizeId

            productModel.selectedSizeId = productModel.defaultSizeId

        }
        if (model.product.categoryName != null) {

            productModel.categoryName = model.product.categoryName
        }
        // A line with addons marks the product isChecked, which getCartTotal uses to price it
        // together with a pending addon.
        if (model.addons != null && model.addons.size > 0) productModel.isChecked =
            true
        if (model.promoPerQty != null && model.promoPerQty.size > 0) {
            productModel.promoPerQty = model.promoPerQty

        }
        // Server options replace the menu's options entirely; an existing list is cleared in
        // place, otherwise a new one is created.
        if (model.product.options != null && !(model.product.options.isEmpty())) {
            if (productModel.options != null && !(productModel.options.isEmpty())) {
                productModel.options.clear()
            } else productModel.options = ArrayList<Option>()
            productModel.options.addAll(model.product.options)

        }
        productModel.qtyModifiable = model.qtyModifiable

        // A null productType falls to the last branch, the same as PIZZA.
        if ((model.productType != null) && !model.productType.equals(
                "PIZZA",
                ignoreCase = true
            )
        ) {
            if (productModel.options != null && !(productModel.options.isEmpty())) {

                val productKey: String = CustomizationHelper.buildProductIdList(
                    productModel.productId,
                    productModel.options,
                    productModel.defaultSizeId
                )
                // The customization record is written only when qtyUpdatable is true, under the
                // same key the cart row gets.
                if (qtyUpdatable) {
                    ComboCustomizationORM.insertCustomization(
                        productModel,
                        productKey,
                        Gson().toJson(productModel)
                    )
                }


                // In every branch the counts are raised before the cart row is written;
                // qtyModifiable decides whether productQuantities changes too.
                Util.incrementCartCount(
                    productModel.productId,
                    model.quantity,
                    model.qtyModifiable
                )
                CartORM.addToCart(
                    activity,
                    model.itemId,
                    Gson().toJson(productModel),
                    productModel.productId, productKey,
                    model.quantity
                )
            } else {

                Util.incrementCartCount(
                    productModel.productId,
                    model.quantity,
                    model.qtyModifiable
                )
                CartORM.addToCart(
                    activity,
                    model.itemId,
                    Gson().toJson(productModel),
                    productModel.productId,
                    MenuHelper.buildProductKey(productModel),
                    model.quantity
                )

            }
        } else {

            Util.incrementCartCount(
                productModel.productId,
                model.quantity,
                model.qtyModifiable
            )
            CartORM.addToCart(
                activity,
                model.itemId,
                Gson().toJson(productModel),
                productModel.productId,
                MenuHelper.buildProductKey(productModel),
                model.quantity
            )

        }
    }

    /**
     * Compares version strings against each other and a fixed version 1.1.41. If version is newer
     * than minVersion the result is true; otherwise it is true only when version ≤ 1.1.41 ≤
     * minVersion. Any part that is not a whole number, or any other exception, also gives true.
     */
    fun isVersionAtLeast(version: String, minVersion: String): Boolean {
        try {
            val minimumVersion = "1.1.41".split("\\.".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            val currentVersion =
                version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val comingVersion =
                minVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // Parses every part once just to validate it; a value such as "1.2.beta" ends the
            // check with true.
            try {
                for (s in minimumVersion) s.toInt()
                for (s in currentVersion) s.toInt()
                for (s in comingVersion) s.toInt()
            } catch (e: NumberFormatException) {
                return true
            }
            // Example: version 1.1.30 and minVersion 1.2.0 give true because 1.1.30 ≤ 1.1.41 ≤
            // 1.2.0; version 1.1.50 with minVersion 1.2.0 gives false because 1.1.50 is past
            // 1.1.41; version 1.3 with minVersion 1.2 gives true through the last branch.
            if (isVersionNotNewer(currentVersion, comingVersion)) {
                return isVersionNotNewer(currentVersion, minimumVersion) &&
                        isVersionNotNewer(minimumVersion, comingVersion)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * True when the non-empty URL contains sng.link anywhere, including inside a query string;
     * null or empty gives false.
     */
    fun isSngLink(url: String?): Boolean {
        try {
            if (!StringUtils.isEmpty(url)) {
                if (url!!.contains("sng.link")) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * True as soon as any cart item has a non-empty cart-level promo group id, or a first
     * promoPerQty entry whose group id and id are both non-null. That second test checks only for
     * null, so empty strings there still count; an empty cart gives false.
     */
    fun hasPromos(cartItemModels: ArrayList<CartItemModel>): Boolean {
        if (cartItemModels.size > 0) {
            for (cartItemModel in cartItemModels) {
                if (!StringUtils.isEmpty(cartItemModel.promoGroupId)) return true
                if ((cartItemModel.menuItemModel.promoPerQty != null
                            && cartItemModel.menuItemModel.promoPerQty[0].promoGroupid != null)
                    && cartItemModel.menuItemModel.promoPerQty[0].id != null
                ) return true
            }
        }
        return false
    }

    /**
     * Looks at the products selected in the given options and answers whether any has a positive
     * count in MyApplication.productQuantities, the map kept by incrementCartCount and
     * decrementCartCount.
     */
    fun isAnyProductInCart(options: List<Option>): Boolean {
        val products = ArrayList<MenuProducts>()
        products.addAll(CustomizationHelper.getSelectedProducts(options))
        for (product in products) {
            if (MyApplication.getInstance().productQuantities[product.productId] != null
                && MyApplication.getInstance().productQuantities[product.productId]!! > 0
            ) return true
        }
        return false
    }

    /**
     * Scales by densityDpi / 160 and truncates. Example: at 480 dpi, 10 gives 480 / 160 × 10 = 30;
     * at 420 dpi, 5 gives 13.125, truncated to 13.
     */
    @JvmStatic
    fun densityToPx(context: Context, density: Float): Int {
        return (context.resources.displayMetrics.densityDpi / 160.0f * density).toInt()
    }

    /**
     * Shows a one-button error dialog; an empty message is replaced by the increase-quantity text
     * when quantity is above zero and by the out-of-stock text otherwise. The OK listener does
     * nothing, so the dialog only closes.
     */
    fun showQuantityErrorDialog(context: AppCompatActivity, message: String?, quantity: Int) {
        // A finishing activity gets no dialog, so no window is attached to an activity that is
        // going away.
        if (context.isFinishing) {
            return
        }
        var errorMessage = message
        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = if (quantity > 0) {
                context.resources
                    .getString(R.string.error_message_increase_quantity)
            } else {
                context.resources
                    .getString(R.string.error_message_out_of_stock)
            }
        }
        DialogUtil.showDefaultDialog(context,
            context.resources.getString(R.string.text_oops_small),
            errorMessage,
            context.resources.getString(R.string.text_ok),
            "",
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                }
            },
            0,
            109)
    }

    /**
     * Shows a one-button dialog with the something-went-wrong text for an empty message and the
     * oops title for an empty title; the OK listener does nothing, and nothing is shown while the
     * activity is finishing.
     */
    @JvmStatic
    fun showInfoDialog(context: Activity, message: String?, title: String?) {
        var message = message
        message =
            if (StringUtils.isEmpty(message)) context.resources.getString(R.string.text_something_went_wrong) else message
        if (context.isFinishing) {
            return
        }
        DialogUtil.showDefaultDialog(context,
            if (StringUtils.isEmpty(title)) context.resources.getString(R.string.text_oops_small) else title,
            message,
            context.resources.getString(R.string.text_ok),
            "",
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                }
            },
            0,
            109)
    }

    /**
     * Edits FavController.favoriteProductIds in memory: a flag of 1 removes the product's id, any
     * other value adds it unless already present, so this path never adds a duplicate.
     */
    fun toggleFavorite(product_favorited: Int, presentProduct: MenuProducts) {
        if (product_favorited == 1) FavController.favoriteProductIds
            .remove(presentProduct.productId) else {
            if (!FavController.favoriteProductIds.contains(
                    presentProduct.productId
                )
            ) FavController.favoriteProductIds
                .add(presentProduct.productId)
        }
    }

    /**
     * Returns true if the first version is lower than or equal to the second.
     */
    fun isVersionNotNewer(parts: Array<String>, minimumVersion: Array<String>): Boolean {
        // Compares part by part numerically, treating a missing part as zero, so "1.2" and "1.2.0"
        // are equal and give true, while "1.10" against "1.9" gives false because 10 > 9.
        var i = 0

        while (i < parts.size || i < minimumVersion.size) {
            if ((i < parts.size) && (i < minimumVersion.size)) {
                if (parts[i].toInt() < minimumVersion[i].toInt()) {
                    return true
                } else if (parts[i].toInt() > minimumVersion[i].toInt()) {
                    return false
                }
            } else if (i < parts.size) {
                // Extra parts on the first version make it newer only when non-zero.
                if (parts[i].toInt() != 0) return false
            } else if (i < minimumVersion.size) {
                // Extra non-zero parts on the second version make the first one older.
                if (minimumVersion[i].toInt() != 0) return true
            }
            i++
        }

        // Equal versions count as not newer.
        return true
    }

    /**
     * False for a null context or when the connectivity service or active network is missing;
     * otherwise the active network must be both available and connected.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if (connectivityManager != null) {
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    val isAvailable = networkInfo.isAvailable
                    val isConnected = networkInfo.isConnected
                    if (isAvailable && isConnected) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Builds with debugEnabled on may replace the starting value with the baseurl preference,
     * whose default is that same value; other builds always use the system property or its
     * default.
     */
    @JvmStatic
    val baseUrl: String
        get() {
            // -Dgarrinor.backend points the app at another backend, such as the stand-in (README)
            var url = System.getProperty("garrinor.backend", "https://api.app.example")
            try {
                if (BuildConfig.debugEnabled) {
                    if (PrefUtil.getString(
                            MyApplication.getInstance(), "baseurl", url
                        ) != null
                    ) url = PrefUtil.getString(MyApplication.getInstance(), "baseurl", url)
                }
            } catch (e: Exception) {
                // A failure reading the preference returns the value computed so far.
                return url
            }
            return url
        }

    /**
     * Path prefix for API calls: "/prod-olo-api/v1" unless debugEnabled is on and the basebucket
     * preference supplies another; a failure is printed and the value so far is kept.
     */
    @JvmStatic
    val baseBucket: String
        get() {
            var `val` = "/prod-olo-api/v1"
            try {
                if (BuildConfig.debugEnabled) {
                    if (PrefUtil.getString(
                            MyApplication.getInstance(), "basebucket", "/prod-olo-api/v1"
                        ) != null
                    ) `val` = PrefUtil.getString(
                        MyApplication.getInstance(), "basebucket", "/prod-olo-api/v1"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return `val`
        }

    /**
     * Adds quantity to the global cart count and, when updateCustomizableQty is true, to the
     * product's entry in productQuantities, creating it if absent. Example: count 3, stored
     * quantity 1 and quantity "2" give count 5 and quantity 3. A quantity that is not an integer
     * throws NumberFormatException before either value changes.
     */
    fun incrementCartCount(
        productId: String,
        quantity: String,
        updateCustomizableQty: Boolean
    ) {
        MyApplication.getInstance().cartItemCount = (MyApplication.getInstance().cartItemCount
                + quantity.toInt())
        if (updateCustomizableQty) {
            var prevQty = MyApplication.getInstance().productQuantities[productId]
            if (prevQty != null) {
                prevQty = (prevQty + quantity.toInt())
            } else {
                prevQty = quantity.toInt()
            }
            MyApplication.getInstance().productQuantities[productId] = prevQty
        }
    }

    /**
     * Clears MyApplication's flagN, flagO and activeList only when the stored delivery flag
     * differs from isSelectedDelivery. Example: stored true and selection false clears them;
     * stored true and selection true leaves them as they are.
     */
    fun resetDeliveryState(context: Context, isSelectedDelivery: Boolean) {
        if (((context.getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false)
                    && !isSelectedDelivery)
                    || (!context.getSharedPreferences(
                "dominos_preference",
                Context.MODE_PRIVATE
            ).getBoolean("pref_is_delivery", false) && isSelectedDelivery))
        ) {
            MyApplication.getInstance().flagN = false
            MyApplication.getInstance().flagO = false
            MyApplication.getInstance().activeList!!.clear()
        }
    }

    /**
     * Builds an image URL on the CDN and then passes it through translateViaLocalizationMap, so a
     * non-English map can swap the whole URL for a localized one. A value already containing http
     * is used as is; otherwise it is appended to the config's cdnbaseurl, or to
     * Constants.CDN_BASE_URL when that is empty.
     */
    @JvmStatic
    fun getCdnUrl(context: Context, image: String?): String {
        try {
            if (image != null && image.contains("http")) {
                return translateViaLocalizationMap(context, image)
            }
            val baseConfigResponse = getConfigResponse(context)
            // With no stored config the !! throws and the catch falls back to
            // Constants.CDN_BASE_URL.
            if (StringUtils.isEmpty(baseConfigResponse!!.cdnbaseurl)) {
                return translateViaLocalizationMap(
                    context,
                    Constants.CDN_BASE_URL + image
                )
            } else {
                return translateViaLocalizationMap(
                    context,
                    baseConfigResponse.cdnbaseurl + image
                )
            }
        } catch (e: Exception) {
            return translateViaLocalizationMap(context, Constants.CDN_BASE_URL + image)
        }
    }

    /**
     * Joins the translated product names of the order items with ", ". Example: items named
     * Margherita and Cola give "Margherita, Cola".
     */
    @JvmStatic
    fun joinProductNames(context: Context, orderItemslist: ArrayList<OrderItems>): String? {
        var productList: String? = ""
        try {
            for (item in orderItemslist) {
                productList += translate(context, item.product.name) + ", "
            }
            // Drops the trailing separator; for an empty list the cut throws and the catch leaves
            // productList as the empty string.
            productList = productList!!.substring(0, productList.length - 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return productList
    }

    /**
     * Looks the trimmed value up in the localization map when a language other than English is
     * selected; returns the value unchanged when no translation is found.
     */
    @JvmStatic
    fun translateViaLocalizationMap(context: Context, image: String): String {
        try {
            if (PrefUtil.getString(
                    context,
                    "selected_language_code",
                    "en"
                ) != "en"
            ) {
                // Unlike translate, only the trimmed key is tried, with no case variants, and a
                // miss returns the value untrimmed.
                if (MyApplication.concurrentMapTwo != null) {
                    val displayText =
                        MyApplication.concurrentMapTwo!![image.trim { it <= ' ' }] as String?
                    return if (!StringUtils.isEmpty(displayText)) displayText!! else image
                }
            }
            return image
        } catch (e: Exception) {
            e.printStackTrace()
            return image
        }
    }

    /**
     * Looks the trimmed value up in the secondary localization map when a language other than
     * English is selected; returns the value unchanged when no translation is found.
     */
    @JvmStatic
    fun translateViaSecondaryMap(context: Context, image: String): String {
        try {
            if (PrefUtil.getString(
                    context,
                    "selected_language_code",
                    "en"
                ) != "en"
            ) {
                // Same lookup as translateViaLocalizationMap, against concurrentMapThree instead.
                if (MyApplication.concurrentMapThree != null) {
                    val displayText =
                        MyApplication.concurrentMapThree!![image.trim { it <= ' ' }] as String?
                    return if (!StringUtils.isEmpty(displayText)) displayText!! else image
                }
            }
            return image
        } catch (e: Exception) {
            e.printStackTrace()
            return image
        }
    }

    /**
     * Reads the stored config JSON and parses it with Gson; a null context, a missing or empty
     * preference, or malformed JSON all give null, so callers must handle a null result.
     */
    @JvmStatic
    fun getConfigResponse(context: Context?): BaseConfigResponse? {
        var response: BaseConfigResponse? = null
        if (context != null) {
            try {
                if (!StringUtils.isEmpty(
                        PrefUtil.getString(
                            context,
                            "pref_config_response",
                            ""
                        )
                    )
                ) {
                    response = Gson().fromJson(
                        PrefUtil.getString(
                            context,
                            "pref_config_response",
                            ""
                        ), BaseConfigResponse::class.java
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    /**
     * Same as getCdnUrl but inserts the "cart/" path segment: base B and image "pizza.png" give B
     * + "cart/pizza.png", and an image containing http is used as is.
     */
    @JvmStatic
    fun getCartImageUrl(context: Context, image: String?): String {
        try {
            if (image != null && image.contains("http")) {
                return translateViaLocalizationMap(context, image)
            }
            val baseConfigResponse = getConfigResponse(context)
            if (StringUtils.isEmpty(baseConfigResponse!!.cdnbaseurl)) {
                return translateViaLocalizationMap(
                    context,
                    Constants.CDN_BASE_URL + "cart/" + image
                )
            } else {
                return translateViaLocalizationMap(
                    context,
                    baseConfigResponse.cdnbaseurl + "cart/" + image
                )
            }
        } catch (e: Exception) {
            return translateViaLocalizationMap(
                context,
                Constants.CDN_BASE_URL + "cart/" + image
            )
        }
    }

    /**
     * Converts with TypedValue using the display metrics, so at density 3.0 an input of 16 gives
     * 48. A null context throws inside the try and the input is returned unchanged.
     */
    @JvmStatic
    fun dipToPx(context: Context?, dp: Int): Int {
        var px = dp
        try {
            px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context!!.resources.displayMetrics
            ).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return px
    }

    /**
     * Removes the first in-memory saved address whose id matches ignoring case, then deletes it
     * from the address table; the table delete runs even when the in-memory list is empty or holds
     * no match.
     */
    fun deleteSavedAddress(addressId: String?) {
        if (!MyApplication.getInstance().savedAddresses.isEmpty()) {
            var index = -1
            for (i in 0 until MyApplication.getInstance().savedAddresses.size) {
                if (MyApplication.getInstance()
                        .savedAddresses[i].address_id.equals(addressId, ignoreCase = true)
                ) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                MyApplication.getInstance().savedAddresses.removeAt(index)
            }
        }
        SavedAddressORM.deleteDeliveryAddress(addressId, false)
    }

    /**
     * Replaces both copies of the delivery addresses: the in-memory list is swapped for the given
     * one, and every stored address of type D is deleted before each address is saved again as
     * JSON.
     */
    @JvmStatic
    fun saveAddressList(context: Context, addresses: ArrayList<AddressModel>) {
        MyApplication.getInstance().savedAddresses.clear()
        MyApplication.getInstance().savedAddresses.addAll(addresses)
        SavedAddressORM.deleteSavedAddressesByType("D")
        for (address in addresses) {
            // Each address is stamped with the user's email, names and mobile from preferences
            // before it is serialized; the in-memory list holds the same objects, so they carry
            // the stamp too.
            val userDetail = UserDetail()
            userDetail.email = PrefUtil.getString(context, "pref_email", "")
            userDetail.firstName = PrefUtil.getString(context, "pref_first_name", "")
            userDetail.lastName = PrefUtil.getString(context, "pref_last_name", "")
            userDetail.mobile = PrefUtil.getString(context, "pref_user_mobile", "")
            address.userDetail = userDetail
            SavedAddressORM.saveDeliveryAddress(context, address.address_id, Gson().toJson(address), false)
        }
    }

    /**
     * Builds with debugEnabled on return the apivalue preference, defaulting to the built-in
     * value; other builds and any failure return that built-in value.
     */
    fun getApiKey(): String {
        try {
            if (BuildConfig.debugEnabled) {
                if (PrefUtil.getString(
                        MyApplication.getInstance(),
                        "apivalue",
                        "YOUR_API_KEY"
                    ) != null
                ) return PrefUtil.getString(
                    MyApplication.getInstance(),
                    "apivalue",
                    "YOUR_API_KEY"
                )
            }
        } catch (ex: Exception) {
            return "YOUR_API_KEY"
        }
        return "YOUR_API_KEY"
    }

    /**
     * Lowers the global cart count by one on every call, even when the product has no tracked
     * quantity. The product's count drops by one, and an entry at 1 is removed rather than kept at
     * 0, so this path never leaves a zero in productQuantities.
     */
    fun decrementCartCount(productId: String?) {
        MyApplication.getInstance().cartItemCount = (MyApplication.getInstance().cartItemCount - 1)
        val prevQty = MyApplication.getInstance().productQuantities[productId]
        if (prevQty != null) {
            if (prevQty == 1) {
                MyApplication.getInstance().productQuantities.remove(productId)
            } else {
                MyApplication.getInstance().productQuantities[productId!!] = (prevQty - 1)
            }
        }
    }

    /**
     * Turns a campaign deep-link URI into a Link for the campaign web view. Query parameters map
     * as link to url, cat_id to href, header to title, footer to footerName and action to
     * footerAction, and empty ones are left unset. The URI must not be null.
     */
    fun fetchCampaignDataFromURI(data: Uri?): Link {
        val link = Link()
        link.action = LeftNavEnum.web_view_campaign.name
        if (!StringUtils.isEmpty(data!!.getQueryParameter("link"))) link.url =
            data.getQueryParameter("link")
        // Counts every query parameter name, including ones not mapped here.
        link.paramCount = data.queryParameterNames.size
        if (!StringUtils.isEmpty(data.getQueryParameter("cat_id"))) link.href =
            data.getQueryParameter("cat_id")
        if (!StringUtils.isEmpty(data.getQueryParameter("header"))) link.title =
            data.getQueryParameter("header")
        if (!StringUtils.isEmpty(data.getQueryParameter("footer"))) link.footerName =
            data.getQueryParameter("footer")
        if (!StringUtils.isEmpty(data.getQueryParameter("action"))) link.footerAction =
            data.getQueryParameter("action")
        Log.e(
            "DEEP",
            "Inside fetchCampaignDataFromURI:" + link.url + " ::" + link.title
        )

        return link
    }

    /**
     * Routes the first Link in deepLinkData to a screen or action chosen by its action name, which
     * must match a LeftNavEnum constant. Every route runs inside one try, so an unknown action, a
     * malformed href or a context of the wrong type is printed and the link does nothing. Several
     * routes require the is_login preference and otherwise start the phone-number screen for a
     * result with is_login_required set.
     */
    @JvmStatic
    fun handleDeepLink(
        context: Context,
        title: String?,
        action_id: String?,
        deepLinkData: ArrayList<Link>?
    ) {
        try {
            // Only deepLinkData[0] is ever used; a null or empty list or a null action ends here.
            if (deepLinkData == null || deepLinkData.size <= 0 || deepLinkData[0].action == null) {
                return
            }

            // valueOf throws for any action name that is not a LeftNavEnum constant, and the outer
            // catch swallows it.
            when (LeftNavEnum.valueOf(deepLinkData[0].action)) {
                home -> {
                    context.startActivity(Intent(context, HomeActivity::class.java))
                    return
                }

                // MENU_LIST and PRODUCT_LIST open the menu, optionally at a category and product
                // taken from href.
                MENU_LIST, PRODUCT_LIST -> {
                    var intent = Intent(context, MenuActivity::class.java)
                    // An href of "12/34" opens category 12 with product 34; an href without a
                    // slash is a category id only.
                    if (!StringUtils.isEmpty(deepLinkData[0].href)) {
                        if (deepLinkData[0].href.contains("/")) {
                            val parts = deepLinkData[0].href.split("/").dropLastWhile {
                                it.isEmpty()
                            }.toTypedArray()
                            val category_id = parts[0]
                            val product_id = parts[1]
                            intent.putExtra("categoryId", category_id)
                            intent.putExtra("productId", product_id)
                        } else intent.putExtra("categoryId", deepLinkData[0].href)
                    }
                    context.startActivity(intent)
                    return
                }

                // Same category and product parsing as above, plus an error flag when the link had
                // parameters but no href.
                menu -> {
                    var intent = Intent(context, MenuActivity::class.java)
                    if (!StringUtils.isEmpty(deepLinkData[0].href)) {
                        if (deepLinkData[0].href.contains("/")) {
                            val parts = deepLinkData[0].href.split("/").dropLastWhile {
                                it.isEmpty()
                            }.toTypedArray()
                            val category_id = parts[0]
                            val product_id = parts[1]
                            intent.putExtra("categoryId", category_id)
                            intent.putExtra("productId", product_id)
                        } else intent.putExtra("categoryId", deepLinkData[0].href)
                    } else if (deepLinkData[0].paramCount > 0) {
                        intent.putExtra("incorrect_deeplink_error", true)
                    }

                    // A coupon stores its upper-cased code as the selected deal and marks the cart
                    // changed, then passes the coupon's message and title as offer extras.
                    if (deepLinkData[0].coupon != null && !StringUtils.isEmpty(
                            deepLinkData[0].coupon.code
                        )
                    ) {
                        PrefUtil.putString(
                            context,
                            "pref_selected_deal_id",
                            deepLinkData[0].coupon.code.uppercase(Locale.getDefault())
                        )
                        PrefUtil.putBoolean(context, "pref_cart_change", true)
                        intent.putExtra("is_from_offer", true)
                        intent.putExtra("offer_type", "")
                        intent.putExtra("description", deepLinkData[0].coupon.message)
                        intent.putExtra("title", deepLinkData[0].coupon.title)
                        intent.putExtra("url", deepLinkData[0].href)
                    }
                    // A popup writes the same extra keys after the coupon, so when both are
                    // present the popup's type, message and title win.
                    if (deepLinkData[0].popup != null && !StringUtils.isEmpty(
                            deepLinkData[0].popup.message
                        )
                    ) {
                        intent.putExtra("is_from_offer", true)
                        intent.putExtra("offer_type", deepLinkData[0].popup.type)
                        intent.putExtra("description", deepLinkData[0].popup.message)
                        intent.putExtra("title", deepLinkData[0].popup.title)
                        intent.putExtra("url", deepLinkData[0].href)
                    }
                    intent.putExtra("deeplink_url", deepLinkData[0].url)
                    context.startActivity(intent)
                    return
                }

                // Fetches the menu for the stored store with cacheable headers and searches it for
                // the item whose id equals href; the screen opens only from the asynchronous
                // callback, after this method has returned.
                customise -> try {
                    val urlTemplate =
                        Constants.MENU_URL_TEMPLATE.replace(
                            "\$storeId", PrefUtil.getString(context, "store_id", "")
                        )
                    val newRequestHeaders = Util.buildRequestHeaders(HashMap(), true)
                    val calls =
                        ApiBuilder.provideMenuService(true, true).getMenuData(
                            newRequestHeaders, urlTemplate, "force_cache_response"
                        )
                    calls.enqueue(object : ResponseCallBack<BaseMenuModel?>(calls) {
                        override fun onSuccessResponse(response: Response<*>?) {
                            if (response != null && response.body() != null) {
                                val menuModel = response.body() as BaseMenuModel?
                                if (menuModel!!.categoryData != null && menuModel.categoryData.size > 0) {
                                    NordaNoDataInitializer.setSource("Home Screen")

                                    if (!StringUtils.isEmpty(deepLinkData[0].href)) {
                                        var requiredCatName: String? = null
                                        var requiredCatId: String? = null
                                        var requestedItem: MenuItemModel? = null
                                        // Scans categories in order; the inner loop stops at the
                                        // first matching item and the outer loop stops after the
                                        // first category that contained one.
                                        for (menuCategory in menuModel.categoryData) {
                                            if (menuCategory.data != null && menuCategory.data.size > 0) for (i in 0 until menuCategory.data.size) {

                                                val itemmodel = menuCategory.data.get(i)
                                                if (itemmodel != null && deepLinkData[0].href.equals(
                                                        itemmodel.id,
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    requiredCatName = menuCategory.categoryName
                                                    requiredCatId = menuCategory.categoryId
                                                    requestedItem = itemmodel
                                                    break
                                                }
                                            }
                                            if (StringUtils.isEmpty(requiredCatName)
                                                || StringUtils.isEmpty(requiredCatId)
                                                || requestedItem == null
                                            ) continue else break
                                        }
                                        // No matching item opens the menu with the not-found error
                                        // flag.
                                        if (StringUtils.isEmpty(requiredCatName)
                                            || StringUtils.isEmpty(requiredCatId)
                                            || requestedItem == null
                                        ) {
                                            val intent = Intent(context, MenuActivity::class.java)
                                            intent.putExtra("deeplink_url", deepLinkData[0].url)

                                            intent.putExtra(
                                                "customise_item_not_fornu_error",
                                                true
                                            )
                                            context.startActivity(intent)
                                        } else if (requestedItem.isCustomizable) {
                                            // Customisable items open nothing here
                                        } else {
                                            // A match that is not customizable opens its category
                                            // with an error flag.
                                            val intent = Intent(context, MenuActivity::class.java)
                                            intent.putExtra("deeplink_url", deepLinkData[0].url)

                                            intent.putExtra("categoryId", requiredCatId)
                                            intent.putExtra(
                                                "requested_item_is_not_customisable_error",
                                                true
                                            )
                                            context.startActivity(intent)
                                        }
                                    } else {
                                        // Without an href, a link with no parameters opens the
                                        // plain menu and one with parameters opens it with the
                                        // incorrect-link flag.
                                        if (deepLinkData[0].paramCount == 0) {
                                            val intent = Intent(context, MenuActivity::class.java)
                                            intent.putExtra("deeplink_url", deepLinkData[0].url)

                                            context.startActivity(intent)
                                        } else {
                                            val intent = Intent(context, MenuActivity::class.java)
                                            intent.putExtra("deeplink_url", deepLinkData[0].url)

                                            intent.putExtra("incorrect_deeplink_error", true)
                                            context.startActivity(intent)
                                        }
                                    }
                                } else DialogUtil.showDefaultDialog(
                                    context as Activity?,
                                    MyApplication.getInstance().getResources()
                                        .getString(R.string.text_oops_small),
                                    MyApplication.getInstance().getResources()
                                        .getString(R.string.text_deeplink_incorrect_error),
                                    MyApplication.getInstance().getResources()
                                        .getString(R.string.text_ok),
                                    "",
                                    null,
                                    0,
                                    -1
                                )
                            } else DialogUtil.showDefaultDialog(
                                context as Activity?,
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_oops_small),
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_deeplink_incorrect_error),
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_ok),
                                "",
                                null,
                                0,
                                -1
                            )
                        }

                        // This callback shows the same incorrect-link dialog as an empty menu.
                        override fun onModelReceived(model: BaseResponseModel?) {
                            DialogUtil.showDefaultDialog(
                                context as Activity?,
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_oops_small),
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_deeplink_incorrect_error),
                                MyApplication.getInstance().getResources()
                                    .getString(R.string.text_ok),
                                "",
                                null,
                                0,
                                -1
                            )
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // While the delivery-error preference is set and its count is above zero the user
                // gets the not-deliverable warning instead of the cart.
                cart -> {
                    if (PrefUtil.getBoolean(
                            MyApplication.getInstance(),
                            "pref_delivery_error"
                        ) && PrefUtil.getDeliveryErrorCount(MyApplication.getInstance()) > 0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            context as Activity?,
                            PrefUtil.getDeliveryErrorCount(MyApplication.getInstance())
                        )
                    } else {
                        PrefUtil.putBoolean(context, "pref_cart_change", true)
                        context.startActivity(Intent(context, CartActivity::class.java))
                    }
                    return
                }

                // The href is stored as the transaction id before the login check, so it is saved
                // for signed-out users too.
                thankyou -> {
                    PrefUtil.putString(context, "order_transaction_id", deepLinkData[0].href)
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            OrderStatusActivity::class.java
                        ).putExtra("is_from_deeplink", true)
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1018
                    )
                    return
                }

                // Opens the cart in reorder mode after marking the cart changed, without a login
                // check.
                easyreorder -> {
                    PrefUtil.saveBoolean(context, "pref_cart_change", true)
                    context.startActivity(
                        Intent(
                            context,
                            CartActivity::class.java
                        ).putExtra("isReorder", true)
                    )
                    return
                }

                // Signed-in users open the rating screen for the order id carried in href.
                rnr -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            NpsCsatActivity::class.java
                        ).putExtra("from", "pushNotification")
                            .putExtra("order_id", deepLinkData[0].href)
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1018
                    )
                    return
                }

                // Same login gate as rnr, with href passed as the type extra to the pre-order
                // screen.
                pre_order_rnr -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            PreOrderActivity::class.java
                        ).putExtra("from", "pushNotification")
                            .putExtra("type", deepLinkData[0].href)
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1018
                    )
                    return
                }

                // Passes href to the widgets screen as ACTION_URI.
                home_widget -> {
                    context.startActivity(
                        Intent(
                            context,
                            HomeWidgetsActivity::class.java
                        ).putExtra(
                            "ACTION_URI",
                            deepLinkData[0].href
                        )
                    )
                    return
                }

                // Shows the bottom sheet with href as url and the caller's title as label; the
                // context must be an AppCompatActivity.
                video -> {
                    val customBottomSheet = CustomBottomSheet()
                    val bundle = Bundle()
                    bundle.putString("url", deepLinkData[0].href)
                    bundle.putString("label", title)
                    customBottomSheet.setArguments(bundle)
                    customBottomSheet.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        customBottomSheet.getTag()
                    )
                    return
                }

                offers, deals -> {
                    var from_where_deal = -1
                    // The from extra is action_id as an integer when given, 5 when the title is
                    // exactly "Offers", and -1 otherwise; a non-numeric action_id throws and no
                    // screen opens.
                    if (action_id != null) from_where_deal = action_id.toInt() else if (title!! == "Offers") from_where_deal =
                        5
                    context.startActivity(
                        Intent(
                            context,
                            OffersActivity::class.java
                        ).putExtra("is_from_cart", false).putExtra(
                            "from",
                            from_where_deal
                        )
                    )
                    return
                }

                // Opens the cart with the deep-link URL after setting the analytics source.
                addtocart -> {
                    NordaNoDataInitializer.setSource("Home Screen")
                    context.startActivity(
                        Intent(
                            context,
                            CartActivity::class.java
                        ).putExtra(
                            "deeplink_url",
                            deepLinkData[0].url
                        )
                    )
                    return
                }

                // Only records the take-away tag; no screen is opened.
                takeaway -> {
                    NordaNoDataInitializer.setSource("Home Screen")
                    PrefUtil.putString(
                        context,
                        "pref_order_type_clicked_tag",
                        context.getString(R.string.take_away)
                    )
                    return
                }

                // Records the dine-in tag the same way and opens nothing.
                dinein -> {
                    NordaNoDataInitializer.setSource("Home Screen")
                    PrefUtil.putString(
                        context,
                        "pref_order_type_clicked_tag",
                        context.getString(R.string.text_dinein)
                    )
                }

                // Opens the menu at category "0".
                fav -> {
                    context.startActivity(
                        Intent(
                            context,
                            MenuActivity::class.java
                        ).putExtra("categoryId", "0")
                    )
                    return
                }

                // Signed-in users see the address list; others start login.
                address -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            NextGenAddressListActivity::class.java
                        )
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(

                            "is_login_required", true
                        ), 1012
                    )
                    return
                }

                // Wallet uses the same login gate.
                wallet -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            WalletActivity::class.java
                        )
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1007
                    )
                    return
                }

                // Order history uses the same login gate.
                my_order -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            OrderHistoryActivity::class.java
                        )
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1001
                    )
                    return
                }

                // Opens order tracking without a login check.
                track_order -> {
                    context.startActivity(
                        Intent(
                            context,
                            TrackOrderActivity::class.java
                        )
                    )

                    return
                }

                // Profile uses the same login gate.
                user_profile -> {
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            ProfileActivity::class.java
                        )
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ), 1008
                    )
                    return
                }

                // Sends a fixed plain-text invitation through ACTION_SEND.
                share -> {
                    val sendIntent = Intent()
                    sendIntent.setAction(Intent.ACTION_SEND)
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hey check out "
                                + " app at: https://play.google.com/store/apps/details?id=com.example.app"
                    )
                    sendIntent.setType("text/plain")
                    context.startActivity(sendIntent)
                    return
                }

                // Opens the app's store listing through a market: URI built from the package name,
                // and falls back to the web listing when no app handles that scheme.
                rating -> {
                    val uri: Uri = Uri.parse("market://details?id=" + context.getPackageName())
                    val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    )
                    try {
                        context.startActivity(goToMarket)
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    "http://play.google.com/store/apps/details?id=" + context.getPackageName()
                                )
                            )
                        )
                    }
                    return
                }

                // Signed-out users are sent to login; signed-in users get no screen from this
                // route.
                feedback -> {
                    if (context != null && !context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) {
                        (context as AppCompatActivity).startActivityForResult(
                            Intent(
                                context,
                                NextGenEnterNumberActivity::class.java
                            )
                                .putExtra(
                                    "is_login_required",
                                    true
                                ), 1004
                        )
                    }
                    return
                }

                // Opens the in-app web view with href as the page and the caller's title.
                web_view -> {
                    context.startActivity(
                        Intent(
                            context,
                            WebviewActivity::class.java
                        ).putExtra("extra_data", deepLinkData[0].href).putExtra(
                            "extra_title",
                            title
                        )
                    )
                    return
                }

                // Opens order tracking flagged as coming from a deep link.
                trackList -> {
                    context.startActivity(
                        Intent(
                            context,
                            TrackOrderActivity::class.java
                        ).putExtra("is_from_deeplink", true)
                    )
                    return
                }

                // Opens the order web view with the caller's title and href.
                webview_order ->
                    context.startActivity(
                        Intent(
                            context,
                            WebViewOrderActivity::class.java
                        ).putExtra("extra_title", title).putExtra(
                            "extra_data", deepLinkData[0].href
                        )
                    )

                // When the Link has no url, href is parsed as a campaign URI to build one;
                // signed-out users carry that Link into the login screen.
                web_view_campaign -> {
                    val link: Link = if (StringUtils.isEmpty(deepLinkData[0].url)) {
                        fetchCampaignDataFromURI(Uri.parse(deepLinkData[0].href))
                    } else {
                        deepLinkData[0]
                    }
                    if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                            .getBoolean("is_login", false)
                    ) context.startActivity(
                        Intent(
                            context,
                            WebViewCampaignActivity::class.java
                        ).putExtra("extra_link", link)
                    ) else (context as AppCompatActivity).startActivityForResult(
                        Intent(
                            context,
                            NextGenEnterNumberActivity::class.java
                        ).putExtra(
                            "is_login_required",
                            true
                        ).putExtra("extra_link", link), 1019
                    )
                    return
                }

                else -> {}
            }
        } catch (e: Exception) {
            // Synchronous failures in any route end here and leave the user on the current screen.
            e.printStackTrace()
        }
    }


    /**
     * Clears what a signed-in session leaves behind once its preferences are gone: the MoEngage
     * session, the cart and its counters, combo customisations and the saved addresses.
     */
    fun clearUserSession(context: Context) {
        initMoEngageSession(context)
        CartORM.clearCart(context)
        // The in-memory counts are reset along with the cart rows so they match the emptied cart
        // table.
        MyApplication.getInstance().cartItemCount = 0
        MyApplication.getInstance().productQuantities.clear()
        ComboCustomizationORM.clearCustomizations()
        SavedAddressORM.deleteSavedAddressesByType("D")
        SavedAddressORM.deleteSavedAddressesByType("P")
        MyApplication.getInstance().savedAddresses.clear()
    }

    /**
     * Sends the stored store's name, city, state and id to MoEngage as user attributes. An
     * analytics failure is printed and not rethrown.
     */
    @JvmStatic
    fun onStoreUpdated(context: Context) {
        try {
            MoEAnalyticsHelper.b(context, getAddress(context).capitalize(), "Store Name")
            MoEAnalyticsHelper.b(context, getCity(context).capitalize(), "Store City")
            MoEAnalyticsHelper.b(context, getStateFromAddress(context).capitalize(), "Store State")
            // Name, city and state are capitalized first; the store id defaults to a single space
            // when none is stored.
            MoEAnalyticsHelper.b(context, PrefUtil.getString(context, "store_id", " "), "Store ID")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when SdkInstanceManager.c is null; any exception is printed and swallowed.
     */
    fun initMoEngageSession(context: Context) {
        try {
            val mCoreInstance = SdkInstanceManager.c
            if (mCoreInstance != null) {
                CoreInstanceProvider.e(mCoreInstance).b(context)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds but does not show a Snackbar; a non-empty message is translated first and an empty or
     * null one becomes empty text. view must not be null, since the fallback in the catch needs it
     * too.
     */
    @JvmStatic
    fun makeSnackbar(
        context: Context,
        view: View?,
        message: String?,
        duration: Int
    ): Snackbar {
        var snackbar: Snackbar
        try {
            snackbar = if (!StringUtils.isEmpty(message)) {
                Snackbar.make(view!!, translate(context, message!!), duration)
            } else {
                Snackbar.make(view!!, message ?: "", duration)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            snackbar = Snackbar.make(view!!, message ?: "", duration)
        }
        return snackbar
    }

    /**
     * Shows a short toast with the translated message; if translation throws, the untranslated
     * message is shown instead.
     */
    fun showToast(context: Context, message: String?) {
        try {
            Toast.makeText(context, translate(context, message!!), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows a one-button error dialog that finishes the activity when OK is pressed; nothing
     * happens for a null or finishing activity, and an empty message or title falls back to the
     * generic texts.
     */
    @JvmStatic
    fun showErrorDialog(context: Activity?, message: String?, title: String?) {
        var message: String? = message
        if (context == null || context.isFinishing) return
        message = if (StringUtils.isEmpty(message))
            context!!.resources
                .getString(R.string.text_something_went_wrong)
        else
            message
        DialogUtil.showDefaultDialog(context,
            if (StringUtils.isEmpty(
                    title
                )
            ) context!!.resources.getString(R.string.text_oops_small) else title,
            if (StringUtils.isEmpty(
                    message
                )
            ) context!!.resources
                .getString(R.string.text_something_went_wrong) else message,
            context!!.resources.getString(R.string.text_ok),
            null,
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        context!!.finish()
                    }
                }
            },
            0,
            109)
    }

    /**
     * Joins the product id and, when non-zero, the default size id with a comma. Example: id "P12"
     * and size 3 give "P12,3"; size 0 gives "P12"; a null id and size 3 give "3".
     */
    fun getProductKey(productModel: MenuProducts): String {
        val toProductKey: MutableList<String?> = ArrayList<String?>()
        productModel.productId?.let { toProductKey.add(it) }
        if ((productModel.defaultSizeId != 0)) toProductKey.add("" + productModel.defaultSizeId)
        return TextUtils.join(",", toProductKey)
    }

    /**
     * Like showErrorDialog, but the button label can be supplied and defaults to the dismiss text;
     * pressing it finishes the activity.
     */
    fun showBlockingErrorDialog(
        context: AppCompatActivity?,
        message: String?,
        title: String?,
        titleButton: String?
    ) {
        if (context == null || context.isFinishing) return
        val msg: String? =
            if (StringUtils.isEmpty(
                    message
                )
            ) context.resources.getString(R.string.text_something_went_wrong) else message
        DialogUtil.showDefaultDialog(context,
            if (StringUtils.isEmpty(
                    title
                )
            ) context.resources.getString(R.string.text_oops_small) else title,
            msg,
            if (StringUtils.isEmpty(titleButton)) context.resources.getString(R.string.text_dismiss) else titleButton,
            null,
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        context.finish()
                    }
                }
            },
            0,
            109)
    }

    /**
     * Wraps each menu item in a WidgetResponseData carrying the item's id and the item itself,
     * keeping order; items wrapped before a failure are kept.
     */
    @JvmStatic
    fun toWidgetData(menuItemList: ArrayList<MenuItemModel>): ArrayList<WidgetResponseData> {
        val responseDataList = ArrayList<WidgetResponseData>()
        try {
            for (itemModel in menuItemList) {
                val data = WidgetResponseData()
                data.id = itemModel.id
                data.menuItemModel = itemModel
                responseDataList.add(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return responseDataList
    }

    /**
     * Shortens a version whose second part is zero to its first part: "2.0" gives "2", while "2.3"
     * stays "2.3". Only the second part is examined, and a one-part version throws on the index
     * and is returned unchanged.
     */
    fun trimTrailingZeroVersion(version: String): String {
        try {
            val parts = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (!StringUtils.isEmpty(parts[1])) {
                if (parts[1].toInt() > 0) return version
                return parts[0]
            } else return version
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return version
    }

    /**
     * Shows a one-button dialog with the dismiss label whose click finishes the activity whichever
     * button is reported.
     */
    @JvmStatic
    fun showDismissDialogAndFinish(context: Activity, message: String?, title: String?) {
        var message: String? = message
        message =
            if (StringUtils.isEmpty(message)) context.resources.getString(R.string.text_something_went_wrong) else message
        if (context.isFinishing) {
            return
        }
        DialogUtil.showDefaultDialog(context,
            if (StringUtils.isEmpty(
                    title
                )
            ) context.resources.getString(R.string.text_oops_small) else title,
            message,
            context.resources.getString(R.string.text_dismiss),
            "",
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                    context.finish()
                }
            },
            0,
            109)
    }

    /**
     * Same fallbacks as showErrorDialog with the dismiss label, but the click does nothing, so the
     * tracking screen stays open.
     */
    fun showTrackOrderError(context: TrackOrderActivity?, message: String?, title: String?) {
        var message: String? = message
        if (context == null || context.isFinishing) return
        message = if (StringUtils.isEmpty(message))
            context!!.resources
                .getString(R.string.text_something_went_wrong)
        else
            message
        DialogUtil.showDefaultDialog(context,
            if (StringUtils.isEmpty(
                    title
                )
            ) context!!.resources
                .getString(R.string.text_oops_small) else title,
            if (StringUtils.isEmpty(message)) context!!.resources
                .getString(R.string.text_something_went_wrong) else message,
            context!!.resources
                .getString(R.string.text_dismiss),
            null,
            object : AlertDialogclickListener {
                override fun onAlertDialogClick(which: Int, position: Int) {
                }
            },
            0,
            109)
    }

    interface ErrorDialogMessageClickListener {
        fun onErrorDismissed()
    }

    /**
     * Names the card network from the digits typed so far, testing the patterns in the order
     * MasterCard, Visa, AmEx, MAESTRO, RUPAY, so an earlier match wins. The patterns accept
     * partial numbers, so "5123" already counts as MasterCard, and cardType is consulted only when
     * nothing matched.
     */
    @JvmStatic
    fun getCardType(cardNumber: String, cardType: String): String {
        var detectedType: String
        val MASTERCARD_PATTERN =
            "^5[1-5][0-9]{1,14}$"
        // MasterCard: 51 to 55 followed by up to 14 more digits.
        if (cardNumber.matches(MASTERCARD_PATTERN.toRegex())) {
            detectedType = "MasterCard"
        } else {
            val VISA_PATTERN =
                "^4[0-9]{2,12}(?:[0-9]{3})?$"
            // Visa: 4 followed by 2 to 12 digits and optionally 3 more, which covers 13- and
            // 16-digit numbers.
            if (cardNumber.matches(VISA_PATTERN.toRegex())) {
                detectedType = "Visa"
            } else {
                val AMEX_PATTERN = "^3[47][0-9]{1,13}$"
                // AmEx: 34 or 37 followed by up to 13 more digits.
                if (cardNumber.matches(AMEX_PATTERN.toRegex())) {
                    detectedType = "AmEx"
                } else {
                    val MAESTRO_PATTERN = "^(5|5[06-9]|6[3,7]\\d*)\$"
                    if (cardNumber.matches(MAESTRO_PATTERN.toRegex())) {
                        detectedType = "MAESTRO"
                    } else {
                        val RUPAY_PATTERN =
                            "^6(?!011)(?:0[0-9]{14}|52[12][0-9]{12})$"
                        // RUPAY: 16 digits starting with 60 but not 6011, or with 6521 or 6522.
                        if (cardNumber.matches(RUPAY_PATTERN.toRegex())) {
                            detectedType = "RUPAY"
                        } else {
                            detectedType = "unknown"
                        }
                    }
                }
            }
        }
        //If Rupay entered by user then setting card type to RUPAY
        if (detectedType.equals("unknown", ignoreCase = true) && cardType.equals(
                "RUPAY", ignoreCase = true
            )
        ) {
            detectedType = "RUPAY"
        }
        return detectedType
    }

    /**
     * Splits a query string such as "a=1&b=x%20y" into the map {a=1, b=x y}: each pair is split at
     * its first '=', and key and value are URL-decoded as UTF-8 and trimmed. A later duplicate key
     * replaces the earlier value; null or blank input gives null.
     */
    @JvmStatic
    @Throws(java.io.UnsupportedEncodingException::class)
    fun parseQueryString(url: String?): HashMap<String?, String?>? {
        if (url == null || url.trim { it <= ' ' }.length < 1) return null
        val parameters = url.split("&").dropLastWhile { it.isEmpty() }.toTypedArray()
        val queries = HashMap<String?, String?>()
        for (i in parameters.indices) {
            val temp = parameters[i]
            val pos = temp.indexOf("=")
            val key = URLDecoder.decode(temp.substring(0, pos), "UTF-8").trim { it <= ' ' }
            val value = URLDecoder.decode(temp.substring(pos + 1), "UTF-8").trim { it <= ' ' }
            queries.put(key, value)
        }
        return queries
    }

    /**
     * Groups the number into blocks of four separated by spaces. Example: 16 digits give 16 / 4 -
     * 1 = 3, so four passes and "1234 5678 1234 5678"; "12345" gives "1234 5"; an empty string
     * gives an empty string.
     */
    @JvmStatic
    fun formatCardNumber(cardNumber: String): String {
        try {
            val cardLength = cardNumber.length
            var totalLoopRun = cardLength / 4
            // When the length is a multiple of four the pass count drops by one, so no empty block
            // is added at the end.
            if ((cardLength % 4) == 0) totalLoopRun -= 1
            var j = 0
            var m = 4
            var fanotSix = "" + "".trim { it <= ' ' }
            var i = 0
            run {
                j = 0
                m = 4
                i = 0
            }
            while (i <= totalLoopRun) {
                if (m > cardLength) m = cardLength
                fanotSix = fanotSix + cardNumber.substring(j, m) + " "
                j += 4
                m += 4
                i++
            }
            return fanotSix.trim { it <= ' ' }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cardNumber
    }

    /**
     * Returns the cached pref_ga_id when set; otherwise reads the first line of the gaClientId
     * file in the app's files directory and caches it when non-empty. A missing or unreadable file
     * gives null and nothing is cached.
     */
    fun getGaClientId(context: Context): String? {
        var clientId: String? = null;
        if (StringUtils.isEmpty(PrefUtil.getString(context, "pref_ga_id", ""))) {
            val clientIdFile = File(context.getFilesDir().toString() + "/gaClientId");
            try {
                val reader = BufferedReader(FileReader(clientIdFile));
                clientId = reader.readLine();
                reader.close();
            } catch (e: FileNotFoundException) {
                e.printStackTrace();
            } catch (e: IOException) {
                e.printStackTrace();
            }
            if (!StringUtils.isEmpty(clientId)) PrefUtil.putString(context, "pref_ga_id", clientId);
        } else {
            clientId = PrefUtil.getString(context, "pref_ga_id", "");
        }
        return clientId;
    }

    /**
     * Fills the given map in place, or a new one for null, with the headers API calls carry: cache
     * policy, UTM values saved by saveDeeplinkSource, client identity, session credentials,
     * delivery type, store and station ids, api key and a fresh request id. The returned map is
     * the same object that was passed in.
     */
    @JvmStatic
    fun buildRequestHeaders(
        headers: MutableMap<String, String>?,
        isCacheable: Boolean
    ): MutableMap<String, String> {
        val context: Context = MyApplication.getInstance()
        var newRequestHeaders: MutableMap<String, String> = HashMap()
        if ((headers != null)) {
            newRequestHeaders = headers
        }
        // Cacheable calls send max-age=0, others no-cache.
        if (isCacheable) {
            newRequestHeaders.put("Cache-Control", "public, max-age=0")
        } else {
            newRequestHeaders.put("Cache-Control", "no-cache")
        }
        // UTM values default to a single space when no deep link stored them.
        newRequestHeaders.put(
            "utm_medium",
            PrefUtil.getString(context, "deeplink_medium", " ")
        )
        newRequestHeaders.put(
            "utm_campaign",
            PrefUtil.getString(context, "deeplink_campaign", " ")
        )
        newRequestHeaders.put(
            "utm_source",
            PrefUtil.getString(context, "deeplink_source", " ")
        )
        newRequestHeaders.put("user_agent", "android")
        newRequestHeaders.put("client_type", NextGenNetworkHelper.getClientType())
        newRequestHeaders.put("source", "New Mobile App")
        // Signed-in users send auth token, user id and mobile; signed-out users send the same
        // token and id plus accesskeyid (the auth token again), secretkey and sessiontoken from
        // the stored secret and refresh tokens.
        if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .getBoolean("is_login", false)
        ) {
            newRequestHeaders.put("authToken", PrefUtil.getString(context, "auth_token", ""))
            newRequestHeaders.put("userId", PrefUtil.getString(context, "user_id", ""))
            newRequestHeaders.put(
                "mobile",
                PrefUtil.getString(context, "pref_user_mobile", "")
            )
        } else {
            newRequestHeaders.put(
                "authToken",
                PrefUtil.getString(context, "auth_token", "")
            )
            newRequestHeaders.put("userId", PrefUtil.getString(context, "user_id", ""))
            newRequestHeaders.put("accesskeyid", PrefUtil.getString(context, "auth_token", ""))
            newRequestHeaders.put("secretkey", PrefUtil.getString(context, "secret_key", ""))
            newRequestHeaders.put(
                "sessiontoken",
                PrefUtil.getString(context, "refresh_token", "")
            )
        }
        newRequestHeaders.put(
            "loggedInUser", context.getSharedPreferences(
                "dominos_preference", Context.MODE_PRIVATE
            ).getBoolean("is_login", false).toString()
        )


        Log.e("UTIL HEADER", "" + newRequestHeaders.containsKey("deliveryType"))
        // A deliveryType already set by the caller is kept; only a missing or empty one is derived
        // from the order-type preferences.
        if (!newRequestHeaders.containsKey("deliveryType") || newRequestHeaders["deliveryType"] == null || newRequestHeaders["deliveryType"]!!.isEmpty()) {
            addRequestHeaders(context, newRequestHeaders)
        }
        // Train delivery overrides any deliveryType with its own value and takes the store id from
        // a separate train store preference instead of store_id.
        if (context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
                .getBoolean("isDeliverOnTrain", false)
        ) {
            newRequestHeaders.put("deliveryType", "IRCTC")
            newRequestHeaders.put(
                "storeId",
                PrefUtil.getString(context, "irctc_store_id", "")
            )
        } else {
            newRequestHeaders.put("storeId", PrefUtil.getString(context, "store_id", ""))
        }
        newRequestHeaders.put(
            "stationId", PrefUtil.getString(
                context, "pref_station_id", ""
            )
        )
        newRequestHeaders.put("api_key", Constants.API_YUM_KEY)
        newRequestHeaders.put("Accept-Encoding", "Identity")
        // The request id joins "android-", a random UUID and the current time in milliseconds, so
        // each call gets a distinct value.
        newRequestHeaders.put(
            "x-forwarded-request-id",
            "android-" + UUID.randomUUID().toString() + "-" + System.currentTimeMillis()
        )
        return newRequestHeaders
    }

    /**
     * Sets Cache-Control to no-cache and, only when deliveryType is empty, derives it: the
     * delivery flag gives D; otherwise order_type P, CURBSIDE and DINEIN give P, CURB and DINEIN,
     * and other enum constants leave it unset.
     */
    fun addRequestHeaders(context: Context, headers: MutableMap<String, String>) {
        try {
            headers.put("Cache-Control", "no-cache")
            if (StringUtils.isEmpty(headers.get("deliveryType"))) {
                if (context.getSharedPreferences(
                        "dominos_preference",
                        Context.MODE_PRIVATE
                    ).getBoolean("pref_is_delivery", false)
                ) {
                    headers.put("deliveryType", "D")
                } else {
                    when (OrderTypeEnum.valueOf(
                        PrefUtil.getString(
                            context,
                            "order_type",
                            ""
                        )
                    )) {
                        OrderTypeEnum.P -> headers.put("deliveryType", "P")
                        OrderTypeEnum.CURBSIDE -> headers.put("deliveryType", "CURB")
                        OrderTypeEnum.DINEIN -> headers.put("deliveryType", "DINEIN")
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty or unknown order_type makes valueOf throw, and this fallback switches the
            // app to delivery. resetDeliveryState runs before the flag is written, so it compares
            // the old flag with true and clears the delivery state only if delivery was off.
            Util.resetDeliveryState(context, true)
            PrefUtil.putBoolean(context, "pref_is_delivery", true)
            headers.put("deliveryType", "D")
        }
    }

    /**
     * Copies the current address component, address, coordinates and store id into the matching
     * temp_ preferences; a null activity does nothing.
     */
    fun saveTempAddress(context: AppCompatActivity?) {
        if (context != null) {
            PrefUtil.putString(context, "temp_address_component", PrefUtil.getString(context, "address_component", ""))
            PrefUtil.putString(context, "temp_address", PrefUtil.getString(context, "address", ""))
            PrefUtil.putValue(context, "temp_lat", PrefUtil.getValue(context, "lat"))
            PrefUtil.putValue(context, "temp_long", PrefUtil.getValue(context, "long"))
            PrefUtil.putString(context, "temp_store_id", PrefUtil.getString(context, "store_id", ""))
        }
    }

    /**
     * In delivery mode reloads the in-memory saved addresses from the address table; otherwise the
     * list is left untouched.
     */
    @JvmStatic
    fun reloadSavedAddresses(context: AppCompatActivity, isDeliverymode: Boolean) {
        if (isDeliverymode) {
            val addressModelArrayList = SavedAddressORM.getDeliveryAddresses(context, true)
            MyApplication.getInstance().savedAddresses.clear()
            MyApplication.getInstance().savedAddresses.addAll(addressModelArrayList)
        }
    }

    /**
     * A value containing http is returned unchanged; anything else is appended to
     * Constants.IMAGE_BASE_URL.
     */
    @JvmStatic
    fun buildImageUrl(url: String?): String {
        val newUrl = url
        try {
            if ((newUrl != null) && newUrl.contains("http")) {
                return newUrl
            }
            return Constants.IMAGE_BASE_URL + newUrl
        } catch (e: Exception) {
            val sb = StringBuilder()
            sb.append(Constants.IMAGE_BASE_URL)
            sb.append(newUrl)
            return sb.toString()
        }
    }

    /**
     * Like buildImageUrl, with Constants.IMAGE_BASE_PATH placed between the base URL and the
     * value.
     */
    @JvmStatic
    fun buildImageUrlWithPath(url: String?): String {
        val newUrl = url
        try {
            if ((newUrl != null) && newUrl.contains("http")) {
                return newUrl
            }
            return Constants.IMAGE_BASE_URL + Constants.IMAGE_BASE_PATH + newUrl
        } catch (e: Exception) {
            val sb = StringBuilder()
            sb.append(Constants.IMAGE_BASE_URL)
            sb.append(Constants.IMAGE_BASE_PATH)
            sb.append(newUrl)
            return sb.toString()
        }
    }

    /**
     * Saves UTM attribution from a deep link for buildRequestHeaders. utm_source wins over src
     * because it is read second; the timestamp is written only when a source was saved, while
     * medium and campaign are saved independently. Nothing happens for a null URI or a finishing
     * activity.
     */
    @JvmStatic
    fun saveDeeplinkSource(context: AppCompatActivity?, data: Uri?) {
        try {
            if ((context != null) && !context.isFinishing && data != null) {
                var source: String? = null
                if (!StringUtils.isEmpty(data.getQueryParameter("src"))) source =
                    data.getQueryParameter("src")
                if (!StringUtils.isEmpty(data.getQueryParameter("utm_source"))) source =
                    data.getQueryParameter("utm_source")
                if (!StringUtils.isEmpty(source)) {
                    PrefUtil.putString(context, "deeplink_source", source)
                    PrefUtil.putLong(
                        MyApplication.getInstance(),
                        "pref_old_timestamp_for_deeplink_source",
                        System.currentTimeMillis()
                    )
                }
                if (!StringUtils.isEmpty(data.getQueryParameter("utm_medium"))) {
                    PrefUtil.putString(
                        context, "deeplink_medium", data.getQueryParameter("utm_medium")
                    )
                }
                if (!StringUtils.isEmpty(data.getQueryParameter("utm_campaign"))) {
                    PrefUtil.putString(
                        context, "deeplink_campaign", data.getQueryParameter("utm_campaign")
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds "BM-" followed by one entry per pair of items sharing a promo group, "Yes" when their
     * promo ids differ and "No" when they match. Returns null without promos, without entries, or
     * on failure.
     */
    fun getBuyMoreMarker(cartItemModels: ArrayList<CartItemModel>): String? {
        try {
            var result: String? = null
            if (hasPromos(cartItemModels)) {
                result = "BM-"
                var counter = 0
                for (i in cartItemModels.indices) {
                    for (j in i + 1 until cartItemModels.size) {
                        var promoGroupId = ""
                        var promoId = ""
                        // A cart-level group id brings the cart item's dealId as promo id;
                        // otherwise both come from the first promoPerQty entry, and only when its
                        // group id and id are both non-empty.
                        if (StringUtils.isEmpty(cartItemModels[i].promoGroupId)) {
                            if ((cartItemModels[i].menuItemModel.promoPerQty != null)
                                && !StringUtils.isEmpty(cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid)
                                && !StringUtils.isEmpty(cartItemModels[i].menuItemModel.promoPerQty[0].id)
                            ) {
                                promoGroupId =
                                    cartItemModels[i].menuItemModel.promoPerQty[0].promoGroupid
                                promoId = cartItemModels[i].menuItemModel.promoPerQty[0].id
                            }
                        } else {
                            promoGroupId = cartItemModels[i].promoGroupId
                            promoId = cartItemModels[i].dealId
                        }
                        var promoGroupId1 = ""
                        var promoId1 = ""
                        if (StringUtils.isEmpty(cartItemModels[j].promoGroupId)) {
                            if ((cartItemModels[j].menuItemModel.promoPerQty != null)
                                && !StringUtils.isEmpty(cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid)
                                && !StringUtils.isEmpty(cartItemModels[j].menuItemModel.promoPerQty[0].id)
                            ) {
                                promoGroupId1 =
                                    cartItemModels[j].menuItemModel.promoPerQty[0].promoGroupid
                                promoId1 = cartItemModels[j].menuItemModel.promoPerQty[0].id
                            }
                        } else {
                            promoGroupId1 = cartItemModels[j].promoGroupId
                            promoId1 = cartItemModels[j].dealId
                        }
                        var buyMoreChanged = ""
                        if (!StringUtils.isEmpty(promoGroupId)
                            && !StringUtils.isEmpty(
                                promoGroupId1
                            )
                        ) {
                            // Example: two items in group G with deal ids D1 and D2 give
                            // "EDV1-Yes"; the same deal id on both gives "EDV1-No".
                            if (promoGroupId.equals(promoGroupId1, ignoreCase = true)) {
                                counter++
                                buyMoreChanged =
                                    if (promoId.equals(promoId1, ignoreCase = true)) "No" else "Yes"
                            }
                            if (!StringUtils.isEmpty(buyMoreChanged)) result += ("EDV"
                                    + counter + "-" + buyMoreChanged + ",")
                        }
                    }
                    // A multi-unit line with a deal id always adds a "No" entry, as it is compared
                    // with itself.
                    if (cartItemModels[i].qty > 1 && !StringUtils.isEmpty(cartItemModels[i].dealId)) {
                        counter++
                        result += ("EDV" + counter + "-" + "No" + ",")
                    }
                }
                // Strips the trailing comma; a bare "BM-" gives null.
                result = if (result!!.length > 3) result.substring(0, result.length - 1) else null
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
