/*
 * Turns the menu API result into the menu screen of MenuActivity. On failure it shows an error
 * dialog; on success it empties the menu table and stores one JSON row per product, reorders each
 * catalog's products, builds one MenuListFragmentkt per catalog in a ViewPager with linked tabs,
 * and picks the start tab from the selected or deeplinked category id. The steps share state
 * through activity fields (menuModel, catalogs, pendingCount, isPromoShown, isMenuReady) that
 * later steps read, so they must run in this order. Deeplink problems produce at most one dialog,
 * and analytics events are tracked last.
 */
package com.garrinor.activity.menu

import android.content.ContentValues
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.core.data.models.menu.Catalog
import com.core.data.models.menu.MenuBaseModel
import com.core.data.models.menu.MenuProducts
import com.core.database.DataBaseManager
import com.core.database.FavItemORM
import com.core.network.Resource
import com.core.network.Status
import com.core.preferances.PrefUtil
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.google.gson.Gson
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.controllers.FavController
import com.garrinor.controllers.GenericApiController
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.nextgen.activities.onboarding.TabLongPressListener
import com.garrinor.utils.DialogUtil
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callable as a function of a Resource, so it fits where a (Resource) -> Unit is taken, such as
 * ObserverAdapter; it writes the activity's views and fields directly.
 */
class MenuApiDataObserver(private val activity: MenuActivity) : (Resource<Any?>) -> Unit {

