/*
 * Lets the user pick a size and combo options for one menu product, then stores the result in the
 * combo customization and cart tables. onCreate reads the argument bundle, builds the size list
 * with one size marked, and logs an impression event. onViewCreated lays out the size or
 * main-product section and wires the option and size adapters; their callbacks reprice the button
 * through updateButtonText. The add button refreshes the host activity and passes the key from
 * CustomizationHelper.buildProductIdList to saveCustomization. That method either rewrites the
 * cart row being edited or adds a new one and sends analytics. originalMenuProduct is shared
 * mutable state: size picks change it, and it is saved as JSON.
 */
package com.garrinor.bottomsheets

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.menu.Addons
import com.core.data.models.menu.Item
import com.core.data.models.menu.MenuProducts
import com.core.data.models.menu.MenuSize
import com.core.data.models.menu.Option
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.DataBaseManager
import com.core.helper.CustomizationHelper
import com.core.helper.MenuHelper
import com.core.itemdecorations.VerticalRecyclerViewItemDecoration
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.getProductDisplayName
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.helper.AmpComboEventsHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.ComboMenuSizesAdapter
import com.garrinor.adapters.ComboOptionsListAdapter
import com.garrinor.databinding.BottomsheetComboCustomizationBinding
import com.garrinor.databinding.ItemComboOptionProductBinding
import com.garrinor.utils.Util
import com.garrinor.utils.events.singular.SingularEventsHelper

/**
 * Listens to both adapters; option picks and size picks each end in updateButtonText, so the
 * button price follows the current selection.
 */
