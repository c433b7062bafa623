/*
 * Handles the keyboard Done action on the feedback field by signalling back, passing on the
 * current text as comments and clearing focus.
 */
package app.feedback

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.garrinor.npscsat.ui.viewholders.NpsCsatFeedbackViewHolder

class FeedbackEditorActionListener(
    val holder: NpsCsatFeedbackViewHolder,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // With null callbacks both calls are skipped, but focus is still cleared and Done is
            // still consumed.
            holder.callbacks?.onBackClicked()
            holder.callbacks?.onCommentsChanged(holder.binding.etFeedback.text?.toString())
            holder.binding.etFeedback.clearFocus()
            true
        } else {
            // Returning false leaves every other action to the default handling.
            false
        }
    }
}
