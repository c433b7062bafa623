/*
 * Handles taps on the unconfirmed-order screen: mode 0 does nothing, and any other mode navigates
 * back.
 */
package com.garrinor.activity.orderstatus

import android.view.View
import com.core.extensions.navigateBack

class UnConfirmedOrderClickListener(private val activity: UnConfirmedOrderActivity, private val mode:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
            }

            else->{
                activity.navigateBack()
            }
        }
    }
}
