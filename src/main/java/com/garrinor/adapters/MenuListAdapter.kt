/*
 * Binds a RecyclerView of menu products into heading rows, plain rows and rows with a size or
 * add-on picker, and turns taps on those rows into cart, favorite and customization actions. Each
 * bind reads the product, CartORM, CustomizedMenuItemORM, FavController and the app-wide
 * productQuantities map, so what a row shows always follows the stored cart. Row taps and taps in
 * a row's nested upsell strip (through UpsellProductsAdapter.IUpsellListener) write the cart, fire
 * analytics helpers and report to the host through MenuItemClickListener and IItemActionListener.
 * An upsell add that needs a size waits in selectedProduct until updateSelectedSize is called.
 * getFilter swaps the list that is shown.
 */
package com.garrinor.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.core.data.models.menu.Addons
import com.core.data.models.menu.MenuProducts
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.CustomizedMenuItemORM
import com.core.database.FavItemORM
import com.core.extensions.loadImage
import com.core.helper.CustomizationHelper
import com.core.helper.MenuHelper
import com.core.itemdecorations.HorizontalRecyclerViewWithLastItemMarginDecoration
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpComboEventsHelper
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.nordano.amplitude.helper.AmpUpsellEventsHelper
import com.nordano.moengage.helper.MoEMenuEventsHelper
import com.google.gson.Gson
import com.module.vwo.VwoImplementation
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.controllers.FavController
import com.garrinor.databinding.ItemHeadingBinding
import com.garrinor.databinding.ItemMenuBinding
import com.garrinor.databinding.ItemMenuWithSizeBinding
import com.garrinor.interfaces.AlertDialogclickListener
import com.garrinor.interfaces.MenuItemClickListener
import com.garrinor.utils.AnimationUtil
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.Util
import com.garrinor.utils.events.MoengageParameterHelper
import com.garrinor.utils.events.singular.SingularEventsHelper

import java.util.Locale

/**
 * Takes the full product list, the add-on catalogue used to name and price add-on rows, a
 * sourceType string that is compared with "0" when a favorite is removed, the action listener, and
 * the category written into each product on bind. The host activity must implement
 * MenuItemClickListener and menuItems must be an ArrayList, because both are cast when the adapter
 * is built and a mismatch throws ClassCastException at that point.
 */
