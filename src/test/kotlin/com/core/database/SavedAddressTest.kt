package com.core.database

import android.app.Application
import com.core.data.models.AddressModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.device.AndroidKeyStoreProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedAddressTest {
    @Test
    fun deliveryAddressIsStoredEncryptedAndReadBack() {
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        DataBaseManager.instance = null
        DataBaseManager.init(context)
        val address = AddressModel().apply {
            address_id = "a1"
            customer_address_name = "Home"
            building_number = "12"
            street_name = "Lake Road"
        }
        SavedAddressORM.saveDeliveryAddress(context, "a1", Gson().toJson(address), false)

        val stored = DataBaseManager.getInstance().openDatabase()
            .rawQuery("SELECT address FROM saved_address WHERE address_id = 'a1'", null)
            .use { it.moveToFirst(); it.getString(0) }
        DataBaseManager.getInstance().closeDatabase()
        assertTrue(stored.contains("]"))
        assertFalse(stored.contains("Lake Road"))

        val readBack = SavedAddressORM.getSavedAddress(context, "a1", false)
        assertEquals("Lake Road", readBack.street_name)
        assertEquals(1, SavedAddressORM.getDeliveryAddresses(context, false).size)
        // an anonymous user's list is kept apart
        assertEquals(0, SavedAddressORM.getDeliveryAddresses(context, true).size)
    }
}
