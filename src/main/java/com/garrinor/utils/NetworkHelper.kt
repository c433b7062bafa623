/*
 * Converts data between server shapes and app shapes. toBaseWidgetResponse maps a widget response
 * into a BaseWidgetResponse, and three builders turn cart contents into a Gson JsonObject with an
 * items array. buildCartPayload and buildFullCartPayload read the cart from CartORM and the
 * selected deal from PrefUtil, while buildServerCartPayload works only on the list it is given.
 * The builders share one per-item shape (quantity, productId, optional addonIds and options) but
 * differ in which items they keep and which extra fields they write. Each builder catches
 * exceptions raised inside its loop, prints them and returns the object built so far.
 */
package com.garrinor.utils

import android.app.Activity
import com.core.data.models.BaseWidgetResponse
import com.core.data.models.WidgetLayoutData
import com.core.data.models.WidgetModel
import com.core.data.models.WidgetResponseData
import com.core.data.models.widget.WidgetResponseModelNew
import com.core.data.models.cart.CartItemModel
import com.core.data.models.cart.ServerCartItem
import com.core.database.CartORM
import com.core.preferances.PrefUtil
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.garrinor.MyApplication

object NetworkHelper {
    @JvmField
    val application = MyApplication.getInstance()

    //region Utility Methods
    @JvmStatic
    fun toBaseWidgetResponse(wrmn: WidgetResponseModelNew?): BaseWidgetResponse {
        // Copies each source widget field by field into a WidgetModel. A null wrmn, null data or
        // an empty list all give a response whose widget list is empty rather than null. Example:
        // a widget with two data entries yields one WidgetModel whose data holds two
        // WidgetResponseData, each taking the entry's label as its title.
        val response = BaseWidgetResponse()
        val data = WidgetLayoutData()
        val widgetsArr: ArrayList<WidgetModel> = ArrayList<WidgetModel>()
        if (wrmn != null && wrmn.data != null && !wrmn.data.isNullOrEmpty()) {
            for (widget in wrmn.data!!) {
                val widgetModel = WidgetModel()
                widgetModel.id = widget.id
                widgetModel.label = widget.label
                widgetModel.type = widget.type
                widgetModel.dataSrc = widget.dataSrc
                // The source has a single link, but WidgetModel.links is a list, so a non-null
                // link becomes a one-element list; a null link leaves links untouched.
                if (widget.link != null) widgetModel.links = arrayListOf(widget.link!!)
                if (widget.properties != null) {
                    widgetModel.appearance = widget.properties!!.appearance
                    widgetModel.category = widget.properties!!.category
                    // The call to action is stored as a nested WidgetModel that carries only the
                    // label and, when present, the links.
                    if (widget.properties!!.cta != null) {
                        val cta = WidgetModel()
                        cta.label = widget.properties!!.cta!!.label
                        if (widget.properties!!.cta!!.links != null)
                            cta.links = widget.properties!!.cta!!.links
                        widgetModel.cta = cta
                    }
                }
                if (widget.data != null && !widget.data.isNullOrEmpty()) {
                    val dataList = ArrayList<WidgetResponseData>()
                    for (item in widget.data!!) {
                        val wrd = WidgetResponseData()
                        wrd.imageUrl = item.imageUrl
                        wrd.id = item.id
                        wrd.title = item.label
                        if (item.link != null) wrd.links = arrayListOf(item.link!!)
                        dataList.add(wrd)
                    }
                    widgetModel.data = dataList
                }
                widgetsArr.add(widgetModel)
            }
        }
        data.widgets = widgetsArr
        response.data = data
        return response
    }

