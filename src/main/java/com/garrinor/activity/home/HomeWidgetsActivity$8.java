/*
 * Click listener for the home widgets screen; its onClick only throws NullPointerException.
 */
package com.garrinor.activity.home;

import android.view.View;

class HomeWidgetsActivity$8 implements View.OnClickListener {

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        throw null;
    }
}
