/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.cards.ui

import com.moengage.core.internal.model.ModuleInfo

/** Implemented by the cards UI module. */
interface CardUIHandler {
    fun getModuleInfo(): List<ModuleInfo>
}
