/*
 * Click listener whose onClick always throws a NullPointerException.
 */
package com.garrinor.activity.home

import android.view.View

class HomeActivityNullClickListener: View.OnClickListener{
    override fun onClick(v: View?) {
        throw NullPointerException()
    }
}
