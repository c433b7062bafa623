/*
 * Shows short user messages: a brief snackbar anchored to a view, or an alert dialog for errors
 * returned by the API.
 */
package com.core.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.core.R
import com.google.android.material.snackbar.Snackbar

object Helper {

    fun showSnackbar(view: View, message: String) {
        // Snackbar.make searches upward from view for a suitable parent, so any view inside the
        // screen's layout can anchor it.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** An error the API answered, with one OK button that closes it. */
    fun showApiErrorPopup(context: Context, message: String, title: String?, onOk: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.text_ok, onOk)
            .show()
    }
}
