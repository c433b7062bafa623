/*
 * Shows or hides the cart's upsell section from a server response. When valid items exist, it
 * fills the upsell list and redraws its adapter.
 */
package com.garrinor.activity.cart

import android.view.View
import androidx.lifecycle.Observer
import com.core.data.models.cart.ServerCartItem

internal class CartUpsellObserver(
    val cartActivity: CartActivity
) : Observer<ServerCartItem?> {
    override fun onChanged(serverCartItem: ServerCartItem?) {
        if (null == serverCartItem) return
        // Any exception is swallowed, leaving the views as they were at that point.
        try {
            // Errors, or no valid items, hide the title, label, list and explore menu, and the
            // previous upsell items stay in the list.
            if (null != serverCartItem.errors || null == serverCartItem.validItems || serverCartItem.validItems.size <= 0) {
                cartActivity.mUpsellExploreTitleLayout.setVisibility(View.GONE)
                cartActivity.tvUpsellItems.setVisibility(View.GONE)
                cartActivity.rvUpsellItems.setVisibility(View.GONE)
                cartActivity.mExploreMenu.setVisibility(View.GONE)
                return
            }
            cartActivity.upsellItems.clear()
            // The list is replaced with a copy of the valid items. The explore menu stays hidden
            // in both branches.
            cartActivity.upsellItems.addAll(ArrayList<ServerCartItem.Product?>(serverCartItem.validItems))
            cartActivity.mUpsellExploreTitleLayout.setVisibility(View.VISIBLE)
            cartActivity.tvUpsellItems.setVisibility(View.VISIBLE)
            cartActivity.rvUpsellItems.setVisibility(View.VISIBLE)
            cartActivity.mExploreMenu.setVisibility(View.GONE)
            cartActivity.upsellAdapter.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }
}
