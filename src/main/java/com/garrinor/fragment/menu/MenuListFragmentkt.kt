/*
 * Shows the products of one menu category in a RecyclerView, taking them from the host
 * MenuActivity's menuModel catalog by the categoryId argument. onCreateView binds the views by
 * hand. onActivityCreated then fills productList and addOnsList, marks and scrolls to an optional
 * productId argument, creates a MenuListAdapter with this fragment as its listener, and wires the
 * category filter check box. The adapter reports item actions by position into productList. These
 * handlers toggle upsell strips, open bottom sheets, or change cart quantities held in CartORM and
 * in the app-wide MyApplication productQuantities map. updateFavouriteProducts and updateCategory
 * let the host refresh the list and the no-data view afterwards.
 */
package com.garrinor.fragment.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.core.data.models.menu.Addons
import com.core.data.models.menu.CategoryData
import com.core.data.models.menu.MenuProducts
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.helper.MenuHelper
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpUpsellEventsHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.activity.menu.SearchActivity
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.bottomsheets.ComboCustomizationBottomSheet
import com.garrinor.bottomsheets.ComboEditQuantityBottomSheet
import com.garrinor.bottomsheets.MenuSizeBottomSheet
import com.garrinor.bottomsheets.RepeatCustomizationBottomSheet
import com.garrinor.customviews.languagecustom.CustomCheckBox
import com.garrinor.customviews.languagecustom.CustomTextView
import com.garrinor.databinding.FragmentMenuListBinding
import com.garrinor.databinding.LayoutNoDataBinding
import com.garrinor.utils.Util

/**
 * The adapter callbacks below receive positions that index productList, so productList must always
 * be the same list the adapter is showing.
 */
