package com.core.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity

/** Hides the soft keyboard from [view], or from the focused view of this activity. */
fun Activity.hideKeyboard(view: View? = null) {
    val token = (view ?: currentFocus ?: window.decorView).windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: Activity, view: View? = null) = activity.hideKeyboard(view)

fun showKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Back as the user presses it: the activity's own back handling runs. */
fun ComponentActivity.navigateBack() = onBackPressedDispatcher.onBackPressed()

fun finishWithAnimation(activity: Activity) {
    activity.finish()
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
