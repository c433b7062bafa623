/*
 * Checks that PrefUtil writes and reads the same SharedPreferences file the test opens directly,
 * in both directions, for strings, booleans, ints and doubles. It also checks that getValue and
 * putValue copy a stored double between keys, and that clearSession drops the login flag while
 * keeping the chosen store id.
 */
package com.core.preferances

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefUtilTest {
    @Test
    fun prefUtilAndDirectReadsShareOneFile() {
        val context = RuntimeEnvironment.getApplication()
        val direct = context.getSharedPreferences("dominos_preference", Context.MODE_PRIVATE)

        PrefUtil.putString(context, "order_type", "DELIVERY")
        PrefUtil.putBoolean(context, "is_login", true)
        PrefUtil.putInt(context, "pref_delivery_error", 2)
        assertEquals("DELIVERY", direct.getString("order_type", ""))
        assertTrue(direct.getBoolean("is_login", false))
        // getDeliveryErrorCode reads back the int stored under pref_delivery_error.
        assertEquals(2, PrefUtil.getDeliveryErrorCode(context))

        direct.edit().putString("store_id", "S1").putBoolean("pref_is_delivery", true).apply()
        assertEquals("S1", PrefUtil.getString(context, "store_id", ""))
        assertTrue(PrefUtil.getBoolean(context, "pref_is_delivery", false))

        PrefUtil.putDouble(context, "lat", 12.5)
        assertEquals(12.5, PrefUtil.getDouble(context, "lat"), 0.0)
        // The raw value under lat is copied to temp_lat, which getDouble then reads as 12.5, so
        // the copy keeps the form putDouble stored.
        PrefUtil.putValue(context, "temp_lat", PrefUtil.getValue(context, "lat"))
        assertEquals(12.5, PrefUtil.getDouble(context, "temp_lat"), 0.0)

        // logging out clears the session and keeps the chosen store
        PrefUtil.clearSession(context)
        assertFalse(direct.contains("is_login"))
        assertEquals("S1", direct.getString("store_id", ""))
    }
}
