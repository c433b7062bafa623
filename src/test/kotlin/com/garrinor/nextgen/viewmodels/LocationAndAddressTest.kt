package com.garrinor.nextgen.viewmodels

import com.core.data.models.AddressModel
import com.core.data.models.UserDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppTest
import testsupport.await
import testsupport.logIn

/** The store found for a point, and a user's address book, through the app's view models and the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LocationAndAddressTest : AppTest() {
    @Test
    fun nearestStoreThatServesTheOrderType() {
        val viewModel = NextGenSetLocationViewModel()
        // Beside HSR Layout, which takes no takeaway orders: delivery gets it, takeaway the next one out.
        viewModel.requestGetNearByStore("12.9125", "77.6440", "D")
        assertEquals("S105", await("the delivery store") { viewModel.nearByStores.value }.data.storeId)
        viewModel.requestGetNearByStore("12.9125", "77.6440", "P")
        assertEquals("S102", await("the takeaway store") { viewModel.nearByStores.value?.data?.storeId?.takeIf { it != "S105" } })
    }

    @Test
    fun addedAddressIsListed() {
        val mobile = "9123456780"
        logIn(mobile)
        val viewModel = NextGenAddressViewModel()
        val address = AddressModel().apply {
            customer_address_name = "Home"
            building_number = "12"
            street_name = "80 Feet Road"
            latitude = "12.9716"
            longitude = "77.6410"
            userDetail = UserDetail().apply { this.mobile = mobile }
        }
        viewModel.requestAddAddress(address)
        val saved = await("the saved address") { viewModel.addAddressResult.value }
        viewModel.requestAddressList(mobile, false)
        val list = await("the address list") { viewModel.addressListResult.value }.data
        assertEquals(listOf(saved.address_id), list.map { it.address_id })
        assertEquals("80 Feet Road", list[0].street_name)
    }
}