    override fun invoke(resource: Resource<Any?>) {
        // Any status other than FAILURE or SUCCESS falls to the empty else branch and changes
        // nothing.
        when (resource.status) {
            Status.FAILURE -> {
                // The error payload is read from data as a MenuBaseModel; when it is null, a null
                // message and header go to the dialog.
                val error = resource.data as MenuBaseModel?
                com.garrinor.utils.Util.showErrorDialog(this.activity, error?.message, error?.header)
            }

            Status.SUCCESS -> {
                val successResponse = resource.data as MenuBaseModel?

                /// delete all old records.
                try {
                    // Passing "1" as the where clause matches every row, so the whole menu table
                    // is emptied; if opening or deleting throws, the exception is dropped and the
                    // inserts below still run.
                    DataBaseManager.getInstance().openDatabase()?.let { database ->
                        database.delete("menu", "1", null)
                        DataBaseManager.getInstance().closeDatabase()
                    }
                } catch (e: Exception) {}
                /// end delete all old records

                // Save complete menu to DB
                DataBaseManager.getInstance().openDatabase().apply {
                    // All inserts share one transaction: setTransactionSuccessful is reached only
                    // if every insert returns without throwing, otherwise endTransaction rolls the
                    // batch back and the table stays empty after the delete above.
                    this.beginTransaction()
                    try {
                        // One ContentValues is reused; both keys are overwritten before each
                        // insert, so no value carries over between rows.
                        val values = ContentValues()
                        // A null response throws here inside the try, which ends in a rolled-back
                        // transaction and an empty table rather than a crash.
                        for (catalog in successResponse!!.catalog) {
                            if (null != catalog.products && catalog.products?.size!! > 0) {
                                // The loop walks a snapshot copy, so it does not iterate
                                // catalog.products itself.
                                for (item in CopyOnWriteArrayList(catalog.products)) {
                                    values.put("body", Gson().toJson(item))
                                    values.put("product_id", item.productId)
                                    this.insert("menu", null, values)
                                }
                            }
                        }
                        this.setTransactionSuccessful()
                    } catch (ignored: Exception) {
                    } finally {
                        this.endTransaction()
                        // Closing happens in finally, so the database is released whether the
                        // inserts succeed or fail.
                        DataBaseManager.getInstance().closeDatabase()
                    }
                }
                // End save complete menu to DB

                activity.binding.shimmerViewContainer.stopShimmer()
                // The loading placeholder is hidden before the null check, so it goes away even
                // when the response body is null.
                activity.binding.shimmerViewContainer.visibility = View.GONE

                // menuModel is set even when null; the branches below read this field rather than
                // the local.
                activity.menuModel = successResponse
                if (successResponse != null) {
                    if (!activity.menuModel!!.catalog.isNullOrEmpty()) {
                        for (catalog in activity.menuModel!!.catalog) {
                            // For category "0", syncFavorites is called first, then the category's
                            // products are replaced by the list from FavItemORM.getFavProducts(),
                            // so the server's products for it are not shown.
                            if (catalog.categoryId.equals("0")) {
                                FavController.getInstance().syncFavorites(this.activity)
                                catalog.products = FavItemORM.getFavProducts() as ArrayList<MenuProducts>
                            }
                        }

                        // Collect the product ids of the bestseller category
                        for (catalog in activity.menuModel!!.catalog) {
                            // The product ids of category "1" are added to
                            // FavController.pendingFavoriteIds; nothing here removes ids, so ids
                            // added by earlier responses remain in the set.
                            if (catalog.categoryId.equals("1")) {
                                for (item in catalog.products) {
                                    FavController.pendingFavoriteIds.add(item.productId)
                                }
                            }
                        }

                        // Three passes each pull matching products out and reinsert them at index
                        // 0, so the last pass ends up first. Example: products [A,B,C,D],
                        // favourite C, previous order D, bestseller B give [C,A,B,D], then
                        // [D,C,A,B], then [B,D,C,A]. A product in several sets ends in the last
                        // group it matches.
                        for (catalog in activity.menuModel!!.catalog) {
                            if (null != catalog.products && catalog.products.isNotEmpty()) {
                                // Move favourite products to the top
                                if (FavController.favoriteProductIds.isNotEmpty()) {
                                    val favProductList: MutableList<MenuProducts> = ArrayList()
                                    val iter = catalog.products.listIterator()
                                    while (iter.hasNext()) {
                                        val currentItem = iter.next()
                                        if (FavController.favoriteProductIds.contains(currentItem.productId)) {
                                            favProductList.add(currentItem)
                                            // Removing through the iterator keeps the walk valid
                                            // while the list shrinks; removing from an ArrayList
                                            // directly during the loop would throw
                                            // ConcurrentModificationException.
                                            iter.remove()
                                        }
                                    }
                                    // addAll at index 0 keeps the moved products in their original
                                    // relative order.
                                    catalog.products.addAll(0, favProductList)
                                    favProductList.clear()
                                }

                                // Move previously ordered products to the top
                                if (GenericApiController.previousOrderProductIds.isNotEmpty()) {
                                    val lastItems: MutableList<MenuProducts> = ArrayList()
                                    val iter = catalog.products.listIterator()
                                    while (iter.hasNext()) {
                                        val currentItem = iter.next()
                                        if (GenericApiController.previousOrderProductIds.contains(currentItem.productId)) {
                                            currentItem.isPreviousOrder = true
                                            lastItems.add(currentItem)
                                            iter.remove()
                                        }
                                    }
                                    catalog.products.addAll(0, lastItems)
                                    lastItems.clear()
                                }

                                // Move bestsellers to the top
                                if (FavController.pendingFavoriteIds.isNotEmpty()) {
                                    val pendingBestsellerList : MutableList<MenuProducts> = ArrayList()
                                    val iter = catalog.products.listIterator()
                                    while(iter.hasNext()){
                                        val currentItem = iter.next()
                                        if(FavController.pendingFavoriteIds.contains(currentItem.productId)){
                                            // Products whose ids came from category "1" get
                                            // isBestseller in every catalog they appear in; inside
                                            // category "1" itself every product matches, so all
                                            // are flagged and its order stays the same.
                                            currentItem.isBestseller = true
                                            pendingBestsellerList.add(currentItem)
                                            iter.remove()
                                        }
                                    }
                                    catalog.products.addAll(0 , pendingBestsellerList)
                                    pendingBestsellerList.clear()
                                }
                            }
                        }
                        // catalogs is cleared and refilled with the reordered list; its order
                        // fixes the tab order and every index used below.
                        activity.catalogs.also {
                            it.clear()
                            it.addAll(activity.menuModel!!.catalog)
                        }

                        // deeplink
                        var categoryId = activity.initialCategoryId
                        // A non-empty selectedCategoryId takes priority over the deeplinked
                        // initialCategoryId.
                        if (!activity.selectedCategoryId.isNullOrEmpty()) {
                            categoryId = activity.selectedCategoryId
                        }
                        if (!categoryId.isNullOrEmpty()
                            && !activity.catalogs.isNullOrEmpty()
                        ) {
                            // pendingCount becomes the index of the first catalog with the wanted
                            // id. Example: ids ["0","1","5"] and id "5" give 2; id "9" runs to 3,
                            // equal to the size, and falls back to 0. When no id is set,
                            // pendingCount keeps its earlier value.
                            activity.pendingCount = 0
                            for (item in activity.catalogs) {
                                if (item.categoryId == categoryId)
                                    break
                                activity.pendingCount++
                            }
                            if (activity.pendingCount == activity.catalogs.size) {
                                activity.pendingCount = 0
                            }
                        }
                        activity.selectedPosition = activity.pendingCount
                        // A new adapter is built on each success, so fragments from an earlier
                        // response are not reused.
                        activity.mAdapter = activity.ViewPagerAdapter(activity.supportFragmentManager)

                        val catalogListLocal: List<Catalog> = activity.catalogs

                        catalogListLocal.forEach {
                            val bundle = Bundle().apply {
                                putString("categoryId", it.categoryId)
                            }

                            // Only the catalog matching initialCategoryId sets isPromoShown and
                            // may carry a productId; these two flags decide which deeplink dialog
                            // shows further down.
                            if (!activity.initialCategoryId.isNullOrEmpty() &&
                                activity.initialCategoryId.equals(it.categoryId)
                            ) {
                                activity.isPromoShown = true
                                val menuProductList: MutableList<MenuProducts> = it.products

                                for (productItem in menuProductList) {
                                    if (productItem == null)
                                        continue
                                    if (!activity.selectedProductId.isNullOrEmpty()
                                        && activity.selectedProductId == productItem.productId
                                    ) {
                                        // The also block runs while the argument is evaluated, so
                                        // isMenuReady becomes true exactly when the selected
                                        // product is found in the deeplinked category.
                                        bundle.putString("productId", activity.selectedProductId.also {
                                            activity.isMenuReady = true
                                        })
                                    }
                                }
                            }

                            // Fragments are added in catalogs order, each with its category id in
                            // the arguments, so tab index i matches catalogs[i].
                            activity.mAdapter.addFragment(
                                fragment = MenuListFragmentkt().apply {
                                    arguments = bundle
                                },
                                title = com.garrinor.utils.Util.translate(activity, it.categoryName)
                            )
                        }

                        activity.binding.menuViewPager.adapter = activity.mAdapter
                        // Removing before adding keeps the activity from being registered twice
                        // when this observer runs again on the same pager.
                        activity.binding.menuViewPager.removeOnPageChangeListener(activity)
                        activity.binding.menuViewPager.addOnPageChangeListener(activity)
                        activity.binding.menuViewPager.offscreenPageLimit = 2

                        // setupWithViewPager creates the tabs from the adapter's pages, so
                        // tabCount below equals the number of catalogs.
                        activity.binding.menuViewPager.currentItem = activity.pendingCount
                        activity.binding.menuViewPager.let { activity.binding.tabs.setupWithViewPager(it) }

                        for (i in 0 until activity.binding.tabs.tabCount) {
                            // Child 1 of the tab view is cast to TextView; the selected tab gets
                            // the bold face and the others the regular one, with the platform
                            // defaults used when the activity's faces are null.
                            val tab = activity.binding.tabs.getTabAt(i)!!
                            (tab.view.getChildAt(1) as TextView).typeface =
                                if (i == activity.pendingCount) activity.boldTypeface
                                    ?: Typeface.DEFAULT_BOLD else activity.regularTypeface
                                    ?: Typeface.DEFAULT

                            tab.view.setOnLongClickListener(TabLongPressListener(tab, 6))
                            if (i == activity.pendingCount) {
                                // The selected category's name is saved under "item_category",
                                // which the ScreenView event at the end reads back.
                                PrefUtil.setString(activity, "item_category", activity.catalogs[activity.pendingCount].categoryName)
                            }
                        }

                        // Pass the deeplinked category to the fragment of the selected tab
                        (activity.mAdapter.getItem(activity.pendingCount) as MenuListFragmentkt).let {
                            // A non-null, non-empty initialCategoryId is written into the selected
                            // tab's fragment; an empty id leaves the fragment unchanged.
                            if (activity.initialCategoryId != null) {
                                (activity.mAdapter.getItem(activity.pendingCount) as MenuListFragmentkt).let { fragment ->
                                    activity.initialCategoryId!!.takeIf { id ->
                                        id.isNotEmpty()
                                    }?.let { id ->
                                        fragment.categoryId = id
                                    }
                                }
                            }
                        }

                        // Each return@run leaves the block, so at most one dialog is shown and
                        // earlier checks win over later ones; the favourites impression is tracked
                        // before any of them.
                        run {
                            try {
                                if(activity.initialCategoryId != null
                                    && activity.initialCategoryId!!.isNotEmpty()
                                    && activity.initialCategoryId.equals("0")
                                ) {
                                    // Only a deeplink to category "0" triggers this impression; a
                                    // tracking failure is printed and the checks below still run.
                                    try {
                                        AmpBaseEventsHelper.trackBaseEvent(
                                            activity,
                                            eventName = "Impression",
                                            userAction = "impression",
                                            sectionName = "favourites",
                                            screenName = "Menu Screen",
                                            previousScreenName = com.nordano.NordaNoDataInitializer.source
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // isPromoShown is set above only when a catalog matches
                                // initialCategoryId; while it is false the category-not-found
                                // dialog shows and the later checks are skipped.
                                if (activity.initialCategoryId != null && activity.initialCategoryId
                                        .orEmpty()
                                        .isNotEmpty() && !activity.isPromoShown
                                ) {
                                    DialogUtil.showDefaultDialog(
                                        activity,
                                        MyApplication.getInstance().resources.getString(R.string.text_oops_small),
                                        MyApplication.getInstance().resources.getString(R.string.text_deeplink_menu_cat_id_not_found_error),
                                        MyApplication.getInstance().resources.getString(R.string.text_ok),
                                        "",
                                        null,
                                        0,
                                        -1
                                    )
                                    return@run
                                }
                                // isMenuReady is set above only when the selected product was
                                // found; while it is false the item-not-found dialog shows.
                                if (activity.selectedProductId != null && activity.selectedProductId
                                        .orEmpty()
                                        .isNotEmpty() && !activity.isMenuReady
                                ) {
                                    DialogUtil.showDefaultDialog(
                                        activity,
                                        MyApplication.getInstance().resources.getString(R.string.text_oops_small),
                                        MyApplication.getInstance().resources.getString(R.string.text_deeplink_menu_item_not_found_error),
                                        MyApplication.getInstance().resources.getString(R.string.text_ok),
                                        "",
                                        null,
                                        0,
                                        -1
                                    )
                                    return@run
                                }

                                // A true not-customisable flag ends the checks without a dialog,
                                // so the intent flags after it are not read.
                                if (activity.intent.hasExtra("requested_item_is_not_customisable_error") && activity.intent.getBooleanExtra(
                                        "requested_item_is_not_customisable_error",
                                        false
                                    )
                                ) {
                                    return@run
                                }

                                // This flag reuses the same item-not-found message as the product
                                // check above.
                                if (activity.intent.hasExtra("customise_item_not_fornu_error") && activity.intent.getBooleanExtra(
                                        "customise_item_not_fornu_error",
                                        false
                                    )
                                ) {
                                    DialogUtil.showDefaultDialog(
                                        activity,
                                        MyApplication.getInstance().resources.getString(R.string.text_oops_small),
                                        MyApplication.getInstance().resources.getString(R.string.text_deeplink_menu_item_not_found_error),
                                        MyApplication.getInstance().resources.getString(R.string.text_ok),
                                        "",
                                        null,
                                        0,
                                        -1
                                    )
                                    return@run
                                }

                                if (activity.intent.hasExtra("incorrect_deeplink_error") && activity.intent.getBooleanExtra(
                                        "incorrect_deeplink_error", false
                                    )
                                ) {
                                    DialogUtil.showDefaultDialog(
                                        activity,
                                        MyApplication.getInstance().resources.getString(R.string.text_oops_small),
                                        MyApplication.getInstance().resources.getString(R.string.text_deeplink_incorrect_error),
                                        MyApplication.getInstance().resources.getString(R.string.text_ok),
                                        "",
                                        null,
                                        0,
                                        -1
                                    )
                                    return@run
                                }

                                if (activity.intent.hasExtra("deeplink_url")) {
                                    return@run
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Addons are stored on the application only when non-empty, so an empty list
                    // leaves any earlier pendingItems in place.
                    if (!activity.menuModel?.addons.isNullOrEmpty()) {
                        MyApplication.getInstance().pendingItems = activity.menuModel!!.addons
                    }
                }
                try {
                    // ScreenView is tracked on every success, even with a null body; menuCategory
                    // falls back to a single space when no category name was saved.
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity, eventName = "ScreenView", userAction = "impression",
                        sectionName = "addresses",
                        screenName = com.nordano.NordaNoDataInitializer.sourceScreen,
                        previousScreenName = com.nordano.NordaNoDataInitializer.source,
                        menuCategory = PrefUtil.getString(
                            activity,
                            "item_category",
                            " "
                        )
                    )


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
            }
        }
    }
}
