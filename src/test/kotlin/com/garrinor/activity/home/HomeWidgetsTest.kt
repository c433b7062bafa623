/*
 * Saves the store that the nearby-store lookup returns for one point, for delivery or takeaway,
 * opens HomeActivity and checks the widgets it builds from the backend. It checks the order-mode
 * radios with the saved mode checked, the menu widget's texts, and a logged GET of that store's
 * widgets. Tapping the other order mode starts the location search with that mode's order type,
 * and the third banner opens HomeWidgetsActivity with its own widgets. Each test first rebuilds
 * the app's database, and intents started while home loads are drained before a tap, so
 * nextStartedActivity returns only the tap's intent.
 */
package com.garrinor.activity.home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.database.DataBaseManager
import com.core.preferances.PrefUtil
import com.core.preferances.saveDeliveryStore
import com.core.preferances.saveStorePickup
import com.garrinor.R
import com.garrinor.nextgen.activities.location_and_address.NextGenSearchLocationActivity
import com.garrinor.nextgen.viewmodels.NextGenSetLocationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.await
import testsupport.settle
import java.io.File

/** Home built from the stand-in's widgets for the chosen store, and the order-mode switch on it. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val lat = "12.9719"
    private val lng = "77.6412" // beside Indiranagar (S101), which takes every order type

    @Before
    fun freshTables() {
        DataBaseManager.instance = null // a fresh process: the app's tables in this test's own files
        DataBaseManager.init(app)
    }

    @Test
    fun widgetsOfTheChosenStoreAreShown() {
        val store = chooseStore("D")
        // Backend log lines written before home opens are skipped, so the widgets request checked
        // below is one this home made.
        val seen = File("target/backend.log").readLines().size
        val home = openHome()
        val content = home.scrollContent!!
        // The radio group is null until the widget is added and empty until its rows are, and both
        // cases give null to settle, which keeps waiting.
        val modes = settle("the order-mode widget") { orderModes(content)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("Delivery", "Takeaway", "Dine-in"), rows(modes).map { it.text.toString() })
        // Only Delivery is checked, matching the "D" store saved by chooseStore.
        assertEquals(listOf("Delivery"), rows(modes).filter { it.isChecked }.map { it.text.toString() })
        val menu = settle("the menu widget's content") {
            content.findViewWithTag<View>("menu")?.takeIf { "Veg Pizza" in texts(it) }
        }
        assertTrue(texts(menu).containsAll(listOf("Explore the menu", "Non-Veg Pizza", "Sides")))
        // startsWith lets anything follow the store id in the logged request line.
        assertTrue(File("target/backend.log").readLines().drop(seen).any { it.startsWith("GET /home/stores/$store/widgets") })
    }

    @Test
    fun takeawayTappedOnDeliveryHomeAsksForATakeawayLocation() {
        chooseStore("D")
        val home = openHome()
        val modes = settle("the order-mode widget") { orderModes(home.scrollContent!!)?.takeIf { it.childCount > 0 } }
        // Drains the intents started while home loaded, so the next read is the tap's own intent.
        while (shadowOf(home).nextStartedActivity != null) Unit
        modes.findViewWithTag<View>("takeaway").performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NextGenSearchLocationActivity::class.java.name, next.component!!.className)
        // Takeaway is sent as order type "P", while the delivery tap below sends "DELIVERY", not
        // "D".
        assertEquals("P", next.getStringExtra("order_type"))
        assertEquals("homeScreen", next.getStringExtra("from"))
        // The tapped mode's tag is also saved under pref_order_type_clicked_tag.
        assertEquals("takeaway", PrefUtil.getString(home, "pref_order_type_clicked_tag", ""))
    }

    @Test
    fun deliveryTappedOnTakeawayHomeAsksForADeliveryLocation() {
        chooseStore("P")
        val home = openHome()
        // With a takeaway store saved, the header shows the takeaway label.
        assertEquals(home.getString(R.string.text_takeaway_from), home.tvOrderType.text.toString())
        val modes = settle("the order-mode widget") { orderModes(home.scrollContent!!)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("Takeaway"), rows(modes).filter { it.isChecked }.map { it.text.toString() })
        while (shadowOf(home).nextStartedActivity != null) Unit
        modes.findViewWithTag<View>("delivery").performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(NextGenSearchLocationActivity::class.java.name, next.component!!.className)
        assertEquals("DELIVERY", next.getStringExtra("order_type"))
    }

    @Test
    fun bannerOpensItsWidgetsPage() {
        chooseStore("D")
        val home = openHome()
        val banners = settle("the banners") {
            // The banner widget counts as ready only once its inner list holds all three banners.
            home.scrollContent!!.findViewWithTag<View>("banner")?.findViewById<RecyclerView>(R.id.homeInnerRecycler)?.takeIf { it.adapter?.itemCount == 3 }
        }
        while (shadowOf(home).nextStartedActivity != null) Unit
        // Scrolled first so the third banner's holder is laid out before it is looked up.
        banners.scrollToPosition(2)
        settle("the third banner") { banners.findViewHolderForAdapterPosition(2) }.itemView.findViewById<View>(R.id.productCard)!!.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(HomeWidgetsActivity::class.java.name, next.component!!.className)
        val page = Robolectric.buildActivity(HomeWidgetsActivity::class.java, next).setup().get()
        val content = settle("the page's widgets") {
            // Waits until both a menu text and the free-delivery text are visible on the page.
            page.linearLayout.takeIf { "Veg Pizza" in texts(it) && "Orders above ₹400 are delivered free from most stores" in texts(it) }
        }
        assertTrue(texts(content).containsAll(listOf("Explore the menu", "Free delivery")))
    }

    /** The store the location screens would pick for this point and order type, saved by the app's own helpers. */
    private fun chooseStore(orderType: String): String {
        // A "D" lookup is saved with saveDeliveryStore and source auto_gps. Any other type goes to
        // saveStorePickup with the order type itself. The store id is returned for the log check.
        val finder = NextGenSetLocationViewModel()
        finder.requestGetNearByStore(lat, lng, orderType)
        val store = await("the store") { finder.nearByStores.value }.data
        if (orderType == "D") saveDeliveryStore(store, lat.toDouble(), lng.toDouble(), "auto_gps")
        else saveStorePickup(store, lat.toDouble(), lng.toDouble(), orderType)
        // Set to -1 after each save, as chooseDeliveryStore in the menu tests also does.
        PrefUtil.putInt(app, "pref_delivery_error", -1)
        return store.id
    }

    private fun openHome(): HomeActivity {
        ShadowChoreographer.setPaused(true) // home animates for ever; frames come as the clock moves
        return Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
    }

    /**
     * Null until the deliverypickup widget has been added to the content.
     */
    private fun orderModes(content: ViewGroup): ViewGroup? =
        content.findViewWithTag<View>("deliverypickup")?.findViewById(R.id.ordertype_radiogroup)

    /** The radio of each order-mode row (the widget numbers the radios by their row). */
    private fun rows(modes: ViewGroup) = (0 until modes.childCount).map { radio(modes.getChildAt(it))!! }

    /**
     * A depth-first search that returns the first RadioButton under a row, or null. rows() fails
     * with !! for a row that has none.
     */
    private fun radio(v: View): RadioButton? = when (v) {
        is RadioButton -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { radio(v.getChildAt(it)) }
        else -> null
    }

    /**
     * A hidden view and everything under it are skipped, so only visible text is collected.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
