/*
 * Shows a searchable list of menu products and filters it as the user types, while keeping an
 * offer strip and a bottom cart bar in step with the latest discount campaign response. onResume
 * requests the menu and then the discount campaign. Three LiveData observers registered in
 * onCreate turn the menu, discount and offer T&C responses into view state. The menu observer
 * fills allProducts and filteredProducts; these list objects are handed to the adapter once and
 * afterwards only changed in place, followed by notifyDataSetChanged. Cart changes reported by the
 * adapter end in refreshAdapter, which asks for a new discount campaign so the strip and cart bar
 * refresh, and a few boolean fields limit analytics events to once per onResume/onStop cycle.
 */
package com.garrinor.activity.menu

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.BaseResponseModel
import com.core.data.models.menu.Addons
import com.core.data.models.menu.DiscountCampaignResponse
import com.core.data.models.menu.MenuBaseModel
import com.core.data.models.menu.MenuProducts
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.FavItemORM
import com.core.extensions.getContextColor
import com.core.extensions.hideKeyboard
import com.core.extensions.setForegroundColor
import com.core.helper.MenuHelper
import com.core.network.Resource
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpMenuEventsHelper
import com.nordano.amplitude.helper.AmpUpsellEventsHelper
import com.nordano.amplitude.helper.nextgen.AmpICCEventsHelper
import com.nordano.amplitude.trackScreenBackPress
import com.nordano.amplitude.trackScreenExit
import com.nordano.amplitude.trackScreenOpen
import com.nordano.amplitude.trackScreenResume
import com.nordano.moengage.helper.MoEMenuEventsHelper
import com.google.gson.JsonObject
import com.garrinor.Constants
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.activity.BaseActivity
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.bottomsheets.MenuSizeBottomSheet
import com.garrinor.bottomsheets.OfferTncBottomSheet
import com.garrinor.bottomsheets.RepeatCustomizationBottomSheet
import com.garrinor.databinding.ActivitySearchBinding
import com.garrinor.databinding.MenuCartBarBinding
import com.garrinor.dialogs.AppAnimatedProgressDialog
import com.garrinor.interfaces.MenuItemClickListener
import com.garrinor.utils.AnimationUtil
import com.garrinor.utils.DialogUtil
import com.garrinor.utils.NetworkHelper
import com.garrinor.utils.Util
import com.garrinor.viewmodels.MenuViewModelkt
import com.garrinor.controllers.FavController
import com.garrinor.controllers.GenericApiController
import java.util.Locale
import java.util.HashMap

/**
 * Handles clicks on its own views and receives the item callbacks from MenuListAdapter. Most
 * callbacks identify a product by its position in filteredProducts, so they must be read against
 * the list as it was last filtered.
 */
