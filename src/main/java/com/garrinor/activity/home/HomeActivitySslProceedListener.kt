/*
 * Dialog button listener that calls cancel() on the SslErrorHandler it was built with for any
 * dialog and button index it receives.
 */
package com.garrinor.activity.home

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class HomeActivitySslProceedListener(val errorHandler: SslErrorHandler): DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        errorHandler.cancel()
    }

}
