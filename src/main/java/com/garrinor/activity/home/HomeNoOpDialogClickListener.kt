/*
 * Dialog click listener whose callback ignores both the button and the request code.
 */
package com.garrinor.activity.home

import com.garrinor.interfaces.AlertDialogclickListener

class HomeNoOpDialogClickListener : AlertDialogclickListener {
    override fun onAlertDialogClick(positive: Int, requestCode: Int) {
    }
}
