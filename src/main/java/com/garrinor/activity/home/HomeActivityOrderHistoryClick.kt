/*
 * Click listener that sets the analytics source to "Home Screen" and then opens
 * OrderHistoryActivity from the home activity.
 */
package com.garrinor.activity.home

import android.content.Intent
import android.view.View
import com.nordano.NordaNoDataInitializer
import com.garrinor.activity.order.OrderHistoryActivity

class HomeActivityOrderHistoryClick(val activity:HomeActivity): View.OnClickListener{

    /**
     * Fixed at 1, so onClick always takes the first branch.
     */
    val clickMode = 1

    override fun onClick(v: View?) {
        if(clickMode==1) {
            NordaNoDataInitializer.setSource("Home Screen")
            activity.startActivity(Intent(activity, OrderHistoryActivity::class.java))
        } else{
            NordaNoDataInitializer.setSource("Home Screen")
            activity.startActivity(Intent(activity, OrderHistoryActivity::class.java))
        }
    }

}
