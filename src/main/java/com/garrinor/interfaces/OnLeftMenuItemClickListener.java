/*
 * Receives the clicked menu item's widget data together with its position.
 */
package com.garrinor.interfaces;

import com.core.data.models.WidgetResponseData;

public interface OnLeftMenuItemClickListener {
    void onMenuItemClick(WidgetResponseData menuData, int menuPosition);
}
