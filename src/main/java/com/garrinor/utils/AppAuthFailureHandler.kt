/*
 * Sends the app back to HomeActivity in a fresh task when the network layer reports that
 * authentication is required.
 */
package com.garrinor.utils

import android.content.Context
import android.content.Intent
import com.core.network.AuthHandlerListener
import com.garrinor.MyApplication
import com.garrinor.activity.home.HomeActivity

class AppAuthFailureHandler(app: MyApplication) : AuthHandlerListener {
    private val context: Context

    init {
        context = app
    }

    override fun onAuthRequired() {
        val i = Intent(context, HomeActivity::class.java)
        // NEW_TASK lets an activity start from the application context, and with CLEAR_TASK it
        // also finishes every activity already in that task.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(i)
    }
}
