/*
 * Shows a bottom sheet listing the cart rows stored for one product, so the user can change each
 * row's quantity or remove it. onCreate loads those rows with getMenuProductList and logs an
 * impression. onViewCreated hands the list to ComboEditQuantityAdapter, which reports taps back
 * through the listener methods. Those handlers edit productList in place, keep
 * quantityByCheckSumId as the net change made in this sheet per checksum, and redraw the changed
 * row. Removing a row also deletes its database records, updates the app-wide counts and asks the
 * host screen to refresh.
 */
package com.garrinor.bottomsheets

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.menu.MenuProducts
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.DataBaseManager
import com.core.database.MenuORM
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.getProductNames
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.android.datatransport.runtime.RuntimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.MyApplication
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.ComboEditQuantityAdapter
import com.garrinor.databinding.BottomsheetEditQuantityBinding
import app.ui.sheets.ComboEditQuantityClickListener
import app.ui.sheets.SheetShowListener

class ComboEditQuantityBottomSheet : BottomSheetDialogFragment(),
    ComboEditQuantityAdapter.IComboEditQuantityListener {

    companion object {

        private val KEY_MENU_PRODUCT = "menu_product"
        private val KEY_IS_UPSELL_PRODUCT = "is_upsell_product"

        /**
         * Both values go into the fragment's arguments Bundle, and onCreate reads them back by the
         * same keys.
         */
        fun newInstance(menuProduct: MenuProducts,isUpsellProduct: Boolean): ComboEditQuantityBottomSheet {

            val comboEditQuantityBottomSheet = ComboEditQuantityBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable(KEY_MENU_PRODUCT, menuProduct)
            bundle.putSerializable(KEY_IS_UPSELL_PRODUCT,isUpsellProduct)
            comboEditQuantityBottomSheet.arguments = bundle

            return comboEditQuantityBottomSheet
        }
    }

    lateinit var binding: BottomsheetEditQuantityBinding
    private var menuProduct: MenuProducts? = null
    var productId: String? = null
    /**
     * Used to place linBottom: its translationY is bottomOffset minus anchorView's top minus the
     * bar's own height, here and in ComboEditQuantityBottomSheetCallback.
     */
    var bottomOffset: Int = 0
    var anchorView: View? = null
    var isUpsellProduct = false

    var productList: ArrayList<MenuProducts> = ArrayList()

    /**
     * Net change per checksum made while this sheet is open: it starts at 0 for every row in
     * onViewCreated, gains 1 on plus or add and loses 1 on minus. Rows that share a checksum share
     * one counter.
     */
    val quantityByCheckSumId = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The passed product only supplies productId. Once the cart rows are loaded, menuProduct
        // is replaced by the menu record for that id.
        arguments?.getSerializable(KEY_MENU_PRODUCT)?.apply {
            menuProduct = this as MenuProducts
            productId = menuProduct?.productId

            productList = getMenuProductList(productId)

            menuProduct = MenuORM.getMenuProduct(menuProduct?.productId)
        }

        if (arguments?.containsKey(KEY_IS_UPSELL_PRODUCT)!!)
            arguments?.let { isUpsellProduct = it.getBoolean(KEY_IS_UPSELL_PRODUCT) }

        // The screen name follows the host: SearchActivity gives Product Search Screen,
        // MenuActivity gives Menu Screen, and any other host gives Cart Screen. Only MenuActivity
        // supplies the stored item_category as the position.
        productList?.let {
            AmpBaseEventsHelper.trackBaseEvent(
                context = activity as Context,
                eventName = "Impression",
                userAction = "impression",
                sectionName = getProductNames(productList),
                positionWithinSection = if (activity is MenuActivity) PrefUtil.getString(activity, "item_category", " ") else null,
                category = "edit quantity drawer",
                screenName = if (activity is SearchActivity) "Product Search Screen" else
                    if (activity is MenuActivity) "Menu Screen" else "Cart Screen",
                previousScreenName = NordaNoDataInitializer.getSource(),
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = BottomsheetEditQuantityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.setOnShowListener(SheetShowListener(this@ComboEditQuantityBottomSheet, 1))

        binding.ivClose.setOnClickListener(ComboEditQuantityClickListener(this@ComboEditQuantityBottomSheet, 0))

        binding.btnUpdate.setOnClickListener(ComboEditQuantityClickListener(this@ComboEditQuantityBottomSheet, 1))

        binding.rvComboProducts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        var comboEditQuantityAdapter: ComboEditQuantityAdapter? = null

        // Without a menu record no adapter is built, so the list shows no rows.
        menuProduct?.apply {
            comboEditQuantityAdapter = ComboEditQuantityAdapter().also {

                it.products = productList
                it.product = this
                it.listener = this@ComboEditQuantityBottomSheet
                it.activity = activity as Activity
            }
        }
        binding.rvComboProducts.adapter = comboEditQuantityAdapter

        // Seeding every checksum to 0 is what lets the click handlers read the entry with !!, and
        // getMenuProductList never leaves checkSumId null.
        productList.forEach {
            quantityByCheckSumId[it.checkSumId!!] = 0
        }
    }

    override fun onPlusClicked(position: Int) {
        productList[position].quantity = productList[position].quantity + 1
        productList[position].actionCount = productList[position].actionCount + 1

        quantityByCheckSumId[productList[position].checkSumId!!] = quantityByCheckSumId[productList[position].checkSumId!!]!! + 1

        binding.rvComboProducts.adapter?.notifyItemChanged(position)
    }

    override fun onMinusClicked(position: Int) {

        productList[position].quantity = productList[position].quantity - 1
        productList[position].actionCount = productList[position].actionCount - 1

        binding.rvComboProducts.adapter?.notifyItemChanged(position)

        quantityByCheckSumId[productList[position].checkSumId!!] = quantityByCheckSumId[productList[position].checkSumId!!]!! - 1
    }

    override fun onAddToCartClicked(position: Int) {
        productList[position].quantity = productList[position].quantity + 1
        productList[position].actionCount = productList[position].actionCount + 1

        binding.rvComboProducts.adapter?.notifyItemChanged(position)

        quantityByCheckSumId[productList[position].checkSumId!!] = quantityByCheckSumId[productList[position].checkSumId!!]!! + 1
    }

    /**
     * The row's cart and combo-customization records are deleted by checksum, and pref_cart_change
     * is set, before any in-memory count changes.
     */
    override fun onRemoveItemClicked(position: Int, itemCount: Int) {

        PrefUtil.saveBoolean(context, "pref_cart_change", true)
        CartORM.deleteByChecksum(productList[position].checkSumId)
        ComboCustomizationORM.deleteByCustomizationId(productList[position].checkSumId)
        // cartItemCount drops by the row's quantity less what this sheet added to it. Example:
        // count 10 and row quantity 3, of which 1 came from a plus tap here, give 10 - (3 - 1) =
        // 8.
        var globalQuantity = MyApplication.getInstance().cartItemCount - (productList[position].quantity - (quantityByCheckSumId[productList[position].checkSumId] ?: 0))

        // Zeroing the row first means the sum below covers only the rows that stay, and that sum
        // becomes the product's entry in productQuantities.
        productList[position].quantity = 0
        var currentQuantity = 0

        productList.forEach {
            currentQuantity += it.quantity
        }
        productId?.let {

            MyApplication.getInstance().productQuantities!![it] = currentQuantity
        }
        MyApplication.getInstance().cartItemCount = globalQuantity
        // findViewByPosition looks the row view up by adapter position. The row view is read
        // before removeAt so its height is still known.
        var node: View? = binding.rvComboProducts.layoutManager?.findViewByPosition(position)
        // A row that is not laid out ends the call here with an exception, after the deletes and
        // count updates above have already run.
        if (node == null) {
            throw IndexOutOfBoundsException("Index: $position, Size: " + binding.rvComboProducts.childCount)
        }
        val removedHeight = node.measuredHeight
        productList.removeAt(position)
        binding.rvComboProducts.adapter?.notifyDataSetChanged()
        // Raises the bottom bar by the removed row's height. Example: bottomOffset 1500, anchor
        // top 300, row 200 and bar 150 give 1500 - 300 - 200 - 150 = 850. A null anchorView or any
        // other exception leaves the bar where it was.
        try {
            val bottom = bottomOffset - anchorView!!.top - removedHeight
            binding.linBottom.translationY = (bottom - binding.linBottom.height).toFloat()
        } catch (ignored: Exception) {
        }

        // Only these two hosts are asked to refresh their lists.
        if (activity is MenuActivity) {
            (activity as? MenuActivity)?.refreshCurrentCategory(false)
        } else if (activity is SearchActivity) {
            (activity as? SearchActivity)?.refreshAdapter(isUpsellProduct)
        }

        // An itemCount of 1 closes the sheet after this removal.
        if (itemCount == 1) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds one MenuProducts per cart row for productId by parsing the row's body column.
     * quantity is then set from product_qty (0 when null) and checkSumId from cheksum_id (empty
     * when null). A null productId is bound as the text "null". Returns an empty list when the
     * database cannot be opened or no row matches.
     */
    fun getMenuProductList(productId: String?): ArrayList<MenuProducts> {
        val productList = ArrayList<MenuProducts>()
        val dbManager = DataBaseManager.getInstance()
        val sqLiteDatabase = dbManager.openDatabase()
        if (sqLiteDatabase != null) {
            try {
            // The inner finally closes the cursor and the outer one closes the database. Both are
            // released even if the query, the parsing or a non-numeric product_qty throws.
            var trackCursor = sqLiteDatabase.rawQuery(
                "SELECT * FROM cart WHERE product_id = ? ORDER BY product_id DESC", arrayOf(productId.toString())
            )
            try {
            if (trackCursor != null && trackCursor.count > 0) {
                if (trackCursor.moveToFirst()) {
                    do {
                        var menuProduct = MenuProducts()
                        menuProduct = RuntimeUtils.parseJsonToClass(trackCursor.getString(trackCursor.getColumnIndex("body")), MenuProducts::class.java)

                        if (trackCursor.getString(trackCursor.getColumnIndex("product_qty")) != null) {
                            menuProduct.quantity = trackCursor.getString(trackCursor.getColumnIndex("product_qty")).toInt()
                        } else {
                            menuProduct.quantity = 0
                        }

                        if (trackCursor.getString(trackCursor.getColumnIndex("cheksum_id")) != null) {
                            menuProduct.checkSumId = trackCursor.getString(trackCursor.getColumnIndex("cheksum_id"))
                        } else {
                            menuProduct.checkSumId = ""
                        }

                        productList.add(menuProduct)
                    } while (trackCursor.moveToNext())
                }
            }
            } finally {
                trackCursor?.close()
            }
            } finally {
                dbManager.closeDatabase()
            }
        }
        return productList
    }
}
