/*
 * Second dialog click listener that discards every click, whatever button or request code it
 * reports.
 */
package com.garrinor.activity.home

import com.garrinor.interfaces.AlertDialogclickListener

class HomeNoOpDialogClickListenerTwo : AlertDialogclickListener {
    override fun onAlertDialogClick(positive: Int, requestCode: Int) {
    }
}
