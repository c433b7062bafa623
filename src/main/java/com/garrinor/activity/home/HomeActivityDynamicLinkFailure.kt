/*
 * Failure listener that logs a warning with the thrown exception under the tag "Firebase Dynamic
 * Link".
 */
package com.garrinor.activity.home

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

class HomeActivityDynamicLinkFailure: OnFailureListener{
    override fun onFailure(e: Exception) {
        Log.w("Firebase Dynamic Link", "getDynamicLink:onFailure", e)
    }
}