class MenuListFragmentkt : Fragment(), MenuListAdapter.IItemActionListener {
    /**
     * Both bindings exist only between onCreateView and onDestroyView; every use goes through ?.
     * so calls made outside that window do nothing.
     */
    var menuListBinding: FragmentMenuListBinding? = null
    var noDataBinding: LayoutNoDataBinding? = null
    /**
     * Comes from the arguments and can later be replaced by updateCategory; it stays null when the
     * fragment was created without arguments.
     */
    var categoryId: String? = null
    /**
     * Index of the product named by the productId argument; it is only acted on when it is greater
     * than 1.
     */
    private var scrollToPosition = 0
    var productList = ArrayList<MenuProducts>()
    /**
     * Built by updateFavouriteProducts from the favourites, followed by a separator and
     * extraProducts when that list is not empty.
     */
    private var displayedProducts = ArrayList<MenuProducts?>()
    private val extraProducts = ArrayList<MenuProducts?>()
    private val addOnsList = ArrayList<Addons>()
    var categoryDescription = ""
    private var categoryTag = ""
    private var categoryName = ""
    /**
     * Category id whose empty list shows the "no favourites" message.
     */
    private val favouritesCategoryId = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null id makes the later categoryId.equals(...) checks return false rather than throw.
        categoryId = if (arguments != null) requireArguments().getString("categoryId") else null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_menu_list, container, false)
        // Records the ID of the first required child that could not be found, for the exception
        // below.
        val resourceId: Int
        // The required children are checked in a fixed order, from cb_filter to txt_show_me, so
        // the first missing one decides the reported ID.
        val filterCheckBox = ViewBindings.findChildViewById<CustomCheckBox>(view, R.id.cb_filter)
        if (filterCheckBox != null) {
            val filterLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.filter_layout)
            if (filterLayout != null) {
                val menuErrorView = ViewBindings.findChildViewById<CustomTextView>(view, R.id.menu_error_view)
                if (menuErrorView != null) {
                    val noDataLayout = ViewBindings.findChildViewById<View>(view, R.id.no_data_layout)
                    if (noDataLayout != null) {
                        val noDataViewBinding = LayoutNoDataBinding.bind(noDataLayout)
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmer_layout)
                            if (shimmerLayout != null) {
                                val txtShowMe = ViewBindings.findChildViewById<CustomTextView>(view, R.id.txt_show_me)
                                if (txtShowMe != null) {
                                    // The root view is cast to RelativeLayout, so a layout with a
                                    // different root type fails here with a ClassCastException.
                                    menuListBinding = FragmentMenuListBinding(
                                        view as RelativeLayout,
                                        filterCheckBox,
                                        filterLayout,
                                        noDataViewBinding,
                                        recyclerView
                                    )
                                    noDataBinding = noDataViewBinding
                                    return menuListBinding!!.root
                                } else {
                                    resourceId = R.id.txt_show_me
                                }
                            } else {
                                resourceId = R.id.shimmer_layout
                            }
                        } else {
                            resourceId = R.id.recycler_view
                        }
                    } else {
                        resourceId = R.id.no_data_layout
                    }
                } else {
                    resourceId = R.id.menu_error_view
                }
            } else {
                resourceId = R.id.filter_layout
            }
        } else {
            resourceId = R.id.cb_filter
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(resourceId)
            )
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the bindings keeps the fragment from holding views after they are destroyed.
        menuListBinding = null
        noDataBinding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //Set recyclerview layout manager
        menuListBinding?.menuList?.layoutManager = LinearLayoutManager(context)

        //Getting product list from menu main model
        productList = ArrayList()

        // Cleared before refilling so a recreated view does not duplicate the add-ons.
        addOnsList.clear()
        // Assumes the host is a MenuActivity; any other host throws a ClassCastException here.
        if ((activity as MenuActivity).menuModel?.addons != null)
            (activity as MenuActivity).menuModel?.addons?.let { addOnsList.addAll(it) }
        if ((activity as MenuActivity).menuModel?.catalog != null && (activity as MenuActivity).menuModel?.catalog!!.isNotEmpty()) {
            // The loop does not stop at the first match, so if several entries share the id the
            // last one wins. Products are replaced only when non-empty.
            for (catalogData in (activity as MenuActivity).menuModel?.catalog!!) {
                if (categoryId.equals(catalogData.categoryId)) {
                    categoryName=catalogData.categoryName
                    if (catalogData.products != null && catalogData.products!!.isNotEmpty()) productList =
                        catalogData.products
                    if (catalogData.categoryFilters != null && catalogData.categoryFilters!!.isNotEmpty()) {
                        // Only the first category filter supplies the check box text and the
                        // preference tag.
                        categoryDescription = catalogData.categoryFilters!!.get(0).description
                        categoryTag = catalogData.categoryFilters!!.get(0).tag
                    }
                }
            }
        }

        // Only the favourites category shows the empty message here; other empty categories leave
        // the no-data layout unchanged.
        if (categoryId.equals(favouritesCategoryId) && productList.size <= 0) {
            updateNoDataView(productList.size, favouritesCategoryId)
        }

        //Set recent product item to be scrolled to
        val productId = if (arguments != null) requireArguments().getString("productId") else null
        // Example: with ids [A, B, C] and productId "c", the case-insensitive match is index 2, so
        // scrollToPosition becomes 2 and C is marked selected.
        if (productId != null) {
            for (i in productList.indices) {
                val product: MenuProducts? = productList[i]
                if (productId.equals(product!!.productId, ignoreCase = true)) {
                    scrollToPosition = i
                    for (menuProducts: MenuProducts? in productList) {
                        // The === comparison marks only that exact object as selected.
                        if (menuProducts === product) menuProducts!!.isSelected = true
                    }
                    break
                }
            }
        }

        //Check if adapter exists else create one
        if (menuListBinding?.menuList?.adapter == null) {
            val menuListAdapter =
                categoryId?.let {
                    MenuListAdapter(
                        activity as MenuActivity,
                        productList,
                        addOnsList,
                        it, this, categoryName
                    )
                }
            menuListBinding?.menuList?.adapter = menuListAdapter
        }

        //Scroll to selected product item
        if (scrollToPosition > 1) {
            menuListBinding?.menuList?.scrollToPosition(scrollToPosition)
        }
        if (categoryDescription.isNotEmpty()) {
            menuListBinding?.container?.visibility = View.VISIBLE
            menuListBinding?.checkBox?.text = categoryDescription
            // Toggling stores the checked state under categoryTag, then asks the host to rebuild
            // its list without changes to the scroll argument. MenuActivity uses
            // refreshCurrentCategory(false) and SearchActivity uses refreshAdapter(false).
            menuListBinding?.checkBox?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
                PrefUtil.setPickupOptionSelected(
                    activity,
                    categoryTag,
                    isChecked
                )
                if (activity is MenuActivity) {
                    (activity as MenuActivity).refreshCurrentCategory(false)
                } else if (activity is SearchActivity) {
                    (activity as SearchActivity).refreshAdapter(false)
                }
            }
        }
        // The check box is restored from the app-wide filter map. Because the listener is already
        // set when a description exists, checking it here also fires that listener, which writes
        // the preference and refreshes the host.
        val menuCategoryFilter = MyApplication.getInstance().menuCategoryFilter
        if (menuCategoryFilter != null && menuCategoryFilter.isNotEmpty()) {
            if (menuCategoryFilter.containsKey(categoryId)) {
                menuListBinding?.checkBox?.isChecked = true
            }
        }
    }

    fun updateFavouriteProducts(products: ArrayList<MenuProducts>) {
        val menuActivity = activity as MenuActivity
        // Reads the categoryId argument afresh rather than the field, so updateCategory does not
        // change which fragment handles favourites.
        if ((if (arguments != null) requireArguments().getString("categoryId") else null).equals("0")) {
            val menuListAdapter = menuListBinding?.menuList?.adapter as MenuListAdapter?
            for (catalogData in menuActivity.menuModel?.catalog!!) {
                if (catalogData.categoryId.equals("0")) {
                    categoryName = catalogData.categoryName
                    catalogData.products = products
                    displayedProducts = ArrayList()
                    displayedProducts.addAll(products)
                    // The order is favourites first, then the "-999" separator, then the extra
                    // products.
                    if (extraProducts.isNotEmpty()) {
                        // Marker item placed between the favourites and the extra products
                        val separatorProduct = MenuProducts()
                        separatorProduct.productId = "-999"
                        displayedProducts.add(separatorProduct)
                        displayedProducts.addAll(extraProducts)
                    }
                    if (menuListAdapter != null) {
                        // The adapter's list and productList, which the item callbacks index
                        // into, are both replaced so positions stay in step.
                        menuListAdapter.items = displayedProducts as ArrayList<MenuProducts>
                        productList = displayedProducts as ArrayList<MenuProducts>
                        menuListAdapter.notifyDataSetChanged()
                    }
                    // Runs even without an adapter, so the empty-favourites message still follows
                    // the new count.
                    updateNoDataView(displayedProducts.size, favouritesCategoryId)
                }
            }
        }
    }

    fun updateCategory(categoryId: String?, products: ArrayList<CategoryData>?) {
        // The adapter is notified before the fields change; its item list is not replaced here.
        menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
        this.categoryId = categoryId
        if (products!=null && products.isNotEmpty()) {
            // Only the first CategoryData's description is kept; categoryTag is left as it was.
            categoryDescription = products.get(0).description
        } else {
            categoryDescription = ""
        }
        // A missing adapter counts as empty, which shows the no-data layout with the search texts.
        if (menuListBinding?.menuList?.adapter?.itemCount != null &&
            menuListBinding?.menuList?.adapter?.itemCount!! > 0
        ) {
            noDataBinding?.root?.setVisibility(View.GONE)
        } else {
            noDataBinding?.root?.setVisibility(View.VISIBLE)
            showNoSearchResults()
        }
    }

    /**
     * A positive count hides the no-data layout for any category. A zero count changes the view
     * only when itemTypeFav is "0".
     */
    fun updateNoDataView(count: Int, itemTypeFav: String) {
        if (count <= 0) {
            if (itemTypeFav == "0") {
                noDataBinding?.root?.visibility = View.VISIBLE
                noDataBinding?.tvNoData?.text = resources.getString(R.string.text_no_fav_items)
                noDataBinding?.tvDataDesc?.text = resources.getString(R.string.no_fav_desc)
                noDataBinding?.noDataIcon?.setImageResource(R.drawable.empty_fav)
                noDataBinding?.tvAdd?.visibility = View.GONE
            }
        } else {
            noDataBinding?.root?.visibility = View.GONE
        }
    }

    fun showNoSearchResults() {
        // Changes only the texts and icon; it does nothing while the fragment is detached or
        // hidden, and it does not make the layout visible itself.
        if (isAdded && isVisible) {
            noDataBinding?.noDataIcon?.setImageResource(R.drawable.stars)
            noDataBinding?.tvNoData?.text = resources.getString(R.string.text_no_search_items)
            noDataBinding?.tvDataDesc?.text = resources.getString(R.string.no_search_desc)
            noDataBinding?.tvAdd?.visibility = View.GONE
        }
    }

    override fun onItemRemoved(position: Int) {
        // Positions of -1 or past the end of productList are ignored.
        if (productList.isEmpty() || productList.size <= position || position == -1) return
        var quantity = 0
        // The product's quantity comes from the app-wide map keyed by productId; a missing or
        // non-positive entry counts as 0.
        if (MyApplication.getInstance().productQuantities!!
                .get(productList.get(position)!!.productId) != null
        ) {
            val totalAddedItemCount: Int =
                MyApplication.getInstance().productQuantities!!
                    .get(productList.get(position)!!.productId)!!
            if (totalAddedItemCount > 0) {
                quantity = totalAddedItemCount
            }
        }
        // The upsell strip is hidden only when no option of the product is in the cart and its
        // quantity is 0; a quantity of 2 keeps it shown.
        if (!Util.isAnyProductInCart(productList[position]!!.options) && quantity == 0) {
            productList[position]!!.isUpsellScrollerShow = false
        }
        menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
    }

    override fun onItemIncremented(position: Int) {
        if (productList.isEmpty() || productList.size <= position || position == -1) return
        var upsellAvailable = true

        // The strip is available only for products with custom options, according to
        // MenuHelper.hasCustomOptions.
        if (!MenuHelper.hasCustomOptions(productList[position]!!)) {
            upsellAvailable = false
        }
        // The launch event is tracked only when the strip is newly opening, so repeated increments
        // while it shows are not logged again.
        if (!productList[position]!!.isUpsellScrollerShow) {
            if (upsellAvailable) {
                AmpUpsellEventsHelper.trackUpsellStripLaunch(
                    activity!!,
                    productList[position]!!,
                    NordaNoDataInitializer.getSource(),
                    PrefUtil.getString(activity, "item_category", " "),
                    if ((activity is SearchActivity)) "Product Search Screen" else "Menu Screen"
                )
            }
        }

        // When the state must change, every strip is cleared first, so at most one shows. Example:
        // a strip open on item 3 and an increment on item 5, which has options, closes 3, opens 5
        // and scrolls to 5.
        if (productList[position]!!.isUpsellScrollerShow != upsellAvailable) {
            for (menuProducts: MenuProducts? in productList) {
                menuProducts!!.isUpsellScrollerShow = false
            }
            productList[position]!!.isUpsellScrollerShow = upsellAvailable
            menuListBinding?.menuList?.smoothScrollToPosition(position)
        }
        menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
    }

    override fun onPlusCustomize(
        plusCTA: MenuProducts,
        products: MenuProducts,
        addOnsList: List<Addons>?,
        quantity: Int
    ) {
        // The add-on list must be a non-null ArrayList for this cast to succeed.
        val productREdit =
            RepeatCustomizationBottomSheet.newInstance(plusCTA, products, addOnsList as ArrayList<Addons>,quantity)
        // The sheet is shown through childFragmentManager, so it belongs to this fragment.
        productREdit.show(childFragmentManager, productREdit.tag)
    }


    override fun onShowReduceDialog(
        menuProduct: MenuProducts?,
        userAllowSinglePrice: Boolean
    ) {
        val comboEditQuantityBottomSheet =
            ComboEditQuantityBottomSheet.newInstance(menuProduct!!, userAllowSinglePrice)
        comboEditQuantityBottomSheet.show(
            childFragmentManager,
            comboEditQuantityBottomSheet.tag
        )

    }

    /**
     * Takes one unit of the combo out of the cart. Example: a stored quantity of 3 becomes 2 and
     * the cart row is updated to 2; a quantity of 1 gives 0, so the cart row and its customization
     * are deleted.
     */
    override fun onComboAdd(comboProducts: MenuProducts) {

        // The customization id stored for this product is the checksum that identifies its cart
        // row.
        val checkSum = ComboCustomizationORM.getCustomizationId(comboProducts!!.productId)
        val productQty =
            MyApplication.getInstance().productQuantities!![comboProducts.productId]
        val previousCount = if (productQty != null && productQty > 0) productQty else 0
        val totalAddedItemCount = previousCount - 1
        if (totalAddedItemCount > 0) {
            // The cart-change flag is set in both branches, so other screens can tell the cart was
            // changed.
            PrefUtil.putBoolean(context,"pref_cart_change",true)
            CartORM.updateQuantity(totalAddedItemCount, checkSum)
        } else {
            PrefUtil.putBoolean(context,"pref_cart_change",true)
            CartORM.deleteByChecksum(checkSum)
            ComboCustomizationORM.deleteByCustomizationId(checkSum)
        }
        comboProducts.productId?.let {
            // The new count is written back even when it is 0 or less.
            MyApplication.getInstance().productQuantities!![it] = totalAddedItemCount
        }
        // The app-wide cart count always drops by one, whichever branch ran.
        MyApplication.getInstance().cartItemCount = MyApplication.getInstance().cartItemCount-1
        val activity = requireActivity()
        (activity as? MenuActivity)?.refreshCurrentCategory(false)

    }

    override fun onQuickAddCustomize(
        plusCTA: MenuProducts,
        products: MenuProducts,
        addOnsList: List<Addons>?,
        pos: Int
    ) {
        val comboCustomizationBottomSheet =
            ComboCustomizationBottomSheet.newInstance(plusCTA, products, addOnsList as ArrayList<Addons>,pos)
        comboCustomizationBottomSheet.show(
            childFragmentManager,
            comboCustomizationBottomSheet.tag
        )
    }

    override fun onSizePick(menuProducts: MenuProducts, userAllowSinglePrice: Boolean) {
        // Opens the size picker for this product, passing on whether single pricing is allowed.
        val productREdit = MenuSizeBottomSheet.newInstance(menuProducts, userAllowSinglePrice)
        productREdit.show(childFragmentManager, productREdit.tag)
    }

}
