/*
 * On any touch, clears the comment field's focus and returns false, so the touch is not consumed
 * and still reaches the view's normal handling.
 */
package com.garrinor.npscsat.ui

import android.view.MotionEvent
import android.view.View

internal class NpsCsatTouchListener(private val activity: NpsCsatActivity) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        activity.apply {
            clearCommentFocus()
        }
        return false
    }
}
