/*
 * Tests the address book screens. The first test drives the whole add flow across the book,
 * search, map and form screens by hand: each intent a screen starts is read from its shadow and
 * built as a new activity. The results are then passed back in reverse order, map to search and
 * search to book, with receiveResult. It then reopens the book to list the address from the
 * backend, deletes it and reopens once more. The second test binds the adapter's address-type row
 * directly and records which type its listener reports. The helpers lay lists out at a fixed size
 * and fake a map whose camera rests on a point.
 */
package com.garrinor.nextgen.activities.location_and_address

import android.app.Activity
import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.core.data.models.AddressModel
import com.core.data.models.uimodels.ModuleProps
import com.core.data.models.uimodels.ModulesItem
import com.garrinor.R
import com.garrinor.nextgen.adapters.NextGenLocationUiRenderAdapter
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
import org.robolectric.shadows.ShadowDialog
import stub.device.AndroidKeyStoreProvider
import testsupport.AppTest
import testsupport.await
import testsupport.settle
import testsupport.logIn
import java.lang.reflect.Proxy

/**
 * My addresses, as Profile opens it: an address added through the search, the map and the address
 * form is listed, and deleting it empties the book on the stand-in too.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBookTest : AppTest() {
    /**
     * A getter, so each use fetches the current application rather than one captured when the test
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun addressAddedThroughTheFormIsListedThenDeleted() {
        AndroidKeyStoreProvider.install() // the device's key store, which encrypts saved addresses
        logIn("9123456780") // also pauses frames: the loaders animate for ever
        val book = openBook()
        // The list loads asynchronously, so the empty state is polled for rather than read once.
        await("the empty book") { book.findViewById<View>(R.id.view_no_data)!!.takeIf { it.visibility == View.VISIBLE } }
        book.findViewById<View>(R.id.btn_action)!!.performClick() // "Add address"

        // No location permission here, so the search opens first.
        val toSearch = await("the location search") { shadowOf(book).nextStartedActivityForResult }
        // The search screen is built from the very intent the book started, so any extras the book
        // put on it reach the search.
        val search = Robolectric.buildActivity(NextGenSearchLocationActivity::class.java, toSearch.intent).setup().get()
        search.findViewById<EditText>(R.id.et_search)!!.setText("indiranagar")
        await("the suggestions") { firstRow(search.findViewById(R.id.rv_search_results)!!) }
            .findViewById<View>(R.id.cl_parent)!!.performClick()

        val toMap = await("the map") { shadowOf(search).nextStartedActivityForResult }
        val map = Robolectric.buildActivity(NextGenSetDeliveryLocationActivity::class.java, toMap.intent).setup().get()
        // Waits until firstLoad turns false before the map is swapped and the camera-idle callback
        // is fired.
        await("the map screen's elements") { map.firstLoad.takeIf { !it } }
        map.googleMap = googleMapAt(12.9719, 77.6412) // the camera settles on the picked place
        // The listener is created and called by hand because nothing renders a real map here; it
        // reads the faked camera position set above.
        SetDeliveryLocationMapListener(map).onCameraIdle()
        await("a store that delivers there") { map.isLocationSaved.takeIf { it } }
        // The CTA status the screen reaches for this point is expected to be 4.
        assertEquals(4, map.ctaStatus)
        map.findViewById<View>(R.id.btn_add_complete_address)!!.performClick()

        val form = settle("the address form") { map.addAddressSheet?.view }
        // The result is ignored: laying the form's list out is what creates the rows whose tagged
        // fields are filled next.
        firstRow(form.findViewById(R.id.rv_data)!!)
        // These two values reappear, joined by commas, in the listed address checked further down.
        form.findViewWithTag<EditText>("building_number")!!.setText("12")
        form.findViewWithTag<EditText>("street_name")!!.setText("80 Feet Road")
        (viewWithText(form, "Home").parent as View).performClick()
        form.findViewById<View>(R.id.btn_save_details)!!.performClick()
        // The save has completed once the map screen is finishing, which is when its result code
        // is read.
        settle("the saved address") { map.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(map).resultCode)

        // The form's answer goes back through the search to the book.
        shadowOf(search).receiveResult(toMap.intent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        // The search must receive the map's result first, because the book is then given the
        // search's own result code and intent.
        assertTrue(search.isFinishing)
        shadowOf(book).receiveResult(toSearch.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // Checked on the same book instance, so the new row comes from the returned result and not
        // from a reload.
        assertEquals("Home", firstRow(book.findViewById(R.id.rv_address_list)!!)!!.findViewById<TextView>(R.id.tv_tag)!!.text.toString())

        // My addresses opened again lists it from the stand-in; deleting it there empties the book.
        val again = openBook()
        val row = await("the saved address listed") { firstRow(again.findViewById(R.id.rv_address_list)!!) }
        assertEquals("Home", row.findViewById<TextView>(R.id.tv_tag)!!.text.toString())
        // The parts are joined with bare commas and no spaces: building, street, area, city.
        assertEquals("12,80 Feet Road,Indiranagar,Bengaluru", row.findViewById<TextView>(R.id.tv_address)!!.text.toString())
        row.findViewById<View>(R.id.tv_delete)!!.performClick()
        // The confirmation is the latest dialog, and is used only once it is showing.
        val confirm = settle("the confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        viewWithText(confirm.window!!.decorView, "Delete").performClick()
        settle("the empty book") { again.findViewById<View>(R.id.view_no_data)!!.takeIf { it.visibility == View.VISIBLE } }
        // A third, fresh book shows that the deletion reached the backend and not just the
        // screen's own list.
        val last = openBook()
        await("the empty book from the stand-in") { last.findViewById<View>(R.id.view_no_data)!!.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun savedNameOfATypeListedAfterOtherSelectsThatType() {
        // Records every onAddressTypeSelected call, in order, so both the value and the number of
        // calls can be checked.
        val picked = ArrayList<Pair<String, Boolean>>()
        val listener = object : NextGenLocationUiRenderAdapter.ILocationUIRenderListener {
            override fun onChangeLocationClicked() {}
            override fun onAddressFieldChanged(key: Any?, value: String?) {}
            override fun onAddressTypeSelected(type: String, isOther: Boolean) { picked.add(type to isOther) }
            override fun onCustomAddressNameChanged(customName: String?, typeKey: String?) {}
            override fun onDineInClicked() {}
            override fun onTakeAwayClicked() {}
        }
        // "Other" is listed first, so a first-item default would select it instead of the saved
        // "Home".
        val types = """{"typeArray":[{"text":"Other"},{"text":"Home"},{"text":"Office"}]}"""
        val module = ModulesItem(ModuleProps(type = types, addressField = "{}"), viewName = "edit-add-address-address_type",
            addressModel = AddressModel().apply { customer_address_name = "Home" })
        val adapter = NextGenLocationUiRenderAdapter(listOf(module), listener, NextGenLocationUiRenderAdapter.DISPLAY_ADD_EDIT_ADDRESS)
        // Wrapping the application in AppTheme gives the inflated row the theme its layout needs.
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.AppTheme))
        // The holder is created and bound by hand, without a RecyclerView, so the listener fires
        // during this one bind.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)), 0)
        // Exactly one selection is expected: "Home", with isOther false.
        assertEquals(listOf("Home" to false), picked)
    }

    /** My addresses as Profile opens it. */
    private fun openBook(): NextGenAddressListActivity =
        Robolectric.buildActivity(NextGenAddressListActivity::class.java, Intent(app, NextGenAddressListActivity::class.java)).setup().get()
}

/**
 * findViewsWithText matches case-insensitive substrings, so the exact-text filter is needed. first
 * throws if no view shows exactly the given text.
 */
private fun viewWithText(root: View, text: String): View =
    ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as TextView).text.toString() == text }

/** Lays the list out (frames are paused) and gives its first row once there is one. */
private fun firstRow(list: RecyclerView): View? {
    // Measured and laid out at an exact 1080 by 2000 each call, so rows for data that arrived
    // since the last poll are created.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 2000)
    // Null while the adapter has no item at position 0, which lets await keep polling.
    return list.findViewHolderForAdapterPosition(0)?.itemView
}

/** A map whose camera rests on the point, as the map SDK reports it once it settles. */
private fun googleMapAt(latitude: Double, longitude: Double): GoogleMap {
    // Zoom 16, with no tilt and no bearing.
    val camera = CameraPosition(LatLng(latitude, longitude), 16f, 0f, 0f)
    // Only getCameraPosition is answered with the given camera; every other method call on the map
    // gets null.
    val delegate = Proxy.newProxyInstance(IGoogleMapDelegate::class.java.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, method, _ ->
        if (method.name == "getCameraPosition") camera else null
    } as IGoogleMapDelegate
    return GoogleMap(delegate)
}
