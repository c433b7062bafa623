/*
 * Closes the info message dialog and then tells the optional listener which button was pressed:
 * action 0 reports the second action, and any other value reports the first.
 */
package clicklisteners

import android.view.View
import com.core.ui.dialogs.NextGenInfoMessageDialog

class NextGenInfoMessageClickListener(
    private val nextGenInfoMessageDialog: NextGenInfoMessageDialog,
    private val alertDialogClickListener: NextGenInfoMessageDialog.NextGenInfoMessageListeners?,
    private val action: Int
) : View.OnClickListener {

        override fun onClick(v: View) {
            when(action){
                0 -> {
                    // Dismiss runs before the callback, so the dialog is already closing when the
                    // listener acts; with a null listener the click only closes it.
                    nextGenInfoMessageDialog.dismiss()
                    alertDialogClickListener?.onSecondActionClick()
                }
                else -> {
                    nextGenInfoMessageDialog.dismiss()
                    alertDialogClickListener?.onFirstActionClick()
                }
            }
        }
}
