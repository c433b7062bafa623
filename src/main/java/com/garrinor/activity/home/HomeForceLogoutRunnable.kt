/*
 * Runnable that clears the stored force-logout flag by writing false to preferences.
 */
package com.garrinor.activity.home

import com.core.preferances.PrefUtil

class HomeForceLogoutRunnable(val activity: HomeActivity) : Runnable {

    override fun run(){
        PrefUtil.putBoolean(activity, "pref_force_logout", false)
    }
}