class MenuListAdapter(
    private val activity: AppCompatActivity,
    val menuItems: List<MenuProducts>,
    addonsList: ArrayList<Addons>?,
    val sourceType: String?,
    private val itemActionListener: IItemActionListener,
    private val defaultCategory: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AlertDialogclickListener, Filterable,
    UpsellProductsAdapter.IUpsellListener {
    /**
     * Add-on catalogue, searched by addonId when a row shows an add-on. The add-on branches
     * dereference it with !!, so it must be non-null whenever any shown product has addonIds.
     */
    private val addons: List<Addons>? = addonsList
    @Suppress("UNCHECKED_CAST")
    var items: ArrayList<MenuProducts>? = menuItems as ArrayList<MenuProducts>
    /**
     * The host activity seen as MenuItemClickListener. Some paths call it with !! and others with
     * ?., but the cast means it can't be null once construction has succeeded.
     */
    val menuClickListener: MenuItemClickListener? = activity as MenuItemClickListener
    /**
     * One decoration instance shared by every nested upsell list, built from the margin12
     * dimension and 0. Bind removes it before adding it, so rebinding a row never stacks a second
     * copy on the same list.
     */
    private val itemDecoration = HorizontalRecyclerViewWithLastItemMarginDecoration(
        activity.resources.getDimensionPixelSize(
            R.dimen.margin12
        ), 0
    )
    /**
     * Adapter of the upsell strip built most recently. A later bind of another row with
     * isUpsellScrollerShow replaces it, and addToCart, updateSelectedSize and the click handlers
     * refresh or update only this one.
     */
    var upsellAdapter: UpsellProductsAdapter? = null
    /**
     * Index of the last fully visible upsell card. Every row click captures it first, and a strip
     * that is rebuilt scrolls back to it. -1 means no saved index, and bind resets it to -1
     * whenever a row hides its strip.
     */
    var scrollPosition = -1
    /**
     * Upsell product waiting for a size choice. onAddClick sets it when the product has sizes, and
     * updateSelectedSize adds it to the cart and clears it.
     */
    private var selectedProduct: MenuProducts? = null
    /**
     * Index inside the upsell strip of the last add or remove tap. It is sent with upsell
     * analytics, and updateSelectedSize uses it to reach the matching upsell product. It stays -1
     * until the first upsell tap.
     */
    private var position = -1
    /**
     * Item name passed with the last upsell tap and sent in upsell events next to the product
     * name.
     */
    private var lastItemName: String? = ""

    /**
     * Adds one unit of an upsell product. It saves the product's customization, raises the cart
     * count and stores a cart entry keyed by Util.getProductKey with quantity "1", then asks the
     * activity to clear its selection and show the product. Both upsell events reuse the position
     * and lastItemName stored by onAddClick, so this must run after them.
     */
    fun addSimpleToCart(product: MenuProducts) {
        val checksum = Util.getProductKey(product)
        CustomizedMenuItemORM.saveCustomization(product)
        Util.incrementCartCount(product.productId, "1", product.qtyModifiable)
        CartORM.addToCart(activity, null, Gson().toJson(product), product.productId, checksum, "1")
        menuClickListener?.onClearSelection()
        menuClickListener?.onProductClicked(product)
        AmpUpsellEventsHelper.trackUpsellAddRemove(
            activity,
            product.name,
            NordaNoDataInitializer.source,
            categoryName,
            screenName,
            lastItemName,
            true,
            1,
            position
        )
        // Cart total and item count are read after the write above, so the event reports the cart
        // as it is once the unit has been added.
        AmpUpsellEventsHelper.trackUpsellCartChange(
            Util.getCartTotal(),
            MyApplication.getInstance().cartItemCount,
            activity,
            true,
            NordaNoDataInitializer.source,
            categoryName,
            screenName,
            position,
            product.name,
            product.price,
            product.productTags
        )
        // A product counts as veg only when productTags is non-empty and contains "VEG". For
        // example, tags holding "VEG" make isVeg true and the event's second argument false, while
        // null or empty tags send true there.
        val isVeg = product.productTags.isNullOrEmpty().not() &&
            product.productTags.contains("VEG")
        SingularEventsHelper.sendCartUpdateEvent(
            false, !isVeg, product.productId,
            product.productType, 1, "" + product.price
        )
    }

    /**
     * Removes one unit of an upsell product. It looks up the latest cart entry for the product id,
     * passes that entry to Util.decrementCartCount and CartORM.decrementCartItem with a checksum
     * built from the upsell product, and fires removal events with the stored position and name.
     * It then redraws the strip so its counts follow the cart. The listener is dereferenced with
     * !! here.
     */
    fun addToCart(products: MenuProducts) {
        val checksum = Util.getProductKey(products)
        // Only the latest entry under this id is touched. Other entries stored under the same
        // product id stay in the cart.
        val item = CartORM.getLastCartProduct(products.productId)
        Util.decrementCartCount(item?.productId)
        CartORM.decrementCartItem(
            activity,
            item?.productId,
            Gson().toJson(item),
            item?.productId,
            checksum
        )
        menuClickListener!!.onClearSelection()
        AmpUpsellEventsHelper.trackUpsellAddRemove(
            activity, products.name, NordaNoDataInitializer.source,
            categoryName, screenName, lastItemName, false, 1, position
        )
        AmpUpsellEventsHelper.trackUpsellCartChange(
            Util.getCartTotal(),
            MyApplication.getInstance().cartItemCount, activity, false,
            NordaNoDataInitializer.source, categoryName,
            screenName, position, products.name, products.price, products.productTags
        )
        val isVeg = products.productTags.isNullOrEmpty().not() &&
            products.productTags.contains("VEG")
        SingularEventsHelper.sendCartUpdateEvent(
            false,
            !isVeg, products.productId,
            products.productType, 1, "" + products.price
        )
        upsellAdapter?.notifyDataSetChanged()
    }

    /**
     * Called once a size has been chosen. It first clears isSizeUpdating on every shown product
     * whose id equals productID, so the next bind may again copy the saved size into
     * defaultSizeId; a null or empty id skips this step. If an upsell add is waiting, it then adds
     * that product and stores the chosen size on the upsell product at the stored position.
     */
    fun updateSelectedSize(selectedSizeId: Int, productID: String?) {

        if (!productID.isNullOrEmpty()) {
            if (items != null) {
                for (mProduct in items!!) {
                    if (mProduct.productId == productID) {
                        mProduct.isSizeUpdating = false
                    }
                }
            }
        }
        // selectedProduct is cleared after use, so a later call does not add it again.
        if (selectedProduct != null) {
            addSimpleToCart(selectedProduct!!)
            selectedProduct = null
            if (upsellAdapter != null) {
                // products holds the strip's entries. The one at position is cast to MenuProducts
                // before its size is set.
                val pos = upsellAdapter!!.products
                // The size check skips an index past the end. For example, three upsell products
                // with position 2 are updated, while position 3 is left untouched without an
                // error.
                if (!pos.isNullOrEmpty() && pos.size > position) {
                    (pos[position] as MenuProducts).selectedSizeId = selectedSizeId
                    upsellAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Screen label sent with analytics: the search label when SearchActivity hosts the adapter,
     * otherwise the menu label.
     */
    val screenName: String
        get() {
            return if (activity is SearchActivity) {
                "Product Search Screen"
            } else {
                "Menu Screen"
            }
        }

    /**
     * Only under MenuActivity is the stored "item_category" preference read, with " " as its
     * default. Any other host yields null, which the analytics calls receive as it is.
     */
    val categoryName: String?
        get() {
            var categoryName: String? = null
            if (activity is MenuActivity) {
                categoryName = PrefUtil.getString(activity, "item_category", " ")
            }
            return categoryName
        }

    /**
     * Maps the values from getItemViewType to layouts: 1 is the plain menu row, 2 the row with a
     * size or add-on picker, and 3 the heading. Any other value falls back to the plain row.
     * onBindViewHolder casts holders by itemViewType, so the two methods must agree on these
     * numbers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            1 -> holder = MenuViewHolder(
                ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            2 -> holder = MenuWithSizeViewHolder(
                ItemMenuWithSizeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            3 -> {
                val binding = ItemHeadingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                holder = HeadingViewHolder(binding.root)
            }

            else -> {
                val binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                holder = MenuViewHolder(binding)
            }
        }
        return holder
    }

    /**
     * Runs for every row, headings included. It first syncs the product's category and size with
     * the cart, then fills the view according to its type. Type 3 has no branch below, so heading
     * rows get only that product update and keep the layout they were inflated with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This local shadows the items field. It is the same object as this.items!![position] used
        // further down, so every write to it changes the product in the shared list.
        val items = items!![position]
        var quantity = 0
        // When the product is in the cart, its category becomes the latest cart entry's category
        // joined with defaultCategory. For example, "Pizza" and "Offers" give "Pizza,Offers".
        // Without a cart category, or when the product is not in the cart, only defaultCategory is
        // kept.
        if (CartORM.isInCart(items.productId)) {
            val cartItem = CartORM.getLastCartProduct(items.productId)
            val cartCategory = cartItem?.categoryName
            if (cartCategory != null) {
                items.categoryName = """$cartCategory,$defaultCategory"""
            } else {
                items.categoryName = defaultCategory
            }

            // For a carted product with a saved customization, the saved size becomes
            // defaultSizeId unless it is "-1" or a size change is under way (isSizeUpdating true).
            // The saved id must parse as an Int for toInt to succeed.
            if (CustomizedMenuItemORM.exists(items.productId)) {
                val sizeId = CustomizedMenuItemORM.getSelectedSizeId(items.productId)
                if (sizeId.isNullOrEmpty().not() && items.isSizeUpdating.not()) {
                    if (sizeId!!.toInt() != -1) {
                        items.defaultSizeId = sizeId.toInt()
                    }
                    items.isSizeUpdating = false
                }
            }
        } else {
            // Outside the cart, a size picked earlier on the row (selectedSizeId other than -1)
            // becomes the default, so the row keeps showing that size after a rebind.
            items.categoryName = defaultCategory
            if (items.selectedSizeId != -1) {
                items.defaultSizeId = items.selectedSizeId
            }
        }

        // Each cast below relies on onCreateViewHolder having built the matching holder class for
        // that view type.
        when (holder.itemViewType) {
            2 -> {
                val view = holder as MenuWithSizeViewHolder
                val product = this.items!![position]
                // isBestseller is read with !!, so every product shown in a size row must carry a
                // value for it.
                val isBestseller = product.isBestseller!!
                view.binding.apply {
                    if (isBestseller) {
                        txtBestseller.visibility = View.VISIBLE
                        txtBestsellerNotch.visibility = View.VISIBLE
                    } else {
                        txtBestseller.visibility = View.GONE
                        txtBestsellerNotch.visibility = View.GONE
                    }

                    // The "ordered before" badge shows only when the bestseller badge is hidden,
                    // so the two never appear together on a row.
                    if (product.isPreviousOrder &&
                        txtBestseller.visibility == View.GONE
                    ) {
                        txtOrdered.visibility = View.VISIBLE
                    } else {
                        txtOrdered.visibility = View.GONE
                    }

                    if (product.imageName != null) {
                        thumbnail.loadImage(
                            Util.getCdnUrl(
                                activity,
                                product.imageName
                            ), R.drawable.ic_placeholder_louisiana_kitchen
                        )
                    }

                    // The favorite icon ends filled only when the product id is in
                    // favoriteProductIds. Each id that doesn't match sets the outline icon, and a
                    // match sets the filled icon and stops the loop. For example, ids A, B with
                    // product B: A sets the outline, then B sets it filled and breaks. A null or
                    // empty list gives the outline icon.
                    if (FavController.favoriteProductIds != null && FavController.favoriteProductIds.size > 0) {
                        for (i in FavController.favoriteProductIds) {
                            if (i == product.productId) {
                                likeBtn.setImageResource(R.drawable.favorite_active)
                                break
                            } else {
                                likeBtn.setImageResource(R.drawable.favorite)
                            }
                        }
                    } else {
                        likeBtn.setImageResource(R.drawable.favorite)
                    }

                    // The veg icon is set only when tags exist. With null or empty tags the icon
                    // keeps whatever it showed before.
                    if (product.productTags != null && product.productTags.isNotEmpty()) {
                        if (product.productTags.contains("VEG")) {
                            vegBtn.setImageResource(R.drawable.ic_food_veg)
                        } else {
                            vegBtn.setImageResource(R.drawable.ic_food_non_veg)
                        }
                    }
                    titleTxt.text = product.name
                    contentTxt.text = product.description
                    // The quantity comes from the app-wide productQuantities map, keyed by product
                    // id. A missing or non-positive entry leaves 0. The map itself is read with
                    // !!, so it must be non-null.
                    if (MyApplication.getInstance().productQuantities!![items.productId] != null &&
                        MyApplication.getInstance().productQuantities!![items.productId]!! > 0
                    ) {
                        quantity = MyApplication.getInstance().productQuantities!![items.productId]!!
                    }
                    // A positive quantity swaps the add button for the quantity stepper. INVISIBLE
                    // rather than GONE keeps the hidden view's space in the layout, so the row
                    // doesn't shift.
                    if (quantity > 0) {
                        quickAdd.visibility = View.INVISIBLE
                        quantityLl.visibility = View.VISIBLE
                        tvQuantity.text = quantity.toString()
                    } else {
                        quickAdd.visibility = View.VISIBLE
                        quantityLl.visibility = View.INVISIBLE
                    }

                    // The customizable label shows whenever the product has options. The click
                    // handlers check the same options to choose between a direct add and the
                    // customization flow.
                    if (product.options != null && product.options.isNotEmpty()) {
                        tvCustomizable.visibility = View.VISIBLE
                    } else {
                        tvCustomizable.visibility = View.GONE
                    }
                    // The strip is built only when it goes from hidden to visible. If viewUpsell
                    // is already VISIBLE, the existing adapter, scroll and animation are kept, so
                    // rebinding the same row doesn't restart the slide-in.
                    if (product.isUpsellScrollerShow) {
                        if (viewUpsell.visibility != View.VISIBLE) {
                            root.context.apply {
                                val linearLayoutManager = LinearLayoutManager(
                                    this,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                                rvUpsellProducts.layoutManager = linearLayoutManager

                                // The strip lists what CustomizationHelper.getSelectedProducts
                                // returns for the product's options. The new adapter reports taps
                                // back here through onAddClick and onRemoveClick, and is kept in
                                // upsellAdapter.
                                val itemList =
                                    CustomizationHelper.getSelectedProducts(product.options)
                                upsellAdapter =
                                    UpsellProductsAdapter(itemList, this@MenuListAdapter, product.name)

                                rvUpsellProducts.adapter = upsellAdapter
                                // Restores the card index saved by the last row click, so a
                                // rebuilt strip reopens where the user left it.
                                if (scrollPosition != -1) {
                                    rvUpsellProducts.scrollToPosition(scrollPosition)
                                }
                                // Removing before adding keeps exactly one instance of the shared
                                // decoration on this list.
                                rvUpsellProducts.removeItemDecoration(itemDecoration)
                                rvUpsellProducts.addItemDecoration(itemDecoration)
                                // Slide-in from the right. The start offset and duration both come
                                // from the int_400 integer resource, and fillAfter keeps the panel
                                // at its end position once the animation finishes.
                                val hiddenPanelAnim = AnimationUtils.loadAnimation(
                                    activity,
                                    R.anim.slide_from_right
                                )

                                hiddenPanelAnim.startOffset =
                                    activity.resources.getInteger(R.integer.int_400).toLong()
                                hiddenPanelAnim.duration =
                                    activity.resources.getInteger(R.integer.int_400).toLong()
                                hiddenPanelAnim.fillAfter = true
                                viewUpsell.visibility = View.VISIBLE
                                viewUpsell.animation = hiddenPanelAnim
                            }
                        }

                    } else {
                        // Hiding the strip also drops the saved scroll index, so the next strip
                        // that is built starts from its first card.
                        scrollPosition = -1
                        viewUpsell.visibility = View.GONE
                    }

                    // Rows with sizes show the size picker and hide the add-on picker. The price
                    // and label come from the size whose id equals defaultSizeId, and each size
                    // before a match writes the first size, so with no match the first size is
                    // shown. For example, sizes 10 and 11 with default 11 show size 11, and
                    // default 99 shows size 10.
                    if (product.sizes != null && product.sizes.size > 0) {
                        sizeLayout.visibility = View.VISIBLE
                        addOnsLayout.visibility = View.GONE
                        for (sizes in product.sizes) {
                            if (sizes.sizeId == product.defaultSizeId) {
                                // Prices are strings and everything from the first point on is
                                // cut. For example, the rupees string followed by "249.50" shows
                                // 249.
                                txtPrice.text = activity.getString(R.string.rupees) + sizes.price.substringBefore(".")
                                txtSize.text = sizes.name
                                break
                            } else {
                                txtPrice.text = activity?.getString(R.string.rupees) + product.sizes[0].price.substringBefore(".")
                                txtSize.text = product.sizes[0].name
                            }
                        }
                    } else if (product.addonIds != null && product.addonIds.size > 0) {
                        addOnsLayout.visibility = View.VISIBLE
                        sizeLayout.visibility = View.GONE
                        // Only the first add-on id is used, and it is looked up in the addons
                        // catalogue to find its name. With isWithCheese, the price shown is the
                        // product price plus the add-on price. For example, "249.0" and "40.0" sum
                        // to 289.0 and the text is cut at the point to 289. Otherwise only the
                        // product price shows and the checkbox is empty.
                        for (addonItem in addons!!) {
                            if (product.addonIds[0] == addonItem.addonId) {
                                txtAddOn.text = addonItem.name
                                if (product.isWithCheese) {
                                    txtPrice.text =
                                        (activity?.getString(R.string.rupees) + (addonItem.price.toFloat() + product.price.toFloat())).substringBefore(".")
                                    checkBox.setImageResource(R.drawable.checkbox_select)
                                } else {
                                    txtPrice.text =
                                        activity?.getString(R.string.rupees) + product.price.substringBefore(".")
                                    checkBox.setImageResource(R.drawable.checkbox)
                                }
                            }
                        }
                    }

                    // extra bottom margin below the last row
                    if (position == itemCount - 1) {
                        val layoutParams = clRoot.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            Util.densityToPx(
                                activity,
                                activity.resources.getDimension(R.dimen.margin60)
                            )
                        clRoot.layoutParams = layoutParams
                    } else {

                        // Other rows reset the bottom margin to margin0, because a recycled view
                        // may have been the last row before and still carry the larger margin.
                        val layoutParams: ViewGroup.LayoutParams = clRoot.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            Util.densityToPx(
                                activity,
                                activity.resources.getDimension(R.dimen.margin0)
                            )
                        clRoot.layoutParams = layoutParams
                    }
                    // The holder is the click listener for all six controls, so each tap lands in
                    // MenuWithSizeViewHolder.onClick and is told apart by view id.
                    sizeLayout.setOnClickListener(view as View.OnClickListener)
                    quickAdd.setOnClickListener(view)
                    plusQtyBtn.setOnClickListener(view)
                    minusQtyBtn.setOnClickListener(view)
                    addOnsLayout.setOnClickListener(view)
                    likeBtn.setOnClickListener(view)
                }
            }

            // Plain rows add ribbons and combo strike-through pricing on top of the shared
            // handling of badges, favorite, veg icon, quantity and upsell strip. They have no size
            // or add-on picker.
            1 -> {
                val mHolder = holder as MenuViewHolder
                val menuProducts = items
                val isBestseller = menuProducts.isBestseller!!

                mHolder.binding.apply {
                    if (isBestseller) {
                        txtBestseller.visibility = View.VISIBLE
                        txtBestsellerNotch.visibility = View.VISIBLE
                    } else {
                        txtBestseller.visibility = View.GONE
                        txtBestsellerNotch.visibility = View.GONE
                    }

                    if (menuProducts.isPreviousOrder &&
                        txtBestseller.visibility == View.GONE
                    ) {
                        txtOrdered.visibility = View.VISIBLE
                    } else {
                        txtOrdered.visibility = View.GONE
                    }

                    // The first ribbon's description gets its own label only on rows showing
                    // neither the bestseller nor the previous-order badge. Otherwise it is
                    // appended to the title, so "Wrap" and "New" give "Wrap New".
                    if (menuProducts.ribbons != null && menuProducts.ribbons.size > 0) {
                        if (!menuProducts.isBestseller && !menuProducts.isPreviousOrder) {
                            txtRibbon.visibility = View.VISIBLE
                            txtRibbon.text = menuProducts.ribbons?.get(0)?.description
                            titleTxt.text = menuProducts.name
                        } else {
                            titleTxt.text =
                                """${menuProducts.name} ${menuProducts.ribbons?.get(0)?.description}"""
                            txtRibbon.visibility = View.GONE
                        }
                    } else {
                        titleTxt.text = menuProducts.name
                        txtRibbon.visibility = View.GONE
                    }

                    if (menuProducts.imageName != null) {
                        thumbnail.loadImage(
                            Util.getCdnUrl(
                                activity,
                                menuProducts.imageName
                            ), R.drawable.ic_placeholder_louisiana_kitchen
                        )
                    }

                    // Same favorite rule as size rows: the icon ends filled only when the product
                    // id is in FavController.favoriteProductIds.
                    if (FavController.favoriteProductIds != null && FavController.favoriteProductIds.size > 0) {
                        for (i in FavController.favoriteProductIds) {
                            if (i == menuProducts.productId) {
                                likeBtn.setImageResource(R.drawable.favorite_active)
                                break
                            } else {
                                likeBtn.setImageResource(R.drawable.favorite)
                            }
                        }
                    } else {
                        likeBtn.setImageResource(R.drawable.favorite)
                    }

                    if (menuProducts.productTags != null && menuProducts.productTags.isNotEmpty()) {
                        if (menuProducts.productTags.contains("VEG")) {
                            vegBtn.setImageResource(R.drawable.ic_food_veg)
                        } else {
                            vegBtn.setImageResource(R.drawable.ic_food_non_veg)
                        }
                    }

                    contentTxt.text = menuProducts.description

                    // Same quantity lookup as size rows. quantity starts at 0 on every bind, so a
                    // product missing from the map shows the add button.
                    if (MyApplication.getInstance().productQuantities!![items.productId] != null && MyApplication.getInstance().productQuantities!![items.productId]!! > 0
                    ) {
                        quantity = MyApplication.getInstance().productQuantities!![items.productId]!!
                    }

                    if (quantity > 0) {
                        quickAdd.visibility = View.INVISIBLE
                        quantityLl.visibility = View.VISIBLE
                        tvQuantity.text = quantity.toString()
                    } else {
                        quickAdd.visibility = View.VISIBLE
                        quantityLl.visibility = View.INVISIBLE
                    }
                    val comparePriceFormated: String

                    // combos priced below their base price show the saving
                    if (!menuProducts.menuCode.isNullOrEmpty() && menuProducts.menuCode!!.lowercase(
                            Locale.ROOT
                        ).contains("cmb") &&
                        !menuProducts.basePrice.isNullOrEmpty() &&
                        !menuProducts.price.isNullOrEmpty() &&
                        menuProducts.basePrice.toFloat() > menuProducts.price.toFloat()
                    ) {

                        // A row counts as a combo when its menuCode contains "cmb" in any letter
                        // case. The saving branch also needs both prices non-empty and the base
                        // price strictly above the price.
                        txtPrice.text =
                            activity?.getString(R.string.rupees) + menuProducts.price?.substringBefore(".")

                        comparePriceFormated = activity?.getString(R.string.rupees) + menuProducts.basePrice.substringBefore(".")
                        txtStrikePrice.text =
                            comparePriceFormated

                        txtStrikePrice.visibility = View.VISIBLE
                        // Assigning paintFlags replaces every flag on the text with strike-through
                        // alone.
                        txtStrikePrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        txtDiscountedAmount.visibility = View.VISIBLE
                        // The saving is the difference of the two prices, each truncated to whole
                        // rupees first. For example, base "299.90" and price "249.50" give 299 -
                        // 249 = 50.
                        val save = activity?.getString(R.string.save) +
                            activity?.getString(R.string.rupees) +
                            (menuProducts.basePrice.toFloat().toInt() - menuProducts.price.toFloat().toInt())
                        txtDiscountedAmount.text = save
                        greenArrow.visibility = View.VISIBLE


                    } else {
                        // Without a saving, all three discount views are hidden, so a recycled
                        // combo row doesn't keep its strike price or saving text.
                        txtPrice.text = activity?.getString(R.string.rupees) +
                            menuProducts.price?.substringBefore(".")
                        greenArrow.visibility = View.GONE
                        txtDiscountedAmount.visibility = View.GONE
                        txtStrikePrice.visibility = View.GONE
                    }

                    if (menuProducts.options != null && menuProducts.options.isNotEmpty()) {
                        tvCustomizable.visibility = View.VISIBLE
                    } else {
                        tvCustomizable.visibility = View.GONE
                    }

                    // Same strip logic as size rows. Both row types write the shared upsellAdapter
                    // and scrollPosition, so the last row bound with a visible strip wins.
                    if (menuProducts.isUpsellScrollerShow) {
                        if (viewUpsell.visibility != View.VISIBLE) {
                            root.context.apply {
                                val linearLayoutManager = LinearLayoutManager(
                                    this,
                                    LinearLayoutManager.HORIZONTAL,
                                    false
                                )
                                rvUpsellProducts.layoutManager = linearLayoutManager

                                val itemList =
                                    CustomizationHelper.getSelectedProducts(menuProducts.options)
                                upsellAdapter =
                                    UpsellProductsAdapter(itemList, this@MenuListAdapter, menuProducts.name)

                                rvUpsellProducts.adapter = upsellAdapter
                                if (scrollPosition != -1) {
                                    rvUpsellProducts.scrollToPosition(scrollPosition)
                                }
                                rvUpsellProducts.removeItemDecoration(itemDecoration)
                                rvUpsellProducts.addItemDecoration(itemDecoration)
                                val hiddenPanelAnim = AnimationUtils.loadAnimation(
                                    activity,
                                    R.anim.slide_from_right
                                )
                                hiddenPanelAnim.startOffset =
                                    activity.resources.getInteger(R.integer.int_400).toLong()
                                hiddenPanelAnim.duration =
                                    activity.resources.getInteger(R.integer.int_400).toLong()
                                hiddenPanelAnim.fillAfter = true
                                viewUpsell.visibility = View.VISIBLE
                                viewUpsell.animation = hiddenPanelAnim
                            }
                        }
                    } else {
                        scrollPosition = -1
                        viewUpsell.visibility = View.GONE
                    }

                    // extra bottom margin below the last row
                    if (position == itemCount - 1) {
                        val layoutParams = itemLayout.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            Util.densityToPx(
                                activity,
                                activity.resources.getDimension(R.dimen.margin60)
                            )
                        itemLayout.layoutParams = layoutParams
                    } else {
                        val layoutParams: ViewGroup.LayoutParams = itemLayout.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                            Util.densityToPx(
                                activity,
                                activity.resources.getDimension(R.dimen.margin0)
                            )
                        itemLayout.layoutParams = layoutParams
                    }
                    // Plain rows wire only quick add, the stepper and favorite, matching the cases
                    // that MenuViewHolder.onClick handles.
                    quickAdd.setOnClickListener(mHolder as View.OnClickListener)
                    plusQtyBtn.setOnClickListener(mHolder)
                    minusQtyBtn.setOnClickListener(mHolder)
                    likeBtn.setOnClickListener(mHolder)
                }
            }
        }

    }

    /**
     * Ids starting with "-999" (compared ignoring case) mark heading rows. Products with neither
     * sizes nor add-on ids are plain rows (1), and the rest get pickers (2). For example, empty
     * sizes with one add-on id give 2. The heading check comes first, so a heading product's sizes
     * are never read.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items!![position].productId.startsWith("-999", true) -> {
                3
            }
            items!![position].sizes.isNullOrEmpty() && items!![position].addonIds.isNullOrEmpty() -> 1
            else -> 2
        }
    }

    /**
     * Returns 0 for a null or empty list, so a null filter result shows no rows.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (!items.isNullOrEmpty()) {
            count = items!!.size
        }
        return count
    }

    /**
     * Upsell add from the strip. It stores position and name for analytics first. A product with
     * sizes goes to the size picker with fromUpsell true and waits in selectedProduct for
     * updateSelectedSize, while a product without sizes is added at once.
     */
    override fun onAddClick(products: MenuProducts, position: Int, tItemName: String) {
        this.position = position
        lastItemName = tItemName
        if (products.sizes != null && products.sizes!!.isNotEmpty()) {
            selectedProduct = products
            itemActionListener.onSizePick(products, true)
        } else {
            addSimpleToCart(products)
        }
    }

    /**
     * Upsell remove. A product with sizes that has more than one cart entry under its id asks the
     * listener for the reduce dialog. With one entry, or for a product without sizes, the latest
     * entry is removed directly through addToCart.
     */
    override fun onRemoveClick(products: MenuProducts, position: Int, tItemName: String) {
        lastItemName = tItemName
        this.position = position
        if (products.sizes != null && products.sizes!!.isNotEmpty()) {
            if (CartORM.countByProductId(products.productId) > 1) {
                itemActionListener.onShowReduceDialog(products, true)
            } else {
                addToCart(products)
            }
        } else {
            addToCart(products)
        }
    }


    /**
     * Receives the results of dialogs opened with this adapter as their listener. Only the from
     * value 33, passed by the minus handlers, is handled, and it calls onDismiss on the activity
     * whatever positiveButton holds. Other from values are ignored.
     */
    override fun onAlertDialogClick(positiveButton: Int, from: Int) {
        when (from) {
            // reduce-quantity dialog
            33 -> menuClickListener?.onDismiss()
        }
    }

    override fun getFilter(): Filter {
        // filters the full menu list by product name
        return object : Filter() {
            /**
             * Filter runs this step on a worker thread, so it only builds a new list and leaves
             * items alone. It always starts from menuItems, not from the current items. An empty
             * or null constraint keeps every product, matching ignores case, and a product with a
             * null name never matches. For example, "pan" keeps "Paneer Wrap".
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
                val query = constraint?.toString().orEmpty()
                val filtered = ArrayList<MenuProducts>()
                for (product in menuItems) {
                    if (query.isEmpty() || product.name?.contains(query, true) == true) {
                        filtered.add(product)
                    }
                }
                val results = Filter.FilterResults()
                results.values = filtered
                return results
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
                // publishResults runs on the UI thread and swaps in the new list. A null or
                // mistyped result leaves items null, which getItemCount treats as an empty list.
                items = results?.values as? ArrayList<MenuProducts>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Holder for heading rows. Nothing is bound into it, so the heading layout shows what it was
     * inflated with.
     */
    inner class HeadingViewHolder(view: View):RecyclerView.ViewHolder(view)

    /**
     * Holder for size and add-on rows, and also their click handler. Each case reads the tapped
     * product from items at adapterPosition, so the list must still hold that row when the tap
     * arrives.
     */
    inner class MenuWithSizeViewHolder(val binding: ItemMenuWithSizeBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * Before any action, it saves the strip's last fully visible card in scrollPosition, so a
         * rebuild of the strip after this tap can scroll back there.
         */
        override fun onClick(view: View) {
            val binding = binding
            if (binding.rvUpsellProducts.layoutManager != null) {
                val linearLayoutManager: LinearLayoutManager =
                    binding.rvUpsellProducts.layoutManager as LinearLayoutManager

                this@MenuListAdapter.scrollPosition =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
            }
            val cartCheckSumKey: String?
            when (view.id) {
                R.id.quick_add -> {
                    // Taps that change the cart are refused with a warning while the
                    // delivery-error flag is set and its code is positive. The return also skips
                    // the strip update at the end of this case.
                    if (PrefUtil.getBoolean(
                            activity,
                            "pref_delivery_error"
                        ) &&
                        PrefUtil.getDeliveryErrorCode(
                            activity
                        ) > 0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            activity,
                            PrefUtil.getDeliveryErrorCode(activity)
                        )
                        return
                    }
                    val productsImpl = items!![adapterPosition]
                    var quantity = 0

                    if (MyApplication.getInstance().productQuantities!![productsImpl.productId] !=
                        null &&
                        MyApplication.getInstance().productQuantities!![productsImpl.productId]!! > 0
                    ) {
                        quantity =
                            MyApplication.getInstance().productQuantities!![productsImpl.productId]!!
                    }

                    // A cap from limitPerOrder blocks the add once the quantity reaches it. For
                    // example, limit "2" with 2 already counted shows the error dialog and adds
                    // nothing. A null or empty limit means no cap, and a set limit must parse as
                    // an Int.
                    if (!productsImpl.limitPerOrder.isNullOrEmpty() &&
                        quantity >= productsImpl.limitPerOrder.toInt()
                    ) {
                        Util.showQuantityErrorDialog(
                            activity,
                            productsImpl.limitExceedErrorMessage,
                            productsImpl.limitPerOrder.toInt()
                        )
                    } else {
                        // An unpicked size (-1) falls back to the default size before the product
                        // key is built, so the cart entry names a concrete size.
                        productsImpl.selectedSizeId =
                            if (productsImpl.selectedSizeId == -1) {
                                productsImpl.defaultSizeId
                            } else {
                                productsImpl.selectedSizeId
                            }
                        val optionProducts = items!![adapterPosition].options

                        // Products with options split by combo. Non-combos are added directly with
                        // their current customization. Combos go to onQuickAddCustomize, with the
                        // latest saved combo if the product is customized, else the product
                        // itself. A customized combo whose latest entry is null does nothing.
                        if (optionProducts != null && optionProducts.isNotEmpty()) {
                            if (MenuHelper.isNotCombo(productsImpl.menuCode)) {
                                // Every direct add follows the same order: build the key, save the
                                // customization, raise the count, then write the cart entry.
                                cartCheckSumKey = Util.getProductKey(productsImpl)
                                CustomizedMenuItemORM.saveCustomization(productsImpl)
                                Util.incrementCartCount(
                                    productsImpl.productId,
                                    "1",
                                    productsImpl.qtyModifiable
                                )
                                CartORM.addToCart(
                                    activity,
                                    null,
                                    Gson().toJson(productsImpl),
                                    productsImpl.productId,
                                    cartCheckSumKey,
                                    "1"
                                )
                                AmpMenuEventsHelper.trackAddRemoveCart(
                                    Util.getCartTotal(), adapterPosition,
                                    MyApplication.getInstance().cartItemCount, activity,
                                    productsImpl, NordaNoDataInitializer.source,
                                    categoryName, screenName, true
                                )
                                // The row is switched to the stepper showing 1 right away instead
                                // of waiting for a rebind.
                                binding.quickAdd.setVisibility(View.INVISIBLE)
                                binding.quantityLl.setVisibility(View.VISIBLE)

                                binding.tvQuantity.setText("1")
                                menuClickListener!!.onClearSelection()
                                menuClickListener?.onProductClicked(productsImpl)
                                // The row index goes to the listener only after the cart write and
                                // the activity callbacks.
                                itemActionListener.onItemIncremented(adapterPosition)

                            } else {
                                if (ComboCustomizationORM.isCustomized(productsImpl.productId)) {
                                    val latestCombo =
                                        ComboCustomizationORM.getLatestProduct(productsImpl.productId)
                                    if (latestCombo != null) {
                                        itemActionListener.onQuickAddCustomize(
                                            latestCombo,
                                            productsImpl,
                                            addons,
                                            adapterPosition
                                        )
                                    }
                                } else {
                                    itemActionListener.onQuickAddCustomize(
                                        productsImpl,
                                        productsImpl,
                                        addons,
                                        adapterPosition
                                    )
                                }
                            }
                        } else {
                            // The conversion is sent before the cart write for products without
                            // options. The option path above doesn't send it at all.
                            trackAddToCartSuccess()

                            cartCheckSumKey = Util.getProductKey(productsImpl)
                            CustomizedMenuItemORM.saveCustomization(productsImpl)
                            Util.incrementCartCount(
                                productsImpl.productId,
                                "1",
                                productsImpl.qtyModifiable
                            )
                            CartORM.addToCart(
                                activity,
                                null,
                                Gson().toJson(productsImpl),
                                productsImpl.productId,
                                cartCheckSumKey,
                                "1"
                            )
                            binding.quickAdd.setVisibility(View.INVISIBLE)
                            binding.quantityLl.setVisibility(View.VISIBLE)
                            binding.tvQuantity.setText("1")
                            menuClickListener!!.onClearSelection()
                            menuClickListener?.onProductClicked(productsImpl)
                            AmpMenuEventsHelper.trackAddRemoveCart(
                                Util.getCartTotal(),
                                adapterPosition,
                                MyApplication.getInstance().cartItemCount, activity,
                                productsImpl, NordaNoDataInitializer.source,
                                categoryName, screenName, true
                            )
                            val isVeg = productsImpl.productTags.isNullOrEmpty().not() &&
                                productsImpl.productTags.contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                true, !isVeg,
                                productsImpl.productId, productsImpl.productType, 1, "" +
                                    productsImpl.price
                            )
                            // The count argument comes from
                            // MoengageParameterHelper.getIncrementedCount, called after the cart
                            // write above.
                            MoEMenuEventsHelper.trackAddRemoveCart(
                                activity, productsImpl,
                                NordaNoDataInitializer.source, addons,
                                Util.getCartImageUrl(activity, productsImpl.imageName), screenName,
                                true, MoengageParameterHelper.getIncrementedCount(
                                    productsImpl.productId,
                                    productsImpl.qtyModifiable
                                )
                            )
                        }
                    }
                    // Runs after every quick-add outcome past the delivery check, the limit dialog
                    // included, and clears the size-updating mark for this product in the strip.
                    if (upsellAdapter != null) {
                        upsellAdapter!!.clearSizeUpdating(productsImpl.productId)
                    }

                }

                R.id.minus_qty_btn -> {
                    if (PrefUtil.getBoolean(
                            activity,
                            "pref_delivery_error"
                        ) &&
                        PrefUtil.getDeliveryErrorCode(
                            activity
                        ) > 0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            activity,
                            PrefUtil.getDeliveryErrorCode(activity)
                        )
                        return
                    }
                    val productsImpl = items!![adapterPosition]
                    // Counts the cart entries stored under this product id. The branches below
                    // choose between a dialog and a direct decrement based on this number.
                    val countByProductId: Int = CartORM.countByProductId(productsImpl.productId)
                    val optionProducts = items!![adapterPosition].options
                    if (optionProducts != null && optionProducts.isNotEmpty()) {
                        if (MenuHelper.isNotCombo(productsImpl.menuCode)) {
                            // With more than one entry, the row is reported as removed and the
                            // listener is asked for the reduce dialog. With one entry, the latest
                            // entry is decremented here and the row is reported as removed
                            // afterwards.
                            if (countByProductId > 1) {
                                itemActionListener.onItemRemoved(adapterPosition)
                                itemActionListener.onShowReduceDialog(productsImpl, false)
                            } else {
                                val item = CartORM.getLastCartProduct(productsImpl.productId)
                                cartCheckSumKey = Util.getProductKey(item)
                                // item is read with !!, so a cart entry must exist for the product
                                // whenever its minus button can be tapped.
                                Util.decrementCartCount(item!!.productId)
                                CartORM.decrementCartItem(
                                    activity,
                                    item.productId,
                                    Gson().toJson(item),
                                    item.productId,
                                    cartCheckSumKey
                                )
                                AmpMenuEventsHelper.trackAddRemoveCart(
                                    Util.getCartTotal(), adapterPosition,
                                    MyApplication.getInstance().cartItemCount, activity,
                                    productsImpl, NordaNoDataInitializer.source,
                                    categoryName, screenName, false
                                )
                                menuClickListener?.onClearSelection()
                                itemActionListener.onItemRemoved(adapterPosition)
                            }
                        } else if (countByProductId > 1) {
                            // A combo with more than one entry opens the reduce dialog. A single
                            // combo entry sends removal events and hands the product to
                            // onComboAdd, and this adapter makes no cart write on that path.
                            itemActionListener.onShowReduceDialog(productsImpl, false)
                        } else {
                            val isVeg = productsImpl.productTags.isNullOrEmpty().not() &&
                                productsImpl.productTags.contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                false, !isVeg,
                                productsImpl.productId, productsImpl.productType, 1,
                                "" + productsImpl.price
                            )
                            AmpComboEventsHelper.trackComboCartChange(
                                Util.getCartTotal(),
                                MyApplication.getInstance().cartItemCount,
                                adapterPosition,
                                activity,
                                productsImpl,
                                NordaNoDataInitializer.source,
                                categoryName,
                                screenName,
                                false
                            )
                            itemActionListener.onComboAdd(productsImpl)
                        }
                    } else {
                        // Products without options log the removal event before the count is
                        // checked, so the event fires even when only the dialog opens.
                        AmpMenuEventsHelper.trackAddRemoveCart(
                            Util.getCartTotal(), adapterPosition,
                            MyApplication.getInstance().cartItemCount, activity, productsImpl,
                            NordaNoDataInitializer.source, categoryName,
                            screenName, false
                        )
                        if (countByProductId > 1) {
                            // Opens a yes/no dialog with this adapter as its listener and 33 as
                            // its from value, which onAlertDialogClick routes to onDismiss.
                            DialogUtil.showDefaultDialog(
                                activity,
                                activity.resources.getString(R.string.reduce_quantity_header),
                                activity.resources.getString(R.string.reduce_quantity_message),
                                activity.resources.getString(R.string.text_yes),
                                activity.resources.getString(R.string.text_no),
                                this@MenuListAdapter,
                                0,
                                33
                            )
                        } else {
                            val item = CartORM.getLastCartProduct(productsImpl.productId)
                            cartCheckSumKey = Util.getProductKey(item)
                            Util.decrementCartCount(item!!.productId)
                            CartORM.decrementCartItem(
                                activity,
                                item.productId,
                                Gson().toJson(item),
                                item.productId,
                                cartCheckSumKey
                            )
                            val updatedValue = CartORM.getQuantityByChecksum(cartCheckSumKey)
                            updatedValue?.toInt()

                            // Redraws every row after the removal, so quantity and stepper
                            // visibility are read again from productQuantities.
                            notifyDataSetChanged()
                            menuClickListener?.onClearSelection()

                            val isVeg = productsImpl.productTags.isNullOrEmpty().not() &&
                                productsImpl.productTags.contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                false, !isVeg,
                                productsImpl.productId, productsImpl.productType, 1,
                                "" + productsImpl.price
                            )
                            // addons is cast to MutableList here, so it must be non-null on this
                            // path.
                            MoEMenuEventsHelper.trackAddRemoveCartSimple(
                                activity,
                                item,
                                NordaNoDataInitializer.source,
                                addons as MutableList<Addons>,
                                Util.getCartImageUrl(activity, item.imageName)
                            )
                        }
                    }
                    // Refreshes the strip after every minus outcome past the delivery check.
                    if (upsellAdapter != null) {
                        upsellAdapter!!.notifyDataSetChanged()
                    }
                }

                // Plus follows quick add, with two differences: the customization is updated
                // rather than saved, and the shown quantity rises from its current text, so "2"
                // becomes "3".
                R.id.plus_qty_btn -> {
                    if (PrefUtil.getBoolean(
                            activity,
                            "pref_delivery_error"
                        ) &&
                        PrefUtil.getDeliveryErrorCode(
                            activity
                        ) >
                        0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            activity,
                            PrefUtil.getDeliveryErrorCode(activity)
                        )
                        return
                    }

                    val productsImpl = items!![adapterPosition]
                    var quantity = 0
                    if (MyApplication.getInstance().productQuantities!![productsImpl.productId] !=
                        null && MyApplication.getInstance().productQuantities!![productsImpl.productId]!! > 0
                    ) {
                        quantity =
                            MyApplication.getInstance().productQuantities!![productsImpl.productId]!!
                    }

                    if (!productsImpl.limitPerOrder.isNullOrEmpty() && quantity >= productsImpl.limitPerOrder.toInt()
                    ) {
                        Util.showQuantityErrorDialog(
                            activity,
                            productsImpl.limitExceedErrorMessage,
                            productsImpl.limitPerOrder.toInt()
                        )
                    } else {
                        productsImpl.selectedSizeId =
                            if (productsImpl.selectedSizeId == -1) {
                                productsImpl.defaultSizeId
                            } else {
                                productsImpl.selectedSizeId
                            }
                        val optionProducts =
                            items!![adapterPosition].options

                        if (optionProducts != null && optionProducts.isNotEmpty()) {
                            if (MenuHelper.isNotCombo(productsImpl.menuCode)) {
                                cartCheckSumKey = Util.getProductKey(productsImpl)
                                CustomizedMenuItemORM.updateCustomization(productsImpl)
                                Util.incrementCartCount(
                                    productsImpl.productId,
                                    "1",
                                    productsImpl.qtyModifiable
                                )
                                CartORM.addToCart(
                                    activity,
                                    null,
                                    Gson().toJson(productsImpl),
                                    productsImpl.productId,
                                    cartCheckSumKey,
                                    "1"
                                )

                                AmpMenuEventsHelper.trackAddRemoveCart(
                                    Util.getCartTotal(),
                                    adapterPosition, MyApplication.getInstance().cartItemCount,
                                    activity, productsImpl,
                                    NordaNoDataInitializer.source, categoryName,
                                    screenName, true
                                )

                                // The quantity text must hold a number for toInt. It is the value
                                // written by bind or by an earlier tap.
                                binding.tvQuantity.text =
                                    (binding.tvQuantity.text.toString().toInt() + 1).toString()
                                menuClickListener?.onClearSelection()
                                menuClickListener?.onProductClicked(productsImpl)
                                itemActionListener.onItemIncremented(adapterPosition)

                            } else {
                                if (ComboCustomizationORM.isCustomized(productsImpl.productId)) {
                                    val latestCombo =
                                        ComboCustomizationORM.getLatestProduct(productsImpl.productId)
                                    if (latestCombo != null) {
                                        itemActionListener.onPlusCustomize(
                                            latestCombo,
                                            productsImpl,
                                            addons,
                                            adapterPosition
                                        )
                                    }
                                } else {
                                    itemActionListener.onPlusCustomize(
                                        productsImpl,
                                        productsImpl,
                                        addons,
                                        adapterPosition
                                    )
                                }
                            }
                        } else {
                            trackAddToCartSuccess()

                            cartCheckSumKey = Util.getProductKey(productsImpl)
                            CustomizedMenuItemORM.updateCustomization(productsImpl)
                            Util.incrementCartCount(
                                productsImpl.productId,
                                "1",
                                productsImpl.qtyModifiable
                            )
                            CartORM.addToCart(
                                activity,
                                null,
                                Gson().toJson(productsImpl),
                                productsImpl.productId,
                                cartCheckSumKey,
                                "1"
                            )
                            binding.tvQuantity.text =
                                (binding.tvQuantity.text.toString().toInt() + 1).toString()
                            menuClickListener?.onClearSelection()
                            menuClickListener?.onProductClicked(productsImpl)

                            AmpMenuEventsHelper.trackAddRemoveCart(
                                Util.getCartTotal(), adapterPosition,
                                MyApplication.getInstance().cartItemCount, activity,
                                productsImpl, NordaNoDataInitializer.source,
                                categoryName, screenName, true
                            )

                            //for singular add to cart event
                            val isVeg = productsImpl.productTags.isNullOrEmpty().not() && productsImpl.productTags
                                .contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                true, !isVeg,
                                productsImpl.productId, productsImpl.productType, 1,
                                "" + productsImpl.price
                            )
                            MoEMenuEventsHelper.trackAddRemoveCart(
                                activity, productsImpl,
                                NordaNoDataInitializer.source, addons,
                                Util.getCartImageUrl(activity, productsImpl.imageName),
                                screenName, true, MoengageParameterHelper.getIncrementedCount(
                                    productsImpl.productId, productsImpl.qtyModifiable
                                )
                            )
                        }
                    }
                    if (upsellAdapter != null) {
                        upsellAdapter!!.clearSizeUpdating(productsImpl.productId)
                    }
                }

                // Size-picker tap. Products with options pass the delivery check first; then
                // non-combos open the size picker and combos open customization. Products without
                // options open the size picker without the delivery check.
                R.id.size_layout -> {
                    val products = items!![adapterPosition]
                    val optionProducts = items!![adapterPosition].options
                    if (optionProducts != null && optionProducts.isNotEmpty()) {
                        if (PrefUtil.getBoolean(
                                activity,
                                "pref_delivery_error"
                            ) &&
                            PrefUtil.getDeliveryErrorCode(
                                activity
                            ) > 0
                        ) {
                            DialogUtil.showNotDeliverWarning(
                                activity,
                                PrefUtil.getDeliveryErrorCode(
                                    activity
                                )
                            )
                            return
                        }
                        if (MenuHelper.isNotCombo(products.menuCode)) {
                            itemActionListener.onSizePick(
                                products,
                                false
                            )
                        } else {
                            if (ComboCustomizationORM.isCustomized(
                                    products.productId
                                )
                            ) {
                                val latestCombo =
                                    ComboCustomizationORM.getLatestProduct(
                                        products.productId
                                    )
                                if (latestCombo != null) {
                                    // The latest saved combo's options are copied onto the shown
                                    // product before customization opens, so it starts from the
                                    // last choices made.
                                    products.options = latestCombo.options
                                    itemActionListener.onQuickAddCustomize(
                                        products,
                                        products, addons, adapterPosition
                                    )
                                }
                            } else {
                                itemActionListener.onQuickAddCustomize(
                                    products,
                                    products, addons, adapterPosition
                                )
                            }
                        }
                    } else {
                        itemActionListener.onSizePick(products, false)
                    }

                    if (upsellAdapter != null) {
                        upsellAdapter!!.notifyDataSetChanged()
                    }
                }

                R.id.add_ons_layout -> {
                    val addonsProducts = items!![adapterPosition]
                    // Toggles the first add-on on the row only. The label, price and checkbox
                    // update in place, and isWithCheese and isChecked take the new value; no cart
                    // write happens here. For example, going from off to on with price "249" and
                    // add-on "40" shows 289.
                    val isSelect = !addonsProducts.isWithCheese
                    for (addonItem in addons!!) {
                        if (addonsProducts.addonIds[0] == addonItem.addonId) {
                            binding.txtAddOn.text = addonItem.name
                            if (isSelect) {
                                binding.txtPrice.text =
                                    (activity?.getString(R.string.rupees) + (addonItem.price.toFloat() + addonsProducts.price.toFloat())).substringBefore(".")
                                binding.checkBox.setImageResource(R.drawable.checkbox_select)
                            } else {
                                binding.txtPrice.text = activity.getString(R.string.rupees) +
                                    addonsProducts.price.substringBefore(".")
                                binding.checkBox.setImageResource(R.drawable.checkbox)
                            }
                        }
                    }
                    // The flags are written after the loop because the loop works from isSelect,
                    // the new state, rather than from the product.
                    addonsProducts.isWithCheese = isSelect
                    addonsProducts.isChecked = isSelect
                }

                // Favorite toggle. A product already in favoriteProductIds switches to the outline
                // icon and calls toggleFavorite and saveFavItem with 1. Any other product switches
                // to the filled icon, is passed with 0, and favorite events are sent.
                R.id.like_btn -> {
                    val products = items!![adapterPosition]
                    AnimationUtil.startBounceAnimation(activity, binding.likeBtn)
                    if (FavController.favoriteProductIds.contains(products.productId)) {
                        binding.likeBtn.setImageResource(R.drawable.favorite)
                        Util.toggleFavorite(
                            1,
                            products
                        )
                        val checksumId = Util.getProductKey(products)
                        FavItemORM.saveFavItem(
                            products, products.productId, checksumId,
                            1
                        )
                        // When sourceType is "0", the row is taken out of items at once and the
                        // new count goes to onOptionChanged. Any other source asks the activity to
                        // refresh instead.
                        if (sourceType == "0") {
                            items?.removeAt(adapterPosition)
                            menuClickListener?.onOptionChanged(items?.size!!, sourceType)
                            notifyDataSetChanged()
                        } else {
                            menuClickListener?.onRefresh()
                        }
                    } else {
                        binding.likeBtn.setImageResource(R.drawable.favorite_active)
                        Util.toggleFavorite(
                            0,
                            products
                        )
                        val checksumId = Util.getProductKey(products)
                        FavItemORM.saveFavItem(
                            products, products.productId, checksumId,
                            0
                        )
                        AmpMenuEventsHelper.trackAddToFavorite(
                            activity, products.name,
                            NordaNoDataInitializer.source,
                            getPageName(), screenName
                        )
                        MoEMenuEventsHelper.trackAddToFavorite(activity, products)
                        menuClickListener?.onRefresh()
                    }
                }
            }
        }
    }

    /**
     * Holder and click handler for plain rows. It handles like, minus, plus and quick add behind
     * the same delivery and limit checks as the size holder. Its plus and quick add don't fill in
     * selectedSizeId.
     */
    inner class MenuViewHolder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        override fun onClick(view: View) {
            val binding = binding
            if (binding.rvUpsellProducts.layoutManager != null) {
                val linearLayoutManager: LinearLayoutManager =
                    binding.rvUpsellProducts.layoutManager as LinearLayoutManager
                this@MenuListAdapter.scrollPosition =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
            }
            val cartCheckSumKey: String?
            when (view.id) {
                // Same favorite toggle as the size holder, except that on add onRefresh is called
                // before the favorite event.
                R.id.like_btn -> {
                    val products = items!![adapterPosition]
                    AnimationUtil.startBounceAnimation(activity, binding.likeBtn)
                    if (FavController.favoriteProductIds.contains(products.productId)) {
                        binding.likeBtn.setImageResource(R.drawable.favorite)
                        Util.toggleFavorite(
                            1,
                            products
                        )
                        val checksumId = Util.getProductKey(products)
                        FavItemORM.saveFavItem(
                            products, products.productId, checksumId,
                            1
                        )
                        if (sourceType == "0") {
                            items!!.removeAt(adapterPosition)
                            menuClickListener!!.onOptionChanged(items!!.size, sourceType)
                            notifyDataSetChanged()
                        } else {
                            menuClickListener?.onRefresh()
                        }
                    } else {
                        binding.likeBtn.setImageResource(R.drawable.favorite_active)
                        Util.toggleFavorite(
                            0, products
                        )
                        val checksumId = Util.getProductKey(products)
                        FavItemORM.saveFavItem(
                            products, products.productId, checksumId, 0
                        )
                        AmpMenuEventsHelper.trackAddToFavorite(
                            activity,
                            products.name,
                            NordaNoDataInitializer.source,
                            getPageName(),
                            screenName
                        )
                        menuClickListener?.onRefresh()
                        MoEMenuEventsHelper.trackAddToFavorite(activity, products)
                    }
                }

                R.id.minus_qty_btn -> {

                    if (PrefUtil.getBoolean(activity, "pref_delivery_error") && PrefUtil.getDeliveryErrorCode(activity) > 0) {
                        DialogUtil.showNotDeliverWarning(activity, PrefUtil.getDeliveryErrorCode(activity))
                        return
                    }
                    val products = items!![adapterPosition]
                    val countByProductId: Int = CartORM.countByProductId(products.productId)
                    val optionProducts = items!![adapterPosition].options
                    if (optionProducts != null && optionProducts.isNotEmpty()) {
                        // Here the option path for non-combos decrements the latest entry directly
                        // whatever countByProductId is, with the key built from the shown product
                        // rather than from the cart entry.
                        if (MenuHelper.isNotCombo(products.menuCode)) {
                            cartCheckSumKey = Util.getProductKey(products)
                            val item = CartORM.getLastCartProduct(products.productId)
                            Util.decrementCartCount(item?.productId)
                            CartORM.decrementCartItem(
                                activity,
                                item?.productId,
                                Gson().toJson(item),
                                item?.productId,
                                cartCheckSumKey
                            )
                            AmpMenuEventsHelper.trackAddRemoveCart(
                                Util.getCartTotal(),
                                adapterPosition,
                                MyApplication.getInstance().cartItemCount,
                                activity,
                                products,
                                NordaNoDataInitializer.source,
                                categoryName,
                                screenName,
                                false
                            )
                            menuClickListener!!.onClearSelection()
                            itemActionListener.onItemRemoved(adapterPosition)
                        } else {
                            // Combos with several entries open the reduce dialog. A single entry
                            // sends removal events and is handed to onComboAdd, with no cart write
                            // here.
                            if (countByProductId > 1) {
                                itemActionListener.onShowReduceDialog(products, false)
                            } else {
                                //for singular. update cart
                                val isVeg = products.productTags.isNullOrEmpty().not() && products.productTags
                                    .contains("VEG")
                                SingularEventsHelper.sendCartUpdateEvent(
                                    false,
                                    !isVeg,
                                    products.productId,
                                    products.productType,
                                    1,
                                    "" + products.price
                                )
                                AmpComboEventsHelper.trackComboCartChange(
                                    Util.getCartTotal(),
                                    MyApplication.getInstance().cartItemCount,
                                    adapterPosition,
                                    activity,
                                    products,
                                    NordaNoDataInitializer.source,
                                    categoryName,
                                    screenName,
                                    false
                                )
                                itemActionListener.onComboAdd(products)
                            }
                        }
                    } else {
                        AmpMenuEventsHelper.trackAddRemoveCart(
                            Util.getCartTotal(),
                            adapterPosition,
                            MyApplication.getInstance().cartItemCount,
                            activity,
                            products,
                            NordaNoDataInitializer.source,
                            categoryName,
                            screenName,
                            false
                        )
                        // More than one entry opens the shared reduce dialog with from value 33.
                        // Otherwise the latest entry is decremented and every row is redrawn.
                        if (countByProductId > 1) {
                            DialogUtil.showDefaultDialog(
                                activity,
                                activity.resources.getString(R.string.reduce_quantity_header),
                                activity.resources.getString(R.string.reduce_quantity_message),
                                activity.resources.getString(R.string.text_yes),
                                activity.resources.getString(R.string.text_no),
                                this@MenuListAdapter,
                                0,
                                33
                            )
                        } else {
                            // The key comes from the shown product, and the cart entry is passed
                            // with ?., so the ids and JSON given to the cart follow whatever
                            // getLastCartProduct returns.
                            cartCheckSumKey = Util.getProductKey(products)
                            val item = CartORM.getLastCartProduct(products.productId)
                            Util.decrementCartCount(item?.productId)
                            CartORM.decrementCartItem(
                                activity,
                                item?.productId,
                                Gson().toJson(item),
                                item?.productId,
                                cartCheckSumKey
                            )

                            val updatedValue = CartORM.getQuantityByChecksum(cartCheckSumKey)
                            updatedValue?.toInt()

                            notifyDataSetChanged()


                            menuClickListener!!.onClearSelection()

                            //for singular. update cart
                            val isVeg = products.productTags.isNullOrEmpty().not() && products.productTags
                                .contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                false,
                                !isVeg,
                                products.productId,
                                products.productType,
                                1,
                                "" + products.price
                            )

                            MoEMenuEventsHelper.trackAddRemoveCartSimple(
                                activity,
                                item,
                                NordaNoDataInitializer.source,
                                addons as MutableList<Addons>,
                                Util.getCartImageUrl(activity, item?.imageName)
                            )
                        }
                    }

                    if (upsellAdapter != null) {
                        upsellAdapter!!.notifyDataSetChanged()
                    }
                }

                // Plus for plain rows. The option path for non-combos leaves tvQuantity for the
                // next bind to set, while the path without options raises it in place.
                R.id.plus_qty_btn -> {
                    if (PrefUtil.getBoolean(
                            activity,
                            "pref_delivery_error"
                        ) &&
                        PrefUtil.getDeliveryErrorCode(
                            activity
                        ) >
                        0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            activity,
                            PrefUtil.getDeliveryErrorCode(activity)
                        )
                        return
                    }

                    val products = items!![adapterPosition]
                    var quantity = 0
                    if (MyApplication.getInstance().productQuantities!![products.productId] != null && MyApplication.getInstance().productQuantities!![products.productId]!! > 0
                    ) {
                        quantity = MyApplication.getInstance().productQuantities!![products.productId]!!
                    }
                    if (products.limitPerOrder.isNullOrEmpty()
                            .not() && quantity >= products.limitPerOrder.toInt()
                    ) {
                        Util.showQuantityErrorDialog(
                            activity,
                            products.limitExceedErrorMessage, products.limitPerOrder.toInt()
                        )
                    } else {
                        val optionProducts =
                            items!![adapterPosition].options

                        if (optionProducts != null && optionProducts.isNotEmpty()) {
                            if (MenuHelper.isNotCombo(products.menuCode)) {
                                cartCheckSumKey = Util.getProductKey(products)
                                CustomizedMenuItemORM.updateCustomization(products)
                                Util.incrementCartCount(
                                    products.productId, "1",
                                    products.qtyModifiable
                                )
                                CartORM.addToCart(
                                    activity, null, Gson().toJson(products),
                                    products.productId, cartCheckSumKey, "1"
                                )
                                AmpMenuEventsHelper.trackAddRemoveCart(
                                    Util.getCartTotal(), adapterPosition,
                                    MyApplication.getInstance().cartItemCount, activity, products,
                                    NordaNoDataInitializer.source, categoryName,
                                    screenName, true
                                )

                                menuClickListener?.onClearSelection()
                                menuClickListener?.onProductClicked(products)
                                itemActionListener.onItemIncremented(adapterPosition)
                            } else {
                                if (ComboCustomizationORM.isCustomized(products.productId)) {
                                    val latestCombo =
                                        ComboCustomizationORM.getLatestProduct(products.productId)
                                    if (latestCombo != null) {
                                        itemActionListener.onPlusCustomize(
                                            latestCombo,
                                            products, addons, adapterPosition
                                        )
                                    }
                                } else {
                                    itemActionListener.onPlusCustomize(
                                        products,
                                        products, addons, adapterPosition
                                    )
                                }
                            }
                        } else {
                            trackAddToCartSuccess()
                            cartCheckSumKey = Util.getProductKey(products)
                            CustomizedMenuItemORM.updateCustomization(products)
                            Util.incrementCartCount(
                                products.productId, "1",
                                products.qtyModifiable
                            )
                            CartORM.addToCart(
                                activity, null, Gson().toJson(products),
                                products.productId, cartCheckSumKey, "1"
                            )

                            binding.tvQuantity.setText((binding.tvQuantity.text.toString().toInt() + 1).toString())

                            menuClickListener?.onClearSelection()
                            menuClickListener?.onProductClicked(products)

                            AmpMenuEventsHelper.trackAddRemoveCart(
                                Util.getCartTotal(), adapterPosition, MyApplication
                                    .getInstance().cartItemCount, activity, products,
                                NordaNoDataInitializer.source, categoryName,
                                screenName, true
                            )

                            //for singular add to cart event simple
                            val isVeg = products.productTags.isNullOrEmpty().not() && products.productTags
                                .contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                true, !isVeg, products.productId,
                                products.productType, 1,
                                "" + products.price
                            )

                            //Moengage Add to cart simple
                            MoEMenuEventsHelper.trackAddRemoveCart(
                                activity, products,
                                NordaNoDataInitializer.source, addons,
                                Util.getCartImageUrl(activity, products.imageName),
                                screenName, true, MoengageParameterHelper.getIncrementedCount(
                                    products.productId, products.qtyModifiable
                                )
                            )
                        }
                    }
                    if (upsellAdapter != null) {
                        upsellAdapter!!.clearSizeUpdating(products.productId)
                    }
                }

                // Quick add for plain rows. On the path without options, the conversion event
                // fires after the cart write.
                R.id.quick_add -> {
                    if (PrefUtil.getBoolean(
                            activity,
                            "pref_delivery_error"
                        ) &&
                        PrefUtil.getDeliveryErrorCode(
                            activity
                        ) > 0
                    ) {
                        DialogUtil.showNotDeliverWarning(
                            activity,
                            PrefUtil.getDeliveryErrorCode(activity)
                        )
                        return
                    }
                    val products = items!![adapterPosition]
                    var quantity = 0

                    if (MyApplication.getInstance().productQuantities!![products.productId] != null && MyApplication.getInstance().productQuantities!![products.productId]!! > 0
                    ) {
                        quantity = MyApplication.getInstance().productQuantities!![products.productId]!!
                    }
                    if (products.limitPerOrder.isNullOrEmpty().not() && quantity >= products.limitPerOrder.toInt()) {
                        Util.showQuantityErrorDialog(
                            activity,
                            products.limitExceedErrorMessage, products.limitPerOrder.toInt()
                        )
                    } else {
                        val optionProducts = items!![adapterPosition].options

                        if (optionProducts != null && optionProducts.isNotEmpty()) {
                            if (MenuHelper.isNotCombo(products.menuCode)) {
                                cartCheckSumKey = Util.getProductKey(products)
                                CustomizedMenuItemORM.saveCustomization(products)
                                Util.incrementCartCount(
                                    products.productId,
                                    "1",
                                    products.qtyModifiable
                                )
                                CartORM.addToCart(
                                    activity,
                                    null,
                                    Gson().toJson(products),
                                    products.productId,
                                    cartCheckSumKey,
                                    "1"
                                )
                                AmpMenuEventsHelper.trackAddRemoveCart(
                                    Util.getCartTotal(), adapterPosition,
                                    MyApplication.getInstance().cartItemCount, activity, products,
                                    NordaNoDataInitializer.source, categoryName,
                                    screenName, true
                                )
                                binding.quickAdd.visibility = View.INVISIBLE
                                binding.quantityLl.visibility = View.VISIBLE
                                binding.tvQuantity.text = "1"
                                menuClickListener?.onClearSelection()
                                menuClickListener?.onProductClicked(products)
                                itemActionListener.onItemIncremented(adapterPosition)
                            } else {
                                if (ComboCustomizationORM.isCustomized(products.productId)) {
                                    val latestCombo =
                                        ComboCustomizationORM.getLatestProduct(products.productId)
                                    if (latestCombo != null) {
                                        itemActionListener.onQuickAddCustomize(
                                            latestCombo,
                                            products,
                                            addons,
                                            adapterPosition
                                        )
                                    }
                                } else {
                                    itemActionListener.onQuickAddCustomize(
                                        products,
                                        products,
                                        addons,
                                        adapterPosition
                                    )
                                }
                            }
                        } else {
                            cartCheckSumKey = Util.getProductKey(products)
                            CustomizedMenuItemORM.saveCustomization(products)
                            Util.incrementCartCount(products.productId, "1", products.qtyModifiable)
                            CartORM.addToCart(
                                activity, null, Gson().toJson(products), products.productId,
                                cartCheckSumKey, "1"
                            )
                            binding.quickAdd.visibility = View.INVISIBLE
                            binding.quantityLl.visibility = View.VISIBLE
                            binding.tvQuantity.text = "1"
                            menuClickListener?.onClearSelection()
                            menuClickListener?.onProductClicked(products)
                            trackAddToCartSuccess()
                            AmpMenuEventsHelper.trackAddRemoveCart(
                                Util.getCartTotal(), adapterPosition, MyApplication
                                    .getInstance().cartItemCount, activity, products,
                                NordaNoDataInitializer.source, categoryName, screenName,
                                true
                            )
                            //for singular add to cart event simple
                            val isVeg = products.productTags.isNullOrEmpty().not() && products.productTags
                                .contains("VEG")
                            SingularEventsHelper.sendCartUpdateEvent(
                                true, !isVeg, products.productId,
                                products.productType, 1,
                                "" + products.price
                            )
                            //Moengage Add to cart simple
                            MoEMenuEventsHelper.trackAddRemoveCart(
                                activity, products,
                                NordaNoDataInitializer.source, addons,
                                Util.getCartImageUrl(activity, products.imageName),
                                screenName, true, MoengageParameterHelper.getIncrementedCount(
                                    products.productId, products.qtyModifiable
                                )
                            )
                        }
                    }
                    if (upsellAdapter != null) {
                        upsellAdapter!!.clearSizeUpdating(products.productId)
                    }
                }
            }
        }

    }

    /**
     * Callbacks through which the adapter hands the host customization screens, size picking,
     * reduce dialogs and row-change notices.
     */
    interface IItemActionListener {
        /**
         * Called when a combo with a single cart entry is reduced from its row.
         */
        fun onComboAdd(products: MenuProducts)
        /**
         * The first argument is the latest saved combo when one exists, otherwise the same product
         * as the second. adapterPosition is the tapped row.
         */
        fun onPlusCustomize(
            productsImpl: MenuProducts,
            products: MenuProducts,
            addons: List<Addons>?,
            adapterPosition: Int
        )

        /**
         * Same argument rules as onPlusCustomize. Quick add and the combo size picker use it.
         */
        fun onQuickAddCustomize(
            productsImpl: MenuProducts,
            products: MenuProducts,
            addons: List<Addons>?,
            adapterPosition: Int
        )

        /**
         * Gets the row index after a non-combo product with options has been added through quick
         * add or plus.
         */
        fun onItemIncremented(adapterPosition: Int)
        /**
         * Gets the row index after a non-combo product with options has been removed, or, in the
         * size holder, just before the reduce dialog for several entries.
         */
        fun onItemRemoved(adapterPosition: Int)
        /**
         * fromUpsell is true when called from onAddClick and false when called from a row's size
         * picker.
         */
        fun onSizePick(products: MenuProducts, fromUpsell: Boolean)
        /**
         * fromUpsell is true when called from onRemoveClick and false when called from a row's
         * minus button.
         */
        fun onShowReduceDialog(products: MenuProducts?, fromUpsell: Boolean)
    }

    /**
     * Page label for favorite events. Under any host other than SearchActivity it appends the
     * stored "item_category", so "Pizza" gives "Menu Page - Pizza". Unlike categoryName, this
     * isn't limited to MenuActivity.
     */
    private fun getPageName(): String {
        return if (activity is SearchActivity) {
            "Menu Page - Search"
        } else {
            "Menu Page - " + PrefUtil.getString(activity, "item_category", " ")
        }
    }

    /**
     * Calls VwoImplementation.getInstance before the static trackConversion with the
     * "add_to_cart_success" goal. Only add paths for products without options call it.
     */
    private fun trackAddToCartSuccess() {
        VwoImplementation.getInstance()
        VwoImplementation.trackConversion("add_to_cart_success")
    }
}
