/*
 * Reacts to menu tab changes by making the selected tab's label bold and the unselected one
 * regular, refreshing the selected tab's fragment and sending analytics events. For the selected
 * position it indexes both activity.catalogs and activity.mAdapter, so both must hold an entry for
 * every tab index. The tab whose category id is "0" is filled from stored favorites and also
 * starts a favorites sync. Every other tab receives its category id and filters. The category name
 * is then saved for MenuScrollListener and reported to MoEngage, Singular and Amplitude.
 */
package com.garrinor.activity.menu

import android.widget.TextView
import com.core.data.models.menu.MenuProducts
import com.core.database.FavItemORM
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.moengage.helper.MoEMenuEventsHelper
import com.google.android.material.tabs.TabLayout
import com.garrinor.MyApplication
import com.garrinor.controllers.FavController
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.utils.events.singular.SingularEventsHelper

class MenuTabListener(private val activity: MenuActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        try {
            if (tab != null) {
                // The label is taken to be the tab view's second child. If the cast fails, the
                // outermost catch swallows the exception and nothing else in this method runs.
                val tabsContainer = tab.view.getChildAt(1) as TextView
                if (activity.boldTypeface != null) {
                    tabsContainer.typeface = activity.boldTypeface!!
                }
                try {
                    // The comparison ignores case, so only the id "0" selects the favorites path.
                    // The same tab.position indexes the catalogs and the adapter.
                    if (activity.catalogs[tab.position].categoryId.equals("0", ignoreCase = true)
                    ) {
                        // category "0" holds the favorites
                        val productList = FavItemORM.getFavProducts()
                        val products: MutableList<MenuProducts> = ArrayList()
                        // The unchecked cast needs getFavProducts to return an ArrayList. The
                        // fragment receives this copy.
                        products.addAll(productList as ArrayList<MenuProducts>)

                        // The list was read before this sync starts, so it reflects the favorites
                        // stored at that moment.
                        FavController.getInstance().syncFavorites(activity)

                        val fragment =
                            activity.mAdapter.getItem(tab.position) as MenuListFragmentkt
                        fragment.updateFavouriteProducts(products as ArrayList<MenuProducts>)
                    } else {
                        //call category product list
                        val fragment =
                            activity.mAdapter.getItem(tab.position) as MenuListFragmentkt
                        fragment.updateCategory(
                            activity.catalogs[tab.position].categoryId,
                            activity.catalogs[tab.position].categoryFilters
                        )
                    }
                    // Saved so MenuScrollListener can send the last selected category name as its
                    // sectionName.
                    PrefUtil.putString(
                        activity,
                        "item_category",
                        activity.catalogs[tab.position].categoryName
                    )
                } catch (e: Exception) {
                    // Any failure in the fragment update or the preference write returns early,
                    // which skips all tracking for this selection.
                    return
                }
            }


            //Setting the data for MOE tracking
            try {
                // A null tab reaches this line with tabSelected set to "null". That value is still
                // sent to MoEngage before the !! below throws into the catch, which ends tracking.
                val tabSelected = "${tab?.text}"
                MoEMenuEventsHelper.trackMenuTabClicked(activity, tabSelected)
                if (activity.catalogs[tab?.position!!].categoryName != null) {
                    try {
                        val selectContentData =
                            hashMapOf<String, Any?>(Pair("content", activity.catalogs[tab.position].categoryName))
                        // A Singular failure is only printed and does not stop the Amplitude
                        // event.
                        SingularEventsHelper.sendEvent("menu", selectContentData)
                    } catch (exception: java.lang.Exception) {
                        exception.printStackTrace()
                    }
                }

                var eventAction: String? = null
                var eventLabel: String? = null
                var screenName: String? = null
                // The source value is reported as previousScreenName, and defaultSource as the screen
                // name.
                eventAction = NordaNoDataInitializer.source
                screenName = NordaNoDataInitializer.defaultSource

                eventLabel = activity.catalogs[tab.position].categoryName
                val orderEligibleCount = MyApplication.getInstance().cartItemCount
                // cartFlag is "1" when the cart holds any item (a count of 3 gives "1") and "0"
                // for a count of zero or less.
                val orderResultCategory = if (orderEligibleCount > 0) "1" else "0"

                try {
                    AmpBaseEventsHelper.trackBaseEvent(
                        activity, eventName = "Menu_Category", userAction = "click", sectionName = "menu navigation bar",
                        screenName = screenName, previousScreenName = eventAction,
                        menuCategory = eventLabel, cartFlag = orderResultCategory
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } catch (e: Exception) {
            }
        } catch (e1: IndexOutOfBoundsException) {
        } catch (e1: Exception) {
        }
    }

    /**
     * Restores the regular typeface on the same label that onTabSelected made bold, but only when
     * the activity has a regular typeface loaded.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabsContainer =
            (tab.view?.getChildAt(1)) as TextView
        if (activity.regularTypeface != null) tabsContainer.typeface = activity.regularTypeface!!
    }
}