    /**
     * Sends only paid items: free items are skipped, and the selected deal, if any, is attached as
     * explicitPromo. If an exception is thrown before the items key is added, the returned object
     * lacks items and holds explicitPromo or nothing.
     */
    @JvmStatic
    fun buildCartPayload(activity: Activity): JsonObject {
        val cartArraylist: ArrayList<CartItemModel> = CartORM.getCartItems()
        val mJsonObject = JsonObject()
        val jsonArray = JsonArray()
        try {
            for (cartItem in cartArraylist) {
                if (!cartItem.menuItemModel1.freeItem) {
                    val menuItem = JsonObject()
                    menuItem.addProperty("quantity", cartItem.qty)
                    if (cartItem.menuItemModel1.categoryName != null && !cartItem.menuItemModel1.categoryName.isEmpty()) {
                        menuItem.addProperty("categoryName", cartItem.menuItemModel1.categoryName)
                    }
                    if (cartItem.menuItemModel1.sizes != null && !cartItem.menuItemModel1.sizes.isEmpty()) {
                        // A sized item is identified by its size id, and -1 means no size was
                        // picked, so the default size is sent. Example: selectedSizeId -1 with
                        // defaultSizeId 42 gives productId 42, while selectedSizeId 7 gives 7.
                        // Unsized items send their own productId.
                        if (cartItem.menuItemModel1.selectedSizeId == -1) menuItem.addProperty("productId", cartItem.menuItemModel1.defaultSizeId) else menuItem.addProperty("productId", cartItem.menuItemModel1.selectedSizeId)
                    } else {
                        menuItem.addProperty("productId", cartItem.menuItemModel1.productId)
                    }
                    val addonIdsArray = JsonArray()
                    // Only the first addon id is sent, and only when the item is checked;
                    // otherwise the addonIds key is left out.
                    if (cartItem.menuItemModel1.addonIds != null && !cartItem.menuItemModel1.addonIds.isEmpty() && cartItem.menuItemModel1.isChecked) {
                        addonIdsArray.add(cartItem.menuItemModel1.addonIds[0])
                        menuItem.add("addonIds", addonIdsArray)
                    }
                    if (cartItem.menuItemModel1.promoPerQty != null && !cartItem.menuItemModel1.promoPerQty.isEmpty()) {
                        // A new Gson instance serializes promoPerQty into a JSON tree, so the sent
                        // structure follows that field's type.
                        menuItem.add("promoPerQty", Gson()
                                .toJsonTree(cartItem.menuItemModel1.promoPerQty))
                    }
                    val optionsArray = JsonArray()
                    // Each default-selected entry in each option group becomes one object holding
                    // the entry's productId and, when not null, the group's orderSeq. Example: two
                    // groups with one default entry each give two objects.
                    if (cartItem.menuItemModel1.options != null && !cartItem.menuItemModel1.options.isEmpty()) {
                        for (optionsModel in cartItem.menuItemModel1.options) {
                            if (optionsModel.items != null && !optionsModel.items.isEmpty()) {
                                for (dataModel in optionsModel.items) {
                                    if (dataModel.defaultSelection) {
                                        val optionsObj = JsonObject()
                                        if (optionsModel.orderSeq != null) {
                                            optionsObj.addProperty("orderSeq", optionsModel.orderSeq)
                                        }
                                        optionsObj.addProperty("productId", dataModel.productId)
                                        optionsArray.add(optionsObj)
                                    }
                                }
                            }
                        }
                    }
                    // When an item has option groups but none of their entries is
                    // default-selected, options is still sent, as an array holding one empty
                    // object; an item with no option groups leaves the key out. Example: one group
                    // whose entries are all unselected gives options [{}].
                    if (optionsArray.size() > 0) {
                        menuItem.add("options", optionsArray)
                    } else {
                        if (cartItem.menuItemModel1.options != null && !cartItem.menuItemModel1.options.isEmpty()) {
                            optionsArray.add(JsonObject())
                            menuItem.add("options", optionsArray)
                        }
                    }
                    jsonArray.add(menuItem)
                }
            }
            // The deal id is read with an empty default, so a missing or empty value adds no
            // explicitPromo; otherwise it is read again and sent as promoCode.
            if (!PrefUtil.getString(activity, "pref_selected_deal_id", "").isNullOrEmpty()) {
                val explicitPromo = JsonObject()
                explicitPromo.addProperty("promoCode", PrefUtil.getString(activity, "pref_selected_deal_id", ""))
                mJsonObject.add("explicitPromo", explicitPromo)
            }
            mJsonObject.add("items", jsonArray)
        } catch (e: Exception) {
            // Failures are only printed; the caller gets the partly filled object with no sign
            // that building stopped early.
            e.printStackTrace()
        }
        return mJsonObject
    }

