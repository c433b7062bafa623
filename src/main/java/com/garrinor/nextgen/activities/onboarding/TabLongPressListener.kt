/*
 * Handles long-clicks. Kinds 0 to 5 open the activity's paste popup for one OTP digit field, and
 * any other kind selects a TabLayout tab. Every branch returns true, which consumes the
 * long-click.
 */
package com.garrinor.nextgen.activities.onboarding

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.garrinor.activity.menu.MenuActivity

/** Long-click listener shared by the OTP digit fields (paste popup); [kind] selects the field, any other value handles a menu tab. */
class TabLongPressListener(private val target: Any, private val kind: Int) : View.OnLongClickListener {
    /**
     * The kind-to-field table is not in digit order: 0 digitFive, 1 digitSix, 2 digitOne, 3
     * digitThree, 4 digitTwo, 5 digitFour. target must be the activity for 0 to 5 and a
     * TabLayout.Tab otherwise, since it is cast on each call.
     */
    override fun onLongClick(v: View?): Boolean = when (kind) {
        0 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitFive)
            }
            true
        }

        1 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitSix)
            }
            true
        }

        2 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitOne)
            }
            true
        }

        3 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitThree)
            }
            true
        }

        4 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitTwo)

            }
            true
        }

        5 -> {
            with(target as NextGenVerifyOtpActivity) {
                showPastePopup(digitFour)
            }
            true
        }

        else -> {
            (target as TabLayout.Tab).select()
            true
        }
    }
}
