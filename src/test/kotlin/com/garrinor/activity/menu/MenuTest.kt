/*
 * Tests the menu screen for the delivery store saved for one point, with each test starting on a
 * freshly initialised app database. Helpers open MenuActivity at a category id, wait until the
 * selected tab's list has laid-out rows, find rows by their title, and find bottom sheets among
 * the selected tab fragment's child fragments. Taps on rows, sheets and the search screen are
 * checked against the cart table, the combo table, Util.getCartTotal, the pricing response behind
 * the cart bar, and the backend log. Frames are paused, so the tests move the main looper's clock
 * with idleFor where a click's effect is posted.
 */
package com.garrinor.activity.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.core.database.CartORM
import com.core.database.ComboCustomizationORM
import com.core.database.DataBaseManager
import com.core.database.MenuORM
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.garrinor.MyApplication
import com.garrinor.R
import com.garrinor.adapters.MenuListAdapter
import com.garrinor.bottomsheets.ComboCustomizationBottomSheet
import com.garrinor.bottomsheets.ComboEditQuantityBottomSheet
import com.garrinor.bottomsheets.MenuSizeBottomSheet
import com.garrinor.bottomsheets.RepeatCustomizationBottomSheet
import com.garrinor.fragment.menu.MenuListFragmentkt
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import com.garrinor.utils.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await
import testsupport.settle
import java.io.File
import java.time.Duration

