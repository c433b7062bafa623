/*
 * Forwards a click on the no-network dialog to its optional listener: action 0 means retry, and
 * any other value means dismiss. The dialog itself is never closed here.
 */
package clicklisteners

import android.view.View
import com.core.ui.dialogs.NextGenNoNetworkScreenDialog

class NoNetworkDialogClickListener(private val noNetworkScreenDialog: NextGenNoNetworkScreenDialog,
                                   private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 ->noNetworkScreenDialog.listener?.onRetry()
            else -> noNetworkScreenDialog.listener?.onDismiss()
        }
    }

}
