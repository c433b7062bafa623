/*
 * Runs a tabbed food menu screen. onCreate inflates the layout, asks MenuViewModelkt for the
 * store's menu, and registers observers and listeners that fill catalogs, mAdapter and the tabs.
 * Each page is a MenuListFragmentkt held by ViewPagerAdapter, and the activity reaches into the
 * current page's list adapter to rebind rows after cart, search or offer changes. onClearSelection
 * re-requests the discount campaign, and updateCartBar turns a campaign response plus the app-wide
 * cart count into the bottom cart bar's text and visibility. onResume repeats the campaign request
 * on every resume, and the menu request on every resume after the first, as tracked by
 * isFirstLoad.
 */
package com.garrinor.activity.menu

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.core.data.models.menu.Catalog
import com.core.data.models.menu.DiscountCampaignResponse
import com.core.data.models.menu.MenuBaseModel
import com.core.data.models.menu.MenuProducts
import com.core.database.FavItemORM
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.trackBackNavigation
import com.nordano.amplitude.trackNavigationUp
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpICCEventsHelper
import com.nordano.moengage.MoengageEventBuilder
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.activity.cart.CartActivity
import com.garrinor.activity.home.HomeActivity
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.bottomsheets.MenuCategoryBottomSheet
import com.garrinor.databinding.ActivityMenuBinding
import com.garrinor.databinding.MenuCartBarBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.interfaces.MenuItemClickListener
import com.garrinor.interfaces.OnCategorySizeSelected
import com.garrinor.utils.AnimationUtil
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.NetworkHelper
import com.garrinor.utils.Util
import com.garrinor.viewmodels.MenuViewModelkt
import unnamed.ObjectUtils

