package app.feedback

import android.view.MotionEvent
import android.view.View

/**
 * Lets a multi-line comment box scroll its own text inside a scrolling list: while a finger is on
 * the focused box, the parent does not take the gesture; lifting the finger hands it back. The
 * touch is never consumed, so the box still handles it.
 */
class EditTextTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (view != null && view.hasFocus()) {
            view.parent?.requestDisallowInterceptTouchEvent(true)
            if (event != null && event.actionMasked == MotionEvent.ACTION_UP) {
                view.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
