/*
 * Runs the cart and combo customization tables against a real SQLite database under Robolectric:
 * rows are added, merged by checksum, changed and deleted, and a combo's stored customization is
 * read back.
 */
package com.core.database

import android.app.Application
import com.core.data.models.menu.MenuProducts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartTablesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun openDatabase() {
        // Dropping the shared instance makes init build a new manager for each test instead of
        // reusing the previous test's.
        DataBaseManager.instance = null
        DataBaseManager.init(context)
    }

    @Test
    fun cartRowsAddMergeChangeAndRemove() {
        CartORM.addToCart(context, "c1", "{\"productId\":\"p1\"}", "p1", "sum-a", "2")
        // Same checksum as the line above, so the quantities merge into one row: "2" plus "3"
        // reads back as "5"; the next call's new checksum adds a second row for p1.
        CartORM.addToCart(context, "c1", "{\"productId\":\"p1\"}", "p1", "sum-a", "3")
        CartORM.addToCart(context, "c1", "{\"productId\":\"p1\"}", "p1", "sum-b", "1")
        assertEquals("5", CartORM.getQuantityByChecksum("sum-a"))
        assertEquals(2, CartORM.countByProductId("p1"))
        assertEquals(2, CartORM.getCartItems().size)
        assertTrue(CartORM.isInCart("p1"))

        // updateQuantity replaces the count, so sum-a reads 7, not 12.
        CartORM.updateQuantity(7, "sum-a")
        assertEquals("7", CartORM.getQuantityByChecksum("sum-a"))

        CartORM.deleteByChecksum("sum-b")
        assertNull(CartORM.getQuantityByChecksum("sum-b"))
        assertEquals(1, CartORM.countByProductId("p1"))

        CartORM.clearCart(context)
        assertFalse(CartORM.isInCart("p1"))
    }

    @Test
    fun comboCustomizationKeepsTheLatestChoice() {
        val combo = MenuProducts().apply { productId = "combo1" }
        ComboCustomizationORM.insertCustomization(combo, "cust-1", "{\"productId\":\"combo1\",\"name\":\"first\"}")
        assertTrue(ComboCustomizationORM.isCustomized("combo1"))
        assertEquals("cust-1", ComboCustomizationORM.getCustomizationId("combo1"))
        // getLatestProduct parses the stored JSON back into a product, whose productId matches the
        // one saved.
        assertEquals("combo1", ComboCustomizationORM.getLatestProduct("combo1").productId)

        ComboCustomizationORM.deleteByCustomizationId("cust-1")
        assertFalse(ComboCustomizationORM.isCustomized("combo1"))
    }
}
