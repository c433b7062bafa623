/*
 * Provides a base activity that sets the status bar color with a matching icon contrast and shows
 * shared error and no-network dialogs. The no-network screen is one lazily created dialog
 * fragment, guarded by a shown flag that only its dismiss callback resets. Both message popups set
 * canShowPopup to false after showing, and onStop sets it back to true.
 */
package com.core.ui.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.core.R
import com.core.data.models.ErrorResponseModel
import com.core.network.createBasicError
import com.core.ui.dialogs.NextGenInfoMessageDialog
import com.core.ui.dialogs.NextGenNoNetworkScreenDialog

open class NextGenBaseActivity : AppCompatActivity(),
    NextGenNoNetworkScreenDialog.NoNetworkCallbackListener {

    private var noNetworkDialog: NextGenNoNetworkScreenDialog? = null
    private var isNoNetworkDialogShown = false

    /**
     * Public flag cleared after either message popup is shown and restored in onStop; nothing in
     * this class reads it.
     */
    var canShowPopup = true

    /**
     * Retry opens the system Settings screen rather than repeating any request, and it is final so
     * subclasses cannot change it.
     */
    final override fun onRetry() {
        val intent = Intent()
        intent.action = Settings.ACTION_SETTINGS
        startActivity(intent)
    }

    /**
     * Clearing the flag here is what lets showNoNetworkDialog display the dialog again.
     */
    override fun onDismiss() {
        isNoNetworkDialogShown = false
        noNetworkDialog?.dismiss()
    }

    fun showApiErrorDialog(error: ErrorResponseModel?) {
        // A null error falls back to createBasicError, and a missing header or button text falls
        // back to string resources.
        val errorResponse = error ?: createBasicError()
        val dialog = NextGenInfoMessageDialog(
            context = this,
            heading = errorResponse.header ?: getString(R.string.text_alert),
            description = errorResponse.displayMsg,
            firstAction = errorResponse.btnMsg ?: getString(R.string.text_ok),
            secondAction = null,
            listener = object : NextGenInfoMessageDialog.NextGenInfoMessageListeners {
                override fun onFirstActionClick() {
                }

                override fun onSecondActionClick() {
                }
            }
        )
        dialog.show()
        canShowPopup = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The color's weighted luma becomes darkness as 1 minus luma/255; below 0.5 the
        // light-status-bar flag is added for dark icons, otherwise removed. Pure white gives luma
        // 255, darkness 0, so the flag is set.
        val statusBarColor: Int = getColor(R.color.pop_white)
        val flags: Int? = window?.decorView?.systemUiVisibility
        if (flags != null) window?.decorView?.systemUiVisibility =
            if (1 - (0.299 * Color.red(statusBarColor) + 0.587 * Color.green(statusBarColor) + 0.114 * Color.blue(
                    statusBarColor
                )) / 255 < 0.5
            ) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        window?.statusBarColor = statusBarColor
    }

    final override fun onStop() {
        super.onStop()
        canShowPopup = true
    }

    open fun showNoNetworkDialog() {
        // The dialog is created once and reused; the shown flag stops a second show while it is
        // still up.
        if (noNetworkDialog == null) {
            noNetworkDialog = NextGenNoNetworkScreenDialog()
            noNetworkDialog?.listener = this
        }
        if (!isNoNetworkDialogShown) {
            noNetworkDialog?.show(
                supportFragmentManager,
                NextGenNoNetworkScreenDialog::class.java.simpleName
            )
            isNoNetworkDialogShown = true
        }
    }

    fun showNoInternetPopup() {
        val dialog = NextGenInfoMessageDialog(
            context = this,
            heading = getString(R.string.no_internet_title),
            description = getString(R.string.no_internet_msg),
            firstAction = getString(R.string.text_ok),
            secondAction = null,
            listener = object : NextGenInfoMessageDialog.NextGenInfoMessageListeners {
                override fun onFirstActionClick() {
                }

                override fun onSecondActionClick() {
                }
            }
        )
        dialog.show()
        canShowPopup = false
    }

}
