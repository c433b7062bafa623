/*
 * A full-screen, non-cancelable progress dialog. The constructor inflates a layout that holds a
 * dilating-dots progress bar and a message view, starts the dots animation and stretches the
 * window to fill the screen over a color-resource background. Callers can change the message text
 * and visibility later. show and dismiss first check that the context, cast to Activity, is
 * neither finishing nor destroyed, so the context passed in must be an Activity.
 */
package com.core.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.core.R
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar

class NextGenAnimatedProgressDialog(ctx: Context) :
    Dialog(ctx, R.style.NextGenAnimatedProgressDialog) {

    /**
     * Kept only so show and dismiss can check the Activity's state. A non-Activity context makes
     * those casts throw ClassCastException.
     */
    private val hostContext: Context = ctx
    /**
     * Set by bindProperties during init. The setters use safe calls on it.
     */
    private var messageView: AppCompatTextView? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_next_gen_progress, null, false)
        bindProperties(view)
        // The cast requires the layout's root to be a LinearLayoutCompat, otherwise construction
        // throws ClassCastException.
        setContentView(view as LinearLayoutCompat)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.setBackgroundDrawableResource(R.color.pop_white_80)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    private fun bindProperties(view: View) {
        // Each lookup throws NullPointerException naming the missing id, so a layout without
        // either view fails at construction.
        val dotsProgress = ViewBindings.findChildViewById<DilatingDotsProgressBar>(view, R.id.dots_progress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dots_progress))
        messageView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_msg)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_msg))
        // Starts the animation when the view is bound, before the dialog is ever shown.
        dotsProgress.show(0)
    }

    fun setMessage(msg: String?) {
        messageView?.text = msg
    }

    fun setMessageVisibility(visibility: Int) {
        messageView?.visibility = visibility
    }

    override fun dismiss() {
        // When the Activity is finishing or destroyed, the call is skipped silently. Exceptions
        // from the base dismiss are only printed.
        if (!(hostContext as Activity).isFinishing) {
            if (!(hostContext as Activity).isDestroyed) {
                try {
                    super.dismiss()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun show() {
        // Same guard as dismiss: showing is skipped for a finishing or destroyed Activity.
        if (!(hostContext as Activity).isFinishing) {
            if (!(hostContext as Activity).isDestroyed) {
                try {
                    super.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
