/*
 * Passes a tap on a size row to the adapter's listener, using the holder's position at click time.
 */
package com.garrinor.adapters

import android.view.View

class MenuSizeClickListener(
    private val adapter: MenuSizeAdapter,
    private val holder: MenuSizeAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onSizeClicked(holder.adapterPosition)
    }
}
