/*
 * Scroll listener that removes the home scroll view's background on any scroll change.
 */
package com.garrinor.activity.home

import android.view.View

class HomeScrollChangeListener(val activity: HomeActivity) : View.OnScrollChangeListener {

    override fun onScrollChange(p0: View?, p1: Int, p2: Int, p3: Int, p4: Int) {
        activity.nsvHome.setBackground(null)
    }
}
