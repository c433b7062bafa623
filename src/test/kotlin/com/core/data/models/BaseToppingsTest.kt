/*
 * Checks getPriceBySize: with no price map, and for a null size, it gives "0"; a size is looked up
 * lowercased, so "Large" finds "large"; a size missing from the map gives null.
 */
package com.core.data.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseToppingsTest {
    @Test
    fun priceBySizeReadsTheLowercasedSizeAndFallsBackToZero() {
        val topping = BaseToppings()
        assertEquals("0", topping.getPriceBySize("Large"))
        topping.price = hashMapOf("regular" to "60", "large" to "95")
        assertEquals("95", topping.getPriceBySize("Large"))
        assertNull(topping.getPriceBySize("Medium"))
        assertEquals("0", topping.getPriceBySize(null))
    }
}
