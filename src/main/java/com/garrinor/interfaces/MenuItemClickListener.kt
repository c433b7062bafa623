/*
 * Callback contract for menu events: product clicks, option changes or clicks by index and value,
 * dismissal, refresh and clearing selection.
 */
package com.garrinor.interfaces

import com.core.data.models.menu.MenuProducts

interface MenuItemClickListener {
    fun onProductClicked(product: MenuProducts)
    fun onOptionChanged(index: Int, value: String)
    fun onDismiss()
    fun onRefresh()
    fun onClearSelection()
    fun onOptionClicked(index: Int, value: String)

}
