/*
 * Handles a tap on a delivery instruction row in the cart. It updates the app-wide active
 * instruction list and each row's checked flag, sends an added or removed analytics event, and
 * then redraws the instructions adapter. In multi-select mode only the tapped row is toggled. In
 * single-select mode at most one row stays checked.
 */
package com.garrinor.activity.cart

import com.core.data.models.DeliveryInstructions
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.MyApplication
import com.garrinor.interfaces.RecyclerViewItemClickListener

internal class CartDeliveryInstructionClickListener(
    val cartActivity: CartActivity,
    val multiSelect: Boolean,
    val instructionsList: ArrayList<DeliveryInstructions>
) : RecyclerViewItemClickListener {
    override fun onItemClick(pos: Int) {
        try {
            // Toggles membership. An instruction already in the active list is removed and
            // unchecked; otherwise it is added and checked. Other rows are not touched.
            if (multiSelect) {
                if (!MyApplication.getInstance().activeList!!.contains(instructionsList[pos].instructions)) {
                    MyApplication.getInstance().activeList!!.add(instructionsList[pos].instructions)
                    instructionsList[pos].isChecked = true
                } else {
                    MyApplication.getInstance().activeList!!.remove(instructionsList[pos].instructions)
                    instructionsList[pos].isChecked = false
                }
            } else {
                // In single-select mode the active list is emptied first. Tapping the checked row
                // only unchecks it, which leaves nothing selected. Tapping another row selects
                // that row alone. Example: rows 0 to 2 with row 1 checked; tapping row 2 gives an
                // active list holding only row 2's text, and checks become false, false, true.
                MyApplication.getInstance().activeList!!.clear()
                val isChecked = instructionsList[pos].isChecked
                if (isChecked) instructionsList[pos].isChecked =
                    false else {
                    MyApplication.getInstance().activeList!!.add(instructionsList[pos].instructions)
                    for (i in instructionsList.indices) {
                        instructionsList[i].isChecked = i == pos
                    }
                }
            }
            val cartTotal: String? = cartActivity.cart.price
            val source: String? = NordaNoDataInitializer.source
            try {
                // The event name and code follow the row's new state, so a row that was just
                // unchecked reports a removal.
                val code: String = if (!instructionsList[pos].isChecked) "click" else "Provide Delivery Instructions"
                val name: String = if (!instructionsList[pos].isChecked) "Delivery_Instructions_Removed" else "Delivery_Instructions_Added"
                val fCartID: String? = PrefUtil.getString(cartActivity, "pref_cart_id", "")
                // the arguments after the cart total keep their defaults
                AmpBaseEventsHelper.trackBaseEvent(cartActivity,
                    name,
                    code,
                    "delivery instructions",
                    null,
                    null,
                    instructionsList[pos].instructions,
                    null,
                    "Cart Screen",
                    source,
                    null, null, null, null, null, null, null, null,
                    fCartID,
                    null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null,
                    cartTotal
                )
            } catch (e: Exception) {
                // Analytics failures are only printed, so the adapter refresh below still runs.
                e.printStackTrace()
            }
            val adapter = cartActivity.deliveryInstructionsAdapter
            // The adapter may not exist yet. When it does, it gets the same list back and a full
            // redraw.
            if (adapter != null) {
                adapter.items = instructionsList
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure, such as a position out of range or a null active list hitting !!, is
            // printed, and the rest of the tap handling is skipped.
            e.printStackTrace()
        }
    }
}
