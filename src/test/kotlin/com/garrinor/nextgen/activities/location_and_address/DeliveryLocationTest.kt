package com.garrinor.nextgen.activities.location_and_address

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.database.CartORM
import com.core.location.LatitudeLongitudeModel
import com.core.preferances.PrefUtil
import com.garrinor.R
import com.garrinor.activity.home.HomeActivity
import com.garrinor.nextgen.activities.splash.backendLog
import com.garrinor.nextgen.activities.splash.nextScreen
import com.garrinor.nextgen.activities.splash.startSplash
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import testsupport.AppTest
import testsupport.DeviceLocation
import testsupport.await
import java.lang.reflect.Proxy

/**
 * A place searched from Home's address bar: the suggestions come from the stand-in, the picked one
 * opens the delivery map at it, and confirming the pin stores the store that delivers there. On the
 * first run, the location finder takes the device's fix to the nearest store that delivers there.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryLocationTest : AppTest() {
    @Test
    @Config(shadows = [DeviceLocation::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun firstRunFixGetsTheNearestDeliveryStoreAndGoesHome() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ShadowChoreographer.setPaused(true)
        val finder = Robolectric.buildActivity(NextGenLocationFinderActivity::class.java, nextScreen(startSplash())).setup().get()
        assertEquals(app.getString(R.string.fetching_location), finder.binding.displayAddress.text.toString())
        val seen = backendLog().size
        // Jayanagar, by S103 (Koramangala's S102 also delivers there), then HSR Layout once updates have stopped
        DeviceLocation.fix(12.9312, 77.5842)
        shadowOf(Looper.getMainLooper()).idle()
        DeviceLocation.fix(12.9121, 77.6446)
        assertEquals(HomeActivity::class.java.name, nextScreen(finder)!!.component!!.className)
        assertEquals("S103", PrefUtil.getString(app, "store_id", ""))
        assertEquals("DELIVERY", PrefUtil.getString(app, "order_type", ""))
        assertEquals("Near Jayanagar", PrefUtil.getString(app, "pref_delivery_display_address", ""))
        assertEquals(1, backendLog().drop(seen).count { it.startsWith("POST /locator-service/ve3/stores") })
    }

    @Test
    fun searchedPlaceGetsTheStoreThatDeliversThere() {
        val app = RuntimeEnvironment.getApplication()
        // As the location finder left it: delivery from Indiranagar.
        PrefUtil.putString(app, "order_type", "DELIVERY")
        PrefUtil.putString(app, "store_id", "S101")
        CartORM.addToCart(app, "c1", "{\"productId\":\"p1\"}", "p1", "sum-a", "1") // a pizza from that store
        ShadowChoreographer.setPaused(true) // the loaders animate for ever
        val search = Robolectric.buildActivity(
            NextGenSearchLocationActivity::class.java,
            Intent(app, NextGenSearchLocationActivity::class.java).putExtra("from", "homeScreen").putExtra("order_type", "DELIVERY")
        ).setup().get()

        search.findViewById<EditText>(R.id.et_search)!!.setText("koramangala")
        val suggestion = await("the suggestions") { firstRow(search.findViewById(R.id.rv_search_results)!!) }
        assertEquals("Koramangala", suggestion.findViewById<TextView>(R.id.tv_tag)!!.text.toString())
        suggestion.findViewById<View>(R.id.cl_parent)!!.performClick()

        val toMap = await("the delivery map") { shadowOf(search).nextStartedActivityForResult }
        assertEquals(NextGenSetDeliveryLocationActivity::class.java.name, toMap.intent.component!!.className)
        val map = Robolectric.buildActivity(NextGenSetDeliveryLocationActivity::class.java, toMap.intent).setup().get()
        await("the map screen's elements") { map.firstLoad.takeIf { !it } }
        // The map has moved to the picked place and settles there: the camera-idle callback the
        // screen registers on its map (no map tiles here).
        map.googleMap = googleMapAt(12.9352, 77.6245)
        SetDeliveryLocationMapListener(map).onCameraIdle()
        await("the store for the pin") { map.ctaStatus.takeIf { it == 3 } }
        map.findViewById<View>(R.id.btn_add_complete_address)!!.performClick()
        await("the store stored") { map.isFinishing.takeIf { it } }

        assertEquals("S102", PrefUtil.getString(app, "store_id", ""))
        assertEquals("DELIVERY", PrefUtil.getString(app, "order_type", ""))
        assertTrue(PrefUtil.getBoolean(app, "pref_is_delivery", false))
        assertEquals("Near Koramangala", PrefUtil.getString(app, "pref_delivery_display_address", ""))
        assertEquals(12.9352, PrefUtil.getDouble(app, "lat"), 1e-6)
        assertEquals(-1, PrefUtil.getInt(app, "pref_delivery_error", 0))
        // the cart holds the old store's prices: the menu's cart bar waits for the new store's
        assertTrue(PrefUtil.getBoolean(app, "is_menu_strip_needed", false))
        // The map's answer closes the search too, back to Home.
        shadowOf(search).receiveResult(toMap.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        assertTrue(search.isFinishing)
    }

    @Test
    fun pinWhereNoStoreDeliversOffersTakeawayFromTheNearestStore() {
        val app = RuntimeEnvironment.getApplication()
        PrefUtil.putString(app, "order_type", "DELIVERY")
        PrefUtil.putString(app, "store_id", "S101")
        ShadowChoreographer.setPaused(true)
        // Home's order mode, Delivery tapped with a location fix east of Whitefield: Whitefield
        // takes no delivery orders and Indiranagar's delivery area ends 6 km out.
        val map = Robolectric.buildActivity(
            NextGenSetDeliveryLocationActivity::class.java,
            Intent(app, NextGenSetDeliveryLocationActivity::class.java).putExtra("from", "homeScreen")
                .putExtra("latitude_longitude", LatitudeLongitudeModel(12.9698, 77.7400)).putExtra("action", "pick_delivery_location")
        ).setup().get()
        await("the map screen's elements") { map.firstLoad.takeIf { !it } }
        map.googleMap = googleMapAt(12.9698, 77.7400)
        SetDeliveryLocationMapListener(map).onCameraIdle()
        await("the answer for the pin") { map.ctaStatus.takeIf { it == 2 } }
        val cta = map.findViewById<TextView>(R.id.btn_add_complete_address)!!
        assertEquals("Order takeaway", cta.text.toString())
        assertEquals("Garrinor Whitefield does not take delivery orders", map.errorMessage)
        cta.performClick()
        await("the takeaway store stored") { map.isFinishing.takeIf { it } }
        assertEquals("S104", PrefUtil.getString(app, "store_id", ""))
        assertEquals("P", PrefUtil.getString(app, "order_type", ""))
    }
}

/** Lays the list out (frames are paused) and gives its first row once there is one. */
private fun firstRow(list: RecyclerView): View? {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2000)
    return list.findViewHolderForAdapterPosition(0)?.itemView
}

/** A map whose camera rests on the point, as the map SDK reports it once it settles. */
private fun googleMapAt(latitude: Double, longitude: Double): GoogleMap {
    val camera = CameraPosition(LatLng(latitude, longitude), 16f, 0f, 0f)
    val delegate = Proxy.newProxyInstance(IGoogleMapDelegate::class.java.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, _ ->
        if (method.name == "getCameraPosition") camera else null
    } as IGoogleMapDelegate
    return GoogleMap(delegate)
}
