/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.data

import com.moengage.core.internal.model.AttributeType
import java.util.Date

object DataUtilsKt {
    /** The type a user attribute's value is stored as. */
    fun a(value: Any): AttributeType = if (value is Date) AttributeType.TIMESTAMP else AttributeType.GENERAL
}
