package com.garrinor.nextgen.activities.location_and_address

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.core.database.CartORM
import com.core.location.LatitudeLongitudeModel
import com.core.preferances.PrefUtil
import com.garrinor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest
import testsupport.await

/**
 * Takeaway chosen on Home with a location fix: the store screen lists the stores near the point
 * that take takeaway orders, nearest first, and the one picked becomes the store the app orders from.
 */
@RunWith(RobolectricTestRunner::class)
class TakeAwayStoreTest : AppTest() {
    @Test
    fun pickedNearbyStoreIsStoredForTakeaway() {
        val app = RuntimeEnvironment.getApplication()
        // As the location finder left it: delivery from Indiranagar.
        PrefUtil.putString(app, "order_type", "DELIVERY")
        PrefUtil.putString(app, "store_id", "S101")
        CartORM.addToCart(app, "c1", "{\"productId\":\"p1\"}", "p1", "sum-a", "1") // a pizza from that store
        ShadowChoreographer.setPaused(true) // the loader animates for ever
        // Home's order-mode widget, Takeaway tapped, with a location fix beside Jayanagar.
        val intent = Intent(app, NextGenSelectTakeAwayOrDineInStoreActivity::class.java)
            .putExtra("from", "homeScreen")
            .putExtra("latitude_longitude", LatitudeLongitudeModel(12.9280, 77.5850))
            .putExtra("order_type", "P")
        val screen = Robolectric.buildActivity(NextGenSelectTakeAwayOrDineInStoreActivity::class.java, intent).setup().get()

        val navHost = screen.supportFragmentManager.findFragmentById(R.id.nav_host_near_by_stores) as NavHostFragment
        val shown = await("the store list") { navHost.childFragmentManager.fragments.firstOrNull() }
        val list = shown.requireView().findViewById<RecyclerView>(R.id.rv_stores)!!
        val first = await("the nearby stores") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            list.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("Garrinor Jayanagar", first.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        assertEquals("Jayanagar, Bengaluru", screen.findViewById<TextView>(R.id.tv_address)!!.text.toString())
        // HSR Layout takes no takeaway orders.
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.toString()
        }
        assertFalse(names.contains("Garrinor HSR Layout"))

        first.findViewById<View>(R.id.btn_select)!!.performClick()
        await("the store stored") { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("S103", PrefUtil.getString(app, "store_id", ""))
        assertEquals("P", PrefUtil.getString(app, "order_type", ""))
        assertEquals("DELIVERY", PrefUtil.getString(app, "pref_previous_order_type", ""))
        assertFalse(PrefUtil.getBoolean(app, "pref_is_delivery", true))
        assertEquals("Garrinor Jayanagar", PrefUtil.getString(app, "address", ""))
        assertEquals(-1, PrefUtil.getInt(app, "pref_delivery_error", 0))
        // the cart holds the old store's prices: the menu's cart bar waits for the new store's
        assertTrue(PrefUtil.getBoolean(app, "is_menu_strip_needed", false))
    }

    @Test
    fun openedWithoutALocationTheLoaderLeavesOnceTheScreensTextsArrive() {
        val app = RuntimeEnvironment.getApplication()
        ShadowChoreographer.setPaused(true) // the loader animates for ever
        // The search screen's current-location row hands over no point.
        val intent = Intent(app, NextGenSelectTakeAwayOrDineInStoreActivity::class.java)
            .putExtra("from", "locationSearchScreen")
            .putExtra("order_type", "P")
        val screen = Robolectric.buildActivity(NextGenSelectTakeAwayOrDineInStoreActivity::class.java, intent).setup().get()
        await("the screen's texts") {
            screen.findViewById<TextView>(R.id.tv_label_nearby_rest)!!.text.toString().takeIf { it == "Restaurants near you" }
        }
        // nothing is looked up without a point, so the user can choose a location
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
