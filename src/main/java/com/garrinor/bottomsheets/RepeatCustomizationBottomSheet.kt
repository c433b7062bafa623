/*
 * Asks the user whether to repeat a product's most recent customization or add a new one, and
 * shows what that repeat contains and costs. newInstance serializes the product, the original
 * product, the add-on list and the position into arguments. onCreate reads them back, looks up the
 * newest saved customization id for the product in the combo_customization table, and builds two
 * lists: comboItems, the matching option items, and productList, the rows to display. It also logs
 * an impression for the original product. onViewCreated then totals the price from the base price
 * and the included combo items, shows productList and attaches RepeatCustomizationClickListener to
 * three views, so onCreate must run first.
 */
package com.garrinor.bottomsheets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.core.data.models.menu.Addons
import com.core.data.models.menu.Item
import com.core.data.models.menu.MenuProducts
import com.core.database.DataBaseManager
import com.core.helper.CustomizationHelper
import com.core.helper.MenuHelper
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.getProductDisplayName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.CustomizedProductsAdapter
import com.garrinor.databinding.BottomsheetRepeatCustomizationBinding
import app.ui.sheets.RepeatCustomizationClickListener
import unnamed.ObjectUtils

class RepeatCustomizationBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomsheetRepeatCustomizationBinding
    var menuProduct: MenuProducts? = null
    var originalMenuProduct: MenuProducts? = null
    var position: Int = -1
    var addOnsList: List<Addons> = emptyList()
    var customizationId: String? = null

    private val productList: java.util.ArrayList<MenuProducts> = ArrayList()
    private val comboItems: MutableList<Item> = ArrayList()
    /**
     * Read from PrefUtil under "item_category", with " " as the default, only when the host is a
     * MenuActivity; any other host gives null.
     */
    val itemCategory: String?
        get() = if (activity is MenuActivity) {
            PrefUtil.getString(activity, "item_category", " ")
        } else null

    companion object {
        fun newInstance(
            menuProducts: MenuProducts?,
            originalChild: MenuProducts?,
            addOnsList: ArrayList<Addons>,
            position: Int
        ): RepeatCustomizationBottomSheet {
            val bottomSheet = RepeatCustomizationBottomSheet()
            val bundle = Bundle()

            bundle.putSerializable("menu_product", menuProducts)
            bundle.putSerializable("original_menu_product", originalChild)
            bundle.putInt("position", position)
            bundle.putSerializable("add_oin_list", addOnsList)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    /**
     * SearchActivity is checked first, then MenuActivity; any other host, or no activity at all,
     * gives "Cart Screen".
     */
    fun getScreenName(): String {
        val activity = activity
        var screen = "Cart Screen"
        if(activity is SearchActivity)
            screen = "Product Search Screen"
        else if(activity is MenuActivity)
            screen = "Menu Screen"
        return screen
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        menuProduct = arguments?.getSerializable("menu_product") as MenuProducts?
        originalMenuProduct = arguments?.getSerializable("original_menu_product") as MenuProducts?
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so once arguments exist the default of -1
            // survives only if there are no arguments at all.
            position = it.getInt("position")
        }
        // Without the key, addOnsList keeps its empty default.
        if(arguments?.containsKey("add_oin_list")!!)
            addOnsList = arguments?.getSerializable("add_oin_list") as List<Addons>

        menuProduct?.let {
            val productId = it.productId
            val databaseManager = DataBaseManager.getInstance()
            val db = databaseManager.openDatabase()

            // The query sorts by time_miliseconds descending with LIMIT 1, so only the newest
            // saved customization id for this product is used; no row, or no database, leaves
            // customizationId null.
            customizationId = if (db != null) {
                var returnStr: String? = null
                val query =
                    ("SELECT * FROM combo_customization WHERE product_id = ?"
                            + " ORDER BY time_miliseconds DESC LIMIT 1")
                val cursor = db.rawQuery(query, arrayOf("$productId"))
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    returnStr =
                        cursor.getString(cursor.getColumnIndex("customization_id"))
                }
                // The cursor and the database are closed right after the single read, and only on
                // the branch that opened them.
                cursor?.close()
                databaseManager.closeDatabase()
                returnStr
            } else {
                null
            }

            // A non-combo product gets a display-only first row: a new MenuProducts whose name is
            // built from the default size's name, " - " and the product name, or just the product
            // name when no size name is found.
            if (MenuHelper.isNotCombo(menuProduct?.menuCode)) {
                val item = MenuProducts()
                var sizeName: String? = null
                if (it.sizes != null && it.sizes.isNotEmpty()) {
                    sizeName = MenuHelper.getSizeName(it.sizes, it.defaultSizeId)
                }
                item.name = if (sizeName != null && sizeName.isNotEmpty()) {
                    ObjectUtils.concatThreeStrings(
                        sizeName, " - ", it.name
                    )
                } else{
                    it.name
                }
                productList.add(item)
            }
            val customizationIds = customizationId
            val includeItems: MutableList<Item> = ArrayList()
            if(!it.options.isNullOrEmpty()) {
                if (!customizationIds.isNullOrEmpty()) {
                    // The stored value is a comma-separated list of product ids. For each id, the
                    // first option item with that product id is kept, and the labeled continue
                    // moves on to the next id, so each id adds at most one item, ids with no match
                    // add nothing, and a repeated id adds its item twice. For "12,40" with items
                    // for 40 and 12, the result is item 12 and then item 40.
                    val idList = customizationIds.split(",")
                    idLoop@ for (id in idList) {
                        for (option in it.options) {
                            if(!option.items.isNullOrEmpty()) {
                                for (item in option.items) {
                                    if (id == item.products.productId) {
                                        includeItems.add(item)
                                        continue@idLoop
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // comboItems keeps the Item wrappers, because pricing needs includeInCalc, while
            // productList gets only their products for display.
            comboItems.addAll(includeItems)

            if (comboItems.isNotEmpty()) {
                for (menuCategoryComboProducts in comboItems) {
                    productList.add(menuCategoryComboProducts.products)
                }
            }
        }

        val app = activity as Context
        originalMenuProduct?.let {
            try {
                // The price comes from CustomizationHelper.calculateTotalPrice over the original
                // product's sizes, options and price; any failure is printed so the sheet still
                // opens.
                AmpBaseEventsHelper.trackBaseEvent(app, "Impression", "impression", getProductDisplayName(it),
                    CustomizationHelper.calculateTotalPrice(it.sizes, it.defaultSizeId, it.options, it.price),
                    itemCategory, "upsell menu drawer", null,
                    getScreenName(), NordaNoDataInitializer.source
                )

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bottomsheet_repeat_customization, container, false)
        binding = BottomsheetRepeatCustomizationBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each price string is parsed as a float and truncated to an int. For example, a
        // default-size price of "199.50" gives 199, an included item at "49.9" adds 49, and an
        // item with includeInCalc false at "30" adds nothing, for a total of 248.
        var originalPrice = 0
        menuProduct?.let {
            if (it.sizes != null && it.sizes.isNotEmpty()) {
                val price =
                    MenuHelper.getSizePrice(it.sizes, it.defaultSizeId)
                // With sizes present, the default size's price is used; otherwise the product's
                // own price. An empty price leaves the total at 0.
                if (price.isNotEmpty() && price.length > 0) {
                    originalPrice = price.toFloat().toInt()
                }
            } else {
                if (it.price != null && it.price.isNotEmpty()) {
                    originalPrice = it.price.toFloat().toInt()
                }
            }
        }

        for (item in comboItems) {
            if (item.includeInCalc) {
                if (item.products?.price != null && item.products.price.isNotEmpty()) {
                    val customizedPrice = item.products.price.toFloat().toInt()
                    originalPrice += customizedPrice
                }
            }
        }

        // The total is shown after the rupees string resource.
        binding.tvPrice.text = getString(R.string.rupees) + originalPrice.toString()
        // Close, add-new and repeat-last are told apart only by the codes 0, 1 and 2 passed with
        // this fragment.
        binding.ivClose.setOnClickListener(RepeatCustomizationClickListener(this, 0))
        binding.tvAddNew.setOnClickListener(RepeatCustomizationClickListener(this, 1))
        binding.tvRepeatLast.setOnClickListener(RepeatCustomizationClickListener(this, 2))

        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvComboItems.layoutManager = linearLayoutManager
        val adapter = CustomizedProductsAdapter()
        // The adapter shows the productList built in onCreate: the optional size-name row followed
        // by the matched combo products.
        adapter.items = productList
        binding.rvComboItems.adapter = adapter

        val itemDecoration = VerticalRecyclerViewItemDecoration(resources.getDimensionPixelSize(R.dimen.margin12))
        binding.rvComboItems.addItemDecoration(itemDecoration)
    }
}
