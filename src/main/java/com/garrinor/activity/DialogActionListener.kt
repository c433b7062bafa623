/*
 * Turns a dialog button press into one of three actions chosen by actionId: 0 and 2 call proceed
 * on an SslErrorHandler, 1 and 3 call cancel, and any other id finishes an OrderStatusActivity.
 */
package com.garrinor.activity

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import com.garrinor.activity.orderstatus.OrderStatusActivity

class DialogActionListener(private val target: Any,
                           private val actionId: Int
                           ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The pressed button index is ignored, so every button wired to this listener does the
        // same thing; target must be the type the chosen branch casts to, or the cast throws
        // ClassCastException.
        when(actionId) {
            0->{
                (target as SslErrorHandler).proceed()
            }
            1->{
                (target as SslErrorHandler).cancel()
            }

            2->{
                (target as SslErrorHandler).proceed()
            }
            3->{
                (target as SslErrorHandler).cancel()
            }
            else->{
                (target as OrderStatusActivity).finish()
            }
        }
    }
}