    /**
     * Builds the same item shape from server cart products passed in by the caller and adds each
     * product's itemId. Unlike buildCartPayload, it sends no promoPerQty or explicitPromo and
     * reads no preferences.
     */
    @JvmStatic
    fun buildServerCartPayload(cartArraylist: ArrayList<ServerCartItem.Product>): JsonObject {
        val mJsonObject = JsonObject()
        val jsonArray = JsonArray()
        try {
            for (cartItem in cartArraylist) {
                if (!cartItem.freeItem) {
                    val menuItem = JsonObject()
                    menuItem.addProperty("quantity", cartItem.quantity)
                    menuItem.addProperty("itemId", cartItem.itemId)
                    if (cartItem.product.categoryName != null && !cartItem.product.categoryName.isEmpty()) {
                        menuItem.addProperty("categoryName", cartItem.product.categoryName)
                    }
                    // A non-null size object alone decides that its sizeId is sent; there is no -1
                    // check here.
                    if (cartItem.product.size != null) {
                        menuItem.addProperty("productId", cartItem.product.size.sizeId)
                    } else {
                        menuItem.addProperty("productId", cartItem.product.productId)
                    }
                    val addonIdsArray = JsonArray()
                    // Unlike the local cart builders, the first addon id is sent without checking
                    // any checked flag.
                    if (cartItem.addonIds != null && !cartItem.addonIds.isEmpty()) {
                        addonIdsArray.add(cartItem.addonIds[0])
                        menuItem.add("addonIds", addonIdsArray)
                    }
                    val optionsArray = JsonArray()
                    if (cartItem.product.options != null && !cartItem.product.options.isEmpty()) {
                        for (optionsModel in cartItem.product.options) {
                            if (optionsModel.items != null && !optionsModel.items.isEmpty()) {
                                for (dataModel in optionsModel.items) {
                                    if (dataModel.defaultSelection) {
                                        val optionsObj = JsonObject()
                                        if (optionsModel.orderSeq != null) {
                                            optionsObj.addProperty("orderSeq", optionsModel.orderSeq)
                                        }
                                        optionsObj.addProperty("productId", dataModel.productId)
                                        optionsArray.add(optionsObj)
                                    }
                                }
                            }
                        }
                    }
                    if (optionsArray.size() > 0) {
                        menuItem.add("options", optionsArray)
                    } else {
                        // Same rule as the local cart: option groups with no default-selected
                        // entry produce one empty object.
                        if (cartItem.product.options != null && !cartItem.product.options.isEmpty()) {
                            optionsArray.add(JsonObject())
                            menuItem.add("options", optionsArray)
                        }
                    }
                    jsonArray.add(menuItem)
                }
            }
            mJsonObject.add("items", jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mJsonObject
    }

    //Create cart payload with free menu items
    @JvmStatic
    fun buildFullCartPayload(activity: Activity): JsonObject {
        // Differs from buildCartPayload in two ways: free items are kept, and categoryName is
        // never written. Sizing, addons, promoPerQty, options and explicitPromo are handled the
        // same way.
        val cartArraylist: ArrayList<CartItemModel> = CartORM.getCartItems()
        val mJsonObject = JsonObject()
        val jsonArray = JsonArray()
        try {
            for (cartItem in cartArraylist) {
                    val menuItem = JsonObject()
                    menuItem.addProperty("quantity", cartItem.qty)
                    if (cartItem.menuItemModel1.sizes != null && !cartItem.menuItemModel1.sizes.isEmpty()) {
                        if (cartItem.menuItemModel1.selectedSizeId == -1) menuItem.addProperty("productId", cartItem.menuItemModel1.defaultSizeId) else menuItem.addProperty("productId", cartItem.menuItemModel1.selectedSizeId)
                    } else {
                        menuItem.addProperty("productId", cartItem.menuItemModel1.productId)
                    }
                    val addonIdsArray = JsonArray()
                    if (cartItem.menuItemModel1.addonIds != null && !cartItem.menuItemModel1.addonIds.isEmpty() && cartItem.menuItemModel1.isChecked) {
                        addonIdsArray.add(cartItem.menuItemModel1.addonIds[0])
                        menuItem.add("addonIds", addonIdsArray)
                    }
                    if (cartItem.menuItemModel1.promoPerQty != null && !cartItem.menuItemModel1.promoPerQty.isEmpty()) {
                        menuItem.add("promoPerQty", Gson()
                                .toJsonTree(cartItem.menuItemModel1.promoPerQty))
                    }
                    val optionsArray = JsonArray()
                    if (cartItem.menuItemModel1.options != null && !cartItem.menuItemModel1.options.isEmpty()) {
                        for (optionsModel in cartItem.menuItemModel1.options) {
                            if (optionsModel.items != null && !optionsModel.items.isEmpty()) {
                                for (dataModel in optionsModel.items) {
                                    if (dataModel.defaultSelection) {
                                        val optionsObj = JsonObject()
                                        if (optionsModel.orderSeq != null) {
                                            optionsObj.addProperty("orderSeq", optionsModel.orderSeq)
                                        }
                                        optionsObj.addProperty("productId", dataModel.productId)
                                        optionsArray.add(optionsObj)
                                    }
                                }
                            }
                        }
                    }
                    if (optionsArray.size() > 0) {
                        menuItem.add("options", optionsArray)
                    } else {
                        if (cartItem.menuItemModel1.options != null && !cartItem.menuItemModel1.options.isEmpty()) {
                            optionsArray.add(JsonObject())
                            menuItem.add("options", optionsArray)
                        }
                    }
                    jsonArray.add(menuItem)
            }
            if (!PrefUtil.getString(activity, "pref_selected_deal_id", "").isNullOrEmpty()) {
                val explicitPromo = JsonObject()
                explicitPromo.addProperty("promoCode", PrefUtil.getString(activity, "pref_selected_deal_id", ""))
                mJsonObject.add("explicitPromo", explicitPromo)
            }
            mJsonObject.add("items", jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mJsonObject
    }
}
