/*
 * Builds a loading dialog that can't be cancelled, with no title, a transparent wrap-content
 * window and a dot progress bar started at construction. show and dismiss check the host activity
 * first and swallow any exception from the framework call. ctx must be an Activity, or both
 * methods throw ClassCastException.
 */
package com.garrinor.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.garrinor.R
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar

class AppAnimatedProgressDialog(ctx: Context) : Dialog(ctx, R.style.AnimatedProgressDialog) {
    val hostContext: Context

    init {
        hostContext = ctx
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(ctx).inflate(R.layout.view_app_loader, null, false)
        // A layout without the progress view fails here, and the message carries the missing ID's
        // resource name.
        val progress = ViewBindings.findChildViewById<DilatingDotsProgressBar>(view, R.id.progress)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress)
            )
        // The layout's root must be a LinearLayoutCompat, or this cast throws.
        setContentView(view as LinearLayoutCompat)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window = getWindow()
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        )
        progress.show(0)
    }

    override fun dismiss() {
        // Dismissal is skipped only once the activity is destroyed, so a finishing activity can
        // still dismiss the dialog, which show does not allow.
        if ((hostContext as Activity).isDestroyed) return

        try {
            super.dismiss()
        } catch (ex: Exception) {
        }
    }

    override fun show() {
        if ((hostContext as Activity).isFinishing || (hostContext as Activity).isDestroyed) return

        try {
            super.show()
        } catch (ex: Exception) {
        }
    }
}