/** The menu of the store chosen beside Indiranagar (S101), browsed as the home category widget opens it. */
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest : AppTest() {
    /**
     * Runs before each test, so the store and the fresh tables exist before any menu opens.
     */
    @Before
    fun store() = chooseDeliveryStore()

    @Test
    fun categoriesAndItemsOfTheStoreAreListed() {
        // Log lines from before the menu opens are skipped, so the menu request found below is
        // this screen's.
        val seen = File("target/backend.log").readLines().size
        // Category "2" opens with the Veg Pizza tab selected, as checked below.
        val menu = openMenu("2")
        val tabs = menu.binding.tabs
        assertEquals(
            listOf("Favourites", "Bestsellers", "Veg Pizza", "Non-Veg Pizza", "Sides", "Beverages", "Desserts", "Combos"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Veg Pizza", tabs.getTabAt(tabs.selectedTabPosition)!!.text.toString())
        val list = shownList(menu)
        assertEquals(listOf("Classic Margherita", "Garden Fresh Veggie", "Paneer Tikka Pizza", "Corn & Capsicum"),
            (list.adapter as MenuListAdapter).items!!.map { it.name })
        val first = row(list, "Classic Margherita")
        assertEquals("Regular", first.requireViewById<TextView>(R.id.txt_size).text.toString())
        // Before any size is chosen, the row shows Regular and its price of 109.
        assertEquals(menu.getString(R.string.rupees) + "109", first.requireViewById<TextView>(R.id.txt_price).text.toString())
        // the menu is kept in the app's menu table, where home and links look products up
        assertEquals("Classic Margherita", MenuORM.getMenuProduct("101").name)
        // The request path names S101, the store chooseDeliveryStore asserts was saved.
        assertTrue(File("target/backend.log").readLines().drop(seen).any { it.startsWith("GET /menu/stores/S101") })
    }
}

/** An item customised on its menu row (a pizza's size, a side's topping) lands in the app's cart table with its price. */
@RunWith(RobolectricTestRunner::class)
class MenuCustomiseTest : AppTest() {
    @Before
    fun store() = chooseDeliveryStore()

    @Test
    fun pizzaInTheChosenSizeLandsInTheCartWithItsPrice() {
        val menu = openMenu("2")
        val list = shownList(menu)
        // The size area opens MenuSizeBottomSheet as a child of the tab fragment, which is where
        // sheetOf looks.
        row(list, "Classic Margherita").requireViewById<View>(R.id.size_layout).performClick()
        // The fragment exists before its view does, so the wait also requires the view.
        val sheet = settle("the size sheet") { sheetOf<MenuSizeBottomSheet>(menu)?.takeIf { it.view != null } }
        // All three sizes must be laid out as children before position 1, Medium, can be clicked.
        val sizes = settle("the sizes") { sheet.requireView().requireViewById<RecyclerView>(R.id.rv_data).takeIf { it.childCount == 3 } }
        sizes.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // Medium
        // The row rebinds after the choice, so it is found again by title rather than reused.
        settle("the size shown on the row") { row(list, "Classic Margherita").takeIf { it.requireViewById<TextView>(R.id.txt_size).text.toString() == "Medium" } }
        assertEquals(menu.getString(R.string.rupees) + "245", row(list, "Classic Margherita").requireViewById<TextView>(R.id.txt_price).text.toString())

        row(list, "Classic Margherita").requireViewById<View>(R.id.quick_add).performClick()
        val line = CartORM.getCartItems().single()
        // The checksum joins the product id 101 with the chosen size id 10102, so Medium and
        // Regular of the same pizza give different lines.
        assertEquals("101,10102", line.checksum)
        assertEquals(1, line.qty)
        assertEquals(10102, line.menuItemModel1.selectedSizeId)
        // its crust is the pizza's first, chosen by default and free
        val crust = line.menuItemModel1.options.single().items.filter { it.defaultSelection }.map { it.products.name }
        assertEquals(listOf("Classic Hand Tossed"), crust)
        // Util.getCartTotal is compared as a Float, hence 245f.
        assertEquals(245f, Util.getCartTotal())
        // the stand-in prices the same cart for the cart bar
        val priced = settle("the cart bar") { menu.campaignResponse?.takeIf { it.totalAmountBeforeDiscount > 0 } }
        assertEquals(245.0, priced.totalAmountBeforeDiscount, 0.001)
        assertEquals("1", menu.includebottomCartBar.cartCount.text.toString())
    }

    @Test
    fun sideWithItsToppingLandsInTheCartWithBothPrices() {
        val menu = openMenu("4")
        val list = shownList(menu)
        // Scrolled so the second row is laid out, since row() searches only laid-out children.
        list.scrollToPosition(1)
        val wedges = row(list, "Potato Wedges")
        assertEquals("Extra Cheese", wedges.requireViewById<TextView>(R.id.txt_add_on).text.toString())
        assertEquals(menu.getString(R.string.rupees) + "99", wedges.requireViewById<TextView>(R.id.txt_price).text.toString())
        // Ticking the add-on raises the shown price from 99 to 149, that is 50 for Extra Cheese.
        wedges.requireViewById<View>(R.id.add_ons_layout).performClick()
        assertEquals(menu.getString(R.string.rupees) + "149", wedges.requireViewById<TextView>(R.id.txt_price).text.toString())

        wedges.requireViewById<View>(R.id.quick_add).performClick()
        val line = CartORM.getCartItems().single()
        // A side without sizes keeps only its product id, 402, as checksum. Its add-on is held in
        // addonIds instead.
        assertEquals("402", line.checksum)
        assertTrue(line.menuItemModel1.isChecked)
        assertEquals(listOf(8001), line.menuItemModel1.addonIds.toList())
        assertEquals(149f, Util.getCartTotal())
        val priced = settle("the cart bar") { menu.campaignResponse?.takeIf { it.totalAmountBeforeDiscount > 0 } }
        assertEquals(149.0, priced.totalAmountBeforeDiscount, 0.001)
    }

    @Test
    fun anItemStopsAtItsPerOrderLimit() {
        val menu = openMenu("5")
        val list = shownList(menu)
        row(list, "Cola 500ml").requireViewById<View>(R.id.quick_add).performClick()
        // One quick add and nine plus taps reach 10, the most this item allows in an order.
        repeat(9) { row(list, "Cola 500ml").requireViewById<View>(R.id.plus_qty_btn).performClick() }
        assertEquals(10, CartORM.getCartItems().single().qty)
        // The eleventh unit is refused with a dialog, and the stored quantity stays 10.
        row(list, "Cola 500ml").requireViewById<View>(R.id.plus_qty_btn).performClick()
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(refusal.isShowing)
        assertEquals("You have reached the maximum quantity for this item",
            refusal.requireViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(10, CartORM.getCartItems().single().qty)
    }
}

/** A combo customised in its sheet (one pizza and one side chosen) lands in the cart and the combo tables. */
@RunWith(RobolectricTestRunner::class)
class MenuComboTest : AppTest() {
    @Before
    fun store() = chooseDeliveryStore()

    @Test
    fun comboWithTheChosenPizzaAndSideLandsInTheCart() {
        // The ActivityController is kept so the test can pause and resume the menu later.
        val screen = menuScreen("7")
        val menu = screen.get()
        val list = shownList(menu)
        row(list, "Pizza & Side Combo").requireViewById<View>(R.id.quick_add).performClick()
        val sheet = settle("the combo sheet") { sheetOf<ComboCustomizationBottomSheet>(menu)?.takeIf { it.view != null } }
        val groups = settle("the combo's groups") {
            sheet.requireView().requireViewById<RecyclerView>(R.id.rv_combo_options).takeIf { it.childCount == 2 }
        }
        // The two groups are read from the first two laid-out children, in the order the combo
        // lists them.
        assertEquals(listOf("Choose your pizza", "Choose your side"),
            (0 until 2).map { groups.getChildAt(it).requireViewById<TextView>(R.id.tv_heading).text.toString() })
        choose(groups.getChildAt(0), "Corn & Capsicum")
        choose(groups.getChildAt(1), "Potato Wedges")
        val add = sheet.requireView().requireViewById<TextView>(R.id.btn_add_item)
        // The add button's label formats the combo's price, 279, into the add_item string.
        assertEquals(sheet.getString(R.string.add_item).format("279"), add.text.toString())
        add.performClick()

        val line = CartORM.getCartItems().single()
        // The checksum joins the combo id 701 with the chosen pizza 104 and side 402. The same
        // string is stored as the combo's customization id.
        assertEquals("701,104,402", line.checksum)
        assertEquals(1, line.qty)
        assertEquals("701,104,402", ComboCustomizationORM.getCustomizationId("701"))
        assertEquals(279f, Util.getCartTotal())
        settle("the combo's quantity on its row") {
            row(list, "Pizza & Side Combo").takeIf { it.requireViewById<TextView>(R.id.tv_quantity).text.toString() == "1" }
        }
        // back on the menu (a resume), the stand-in prices the cart for the cart bar
        screen.pause().resume()
        val priced = settle("the cart bar") { menu.campaignResponse?.takeIf { it.totalAmountBeforeDiscount > 0 } }
        assertEquals(279.0, priced.totalAmountBeforeDiscount, 0.001)
    }

    @Test
    fun removingAnEditedComboLineTakesOnlyItsCartUnits() {
        val menu = openMenu("7")
        val list = shownList(menu)
        row(list, "Pizza & Side Combo").requireViewById<View>(R.id.quick_add).performClick()
        // The first line is added with the combo's default choices.
        addFromSheet(menu) {}
        // A plus on a customised combo opens the repeat sheet, and its add-new action opens the
        // combo sheet again for a different line.
        row(list, "Pizza & Side Combo").requireViewById<View>(R.id.plus_qty_btn).performClick()
        settle("the repeat sheet") { sheetOf<RepeatCustomizationBottomSheet>(menu)?.view }
            .requireViewById<View>(R.id.tv_add_new).performClick()
        addFromSheet(menu) { choose(it.getChildAt(0), "Corn & Capsicum"); choose(it.getChildAt(1), "Potato Wedges") }
        // A different pizza and side make a second cart line rather than a higher quantity on the
        // first.
        assertEquals(2, CartORM.getCartItems().size)
        // The app's unit count before the removals. The asserts below expect each removed line to
        // lower it by one.
        val count = MyApplication.getInstance().cartItemCount

        // two lines: the minus opens the sheet of lines; one is raised there, then removed
        row(list, "Pizza & Side Combo").requireViewById<View>(R.id.minus_qty_btn).performClick()
        val lines = settle("the combo's lines") {
            sheetOf<ComboEditQuantityBottomSheet>(menu)?.view?.requireViewById<RecyclerView>(R.id.rv_combo_products)?.takeIf { it.childCount == 2 }
        }
        lines.getChildAt(0).requireViewById<View>(R.id.iv_plus).performClick()
        // Lets the work posted by the plus run before the remove is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        lines.getChildAt(0).requireViewById<View>(R.id.btn_remove_item).performClick()
        assertEquals(1, CartORM.getCartItems().size)
        assertEquals(count - 1, MyApplication.getInstance().cartItemCount)
        // The remaining line is rebound as the list's only child before its remove is tapped.
        settle("the other line") { lines.takeIf { it.childCount == 1 } }.getChildAt(0)
            .requireViewById<View>(R.id.btn_remove_item).performClick()
        assertTrue(CartORM.getCartItems().isEmpty())
        assertEquals(count - 2, MyApplication.getInstance().cartItemCount)
    }

    private fun addFromSheet(menu: MenuActivity, choices: (RecyclerView) -> Unit) {
        // !isRemoving skips a sheet still being dismissed after an earlier add, so a second add
        // finds the newly opened sheet.
        val sheet = settle("the combo sheet") { sheetOf<ComboCustomizationBottomSheet>(menu)?.takeIf { it.view != null && !it.isRemoving } }
        choices(settle("the combo's groups") {
            sheet.requireView().requireViewById<RecyclerView>(R.id.rv_combo_options).takeIf { it.childCount == 2 }
        })
        sheet.requireView().requireViewById<View>(R.id.btn_add_item).performClick()
        // Lets the add's posted work run, so the cart table holds the line before the next step
        // reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * Finds a product in the group's list by its shown name, waiting until it is laid out, then
     * taps its selection mark and lets the posted update run.
     */
    private fun choose(group: View, name: String) {
        val products = group.requireViewById<RecyclerView>(R.id.rv_combo_products)
        val choice = settle(name) {
            (0 until products.childCount).map { products.getChildAt(it) }
                .firstOrNull { it.requireViewById<TextView>(R.id.tv_name).text.toString() == name }
        }
        choice.requireViewById<View>(R.id.iv_selection).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Search opened from the menu's search icon filters the store's menu by name or description. */
@RunWith(RobolectricTestRunner::class)
class SearchTest : AppTest() {
    @Before
    fun store() = chooseDeliveryStore()

    @Test
    fun queryShowsTheMatchingItemsAndNoneForAnUnknownDish() {
        val menu = openMenu("2")
        shownList(menu)
        // The search icon is an options-menu item, so it is clicked through the activity's shadow.
        shadowOf(menu).clickMenuItem(R.id.action_search)
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, next).setup().get()
        val list = search.requireViewById<RecyclerView>(R.id.rv_searched_list)
        // The list starts filled with the store's menu, so the wait ends once it has any item.
        settle("the store's menu") { list.adapter!!.itemCount.takeIf { it > 0 } }

        // Setting the text filters the list without a looper step, and the next assertion reads
        // the result at once.
        search.requireViewById<TextView>(R.id.et_search).text = "tikka"
        // bestsellers come first, as the menu's bestseller category lists them
        assertEquals(listOf("Spicy Chicken Tikka", "Paneer Tikka Pizza"), (list.adapter as MenuListAdapter).items!!.map { it.name })
        // row() fails unless each match is laid out as a row with that title.
        row(list, "Spicy Chicken Tikka")
        row(list, "Paneer Tikka Pizza")

        // a drink the menu gives no description is found by its name
        search.requireViewById<TextView>(R.id.et_search).text = "lemon"
        assertEquals(listOf("Lemon Iced Tea"), (list.adapter as MenuListAdapter).items!!.map { it.name })

        search.requireViewById<TextView>(R.id.et_search).text = "sushi"
        // The clock is moved 100 ms before the empty result and the no-data view are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, list.adapter!!.itemCount)
        val empty = search.requireViewById<View>(R.id.no_data_binding)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(search.getString(R.string.text_no_search_items), empty.requireViewById<TextView>(R.id.tv_no_data).text.toString())
    }
}

private val app get() = RuntimeEnvironment.getApplication()

/** The delivery store for a point beside Indiranagar, found and saved as the location screens do. */
private fun chooseDeliveryStore() {
    // init runs after the instance is cleared, so the app's tables are built anew for each test.
    DataBaseManager.instance = null // a fresh process: the app's tables in this test's own files
    DataBaseManager.init(app)
    val finder = NextGenSetLocationViewModel()
    finder.requestGetNearByStore("12.9719", "77.6412", "D")
    val store = await("the store") { finder.nearByStores.value }.data
    saveDeliveryStore(store, 12.9719, 77.6412, "auto_gps")
    // Set to -1 after saving, as chooseStore in HomeWidgetsTest also does.
    PrefUtil.putInt(app, "pref_delivery_error", -1)
    // Fails early if this point's delivery store is not S101, which the menu tests' names and
    // prices rely on.
    assertEquals("S101", PrefUtil.getString(app, "store_id", ""))
}

/** Opens the menu at a category as the home category widget does. */
private fun openMenu(categoryId: String): MenuActivity = menuScreen(categoryId).get()

/**
 * Returns the controller after setup, so callers can later drive lifecycle steps such as pause and
 * resume.
 */
private fun menuScreen(categoryId: String): ActivityController<MenuActivity> {
    ShadowChoreographer.setPaused(true) // the menu's shimmer animates for ever; frames come as the clock moves
    val intent = Intent(app, MenuActivity::class.java).putExtra("categoryId", categoryId)
    return Robolectric.buildActivity(MenuActivity::class.java, intent).setup()
}

/** The list of the category tab shown, once its rows are laid out. */
private fun shownList(menu: MenuActivity): RecyclerView = settle("the menu's rows") {
    // Needs loaded catalogs, a pager adapter with pages, and a tab list with laid-out children.
    // Until all three hold, the chain gives null and settle keeps waiting.
    menu.takeIf { it.catalogs.isNotEmpty() && it.isMenuTabReady() }
        ?.let { (it.mAdapter.getItem(it.binding.tabs.selectedTabPosition) as MenuListFragmentkt).menuListBinding?.menuList }
        ?.takeIf { it.childCount > 0 }
}

/**
 * Any exception thrown while reading the adapter's count is treated as not ready.
 */
private fun MenuActivity.isMenuTabReady() = runCatching { mAdapter.count > 0 }.getOrDefault(false)

/**
 * Searches only laid-out children by their title text, so callers scroll first when a row may be
 * off screen. settle waits while no child matches.
 */
private fun row(list: RecyclerView, name: String): View = settle(name) {
    (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.requireViewById<TextView>(R.id.title_txt).text.toString() == name }
}

/**
 * The sheets are looked for among the selected tab fragment's child fragments, not the activity's
 * fragments.
 */
private inline fun <reified T : Fragment> sheetOf(menu: MenuActivity): T? {
    val fragment = menu.mAdapter.getItem(menu.binding.tabs.selectedTabPosition)
    return fragment.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
}
