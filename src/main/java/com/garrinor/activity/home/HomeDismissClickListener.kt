/*
 * Click listener that dismisses the activity's overlay dialog and does nothing when none is set.
 */
package com.garrinor.activity.home

import android.view.View

class HomeDismissClickListener(val activity: HomeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.overlayDialog?.dismiss()
            }
}