class ComboCustomizationBottomSheet : BottomSheetDialogFragment(),
    ComboOptionsListAdapter.IComboOptionsListListener,
    ComboMenuSizesAdapter.IComboMeuSizeListener {

    @JvmField
    var comboOptions: List<Option> = ArrayList()
    /**
     * Holds only the previously chosen size when editing from the cart, otherwise every size of
     * the product; its isSelected flags drive the size adapter.
     */
    val sizesList = ArrayList<MenuSize>()
    private var menuProduct: MenuProducts? = null
    /**
     * Falls back to menuProduct when no original is passed; size selection mutates this object,
     * and saveCustomization stores it as the row body.
     */
    var originalMenuProduct: MenuProducts? = null
    /**
     * Stays -1 when the arguments carry no position; it is passed to the combo cart analytics
     * event.
     */
    private var position = -1
    private var selectedSize: MenuSize? = null
    var addOnsList: List<Addons>? = null
    private var isFromCart = false
    /**
     * Key of the cart row being edited; saveCustomization asserts it is non-null on the cart-edit
     * path.
     */
    var checksum: String? = null
    /**
     * Set by saveCustomization to record which cart-edit path ran: merged quantity or rewritten
     * key.
     */
    var actionLabelCallback: String? = null
    lateinit var binding : BottomsheetComboCustomizationBinding
    private lateinit var includeBinding : ItemComboOptionProductBinding

    override fun onComboOptionSelected(position: String, item: Item, sectionName: String) {
        updateButtonText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The arguments must be set, as newInstance does; without them the non-null assertion
        // throws.
        if (args!!.containsKey("position")) {
            position = args.getInt("position")
        }
        if (args.containsKey("selected_size")) {
            selectedSize = args.getSerializable("selected_size") as? MenuSize
        }
        if (args.containsKey("add_oin_list")) {
            addOnsList = args.getSerializable("add_oin_list") as List<Addons>
        }
        // newInstance never writes is_from_cart, selected_size or checksum, so sheets built by it
        // start in add mode.
        if (args.containsKey("is_from_cart")) {
            isFromCart = args.getBoolean("is_from_cart")
        }
        if (args.containsKey("checksum")) {
            args.getString("checksum")?.let { checksum = it }
        }
        menuProduct = args.getSerializable("menu_product") as MenuProducts?
        originalMenuProduct = args.getSerializable("original_menu_product") as MenuProducts?
        if (originalMenuProduct == null) {
            originalMenuProduct = menuProduct
        }
        originalMenuProduct?.let {
            // The product must have options; a null options list throws here.
            comboOptions = it.options!!
            if (!it.sizes.isNullOrEmpty()) {
                // In cart-edit mode only the passed selected_size is listed, marked selected;
                // without it the list stays empty and the size card is hidden.
                if (isFromCart) {
                    selectedSize?.run {
                        isSelected = true
                        sizesList.add(this)
                    }
                } else {
                    sizesList.addAll(it.sizes!!)
                    // A size already flagged selected wins; otherwise the size whose id equals
                    // defaultSizeId is flagged. Example: sizes A, B, C with default B and none
                    // flagged: B is flagged on reaching it, and C then sees a selection and stays
                    // unflagged.
                    for (sizesInfo in sizesList) {
                        if (sizesList.isNullOrEmpty()) {
                            if (it.defaultSizeId == sizesInfo.sizeId) {
                                sizesInfo.isSelected = true
                            }
                        } else {
                            var isSizeSelected = false
                            for (sizeinfo in sizesList) {
                                if (sizeinfo.isSelected) {
                                    isSizeSelected = true
                                    break
                                }
                            }
                            if (!isSizeSelected && it.defaultSizeId == sizesInfo.sizeId) {
                                sizesInfo.isSelected = true
                            }
                        }
                    }
                }
            }
        }

        // The cast expects the fragment to be attached when onCreate runs.
        val eventContext = activity as Context
        val product = originalMenuProduct
        val source = NordaNoDataInitializer.getSource()
        val itemCategory = getItemCategory()
        val screenName = getScreenName()
        if (product != null) {
            // Analytics failures are caught and printed, so they do not stop the sheet from being
            // created.
            try {
                AmpBaseEventsHelper.trackBaseEvent(
                    eventContext,
                    "Impression",
                    "impression",
                    getProductDisplayName(product),
                    CustomizationHelper.calculateTotalPrice(product.sizes, product.defaultSizeId, product.options, product.price),
                    itemCategory,
                    "upsell menu drawer",
                    null,
                    screenName,
                    source
                )
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomsheetComboCustomizationBinding.inflate(inflater, container, false)
        includeBinding = binding.clMainProduct

        return binding.root
    }

    /**
     * Clears every flag, then sets the tapped one, so exactly one size is selected. Both ids are
     * set because updateButtonText prices by defaultSizeId while the save key uses selectedSizeId.
     */
    override fun onSizeSelected(position: Int) {
        for (sizesInfo in sizesList) {
            sizesInfo.isSelected = false
        }
        sizesList[position].isSelected = true
        binding.rvSizes.adapter?.notifyDataSetChanged()
        originalMenuProduct?.apply {
            selectedSizeId = sizesList[position].sizeId
            defaultSizeId = sizesList[position].sizeId
            isSizeUpdating = true
        }
        updateButtonText()

        // The host refreshes the product row with a count of 0.
        if (activity is MenuActivity) {
            (activity as? MenuActivity)?.updateProductCount(0, menuProduct?.productId, false)
        } else if (activity is SearchActivity) {
            (activity as? SearchActivity)?.refreshItem(
                0,
                menuProduct?.productId,
                false
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = originalMenuProduct?.name
        // With sizes, the size card is shown and the main product card hidden; cart mode uses a
        // larger top margin and hides the change-size link.
        if (sizesList.isNotEmpty()) {
            val params = binding.cvSize.layoutParams as ConstraintLayout.LayoutParams
            binding.cvSize.visibility = View.VISIBLE
            if (isFromCart) {
                params.topMargin = resources.getDimension(R.dimen.margin11).toInt()
                binding.tvChangeSize.visibility = View.GONE
            } else {
                params.topMargin = resources.getDimension(R.dimen.margin4).toInt()
                binding.tvChangeSize.visibility = View.VISIBLE
            }
            binding.cvSize.layoutParams = params
            binding.cvMainProduct.visibility = View.GONE
        } else {
            binding.tvChangeSize.visibility = View.GONE
            binding.cvSize.visibility = View.GONE
            // Without sizes, a non-combo product is shown as a single pre-checked row with its
            // price.
            if (MenuHelper.isNotCombo(originalMenuProduct?.menuCode)) {
                binding.cvMainProduct.visibility =  View.VISIBLE
                includeBinding.nameText.text = originalMenuProduct?.name
                includeBinding.ivSelection.setImageResource(R.drawable.selected_check)
                if (originalMenuProduct?.price != null) {
                    val price = getString(R.string.plus_sign_with_price).format(originalMenuProduct?.price)
                    includeBinding.priceText.text =  price
                }
            } else {
                binding.cvMainProduct.visibility = View.GONE
            }
        }
        updateButtonText()
        binding.ivClose.setOnClickListener { v: View? -> dismissAllowingStateLoss() }
        // A SearchActivity host is refreshed; other hosts are left as they are.
        binding.btnAddItem.setOnClickListener {
            if (activity is MenuActivity) {
                (activity as MenuActivity).updateProductCount(
                    MenuActivity.DEFAULT_POSITION,
                    menuProduct?.productId,
                    false
                )
            } else {
                (activity as? SearchActivity)?.refreshItem(SearchActivity.ZERO_VALUE,
                    menuProduct!!.productId,
                    false
                )
            }
            // Saving runs after the host refresh, keyed by the string built from product id,
            // options and selected size, so an identical selection reuses one stored customization
            // row.
            saveCustomization(CustomizationHelper.buildProductIdList(originalMenuProduct!!.productId, originalMenuProduct?.options, originalMenuProduct?.selectedSizeId))
            activity?.let { Util.hideKeyboard(it, binding.root.rootView) }
            dismissAllowingStateLoss()
        }
        // The sheet view can only be found once the dialog is shown, so the slide callback is
        // attached here and given the screen height.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.garrinor.R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).addBottomSheetCallback(
                    ComboSheetCallback(resources.displayMetrics.heightPixels, it, this)
                )
            }
        }
        binding.rvComboOptions.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvComboOptions.adapter =
            ComboOptionsListAdapter().apply {
                // The adapter receives the shared comboOptions list, so its changes are what
                // updateButtonText prices.
                options = comboOptions
                listener = this@ComboCustomizationBottomSheet
            }
        binding.rvSizes.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSizes.adapter = ComboMenuSizesAdapter()
            .apply {
                sizes = sizesList
                listener = this@ComboCustomizationBottomSheet
            }
        val decor = VerticalRecyclerViewItemDecoration(
            binding.root.resources.getDimensionPixelSize(
                R.dimen.margin24
            )
        )
        binding.rvSizes.addItemDecoration(decor)
    }

    /**
     * Shows the total price of the current selection on the add or update button.
     */
    private fun updateButtonText() {
        // Prices with sizesList and defaultSizeId, which onSizeSelected keeps in step with the
        // tapped size; binding must exist, so this cannot run before onCreateView.
        val totalPrice = CustomizationHelper.calculateTotalPrice(sizesList, originalMenuProduct?.defaultSizeId, comboOptions, originalMenuProduct?.price)

        val text: String =
            getString(if (isFromCart) R.string.update_item else R.string.add_item).format(totalPrice)
        binding.btnAddItem.text = text
    }

    /**
     * Stores the customization under checkSum, then either edits the existing cart row (cart mode)
     * or adds a new cart row and sends cart events.
     */
    fun saveCustomization(checkSum: String) {
        var isAddNew = true
        val dataBaseManager = DataBaseManager.getInstance()
        var database = dataBaseManager.openDatabase()
        if (database != null) {
            // An existing row for this key only gets its timestamp refreshed; otherwise a new row
            // with the product JSON is inserted after the database is closed.
            val cursor: Cursor? = database.rawQuery("SELECT * FROM combo_customization WHERE customization_id = ?", arrayOf(checkSum))
            if (cursor != null && cursor.count > 0) {
                isAddNew = false
                cursor.moveToLast()
                cursor.close()
                dataBaseManager.closeDatabase()

                ComboCustomizationORM.updateTimestamp(checkSum)
            } else {
                cursor?.close()
                dataBaseManager.closeDatabase()
            }
        }

        if (isAddNew){
            ComboCustomizationORM.insertCustomization(originalMenuProduct, checkSum, Gson().toJson(originalMenuProduct))
        }

        // Quantity falls back to "1" when the product quantity is 0 or less; a null quantity
        // throws.
        var qty = if (originalMenuProduct?.quantity!! > 0) originalMenuProduct?.quantity.toString() else "1"
        if (isFromCart) {
            val cartChecksum = checksum!!
            val body = Gson().toJson(originalMenuProduct)
            val qt: String? = CartORM.getQuantityByChecksum(checkSum)
            // If another cart row already holds the new key, quantities are merged into it and the
            // edited row is deleted. Example: stored 2 plus edited 1 gives 3. Otherwise the edited
            // row takes the new key and body in place.
            actionLabelCallback = if (qt != null && checkSum != cartChecksum) {
                qty = (qt.toInt() + qty.toInt()).toString()
                CartORM.updateQuantity(qty.toInt(), checkSum)
                database = dataBaseManager.openDatabase()
                if (database != null) {
                    try {
                        database.delete("cart", "cheksum_id = ?", arrayOf(cartChecksum))
                    } finally {
                        dataBaseManager.closeDatabase()
                    }
                }
                "Qty Update"
            } else {
                val contentValues = ContentValues()
                contentValues.put("cheksum_id", checkSum)
                contentValues.put("body", body)
                database = dataBaseManager.openDatabase()
                if (database != null) {
                    try {
                        database.update("cart", contentValues, "cheksum_id = ?", arrayOf(cartChecksum))
                    } catch (e: NullPointerException) {
                        // ignored
                    } finally {
                        dataBaseManager.closeDatabase()
                    }
                }
                "ChkSum Update"
            }
        } else {
            // Add mode raises the cart count by one, adds a new cart row and sends the cart
            // analytics events.
            val productIDs: String = CustomizationHelper.buildProductIdList(originalMenuProduct!!.productId, originalMenuProduct?.options, originalMenuProduct?.selectedSizeId)
            Util.incrementCartCount(originalMenuProduct!!.productId, "1", originalMenuProduct!!.qtyModifiable)

            CartORM.addToCart(activity, null, Gson().toJson(originalMenuProduct), originalMenuProduct!!.productId, productIDs, qty)
            SingularEventsHelper.sendCartUpdateEvent(
                true,
                !(!originalMenuProduct?.productTags.isNullOrEmpty()
                        && originalMenuProduct?.productTags?.contains("VEG") == true),
                originalMenuProduct!!.productId,
                originalMenuProduct!!.productType,
                1,
                originalMenuProduct?.price.toString()
            )
            // Read after addToCart, so the cart total sent to analytics includes the new item.
            val amountSpent: Float = Util.getCartTotal()
            AmpComboEventsHelper.trackComboCartChange(
                amountSpent,
                MyApplication.getInstance().cartItemCount,
                position,
                activity as FragmentActivity,
                originalMenuProduct,
                NordaNoDataInitializer.getSource(),
                getItemCategory(),
                getScreenName(),
                true
            )
        }
    }

    fun getItemCategory(): String? {
        // Only a MenuActivity host reads the stored category, which defaults to a single space;
        // other hosts get null.
        return (if (activity is MenuActivity) PrefUtil.getString(activity, "item_category", " ") else null)
    }

    fun getScreenName(): String{
        // Any host other than search or menu is reported as the cart screen.
        return (if (activity is SearchActivity) "Product Search Screen" else if (activity is MenuActivity) "Menu Screen" else "Cart Screen")
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Builds the bundle onCreate reads; it leaves out the cart-edit keys, so its sheets add
         * new cart rows.
         */
        fun newInstance(
            menuProduct: MenuProducts?,
            originalMenuProduct: MenuProducts?,
            addOnsList: ArrayList<Addons>,
            position: Int,

        ): ComboCustomizationBottomSheet {
            val fragment = ComboCustomizationBottomSheet()
            val args = Bundle()
            args.putSerializable("menu_product", menuProduct)
            args.putSerializable("original_menu_product", originalMenuProduct)
            args.putInt("position", position)
            args.putSerializable("add_oin_list", addOnsList)
            fragment.arguments = args
            return fragment
        }
    }
}
