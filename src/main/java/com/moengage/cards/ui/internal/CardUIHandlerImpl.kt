/*
 * Reports the cards UI module's name and version as one ModuleInfo entry through the CardUIHandler
 * contract.
 */
package com.moengage.cards.ui.internal

import androidx.annotation.Keep
import com.moengage.core.internal.cards.ui.CardUIHandler
import com.moengage.core.internal.model.ModuleInfo

@Keep
class CardUIHandlerImpl : CardUIHandler {
    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("cards-ui", "2.2.0"))
    }
}
