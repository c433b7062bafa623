/*
 * Drawer toggle that ties the navigation drawer to the toolbar, using the open and close strings
 * for accessibility, and adds analytics around it. Opening records a left-menu screen view and an
 * impression event. Closing only updates the shared source value kept by NordaNoDataInitializer.
 * Both handlers call super first so the toggle's own open and close handling still runs, and they
 * catch any Exception so a tracking error does not escape into the drawer callbacks.
 */
package com.garrinor.activity.home

import android.app.Activity
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.garrinor.R
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.nordano.amplitude.trackScreen

class HomeActivityDrawerToggle(val activity: HomeActivity,host: Activity, layout: DrawerLayout, toolbar: Toolbar?) : ActionBarDrawerToggle(host, layout, toolbar, R.string.text_open_drawer, R.string.text_close_drawer){
    override fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        try {
            trackScreen("Left Menu Screen")
            NordaNoDataInitializer.setSource("Home Screen")
            // setSource runs just before this call, so the getSource() argument is read after the
            // source was changed.
            AmpBaseEventsHelper.trackBaseEvent(activity, "Impression", "impression","menu", null,
                null, "hamburger menu", null, "Left Menu Screen",
                NordaNoDataInitializer.getSource())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
        try {
            NordaNoDataInitializer.setSource("Left Menu Screen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
