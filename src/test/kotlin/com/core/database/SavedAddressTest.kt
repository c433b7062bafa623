/*
 * Checks that delivery addresses are stored encrypted in the saved_address table and read back in
 * plain form, with a signed-in user's list kept apart from an anonymous one's. The second test
 * uses oldDatabase to build database files as earlier schema versions left them, lets
 * DataBaseManager.init open them at the app's version, and checks that addresses saved before or
 * after the upgrade read back and are stored encrypted.
 */
package com.core.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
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
        // The keystore provider is installed before any save, since the stored address is
        // encrypted.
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

        // Reads the raw column past SavedAddressORM; the test takes a ']' in it and the absence of
        // the street name as the sign of the encrypted form.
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

    @Test
    fun addressesOutliveAnUpgradeFromTheFirstVersions() {
        AndroidKeyStoreProvider.install()
        val context = RuntimeEnvironment.getApplication()
        // version 1 had no saved_address table
        oldDatabase(1)
        // Version 1 has no saved_address table, so a save that then reads back shows the upgrade
        // created the table.
        SavedAddressORM.saveDeliveryAddress(context, "a1", Gson().toJson(AddressModel().apply { street_name = "Lake Road" }), false)
        assertEquals("Lake Road", SavedAddressORM.getSavedAddress(context, "a1", false).street_name)

        // version 2 kept plain text; a guest's and a user's address may share an id
        oldDatabase(2) {
            execSQL("CREATE TABLE saved_address (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address_id TEXT, address TEXT, is_anonyomous_address BOOLEAN, address_type TEXT)")
            // Two rows share address_id 'a1', one for each value of is_anonyomous_address, so each
            // read below must pick its row by that flag.
            for ((anonymous, street) in listOf(0 to "Lake Road", 1 to "Hill Street"))
                execSQL("INSERT INTO saved_address (address_id, address, is_anonyomous_address, address_type) VALUES ('a1', ?, ?, 'D')",
                    arrayOf(Gson().toJson(AddressModel().apply { street_name = street }), anonymous))
        }
        assertEquals("Lake Road", SavedAddressORM.getSavedAddress(context, "a1", false).street_name)
        assertEquals("Hill Street", SavedAddressORM.getSavedAddress(context, "a1", true).street_name)
        val stored = DataBaseManager.getInstance().openDatabase()
            .rawQuery("SELECT address FROM saved_address", null)
            .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
        DataBaseManager.getInstance().closeDatabase()
        assertEquals(2, stored.size)
        // After the upgrade both plain-text rows are expected in the encrypted form, with no
        // street text left.
        stored.forEach { assertTrue(it.contains("]")); assertFalse(it.contains("Road") || it.contains("Street")) }
    }

    /** An install's database as an older version left it; the app then opens it at its own version. */
    private fun oldDatabase(version: Int, tables: SQLiteDatabase.() -> Unit = {}) {
        val context = RuntimeEnvironment.getApplication()
        // Resetting the instance and deleting the file makes the next init open only the file
        // written here.
        DataBaseManager.instance = null
        context.deleteDatabase("dominos")
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("dominos").apply { parentFile?.mkdirs() }, null).apply {
            execSQL("CREATE TABLE cart (body TEXT, cart_id TEXT, product_id TEXT, cheksum_id TEXT, product_qty TEXT, product_deal_id TEXT, product_group_id TEXT, date TEXT)")
            execSQL("CREATE TABLE menu (body TEXT, cart_id TEXT, product_id TEXT, cheksum_id TEXT, date TEXT)")
            tables()
            // The version number is written into the file, so init meets a database at this older
            // version and not a new one.
            this.version = version
            close()
        }
        DataBaseManager.init(context)
    }
}