class MenuActivity : BaseActivity(),
    View.OnClickListener,
    ViewPager.OnPageChangeListener, MenuItemClickListener {
    /**
     * Guards the offer tap handler against repeat requests: set true when a tap is handled, and
     * cleared in this file only when the first promo has no T&C links.
     */
    var isPromoRequested = false
    /**
     * Limits the ICC tracking event and pop-up to one per visible session, because onStop resets
     * it to false.
     */
    var isIccEventSent = false
    var isMenuReady = false
    /**
     * Assigned in onCreate from binding.bottomBarLayout, so updateCartBar must not run before
     * onCreate has set it.
     */
    lateinit var includebottomCartBar: MenuCartBarBinding

    lateinit var binding: ActivityMenuBinding
    var categorySheet: MenuCategoryBottomSheet? = null
    /**
     * Declared lateinit, so refreshCurrentCategory, updateProductCount, onPageSelected and
     * onOptionClicked throw UninitializedPropertyAccessException if they run before it is
     * assigned.
     */
    lateinit var mAdapter: ViewPagerAdapter
    lateinit var progressDialog: AppAnimatedProgressDialog
    /**
     * Latest discount campaign response. The offer tap handler reads only its first explicit
     * promo.
     */
    var campaignResponse: DiscountCampaignResponse? = null
    var menuModel: MenuBaseModel? = null
    /**
     * Filled from the "productId" intent extra, either directly or in the deep-link branch of
     * onCreate.
     */
    var selectedProductId: String? = null
    /**
     * Comes from the "categoryId" extra when present, otherwise from the deep link's cat_id query
     * parameter, and can be null.
     */
    var initialCategoryId: String? = null
    /**
     * Updated to the category id of each page the pager selects.
     */
    var selectedCategoryId: String? = null


    companion object {
        /**
         * Tab index used as the initial selectedPosition.
         */
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun updateCartBar(activity: MenuActivity, response: DiscountCampaignResponse?) {

            Log.e(
                "Aarav",
                "Inside getUpdatedCartPrice > 0"
            )
            // The count comes from the application singleton and not from the response, so the bar
            // can show even when the response is null.
            val count = MyApplication.getInstance().cartItemCount
            Log.e("Aarav", "cart  count" + count)
            val cartBar = activity.includebottomCartBar
            // Both bounce animations start on every call, even when the bar is about to be hidden.
            AnimationUtil.startBounceAnimation(activity, cartBar.cartIcon)
            AnimationUtil.startBounceAnimation(activity, cartBar.cartCount)
            // A count of 0 or less hides the whole bar. A count of 1 uses the single-item string
            // and 2 or more the multiple-item string.
            when {
                count > 0 -> {
                    Log.e(
                        "Aarav",
                        "Inside getUpdatedCartPrice > 0"
                    )
                    cartBar.root.visibility = View.VISIBLE

                    if (count > 1) {
                        val message = activity.getString(
                            R.string.cart_count_multiple_menu_edv,
                            count.toString()
                        )
                        // quantityText and quantityUpdated get the same text, so whichever view
                        // the second pass leaves visible shows the right count.
                        cartBar.quantityText.text = message
                        val message2 = activity.getString(
                            R.string.cart_count_multiple_menu_edv,
                            count.toString()
                        )
                        cartBar.quantityUpdated.text = message2
                    } else {
                        val message = activity.getString(
                            R.string.cart_count_single_menu_edv,
                            count.toString()
                        )
                        cartBar.quantityText.text = message
                        val message2 = activity.getString(
                            R.string.cart_count_single_menu_edv,
                            count.toString()
                        )
                        cartBar.quantityUpdated.text = message2
                    }
                    cartBar.cartCount.text = count.toString()
                }
                else -> {
                    Log.e(
                        "Aarav",
                        "Inside getUpdatedCartPrice < 0"
                    )
                    cartBar.root.visibility = View.GONE
                }
            }

            when {
                // Branches are tried in order. A non-null response with a negative total skips
                // both response branches and falls through to the preference and local-total
                // checks.
                response != null && response.totalAmountAfterDiscount > 0 -> {
                    cartBar.price.visibility = View.VISIBLE
                    cartBar.taxesLabel.visibility = View.VISIBLE
                    cartBar.quantityText.visibility = View.VISIBLE
                    cartBar.quantityUpdated.visibility = View.GONE
                    cartBar.price.text = ObjectUtils.concatThreeStrings(
                        activity.getString(R.string.rupees),
                        " ",
                        response.totalAmountAfterDiscount.toString().substringBefore(".")
                    )
                    // The old price shows only when the pre-discount total is strictly larger. For
                    // example, 500 before and 420 after shows it struck through, while equal
                    // totals hide it.
                    if (response.totalAmountBeforeDiscount > response.totalAmountAfterDiscount) {
                        cartBar.oldPrice.text = ObjectUtils.concatThreeStrings(
                            activity.getString(R.string.rupees),
                            " ",
                            response.totalAmountBeforeDiscount.toString().substringBefore(".")
                        )
                        cartBar.oldPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                        cartBar.oldPrice.visibility = View.VISIBLE
                    } else {
                        cartBar.oldPrice.visibility = View.GONE
                    }
                    Log.e(
                        "Aarav",
                        "Inside data is not null "
                    )

                }
                // An exact 0.0 total hides every price view and leaves only the quantityUpdated
                // line.
                response != null && response.totalAmountAfterDiscount == 0.0 -> {
                    cartBar.quantityUpdated.visibility = View.VISIBLE
                    cartBar.quantityText.visibility = View.GONE
                    cartBar.price.visibility = View.GONE
                    cartBar.taxesLabel.visibility = View.GONE
                    cartBar.oldPrice.visibility = View.GONE
                }

                // Reached only when the response is null or its total is negative. The flag
                // defaults to false when the key is absent.
                activity.getSharedPreferences("dominos_preference",
                    Context.MODE_PRIVATE)
                    .getBoolean("is_menu_strip_needed", false) -> {
                    Log.e(
                        "Aarav",
                        "Inside PREF_IS_MENU_STRIP_HIDE true"
                    )
                    cartBar.quantityUpdated.visibility = View.VISIBLE
                    cartBar.quantityText.visibility = View.GONE
                    cartBar.price.visibility = View.GONE
                    cartBar.taxesLabel.visibility = View.GONE
                    cartBar.oldPrice.visibility = View.GONE
                }
                else -> if (Util.getCartTotal() > 0) {
                    cartBar.price.visibility = View.VISIBLE
                    cartBar.taxesLabel.visibility = View.VISIBLE
                    cartBar.quantityText.visibility = View.VISIBLE
                    cartBar.quantityUpdated.visibility = View.GONE
                    cartBar.price.text = ObjectUtils.concatThreeStrings(
                        activity.getString(R.string.rupees),
                        " ",
                        Util.getCartTotal().toString().substringBefore(".")
                    )
                    cartBar.oldPrice.visibility = View.GONE
                    Log.e(
                        "Aarav",
                        "Inside data is null and price >0"
                    )
                } else {
                    cartBar.price.visibility = View.GONE
                    cartBar.taxesLabel.visibility = View.GONE
                    cartBar.quantityText.visibility = View.GONE
                    cartBar.quantityUpdated.visibility = View.VISIBLE
                    cartBar.oldPrice.visibility = View.GONE
                    Log.e(
                        "Aarav",
                        "Inside data is null and price < 0"
                    )
                }
            }
        }
    }

    val menuViewModel: MenuViewModelkt by viewModels()
    /**
     * Index of the page treated as current. onPageSelected reads it as the previous page before
     * overwriting it.
     */
    var selectedPosition = DEFAULT_POSITION
    /**
     * Both typefaces are loaded in onCreate. ResourcesCompat.getFont can return null, which is why
     * they are nullable.
     */
    var boldTypeface: Typeface? = null
    var regularTypeface: Typeface? = null
    /**
     * Indexed by page position in onPageSelected and in the category sheet callback, so it must
     * stay aligned with mAdapter's pages, or those lookups go out of range.
     */
    val catalogs = ArrayList<Catalog>()
    var pendingCount = 0
    /**
     * Stays true until the first onResume. While true, onClearSelection skips the progress dialog
     * and onResume skips the menu re-fetch.
     */
    var isFirstLoad = true
    var isPromoShown = false

    /**
     * Rebinds the visible page's list and then always re-requests the discount campaign through
     * onClearSelection. For offer requests, the nested upsell adapter is notified before the outer
     * list, so both levels redraw. If the current page is not a MenuListFragmentkt, only the
     * campaign request runs.
     */
    fun refreshCurrentCategory(isOfferRequest: Boolean) {
        val fragment =
            mAdapter.getItem(binding.tabs.selectedTabPosition) as? MenuListFragmentkt
        if (fragment != null) {
            if (isOfferRequest) {
                val recyclerView =
                    fragment.menuListBinding?.menuList?.adapter as? MenuListAdapter
                val upsell = recyclerView?.upsellAdapter
                if (upsell != null) {
                    recyclerView.let {
                        upsell.notifyDataSetChanged()
                    }
                }
                fragment.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
            } else {
                fragment.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
            }
        }
        onClearSelection()
    }

    /**
     * For search calls, the count and product id go into MenuListAdapter.updateSelectedSize before
     * the list rebinds. Other calls only rebind. Nothing happens when the current page is not a
     * MenuListFragmentkt.
     */
    fun updateProductCount(count: Int, productId: String?, isSearchCall: Boolean) {
        val fragment =
            mAdapter.getItem(binding.tabs.selectedTabPosition) as? MenuListFragmentkt
        if (fragment != null) {
            if (isSearchCall) {
                val recyclerView =
                    fragment.menuListBinding?.menuList?.adapter as? MenuListAdapter
                recyclerView?.apply {
                    updateSelectedSize(count, productId)
                }
                fragment.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
            } else {
                fragment.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the analytics page title from the stored "item_category" value, which defaults to a
     * single space.
     */
    fun getPageTitle(): String {
        return ObjectUtils.buildTwoStrings("Menu Page - ",
            PrefUtil.getString(this, "item_category", " "))
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Resets the previously selected page before recording the new one, because selectedPosition
     * still holds the old index here. For example, moving from tab 0 to tab 2 clears product
     * selection, the scroll position and the upsell scrollers on page 0, sets selectedPosition to
     * 2, and then sends a MoEngage event for page 2's category.
     */
    override fun onPageSelected(position: Int) {
        // Throws IndexOutOfBoundsException if catalogs has fewer entries than the pager has pages.
        selectedCategoryId = catalogs[position].categoryId
        val fragmentToPauseVideo =
            mAdapter.getItem(selectedPosition) as MenuListFragmentkt
        if (fragmentToPauseVideo?.arguments != null && fragmentToPauseVideo.arguments?.getString(
                "productId") != null
        ) {
            for (product in fragmentToPauseVideo.productList) {
                product.isSelected = false
            }
        }
        // Clearing the productId argument means the selection-reset check above does not match for
        // this page again.
        fragmentToPauseVideo.arguments?.putString("productId", null)
        fragmentToPauseVideo.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()
        (fragmentToPauseVideo.menuListBinding?.menuList?.adapter as? MenuListAdapter)?.scrollPosition =
            -1
        for (product in fragmentToPauseVideo.productList) {
            product.isUpsellScrollerShow = false
        }
        fragmentToPauseVideo.menuListBinding?.menuList?.adapter?.notifyDataSetChanged()

        val fragment = mAdapter.getItem(position) as MenuListFragmentkt
        for (index in 0 until mAdapter.fragments.size) {
        }

        selectedPosition = position
        val categoryName = catalogs[position].categoryName

        val categoryDescription = fragment.categoryDescription
        val isChecked = fragment.menuListBinding?.checkBox?.isChecked
        try {
            val menuMap = HashMap<String, Any?>()
            menuMap["Event"] = "Menu"
            menuMap["Category Selected"] = categoryName
            menuMap["Screen Name"] = "Menu Screen"
            // The category description is used as an event key with the page checkbox state as its
            // value, defaulting to false. It is skipped when the description is null or empty.
            if (!categoryDescription.isNullOrEmpty()) {
                menuMap[categoryDescription] = isChecked ?: false
            }
            MoengageEventBuilder.trackEvent(this, menuMap, false)
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Finds the page whose category id is "0", the same category onRefresh fills with favourites,
     * and passes the change to that page's no-data view. It falls back to page 0 when no such
     * category exists, and menuModel!! throws if the menu has not loaded.
     */
    override fun onOptionChanged(isChanged: Int, searchQuery: String) {

        var position = 0
        for ((count, catalog) in menuModel!!.catalog.withIndex()) {
            if (catalog.categoryId == "0") {
                position = count
                break
            }
        }
        val fragment =
            mAdapter.getItem(position) as MenuListFragmentkt
        fragment.updateNoDataView(isChanged, searchQuery)
    }

    override fun onProductClicked(menuProduct: MenuProducts) {
        // Only products tagged "ICC" qualify, and only the first such click per session, until
        // onStop, triggers tracking and the pop-up.
        if (menuProduct.productTags != null && !menuProduct.productTags.isEmpty()
            && menuProduct.productTags.contains("ICC") && !isIccEventSent
        ) {
            isIccEventSent = true
            AmpICCEventsHelper.trackIccEvent(this,
                NordaNoDataInitializer.source,
                "Menu Screen",
                menuProduct.name)
            DialogUtil.showEventPopUp(this)
        }
    }

    override fun onRefresh() {
        // Replaces the products of the first category with id "0" with the stored favourites. The
        // cast to ArrayList<MenuProducts> throws if FavItemORM returns another list type.
        for (catalog in menuModel!!.catalog) {
            if (catalog.categoryId == "0") {
                val favProducts = ArrayList<MenuProducts?>()
                favProducts.addAll(FavItemORM.getFavProducts() as ArrayList<MenuProducts>)
                catalog.products = favProducts
                break
            }
        }
    }


    /**
     * When the screen was opened with from=splash (compared case-insensitively), back opens
     * HomeActivity and finishes instead of popping the stack. Both branches set the shared source
     * to "Menu Screen" first.
     */
    override fun onBackPressed() {
        trackBackNavigation("Menu Screen")
        if (intent != null && intent.getStringExtra("from") != null
            && intent.getStringExtra("from").equals("splash", true)
        ) {
            val menuIntent = Intent(this, HomeActivity::class.java)
            NordaNoDataInitializer.source = "Menu Screen"
            startActivity(menuIntent)
            finish()
        } else {
            NordaNoDataInitializer.source = "Menu Screen"
            super.onBackPressed()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_go_to_cart -> {
                // A stored delivery error code above 0 blocks the cart and shows the warning with
                // that code. A missing key or a value of 0 or less lets the tap through.
                if (getSharedPreferences("dominos_preference",
                        Context.MODE_PRIVATE).contains("pref_delivery_error") && getSharedPreferences(
                        "dominos_preference",
                        Context.MODE_PRIVATE)
                        .getInt("pref_delivery_error", -1) > 0
                ) {
                    DialogUtil.showNotDeliverWarning(this,
                        getSharedPreferences("dominos_preference",
                            Context.MODE_PRIVATE)
                            .getInt("pref_delivery_error", -1))
                    return
                }
                NordaNoDataInitializer.source = "Menu Screen"
                onDismiss()
            }
            R.id.menu_button -> {

                try {
                    MenuCategoryBottomSheet()
                    val categories =
                        ArrayList<String>()
                    // Category names are added in menu order, so the index the sheet returns maps
                    // straight to a tab index.
                    for (menuCat in menuModel!!.catalog) {
                        categories.add(menuCat.categoryName)
                    }

                    val menuData = categories
                    val position = selectedPosition
                    val catsheet =
                        MenuCategoryBottomSheet()
                    val args = Bundle()
                    args.putStringArrayList("menu_data", menuData)
                    // The sheet gets the current page so it can mark the active category.
                    args.putInt("position", position)
                    catsheet.arguments = args
                    categorySheet = catsheet

                    // The selection callback switches tabs by index. Selecting the tab makes the
                    // pager listener run onPageSelected through MenuTabListener only if that
                    // listener forwards it. trackDismiss is cleared before the switch.
                    categorySheet?.categorySizeListener = object : OnCategorySizeSelected {
                        override fun onSizeSelected(index: Int) {
                            categorySheet?.trackDismiss = false
                            val tab = binding.tabs.getTabAt(index)
                            tab?.select()
                            try {
                                AmpMenuEventsHelper.trackMenuEvent(this@MenuActivity,
                                    catalogs[index].categoryName,
                                    NordaNoDataInitializer.source,
                                    getPageTitle(),
                                    "Menu Screen",
                                    true)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // After the sheet opens, a menu event is tracked with a null category to
                    // record the opening. Any failure, including a null menuModel, is caught
                    // below.
                    catsheet.show(supportFragmentManager, categorySheet?.tag)
                    try {
                        AmpMenuEventsHelper.trackMenuEvent(this,
                            null,
                            NordaNoDataInitializer.source,
                            getPageTitle(),
                            "Menu Screen",
                            true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            R.id.offer_menu_layout, R.id.right_arrow -> {
                // Both offer views are disabled at once so a second tap cannot start another
                // request while one is pending.
                binding.rightArrow.isEnabled = false
                binding.offerMenuLayout.isEnabled = false
                if (!isPromoRequested) {
                    try {
                        isPromoRequested = true
                        // Only the first explicit promo is used. Nothing happens when the list is
                        // null or empty.
                        if (campaignResponse?.explicitPromos != null && !campaignResponse?.explicitPromos.isNullOrEmpty()) {

                            val offer = campaignResponse?.explicitPromos
                            if (offer?.get(0)?.tnc != null) {
                                val offerTNCUrl = campaignResponse?.explicitPromos!![0].tnc.links
                                if (offerTNCUrl != null && !offerTNCUrl.isEmpty()) {
                                    // Requests the first T&C link of the first promo. The result
                                    // arrives through the offersTncData observer registered in
                                    // onCreate.
                                    menuViewModel.fetchOfferTnC(
                                        campaignResponse?.explicitPromos!![0].tnc.links[0].href)
                                }
                            }
                            // With no links, nothing was requested, so the guard and both views
                            // are reset here right away.
                            if (offer?.get(0)?.tnc?.links.isNullOrEmpty()) {
                                isPromoRequested = false
                                binding.rightArrow.isEnabled = true
                                binding.offerMenuLayout.isEnabled = true
                            }
                            // The offer event is tracked with the first promo's description
                            // whether or not a T&C request was made.
                            AmpMenuEventsHelper.trackOfferEvent(this,
                                campaignResponse?.explicitPromos!![0].description,
                                NordaNoDataInitializer.source,
                                "Menu Screen")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Opens the cart screen and tags the launch with from=menu_screen.
     */
    override fun onDismiss() {
        startActivity(Intent(this, CartActivity::class.java).putExtra("from", "menu_screen"))
    }

    /**
     * Sends the full cart payload to the discount campaign endpoint, with the menu headers plus
     * those from Util.buildRequestHeaders and the stored cart id, which defaults to "". The first
     * call from onResume runs while isFirstLoad is still true, so no progress dialog appears on
     * the initial load. Exceptions are only printed.
     */
    override fun onClearSelection() {
        try {
            if (!isFirstLoad) {
                progressDialog.show()
            }
            val headers: MutableMap<String, String> = HashMap()
            headers["api_key"] = Constants.API_VALUE
            headers["menuProcessor"] = "GENERALIZE"
            headers["isNewUpsell"] = "true"
            headers["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
            Util.buildRequestHeaders(headers, false)
            val cartId = PrefUtil.getString(this, "pref_cart_id", "")
            headers["cartId"] = cartId
            val payload = NetworkHelper.buildFullCartPayload(this)
            menuViewModel.fetchDiscountCampaign(payload,
                headers,
                Constants.REQUEST_MENU_DISCOUNT_CAMPAIGN_URL)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before includebottomCartBar and the toolbar are set from it.
        binding = ActivityMenuBinding.bind(
            LayoutInflater.from(this).inflate(R.layout.activity_menu, null, false))
        setContentView(binding.root)
        includebottomCartBar = binding.bottomBarLayout
        setSupportActionBar(binding.toolbar)
        setupToolbar(binding.toolbar)

        binding.toolbar.title = resources.getString(R.string.text_menu)
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)
        Util.saveDeeplinkSource(this, intent.data)
        // A "categoryId" extra takes priority. Without it, the category comes from the deep link's
        // cat_id query parameter and can be null.
        if (intent.getStringExtra("productId") != null) {
            selectedProductId = intent.getStringExtra("productId")
        }
        if (intent.hasExtra("categoryId")) {
            initialCategoryId = intent.getStringExtra("categoryId")
        } else {
            val uri = intent.data
            initialCategoryId = uri?.getQueryParameter("cat_id")
            selectedProductId = intent.getStringExtra("productId")
        }
        // Created here so that onResume's first onClearSelection can reference it. onResume always
        // runs after onCreate.
        progressDialog = AppAnimatedProgressDialog(this)
        NordaNoDataInitializer.defaultSource = "Menu Screen"
        boldTypeface = ResourcesCompat.getFont(this, R.font.chicken_sans_bold)
        regularTypeface = ResourcesCompat.getFont(this, R.font.chicken_sans_regular)
        // The offer dialog shows only when both "is_from_offer" and "description" extras are
        // present.
        if (intent.hasExtra("is_from_offer") && intent.hasExtra("description")) {
            DialogUtil.showDefaultDialogWithCross(this,
                ObjectUtils.concatStrings(intent.getStringExtra("title"), " Selected"),
                intent.getStringExtra("description"),
                resources.getString(R.string.ok_got_it),
                "",
                { _, _ -> }, 0, -1)
        }
        // The literal "$storeId" placeholder in the URL is replaced with the stored store id, or
        // "" if none is stored.
        val menuUrl =
            Constants.REQUEST_MENU_ITEMS_URL.replace("\$storeId",
                PrefUtil.getString(this, "store_id", ""))
        binding.shimmerViewContainer.visibility = View.VISIBLE
        binding.shimmerViewContainer.startShimmer()

        // set required headers for menu api
        val headers: MutableMap<String, String> = HashMap()
        headers["api_key"] = Constants.API_VALUE
        headers["menuProcessor"] = "GENERALIZE"
        headers["isNewUpsell"] = "true"
        headers["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
        Util.addRequestHeaders(this, headers)

        //get Menu
        menuViewModel.fetchMenu(menuUrl, headers, false)

        //set menu data
        menuViewModel.menuData.observe(this, Observer(MenuApiDataObserver(this)))
        menuViewModel.offersTncData.observe(this, Observer(RequestOfferTncDataObserver(this)))
        menuViewModel.discountCampaignData.observe(this,
            Observer(MenuOfferObserver(this)))

        binding.menuButton.setOnClickListener(this)
        binding.rightArrow.setOnClickListener(this)
        binding.offerMenuLayout.setOnClickListener(this)
        includebottomCartBar.cartButton.setOnClickListener(this)

        // Tab selection and tab-strip scrolling are handled by separate listener classes that hold
        // this activity.
        binding.tabs.addOnTabSelectedListener(MenuTabListener(this))
        binding.tabs.setOnScrollChangeListener(MenuScrollListener(this))

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_search, menu)
        return true
    }


    /**
     * For home, the screen finishes in both cases, and from=splash also opens HomeActivity first.
     * The super result is returned even for handled items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.action_search -> {
                try {
                    AmpMenuEventsHelper.trackSearchEvent(this,
                        NordaNoDataInitializer.source,
                        "Menu Screen",
                        false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                NordaNoDataInitializer.source = "Menu Screen"
                // The shared source is set before SearchActivity starts so it reads "Menu Screen".
                startActivity(Intent(this, SearchActivity::class.java))
            }
            android.R.id.home -> {
                trackNavigationUp("Menu Screen")
                NordaNoDataInitializer.source = "Menu Screen"
                if (intent != null && intent.getStringExtra("from") != null
                    && intent.getStringExtra("from").equals("splash", true)
                ) {
                    val menuIntent = Intent(this, HomeActivity::class.java)
                    startActivity(menuIntent)
                }
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // The campaign is re-requested on every resume so the cart bar reflects cart changes made
        // on other screens.
        onClearSelection()
        // The first resume only clears isFirstLoad, because onCreate already requested the menu.
        if (!isFirstLoad) {
            try {
                val menuUrl =
                    Constants.REQUEST_MENU_ITEMS_URL.replace("\$storeId",
                        PrefUtil.getString(this, "store_id", ""))
                // set required headers for menu api
                val headers: MutableMap<String, String> = HashMap()
                headers["api_key"] = Constants.API_VALUE
                headers["menuProcessor"] = "GENERALIZE"
                headers["isNewUpsell"] = "true"
                headers["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
                Util.addRequestHeaders(this, headers)
                menuViewModel.fetchMenu(menuUrl, headers, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            isFirstLoad = false
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Allows the ICC event to fire again the next time the screen is visible.
        isIccEventSent = false
    }

    /**
     * Keeps fragments and titles as parallel lists, so the same index gives a page and its tab
     * title. getItem returns the stored instance, which lets the activity's methods reach each
     * page's bindings.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager) {
        val fragments: java.util.ArrayList<Fragment> = java.util.ArrayList()
        val titles: java.util.ArrayList<CharSequence> = java.util.ArrayList()

        fun addFragment(fragment: Fragment, title: CharSequence) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }


    }

    /**
     * Acts only when the event's category matches the visible page. A positive indicator hides the
     * no-data view, while 0 or less shows it along with the no-search-results state.
     */
    override fun onOptionClicked(positionIndicator: Int, categoryId: String) {
        val fragment =
            mAdapter.getItem(binding.tabs.selectedTabPosition) as? MenuListFragmentkt
        if (fragment != null) {
            if (categoryId == fragment.categoryId) {
                if (positionIndicator > 0) {
                    fragment.noDataBinding?.root?.visibility = View.GONE
                } else {
                    fragment.noDataBinding?.root?.visibility = View.VISIBLE
                    fragment.showNoSearchResults()
                }
            }
        }
    }

}
