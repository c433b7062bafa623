/*
 * Runnable that clears the activity's backPressedOnce flag when run.
 */
package com.garrinor.activity.home

class HomeActivityResetBackPress(val activity: HomeActivity): Runnable{
    override fun run() {
        activity.backPressedOnce = false
    }

}
