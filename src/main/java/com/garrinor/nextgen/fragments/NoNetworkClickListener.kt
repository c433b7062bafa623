/*
 * Handles clicks for the no-network dialog, holding the dialog and the button index it was built
 * with.
 */
package com.garrinor.nextgen.fragments

import android.view.View
import com.garrinor.nextgen.fragments.NextGenNoNetworkScreenDialog.Companion.BUTTON_INDEX

class NoNetworkClickListener(
    private val dialog: NextGenNoNetworkScreenDialog,
    private val index: Int
) : View.OnClickListener {
    // Both buttons fail with a NullPointerException when clicked.
    override fun onClick(v: View?) {
        // Index 0 (settings) takes the first branch, and 1 (try again) falls to else.
        when (index) {
            BUTTON_INDEX -> {
                throw NullPointerException()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