class SearchActivity : BaseActivity(),
    MenuItemClickListener,
    View.OnClickListener, MenuListAdapter.IItemActionListener {

    private lateinit var binding: ActivitySearchBinding

    /**
     * The bottom cart bar, taken from binding in onCreate. Apart from the click listener set in
     * onCreate, only updateCartBar changes its views.
     */
    private lateinit var cartBarBinding: MenuCartBarBinding

    /**
     * Shown by onClearSelection only once firstLoad is false, and dismissed by the discount
     * observer under the same check. The discount request made during the first onResume therefore
     * runs without it.
     */
    lateinit var progressDialog: AppAnimatedProgressDialog

    /**
     * True while a T&C request started from the right arrow is pending. It is set false again when
     * offersTncData reports either outcome, or straight away when the first promo has no T&C link.
     */
    private var offerTncRequested = false

    /**
     * Latest successful discount campaign response. The right-arrow click and the T&C observer
     * both read its first explicit promo, so each of them depends on this field being set first.
     */
    var discountResponse: DiscountCampaignResponse? = null

    private var menuModel: MenuBaseModel? = null

    /**
     * Every product across all catalog categories, with each product id at most once. Only the
     * menu observer adds to it, and nothing clears it, so a later menu response appends only ids
     * that are not already present.
     */
    private val allProducts = ArrayList<MenuProducts>()

    /**
     * The list the adapter renders. filterProducts rebuilds it in place, and the adapter callbacks
     * index into it by position.
     */
    private val filteredProducts = ArrayList<MenuProducts>()

    /**
     * Addons from the latest menu response. The list is replaced in place, and only when the
     * response carries an addons list.
     */
    private val addOns: ArrayList<Addons> = ArrayList()

    val menuViewModel: MenuViewModelkt by viewModels<MenuViewModelkt>()

    lateinit var menuListAdapter: MenuListAdapter

    /**
     * Becomes false at the end of the first onResume. It controls whether progressDialog is shown
     * and dismissed.
     */
    private var firstLoad: Boolean = true
    /**
     * Lets the search-started event fire on the first text change only. Nothing sets it back to
     * true, so it fires once per activity instance.
     */
    private var searchEventPending: Boolean = true
    /**
     * Set back to true in onStop, so the resume event fires once each time the screen returns
     * after being stopped.
     */
    private var resumeEventPending: Boolean = true
    /**
     * Cleared only by the toolbar home action, so that onBackPressed logs an exit event instead of
     * a back-press event.
     */
    private var isNormalExit: Boolean = true
    /**
     * Limits the tagged-product event and popup to one per visible session; onStop resets it.
     */
    private var iccEventSent: Boolean = false

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Wires the views, the search watcher and the three observers, then builds the adapter. No
     * data is requested here; onResume starts both requests. The observers are registered before
     * menuListAdapter is assigned. This works because LiveData only delivers values to an owner
     * that is at least started, which happens after onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(LayoutInflater.from(this))
        cartBarBinding = binding.bottomBarLayout
        setContentView(binding.root)
        progressDialog = AppAnimatedProgressDialog(this)
        // Sets this screen as the default source attached to analytics events raised from it.
        NordaNoDataInitializer.defaultSource = "Product Search Screen"
        binding.rightArrow.setOnClickListener(this)
        binding.crossIcon.setOnClickListener(this)
        cartBarBinding.cartButton.setOnClickListener(this)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including the setText("") from the cross icon. That edit
            // hides the cross icon and restores the full product list.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.crossIcon.visibility = View.GONE
                } else {
                    binding.crossIcon.visibility = View.VISIBLE
                }
                try {
                    // The query is lowercased and then trimmed before filtering. For example, "
                    // Fries " becomes "fries", and a query of only spaces trims to empty, which
                    // shows every product.
                    val query: String = s.toString().lowercase(Locale.ROOT)
                    filterProducts(query.trim())
                    MoEMenuEventsHelper.trackSearch(this@SearchActivity, s?.toString())
                    // The search event helper call above runs on every edit with the raw text. The
                    // search-started event below fires only once.
                    if (searchEventPending) {
                        AmpMenuEventsHelper.trackSearchStarted(this@SearchActivity, NordaNoDataInitializer.source, "Product Search Screen", true)
                        searchEventPending = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left_black)
        setupToolbar(binding.toolbar)
        val hint = getString(R.string.search_for_your_favourite_burgers_sides_etc)
        binding.etSearch.setHint(hint)

        // Initialize ViewModel observers
        menuViewModel.menuData.observe(this, Observer { response: Resource<Any?> ->
            when (response.status) {
                // The payload is cast to MenuBaseModel. A null payload leaves both product lists
                // unchanged, but the adapter is still redrawn at the end of this branch.
                Status.SUCCESS -> {
                    menuModel = response.data as MenuBaseModel?
                    if (menuModel != null) {
                        // Addons are replaced only when the response includes an addons list; a
                        // missing list keeps the previous addons.
                        val addons = menuModel!!.addons
                        if (addons != null) {
                            addOns.clear()
                            addOns.addAll(addons)
                        }
                    }
                    // The first loop over the categories sets isBestseller flags. The second loop,
                    // further down, collects products into the search lists.
                    if (!menuModel?.catalog.isNullOrEmpty()) {
                        for (catalog in menuModel?.catalog!!) {
                            // In the category with id "1", every product is flagged and its id is
                            // added to FavController.pendingFavoriteIds, and then the loop stops.
                            // Categories after it get no flags from this loop. Categories before
                            // it are flagged only where a product id matches a previous order or a
                            // pending favourite.
                            if (catalog!!.categoryId!! == "1") {
                                for (products in catalog.products!!) {
                                    FavController.pendingFavoriteIds!!.add(products!!.productId)
                                    products.isBestseller = true
                                    if (GenericApiController.previousOrderProductIds != null && GenericApiController.previousOrderProductIds!!.isNotEmpty()) {
                                        for (prodId in GenericApiController.previousOrderProductIds!!) {
                                            if (prodId!! == products.productId) {
                                                products.isBestseller = true
                                            }
                                        }
                                    }
                                }
                                break
                            } else if (!catalog.products.isNullOrEmpty()) {
                                // Flag products found in previous orders or favourites until the favourites category is reached
                                for (products in catalog.products!!) {
                                    // A match against either list sets the flag. This loop never
                                    // sets a flag back to false.
                                    if (GenericApiController.previousOrderProductIds != null && GenericApiController.previousOrderProductIds!!.isNotEmpty()) {
                                        for (prodId in GenericApiController.previousOrderProductIds!!) {
                                            if (prodId!! == products!!.productId) {
                                                products.isBestseller = true
                                            }
                                        }
                                    }
                                    if (FavController.pendingFavoriteIds != null && FavController.pendingFavoriteIds!!.isNotEmpty()) {
                                        for (favId in FavController.pendingFavoriteIds!!) {
                                            if (favId!! == products!!.productId) {
                                                products.isBestseller = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The second loop flattens every category in order and skips any product
                        // id already in allProducts. A product listed under several categories
                        // therefore appears once, at its first position. For example, ids A, B in
                        // one category and B, C in the next give A, B, C.
                        for (catalog in menuModel?.catalog!!) {
                            if (catalog!!.products != null && !catalog.products.isNullOrEmpty()) {
                                for (product in catalog.products!!) {
                                    var isAdded = false
                                    // This is a linear scan of allProducts for each product, so
                                    // the pass grows with the square of the product count.
                                    for (existing in allProducts) {
                                        if (existing.productId.equals(product!!.productId)) {
                                            isAdded = true
                                            break
                                        }
                                    }
                                    if (isAdded) continue
                                    // Each product is added to both lists regardless of the
                                    // current query. Text typed before the menu arrives is not
                                    // applied to these products until the next edit.
                                    allProducts.add(product!!)
                                    filteredProducts.add(product)
                                }
                            }
                        }
                    }
                    // Redraws the list for every successful response, even when the catalog was
                    // empty.
                    menuListAdapter.notifyDataSetChanged()
                }
                Status.FAILURE -> {
                    // On failure, the message and header shown come from the response payload cast
                    // to BaseResponseModel.
                    val errorResponse = response.data as BaseResponseModel?
                    Util.showErrorDialog(this, errorResponse?.message, errorResponse?.header)
                }
                else -> {}
            }
        })

        // Both outcomes clear offerTncRequested and re-enable the arrow that onClick disabled, so
        // another tap can start a new request.
        menuViewModel.offersTncData.observe(this, Observer { response: Resource<Any?> ->
            when (response.status) {
                Status.SUCCESS -> {
                    offerTncRequested = false
                    binding.rightArrow.isEnabled = true
                    val baseResponseModel = response.data as BaseResponseModel?
                    if ("SUCCESS".equals(baseResponseModel?.status, ignoreCase = true)) {
                        if (!baseResponseModel?.tnc.isNullOrEmpty()) {
                            val tncList = baseResponseModel?.tnc!!
                            // The promo code and description come from the first explicit promo of
                            // the stored discount response. The sheet opens only when the T&C
                            // list, the promo code and the description are all non-empty.
                            val promoCode = discountResponse?.explicitPromos!![0].promoCode
                            val description = discountResponse?.explicitPromos!![0].description
                            if (!promoCode.isNullOrEmpty() && !description.isNullOrEmpty()) {
                                val tncSheet = OfferTncBottomSheet.newInstance(
                                    tncList,
                                    promoCode,
                                    description
                                )
                                tncSheet.show(supportFragmentManager, tncSheet.tag)
                            }
                        }
                    } else {
                        // A response with a non-success status shows the error dialog with no
                        // message and no header.
                        Util.showErrorDialog(this, null, null)
                    }
                }
                Status.FAILURE -> {
                    offerTncRequested = false
                    binding.rightArrow.isEnabled = true
                    val errorModel = response.error
                    // A failure uses the error object of the resource, not its data, for the
                    // message and header.
                    Util.showErrorDialog(this, errorModel?.displayMsg, errorModel?.header)
                }
                else -> {}
            }
        })

        // Updates the offer strip from the first explicit promo, then updates the cart bar, then
        // dismisses progressDialog once the first load has passed. A null resource throws at the
        // !! below.
        menuViewModel.discountCampaignData.observe(this, Observer { response: Resource<Any?>? ->
            when (response!!.status) {
                Status.SUCCESS -> {
                    Log.e("Devon", "Inside Suceess")
                    discountResponse = response.data as DiscountCampaignResponse
                    // The strip is shown only when there is at least one explicit promo. Otherwise
                    // it is hidden, and only the cart bar is updated.
                    if (discountResponse!!.explicitPromos != null && !discountResponse!!.explicitPromos.isNullOrEmpty()) {
                        binding.offerMenuLayout.visibility = View.VISIBLE
                        // The strip gets the greyed offer look when the first promo has errors or
                        // the cart count is below 1, and the applied look otherwise. For example,
                        // a cart count of 2 with an error-free first promo gives the applied icon
                        // and green text.
                        if (discountResponse!!.explicitPromos.isNullOrEmpty() ||
                            !discountResponse!!.explicitPromos!![0].errors.isNullOrEmpty() ||
                            MyApplication.getInstance().cartItemCount < 1
                        ) {
                            binding.offerTextWoItem.setTextColor(resources.getColor(R.color.pop_dark_grey))
                            binding.offerSeparator.setBackgroundColor(resources.getColor(R.color.pop_disabled_grey))
                            val cartOfferImage = resources.getDrawable(R.drawable.offer_cart)
                            binding.offerIcon.setImageDrawable(cartOfferImage)
                        } else {
                            binding.offerTextWoItem.setTextColor(resources.getColor(R.color.pop_nola_green_text))
                            binding.offerSeparator.setBackgroundColor(resources.getColor(R.color.pop_disabled_grey))
                            val appliedOfferImage = resources.getDrawable(R.drawable.offer_applied)
                            binding.offerIcon.setImageDrawable(appliedOfferImage)
                        }
                        binding.offerTextWoItem.visibility = View.VISIBLE
                        // Builds the strip text. With items in the cart and an error-free first
                        // promo, only the campaign message description is shown, with no title. In
                        // every other case a title is built, and the promo's own description is
                        // preferred over the message description.
                        if (discountResponse!!.explicitPromos != null && discountResponse!!.explicitPromos!!.size > 0) {
                            var title = ""
                            var description: String? = ""
                            if (MyApplication.getInstance().cartItemCount >= 1 && discountResponse!!.explicitPromos!![0].errors.isNullOrEmpty()) {
                                description = discountResponse!!.message?.description
                            } else {
                                // The title is the non-blank "title" intent extra, or else the
                                // stored selected deal id, followed by " selected!". For example,
                                // an extra of "Combo" gives "Combo selected!". If neither is set,
                                // the title stays empty.
                                val titleExtra = intent.getStringExtra("title")
                                title = if (titleExtra != null && !titleExtra.isBlank()) {
                                    "${intent.getStringExtra("title")} selected!"
                                } else if (!PrefUtil.getString(this, "pref_selected_deal_id", "").isNullOrBlank()) {
                                    "${
                                        PrefUtil.getString(
                                            this,
                                            "pref_selected_deal_id",
                                            ""
                                        )
                                    } selected!"
                                } else {
                                    ""
                                }
                                if (!discountResponse!!.explicitPromos!![0].description.isNullOrEmpty()) {
                                    description = discountResponse!!.explicitPromos!![0].description
                                } else if (discountResponse!!.message != null && !discountResponse!!.message!!.description.isNullOrEmpty()) {
                                    description = discountResponse!!.message?.description.toString()
                                }
                            }
                            try {
                                // Grey text and the regular font are applied first. The branch
                                // without a title then overrides both.
                                binding.offerTextWoItem.setTextColor(resources.getColor(R.color.pop_dark_grey))
                                binding.offerTextWoItem.setTypeface(
                                    ResourcesCompat.getFont(
                                        this,
                                        R.font.chicken_sans_regular
                                    )
                                )
                                // With a title, the text is the title, a space and the
                                // description, and only the span from 0 to title.length is
                                // recoloured. For "Combo selected!" that span runs from 0 to 15,
                                // so the description keeps the grey colour.
                                if (!title.isBlank()) {
                                    val total = "$title $description"
                                    val spannable = SpannableString(total)
                                    setForegroundColor(
                                        spannable,
                                        getContextColor(R.color.pop_charcoal_grey),
                                        0,
                                        title.length
                                    )
                                    binding.offerTextWoItem.text = spannable
                                } else {
                                    // Without a title, the description is shown on its own in the
                                    // bold font and green colour.
                                    binding.offerTextWoItem.setTypeface(
                                        ResourcesCompat.getFont(
                                            this,
                                            R.font.chicken_sans_bold
                                        )
                                    )
                                    binding.offerTextWoItem.setTextColor(resources.getColor(R.color.ng_pop_green))
                                    binding.offerTextWoItem.text = description
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The offer-shown event uses the campaign message description. A
                                // null message makes the !! throw, the catch absorbs it, and no
                                // event is sent.
                                if (discountResponse!!.explicitPromos != null && discountResponse!!.explicitPromos!!.size > 0) {
                                    AmpMenuEventsHelper.trackOfferShown(
                                        this,
                                        discountResponse!!.message!!.description,
                                        NordaNoDataInitializer.source,
                                        "Menu Page - Search",
                                        "Product Search Screen"
                                    )
                                } else {
                                    AmpMenuEventsHelper.trackOfferShown(
                                        this,
                                        discountResponse!!.message!!.description,
                                        NordaNoDataInitializer.source,
                                        "Menu Page - Search",
                                        "Product Search Screen"
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        binding.offerMenuLayout.visibility = View.GONE
                    }
                    // Runs for every successful response, whether or not the offer strip is shown.
                    updateCartBar(discountResponse)
                    if (!firstLoad) {
                        progressDialog.dismiss()
                    }
                }
                Status.FAILURE -> {
                    Log.e("Devon", "Inside Failure")
                    binding.offerMenuLayout.visibility = View.GONE
                    // On failure the strip is hidden. Passing null makes the cart bar fall back to
                    // the stored preference or the cart total.
                    updateCartBar(null)
                    if (!firstLoad) {
                        progressDialog.dismiss()
                    }
                }
                else -> {}
            }
        })

        // The activity later mutates these same list objects and calls notifyDataSetChanged; it
        // never passes new lists to the adapter.
        menuListAdapter = MenuListAdapter(this, filteredProducts, addOns, "", this, null)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvSearchedList.setLayoutManager(layoutManager)
        binding.rvSearchedList.setAdapter(menuListAdapter)
        // Sends the screen-open event once, from onCreate; returning to the screen is tracked in
        // onResume.
        trackScreenOpen(null)
    }

    /**
     * Updates the bar in two independent steps. First, the cart item count decides whether the
     * whole bar is visible and sets its quantity text. Second, the discount total, or failing that
     * the preference or the cart total, decides which price views are shown. Both steps always
     * run, so the price views are set even when the bar is hidden.
     */
    private fun updateCartBar(discountItem: DiscountCampaignResponse?) {
        Log.e("Devon", "Inside getUpdatedCartPrice > 0")
        val cartCounter = MyApplication.getInstance().cartItemCount
        Log.e("Devon", "cart  count$cartCounter")
        // Both cart views bounce on every call, including calls where the bar ends up hidden.
        AnimationUtil.startBounceAnimation(this, cartBarBinding.cartIcon)
        AnimationUtil.startBounceAnimation(this, cartBarBinding.cartCount)
        if (cartCounter > 0) {
            Log.e("Devon", "Inside getUpdatedCartPrice > 0")
            cartBarBinding.root.visibility = View.VISIBLE
            // A count above 1 uses the plural string and 1 uses the singular; for example, 3 fills
            // the plural string with "3".
            if (cartCounter > 1) {
                val text1 =
                    getString(R.string.cart_count_multiple_menu_edv, cartCounter.toString())
                cartBarBinding.quantityText.text = text1
            } else {
                val text1 =
                    getString(R.string.cart_count_single_menu_edv, cartCounter.toString())
                cartBarBinding.quantityText.text = text1
            }
            cartBarBinding.cartCount.text = cartCounter.toString()
        } else {
            Log.e("Devon", "Inside getUpdatedCartPrice < 0")
            cartBarBinding.root.visibility = View.GONE
        }
        // The discounted total is used only when it is positive. Each amount is shown by cutting
        // its string form at the first '.', so 249.75 shows as 249: the value is truncated, not
        // rounded.
        if (discountItem != null && discountItem.totalAmountAfterDiscount > 0) {
            cartBarBinding.price.visibility = View.VISIBLE
            cartBarBinding.taxesLabel.visibility = View.VISIBLE
            cartBarBinding.quantityText.visibility = View.VISIBLE
            cartBarBinding.quantityUpdated.visibility = View.GONE
            val price = getString(R.string.rupees) + " " +
                discountItem.totalAmountAfterDiscount.toString().substringBefore(".")
            cartBarBinding.price.text = price
            // The pre-discount total is shown struck through only when it is higher than the
            // discounted total. For example, 300 against 249 shows both prices, while equal totals
            // hide the old price.
            if (discountItem.totalAmountBeforeDiscount > discountItem.totalAmountAfterDiscount) {
                val price1 = getString(R.string.rupees) + " " +
                    discountItem.totalAmountBeforeDiscount.toString().substringBefore(".")
                cartBarBinding.oldPrice.text = price1
                cartBarBinding.oldPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
                cartBarBinding.oldPrice.visibility = View.VISIBLE
            } else {
                cartBarBinding.oldPrice.visibility = View.GONE
            }
            Log.e("Devon", "Inside data is not null ")
        } else {
            Log.e("Devon", "Inside data is null ")
            // Without a positive discount total, a stored boolean (default false) decides the
            // layout. When it is true, the quantity-updated label replaces every price view,
            // whatever the local name suggests.
            val sharedPref = getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)
            val hideCartBarFromApi = sharedPref.getBoolean("is_menu_strip_needed", false)
            if (hideCartBarFromApi) {
                Log.e("Devon", "Inside PREF_IS_MENU_STRIP_HIDE true")
                cartBarBinding.quantityUpdated.visibility = View.VISIBLE
                cartBarBinding.quantityText.visibility = View.GONE
                cartBarBinding.price.visibility = View.GONE
                cartBarBinding.taxesLabel.visibility = View.GONE
                cartBarBinding.oldPrice.visibility = View.GONE
            } else {
                // Otherwise the cart total from Util is shown, truncated at '.' in the same way,
                // with no old price.
                if (Util.getCartTotal() > 0F) {
                    cartBarBinding.price.visibility = View.VISIBLE
                    cartBarBinding.taxesLabel.visibility = View.VISIBLE
                    cartBarBinding.quantityText.visibility = View.VISIBLE
                    cartBarBinding.quantityUpdated.visibility = View.GONE
                    val price = getString(R.string.rupees) + " " +
                        Util.getCartTotal().toString().substringBefore(".")
                    cartBarBinding.price.text = price
                    cartBarBinding.oldPrice.visibility = View.GONE
                    Log.e("Devon", "Inside data is null and price >0")
                } else {
                    // A cart total of zero or less shows only the quantity-updated label.
                    cartBarBinding.price.visibility = View.GONE
                    cartBarBinding.taxesLabel.visibility = View.GONE
                    cartBarBinding.quantityText.visibility = View.GONE
                    cartBarBinding.quantityUpdated.visibility = View.VISIBLE
                    cartBarBinding.oldPrice.visibility = View.GONE
                    Log.e("Devon", "Inside data is null and price < 0")
                }
            }
        }
    }

    /**
     * Rebuilds filteredProducts from allProducts. An empty query restores every product in its
     * original order. Any other query keeps products whose lowercased, trimmed name or description
     * contains it. For example, "fri" keeps a product named "Peri Peri Fries" and also a product
     * whose description mentions fries.
     */
    private fun filterProducts(query: String) {
        if (query.isNotEmpty()) {
            filteredProducts.clear()
            for (item in allProducts) {
                // Products with an empty name never match a non-empty query. A match in either
                // field is enough.
                if (!item.name.isNullOrEmpty() && (item.name?.lowercase(Locale.getDefault())
                        ?.trim()?.contains(query) == true || item.description?.lowercase(
                        Locale.getDefault()
                    )?.trim()?.contains(query) == true)
                ) {
                    filteredProducts.add(item)
                }
            }
        } else {
            filteredProducts.clear()
            filteredProducts.addAll(allProducts)
        }
        // The no-data panel depends only on the size of the result. An empty menu with an empty
        // query therefore also shows it.
        menuListAdapter.notifyDataSetChanged()
        if (filteredProducts.size > 0) {
            binding.noDataBinding.root.visibility = View.GONE
        } else {
            binding.noDataBinding.root.visibility = View.VISIBLE
            binding.noDataBinding.noDataIcon.setImageResource(R.drawable.stars)
            binding.noDataBinding.tvNoData.text =
                resources.getString(R.string.text_no_search_items)
            binding.noDataBinding.tvDataDesc.text =
                resources.getString(R.string.no_search_desc)
            binding.noDataBinding.tvAdd.visibility = View.GONE
        }
    }

    /**
     * Lowers the stored quantity of the product by one. A missing or non-positive stored quantity
     * counts as 0. For example, 3 becomes 2 and updates the cart row with the product's
     * customisation checksum. A quantity of 1 becomes 0 and deletes both the cart row and its
     * customisation record.
     */
    override fun onComboAdd(item: MenuProducts) {
        val checksum = ComboCustomizationORM.getCustomizationId(item.productId)
        val storedQuantity = MyApplication.getInstance().productQuantities!![item.productId]
        val quantity = if (storedQuantity != null && storedQuantity > 0) storedQuantity else 0
        val newQuantity = quantity - 1
        if (newQuantity > 0) {
            // The cart-change preference flag is set in both branches, before the database write.
            PrefUtil.putBoolean(this, "pref_cart_change", true)
            CartORM.updateQuantity(newQuantity, checksum)
        } else {
            PrefUtil.putBoolean(this, "pref_cart_change", true)
            CartORM.deleteByChecksum(checksum)
            ComboCustomizationORM.deleteByCustomizationId(checksum)
        }
        val productId = item.productId
        if (productId != null) {
            MyApplication.getInstance().productQuantities!![productId] = newQuantity
        }
        // The global cart count drops by one in every case, independently of the per-product
        // quantity.
        MyApplication.getInstance().cartItemCount = MyApplication.getInstance().cartItemCount - 1
        // Redraws the list and, through onClearSelection, requests a new discount campaign for the
        // changed cart.
        refreshAdapter(false)
    }

    override fun onOptionChanged(itemPosition: Int, delta: String) {
    }

    /**
     * Opens the size sheet for the product, passing the boolean straight through to it.
     */
    override fun onSizePick(menuProducts: MenuProducts, parentAdapterPosition: Boolean) {
        val sizeSheet : MenuSizeBottomSheet=MenuSizeBottomSheet()
        val tncSheet : MenuSizeBottomSheet = MenuSizeBottomSheet.newInstance(menuProducts,parentAdapterPosition)
        tncSheet.show(supportFragmentManager, tncSheet.tag)
    }

    /**
     * Ignores a position of -1 or one outside filteredProducts. When the product has custom
     * options and its upsell scroller is closed, the launch event fires. When the scroller state
     * differs from whether the product has options, every product's scroller is closed, this one
     * is set to match, and the list scrolls to it. After that branch, at most one scroller is
     * open.
     */
    override fun onItemIncremented(position: Int) {
        if (filteredProducts.isNotEmpty() && filteredProducts.size > position && position != -1) {
            val hasOptions = MenuHelper.hasCustomOptions(filteredProducts[position])
            if (!filteredProducts[position].isUpsellScrollerShow && hasOptions) {
                AmpUpsellEventsHelper.trackUpsellStripLaunch(
                    this,
                    filteredProducts[position],
                    NordaNoDataInitializer.source,
                    null,
                    "Product Search Screen"
                )
            }
            if (filteredProducts[position].isUpsellScrollerShow != hasOptions) {
                for (product in filteredProducts) {
                    product.isUpsellScrollerShow = false
                }
                filteredProducts[position].isUpsellScrollerShow = hasOptions
                binding.rvSearchedList.scrollToPosition(position)
            }
            menuListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Closes the product's upsell scroller once none of its options are in the cart and its stored
     * quantity is missing or zero or below.
     */
    override fun onItemRemoved(position: Int) {
        if (filteredProducts.isNotEmpty() && filteredProducts.size > position && position != -1) {
            val storedQuantity = MyApplication.getInstance().productQuantities!![
                filteredProducts[position].productId
            ]
            val quantity = if (storedQuantity != null && storedQuantity > 0) storedQuantity else 0
            if (!Util.isAnyProductInCart(filteredProducts[position].options) && quantity == 0) {
                filteredProducts[position].isUpsellScrollerShow = false
            }
            menuListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Requests the discount campaign for the current cart; the discount observer handles the
     * result. The fixed headers are set first, then Util.buildRequestHeaders runs, then cartId is
     * set from the stored cart id, which is empty when none is stored. Any exception is printed
     * and otherwise ignored.
     */
    override fun onClearSelection() {
        try {
            if (!firstLoad) progressDialog.show()
            val header = HashMap<String, String>()
            header["api_key"] = Constants.API_VALUE
            header["menuProcessor"] = "GENERALIZE"
            header["isNewUpsell"] = "true"
            header["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
            Util.buildRequestHeaders(header, false)
            val cartId = PrefUtil.getString(this, "pref_cart_id", "")
            header["cartId"] = cartId
            val payload: JsonObject = NetworkHelper.buildFullCartPayload(this)
            menuViewModel.fetchDiscountCampaign(
                payload,
                header,
                Constants.REQUEST_MENU_DISCOUNT_CAMPAIGN_URL,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the products of the first category with id "0" with the favourites read from
     * FavItemORM. allProducts and filteredProducts are not rebuilt here, so the search list does
     * not change.
     */
    override fun onRefresh() {
        if (!menuModel?.catalog.isNullOrEmpty()) {
            for (catalog in menuModel?.catalog!!) {
                if (catalog?.categoryId == "0") {
                    val favProdList = FavItemORM.getFavProducts()
                    val finalFavProdList = ArrayList<MenuProducts?>()
                    finalFavProdList.addAll(favProdList as ArrayList<MenuProducts>)
                    catalog?.products = finalFavProdList
                    break
                }
            }
        }
    }

    override fun onOptionClicked(position: Int, option: String) {
    }

    /**
     * Hides the keyboard, then opens the repeat-customisation sheet 100 ms later on the main
     * looper. The addons list is cast to ArrayList for the sheet.
     */
    override fun onQuickAddCustomize(
        itemName: MenuProducts,
        productToCustomize: MenuProducts,
        addOnsList: List<Addons>?,
        menuFeature: Int
    ) {
        hideKeyboard(this)
        Handler(Looper.getMainLooper()).postDelayed({
            val tncSheet = RepeatCustomizationBottomSheet.newInstance(
                itemName,
                productToCustomize,
                addOnsList as ArrayList<Addons>,
                menuFeature
            )
            tncSheet.show(supportFragmentManager, tncSheet.tag)
        }, 100)
    }

    /**
     * Opens the same sheet as onQuickAddCustomize, but at once and without hiding the keyboard.
     */
    override fun onPlusCustomize(
        itemName: MenuProducts,
        productToCustomize: MenuProducts,
        addOnsList: List<Addons>?,
        menuFeature: Int
    ) {
        val tncSheet = RepeatCustomizationBottomSheet.newInstance(
            itemName,
            productToCustomize,
            addOnsList as ArrayList<Addons>,
            menuFeature
        )
        tncSheet.show(supportFragmentManager, tncSheet.tag)
    }

    /**
     * With isSimilarRefresh, the nested upsell adapter, if there is one, is redrawn as well as the
     * main list. Every call ends in onClearSelection, so each call sends a new discount request.
     */
    fun refreshAdapter(isSimilarRefresh: Boolean) {
        if (isSimilarRefresh) {
            if (menuListAdapter.upsellAdapter != null) menuListAdapter.upsellAdapter!!
                .notifyDataSetChanged()
            menuListAdapter.notifyDataSetChanged()
        } else {
            menuListAdapter.notifyDataSetChanged()
        }
        onClearSelection()
    }

    /**
     * Unlike refreshAdapter, this only redraws the list and sends no discount request. With
     * isSimilarRefresh, it first passes the position and product id to the adapter's
     * updateSelectedSize.
     */
    fun refreshItem(productPosition: Int, productId: String?, isSimilarRefresh: Boolean) {
        if (isSimilarRefresh) {
            menuListAdapter.updateSelectedSize(productPosition, productId)
            menuListAdapter.notifyDataSetChanged()
        } else {
            menuListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Hides the keyboard and opens the size sheet 100 ms later. A null product throws at the !!
     * when the delayed block runs.
     */
    override fun onShowReduceDialog(menuProduct: MenuProducts?, isFromVariant: Boolean) {
        hideKeyboard(this)
        Handler(Looper.getMainLooper()).postDelayed ({
            val sizeSheet = MenuSizeBottomSheet.newInstance(menuProduct!!, isFromVariant)
            sizeSheet.show(supportFragmentManager, sizeSheet.tag)
        }, 100)
    }

    /**
     * Only products whose tags include "ICC" qualify. Only the first such tap before onStop resets
     * iccEventSent sends the click event and shows the event popup.
     */
    override fun onProductClicked(menuProduct: MenuProducts) {
        val tags = menuProduct.productTags
        if (tags != null && tags.isNotEmpty() && menuProduct.productTags!!.contains("ICC")) {
            if (!iccEventSent) {
                iccEventSent = true
                AmpICCEventsHelper.trackIccProductClick(
                    this,
                    NordaNoDataInitializer.source,
                    "Product Search Screen",
                    menuProduct.name
                )
                DialogUtil.showEventPopUp(this)
            }
        }
    }

    /**
     * Logs an exit event after the toolbar home action and a back-press event otherwise, then sets
     * the analytics source to this screen before finishing.
     */
    override fun onBackPressed() {
        try {
            if (isNormalExit) {
                trackScreenBackPress("Product Search Screen")
            } else {
                trackScreenExit("Product Search Screen")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NordaNoDataInitializer.source = "Product Search Screen"
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Sets the analytics source to the menu screen before calling onDismiss.
            R.id.btn_go_to_cart -> {
                NordaNoDataInitializer.source = "Menu Screen"
                onDismiss()
            }
            // Only the first explicit promo is used. Its first T&C link is requested, and the
            // response arrives in the offersTncData observer.
            R.id.right_arrow -> {
                // The arrow stays disabled until the T&C response arrives, or is re-enabled at once
                // when there is no T&C link. offerTncRequested also blocks repeat taps in the meantime.
                binding.rightArrow.isEnabled = false
                if (!offerTncRequested) {
                    try {
                        offerTncRequested = true
                        if (!discountResponse?.explicitPromos.isNullOrEmpty()) {
                            if (discountResponse!!.explicitPromos!![0].tnc != null &&
                                !discountResponse!!.explicitPromos!![0].tnc!!.links.isNullOrEmpty()
                            ) {
                                menuViewModel.fetchOfferTnC(discountResponse!!.explicitPromos!![0].tnc!!.links[0].href)
                            } else {
                                offerTncRequested = false
                                binding.rightArrow.isEnabled = true
                            }
                            // The promo-tapped event is sent whether or not a T&C request was
                            // started.
                            AmpMenuEventsHelper.trackPromoTapped(
                                this,
                                discountResponse!!.explicitPromos!![0].description,
                                NordaNoDataInitializer.source,
                                "Product Search Screen"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.cross_icon -> {
                // Clearing the text triggers afterTextChanged, which hides this icon and restores
                // the full list.
                binding.etSearch.setText("")
            }
        }
    }

    /**
     * The home action marks the exit as not normal before calling onBackPressed, so the exit event
     * is logged. The superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            isNormalExit = false
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every resume fetches the menu again and requests the discount campaign. onClearSelection
     * runs before firstLoad is cleared, so the first resume shows no progress dialog and later
     * resumes do.
     */
    override fun onResume() {
        super.onResume()
        val menuMainURl = Constants.REQUEST_MENU_ITEMS_URL
        // The "$storeId" placeholder in the menu URL is replaced by the stored store id, which is
        // empty if none is stored.
        val url = menuMainURl.replace("\$storeId", PrefUtil.getString(this, "store_id", ""))
        // Same fixed headers as onClearSelection, but completed by Util.addRequestHeaders and
        // without a cartId.
        val header = HashMap<String, String>()
        header["api_key"] = Constants.API_VALUE
        header["menuProcessor"] = "GENERALIZE"
        header["isNewUpsell"] = "true"
        header["feature"] = "COMBO_WITHOUT_PRICE,CUSTOMISE_UPSELL"
        Util.addRequestHeaders(this, header)
        menuViewModel.fetchMenu(url, header, false)
        onClearSelection()
        if (firstLoad) firstLoad = false
        if (resumeEventPending) {
            trackScreenResume(null)
            resumeEventPending = false
        }
    }

    /**
     * Re-arms the resume event and the tagged-product event for the next time the screen is
     * visible.
     */
    override fun onStop() {
        super.onStop()
        resumeEventPending = true
        iccEventSent = false
    }

}
